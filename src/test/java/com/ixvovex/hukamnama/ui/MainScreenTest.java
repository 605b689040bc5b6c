/*
 * Tests the main screen's navigation: the drawer's personal hukam, finding a hukam by date,
 * sharing, recreation and the drawer itself. pickDate and sharedText are used by the other UI
 * tests too. The first calls the date picker's listener directly, as a tap on a day would, and the
 * second presses share and unwraps the chooser. findAHukamByDate takes one controller through
 * several recreations, so each later step checks what survives a rotation or a locale change.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.ui.view.MessageDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StandInTest {
    /**
     * The header row expected for the hukam of Jan 1, 2005.
     */
    private static final String AASAA = "Raag Aasaa \u2022 Guru Arjan Dev Ji \u2022 Ang 400";

    /** Picks a day in the date picker that the calendar menu opened. */
    static void pickDate(HukamActivity activity, int year, int month, int day) {
        // The fragment exists only once the calendar menu or the drawer item has opened it, so the
        // caller must do that first.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
        // Waits for the load that the chosen date starts; month is a Calendar month counted from
        // 0.
        idleUntil(() -> activity.binding.progressBar.getVisibility() != View.VISIBLE);
    }

    static Intent sharedText(HukamActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, and the intent that actually sends is the one inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void personalHukamFromTheDrawer() {
        HukamActivity activity = MainScreen.start();
        MainScreen.awaitHukam(activity);
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_personalHukam, 0);
        // Today's date row, such as "Sunday, January 02, 2005", contains ", 20"; the wait ends
        // once row 2 no longer does, so the personal hukam has replaced it.
        idleUntil(() -> "Personal Hukam".equals(MainScreen.title(activity)) && !MainScreen.rows(activity).get(2).contains(", 20"));
        assertTrue(MainScreen.rows(activity).get(1).contains(" \u2022 Ang "));

        Intent send = sharedText(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text names the Ang, and the link is matched by pattern because the test does not
        // know which shabad comes up.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("Hukam from Ang \\d+: http://www.shabad-archive.example/shabad-printer/100\\d"));
    }

    @Test
    public void findAHukamByDate() {
        ActivityController<HukamActivity> controller = Robolectric.buildActivity(HukamActivity.class).setup();
        HukamActivity activity = controller.get();
        MainScreen.awaitHukam(activity);
        shadowOf(activity).clickMenuItem(R.id.action_calendar);
        idleUntil(() -> true);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        assertEquals(2005, picker.getMinDate().get(Calendar.YEAR));
        // DAY_OF_YEAR counts from 1, so 0 here means the minimum is 1 January.
        assertEquals(0, picker.getMinDate().get(Calendar.DAY_OF_YEAR) - 1);
        Calendar max = picker.getMaxDate();
        // The maximum may not fall before today, and its year must be the current one.
        assertFalse(LocalDate.of(max.get(Calendar.YEAR), max.get(Calendar.MONTH) + 1, max.get(Calendar.DAY_OF_MONTH)).isBefore(LocalDate.now()));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getMaxYear());

        pickDate(activity, 2005, Calendar.JANUARY, 1);
        idleUntil(() -> MainScreen.rows(activity).contains(AASAA));
        assertEquals("Sat, Jan 1, '05", MainScreen.title(activity));
        Intent send = sharedText(activity);
        assertEquals("Hukamnama of Sat, Jan 1, '05: http://www.shabad-archive.example/hukam/archive/2005-01-01",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // a rotation that recreates the activity keeps the type and the date
        controller.recreate();
        // recreate rebuilds the activity from its saved state, and the controller now holds the
        // new instance.
        HukamActivity recreated = controller.get();
        MainScreen.awaitHukam(recreated);
        assertEquals("Sat, Jan 1, '05", MainScreen.title(recreated));
        assertTrue(MainScreen.rows(recreated).contains(AASAA));

        // the drawer's item opens the picker too; a day the API lacks says so
        recreated.binding.navView.getMenu().performIdentifierAction(R.id.nav_findAHukam, 0);
        // Advances 300 ms so the drawer item has opened the picker before pickDate looks it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 31 Dec 2004 lies before the picker's minimum, and calling the listener directly bypasses
        // that limit, so the API's answer is what gets tested.
        pickDate(recreated, 2004, Calendar.DECEMBER, 31);
        idleUntil(() -> recreated.getSupportFragmentManager().findFragmentByTag("Error Dialog") != null);
        MessageDialog dialog = (MessageDialog) recreated.getSupportFragmentManager().findFragmentByTag("Error Dialog");
        assertEquals("Hukam not available", dialog.requireArguments().getString("title"));
        // the next day that the API has is shown after it
        pickDate(recreated, 2005, Calendar.JANUARY, 2);
        // The long date in this row shows that the Jan 2 hukam loaded after the error.
        idleUntil(() -> MainScreen.rows(recreated).contains("Sunday, January 02, 2005"));

        // a locale with its own digits still asks for, and shares, the date in ASCII digits
        RuntimeEnvironment.setQualifiers("fa");
        controller.recreate();
        HukamActivity persian = controller.get();
        MainScreen.awaitHukam(persian);
        assertTrue(sharedText(persian).getStringExtra(Intent.EXTRA_TEXT).endsWith("/hukam/archive/2005-01-02"));
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as a frame would. */
    private static void settleDrawer(HukamActivity activity) {
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // computeScroll moves the settling drawer one step; three 300 ms steps let the slide
            // finish.
            activity.binding.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerBackAndLandscape() {
        ActivityController<HukamActivity> controller = Robolectric.buildActivity(HukamActivity.class).setup();
        HukamActivity activity = controller.get();
        // The toolbar's home item opens the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settleDrawer(activity);
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back closes it instead of leaving the screen.
        activity.onBackPressed();
        settleDrawer(activity);
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // A second back with the drawer closed still leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        RuntimeEnvironment.setQualifiers("+land");
        // The assertions keep reading the same activity, so it must hide its audio views on this
        // change itself.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(View.GONE, activity.binding.hukamAudioContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.hukamAudioPlayerContainer.getVisibility());
    }
}
