/*
 * Checks AdEvaluator.shouldShow for each ad mode against real shared preferences, which hold the
 * time of the last popup. lastShownHoursAgo rewrites that time to move the clock back, so each
 * test can step through the interval rules in order.
 */
package com.ixvovex.hukamnama.core;

import androidx.preference.PreferenceManager;

import com.ixvovex.hukamnama.api.model.ads.Ad;
import com.ixvovex.hukamnama.prefs.Preferences;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdEvaluatorTest {
    private final Preferences preferences = new Preferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    private final AdEvaluator evaluator = new AdEvaluator(preferences);

    private static Ad ad(String mode, String hours, String onceId) {
        Ad ad = new Ad();
        ad.setMode(mode);
        ad.setMinimumIntervalInHours(hours);
        ad.setOnceId(onceId);
        return ad;
    }

    private void lastShownHoursAgo(int hours) {
        // The extra minute puts the elapsed time just past N hours, so the check does not land
        // exactly on the boundary.
        preferences.setStringValue(Constants.Preferences.KEY_LAST_POPUP_SHOW_DATETIME,
                DateTime.now().minusHours(hours).minusMinutes(1).toString(Constants.Format.PREF_DATE_FORMATTER));
    }

    @Test
    public void forceShowsFirstThenAfterEachInterval() {
        // With no last-show time, force shows at once; the second call returns false because the
        // first one recorded the current time.
        assertTrue(evaluator.shouldShow(ad("force", "3", null)));
        assertFalse(evaluator.shouldShow(ad("force", "3", null)));
        lastShownHoursAgo(3);
        // 3 hours 1 minute have passed against an interval of 3, so it shows again.
        assertTrue(evaluator.shouldShow(ad("force", "3", null)));
        // an interval that is no number counts as 14 hours
        lastShownHoursAgo(13);
        assertFalse(evaluator.shouldShow(ad("force", "soon", null)));
        lastShownHoursAgo(14);
        assertTrue(evaluator.shouldShow(ad("force", "soon", null)));
    }

    @Test
    public void onceShowsOncePerId() {
        // once needs an id, so null is refused; ids are expected to match without regard to case,
        // so A counts as already shown after a.
        assertFalse(evaluator.shouldShow(ad("once", "1", null)));
        assertTrue(evaluator.shouldShow(ad("once", "1", "a")));
        assertFalse(evaluator.shouldShow(ad("once", "1", "A")));
        assertTrue(evaluator.shouldShow(ad("once", "1", "b")));
    }

    @Test
    public void autoWaitsItsIntervalFirst() {
        // The first auto call shows; right after it a null mode and auto with 2 hours both return
        // false, until the time is moved back 2 hours 1 minute. banner returns false at that
        // point.
        assertTrue(evaluator.shouldShow(ad("auto", "-1", null)));
        assertFalse(evaluator.shouldShow(ad(null, "2", null)));
        assertFalse(evaluator.shouldShow(ad("auto", "2", null)));
        lastShownHoursAgo(2);
        assertTrue(evaluator.shouldShow(ad("auto", "2", null)));
        assertFalse(evaluator.shouldShow(ad("banner", "2", null)));
    }
}
