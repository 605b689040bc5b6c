/*
 * Checks that changing settings in SettingsActivity redraws the lines of a HukamActivity that is
 * already open. Both the toolbar item and the drawer item start SettingsActivity; the second
 * intent is the one used to build it. An observer on the main list's adapter counts change
 * notifications while a switch and a seek bar are changed.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

    @Test
    public void aSettingsChangeRedrawsTheMainScreensLines() {
        HukamActivity activity = MainScreen.start();
        MainScreen.awaitHukam(activity);
        // Row 5 is the first English line, after the three header rows, the Gurmukhi line and the
        // transliteration.
        String english = MainScreen.rows(activity).get(5);
        assertTrue(english.startsWith("[18sp] "));

        shadowOf(activity).clickMenuItem(R.id.action_settigs);
        // This intent is consumed here, so the next one read is the drawer's.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent open = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);

        AtomicInteger redraws = new AtomicInteger();
        activity.binding.hukamLines.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws.incrementAndGet();
            }
        });
        SwitchPreferenceCompat showEnglish = fragment.findPreference("ShowEnglish");
        assertTrue(showEnglish.isChecked());
        showEnglish.performClick();
        ((SeekBarPreference) fragment.findPreference("GurmukhiFontSize")).setValue(30);
        // One notification per change is expected, so two means both changes reached the main
        // screen.
        idleUntil(() -> redraws.get() >= 2);

        List<String> rows = MainScreen.rows(activity);
        assertFalse(rows.contains(english));
        // Row 3 is the first Gurmukhi line, now at the new size of 30.
        assertTrue(rows.get(3).startsWith("[30sp] "));
    }
}
