/*
 * Starts HukamActivity against the api fixture and checks what it shows when the API answers, when
 * its endpoint fails and when there is no network. The expected rows are built from the same XML
 * that the fixture serves, parsed with Simple XML's Persister, so today's text is not hard-coded.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.di.ApiModule;
import com.ixvovex.hukamnama.ui.view.MessageDialog;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: HukamActivity loads today's hukam from the API stand-in. Its first test is the
 * README's start command, printing what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TodaysHukamTest extends StandInTest {

    @Test
    public void showsTodaysHukam() throws Exception {
        HukamActivity activity = MainScreen.start();
        MainScreen.awaitHukam(activity);
        // Printed for reading; the assertions below check the same rows.
        System.out.println(MainScreen.describe(activity));

        Hukam today = new Persister().read(Hukam.class, api.hukamFor(LocalDate.now()));
        List<String> rows = MainScreen.rows(activity);
        assertEquals("Today's Hukam", MainScreen.title(activity));
        // Rows 0 to 2 are the header: the Gurmukhi title, the English title and the date.
        assertEquals(today.getGurmukhiTitle(), rows.get(0));
        assertEquals(today.getEnglishTitle(), rows.get(1));
        assertEquals(today.getHukamDateString(), rows.get(2));
        // Gurmukhi, transliteration, English and the Punjabi viakhia are on by default.
        assertEquals("[27sp] " + today.getLines().getGurmukhi().get(0).getLine(), rows.get(3));
        assertEquals("[18sp] " + today.getLines().getTransliteration().get(0).getLine(), rows.get(4));
        assertEquals("[18sp] " + today.getLines().getEnglish().get(0).getLine(), rows.get(5));
        assertFalse(rows.stream().anyMatch(row -> row.contains("linea")));
    }

    @Test
    public void unreachableApiShowsTheErrorDialog() {
        // A static field set before the activity starts, so its requests go to an address that the
        // test expects to fail.
        ApiModule.endpoint = "http://127.0.0.1:9";
        HukamActivity activity = MainScreen.start();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Error Dialog") != null);
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("Error Dialog");
        assertEquals("Error", dialog.requireArguments().getString("title"));
        // Nothing is loaded after the error.
        assertEquals(0, activity.binding.hukamLines.getAdapter().getItemCount());
    }

    @Test
    public void noNetworkShowsItsViewAndLoadsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HukamActivity activity = MainScreen.start();
        // A real-time pause gives any background load a chance to run, so the checks below don't
        // pass merely because the work hasn't started yet.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, activity.binding.networkingUnavailable.getVisibility());
        assertEquals(0, activity.binding.hukamLines.getAdapter().getItemCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Error Dialog") == null);
        // with no hukam there is no audio to choose, and the button does nothing
        activity.binding.hukamAudioLanguageButton.performClick();
    }
}
