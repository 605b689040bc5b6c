/*
 * Checks the ad popup flow of HukamActivity end to end under Robolectric. The api fixture from
 * StandInTest is given an ad, the main screen is started, and awaitAd drains the activities it
 * starts until an AdActivity intent appears. That intent then builds the AdActivity itself, whose
 * web view and close button are checked. The second half resumes within the hour, then backdates
 * the stored check time and starts a new main screen.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.core.Constants;

import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends StandInTest {

    /** The AdActivity started within the time, passing over the sign-in screen. */
    private static Intent awaitAd(HukamActivity activity, long millis) throws InterruptedException {
        // The deadline is in wall-clock time while the looper moves in virtual time, so both
        // clocks advance on each pass; the do-while makes at least one pass even when millis is 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent intent;
            // Every queued start is consumed, so intents for other screens are dropped for good
            // and only the first AdActivity intent is returned.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().equals(AdActivity.class.getName())) {
                    return intent;
                }
            }
            // A real sleep, unlike the virtual idle above, gives work on other threads time to
            // post its result.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // Null means no AdActivity start was seen before the deadline.
        return null;
    }

    @Test
    public void theHourlyCheckOpensTheAd() throws Exception {
        String url = api.baseUrl() + "/ad.html";
        api.setAd("force", "1", url, "");
        ActivityController<HukamActivity> controller = Robolectric.buildActivity(HukamActivity.class).setup();
        HukamActivity activity = controller.get();
        Intent ad = awaitAd(activity, 10000);
        assertEquals(url, ad.getStringExtra(Constants.Extras.EXTRA_AD_URL));
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        assertEquals(url, shadowOf((WebView) adActivity.findViewById(R.id.adWebView)).getLastLoadedUrl());
        adActivity.findViewById(R.id.adClose).performClick();
        assertTrue(adActivity.isFinishing());

        // within the hour nothing is asked, though this ad would show
        api.setAd("once", "1", url, "second");
        // Pausing and resuming runs the screen's check again; awaitAd then gives it one second to
        // open nothing.
        controller.pause().resume();
        assertNull(awaitAd(activity, 1000));

        // opened again an hour on, it asks again; an empty URL opens nothing
        activity.preferences.setStringValue("LastPopupCheckDate",
                DateTime.now().minusMinutes(61).toString(Constants.Format.PREF_DATE_FORMATTER));
        api.setAd("once", "1", "", "third");
        HukamActivity later = MainScreen.start();
        assertNull(awaitAd(later, 1000));
        // No ad opened, yet the id from setAd's last argument is stored, which shows the check
        // still ran.
        assertEquals("third", later.preferences.getStringValue(Constants.Preferences.KEY_POPUP_ONCE_ID));
    }
}
