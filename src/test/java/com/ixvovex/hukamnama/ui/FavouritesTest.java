/*
 * Tests the favourite star in HukamActivity's toolbar and the FavHukamsActivity list that it
 * feeds. The star is driven through the toolbar menu, and its state is read from the item's
 * checked flag and the drawable resource its icon came from. The confirmation messages are found
 * by shows, which walks the view tree for a visible TextView. Hukams are compared by English
 * titles read through MainScreen.rows and by titles parsed from the api fixture's XML with Simple
 * XML's Persister. The last test restores a saved favourite type without its hukam and expects
 * today's hukam instead.
 */
package com.ixvovex.hukamnama.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.core.HukamType;

import hukamapi.HukamApiStandIn;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends StandInTest {

    static MenuItem star(HukamActivity activity) {
        return activity.binding.toolbar.getMenu().findItem(R.id.action_favorite);
    }

    static void tapStar(HukamActivity activity) {
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
    }

    static boolean shows(View view, String text) {
        // A TextView with exactly this text decides by isShown, which is false if it or any
        // ancestor is hidden; a hidden match returns false here, but the caller still searches its
        // siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first: the first shown match anywhere below ends the search.
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void theStarAddsAndRemovesTheShownHukam() {
        HukamActivity activity = MainScreen.start();
        MainScreen.awaitHukam(activity);
        assertFalse(star(activity).isChecked());

        tapStar(activity);
        idleUntil(() -> shows(activity.binding.mainContent, "Hukam added to favorites"));
        idleUntil(() -> star(activity).isChecked());
        assertEquals(R.drawable.ic_action_toggle_star, iconOf(star(activity)));

        tapStar(activity);
        idleUntil(() -> shows(activity.binding.mainContent, "Hukam removed from favorites"));
        idleUntil(() -> !star(activity).isChecked());
        assertEquals(R.drawable.ic_action_toggle_star_outline, iconOf(star(activity)));
    }

    @Test
    public void theFavouritesScreenListsThemAndOpensOne() throws Exception {
        HukamActivity activity = MainScreen.start();
        MainScreen.awaitHukam(activity);
        // Row 1 is the English title in the header at adapter position 0.
        String todaysTitle = MainScreen.rows(activity).get(1);
        tapStar(activity);
        idleUntil(() -> star(activity).isChecked());
        // one of the archive's first days has another hukam than today
        LocalDate day = HukamApiStandIn.ARCHIVE_START;
        Hukam other = new Persister().read(Hukam.class, api.hukamFor(day));
        while (other.getEnglishTitle().equals(todaysTitle)) {
            day = day.plusDays(1);
            other = new Persister().read(Hukam.class, api.hukamFor(day));
        }
        // The pattern matches the main screen's title; the doubled quote prints one apostrophe, as
        // in "Sat, Jan 1, '05".
        String otherDate = new SimpleDateFormat("EEE, MMM d, ''yy", Locale.US).format(other.getHukamDate());
        shadowOf(activity).clickMenuItem(R.id.action_calendar);
        idleUntil(() -> true);
        // getMonthValue counts from 1, but pickDate takes a Calendar month counted from 0.
        MainScreenTest.pickDate(activity, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The star must be unchecked for the other day, because only today's hukam is saved so
        // far.
        idleUntil(() -> MainScreen.title(activity).equals(otherDate) && !star(activity).isChecked());
        tapStar(activity);
        idleUntil(() -> star(activity).isChecked());

        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        // The looper is advanced 250 ms of virtual time before the started intent is read, giving
        // the drawer item's handler time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent open = shadowOf(activity).getNextStartedActivity();
        FavHukamsActivity favourites = Robolectric.buildActivity(FavHukamsActivity.class, open).setup().get();
        ListView list = (ListView) ((ViewGroup) favourites.findViewById(android.R.id.content)).getChildAt(0);
        // Both saved hukams must be listed; the newest comes first, so position 0 is the other
        // day's.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals(other.getEnglishTitle(), ((TextView) newest.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(otherDate, ((TextView) newest.findViewById(android.R.id.text2)).getText().toString());

        // Tapping today's entry closes the list and loads that hukam in the main screen under the
        // favourite title.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(favourites.isFinishing());
        idleUntil(() -> MainScreen.title(activity).equals("Favorite Hukam") && star(activity).isChecked());
        assertEquals(todaysTitle, MainScreen.rows(activity).get(1));

        // loaded again from the API, the saved hukam shows its filled star
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_tadaysHukam, 0);
        idleUntil(() -> MainScreen.title(activity).equals("Today's Hukam"));
        MainScreen.awaitHukam(activity);
        // The star is filled again after a fresh API load, so the saved state follows the hukam
        // itself and not the screen it was starred on.
        idleUntil(() -> star(activity).isChecked());
    }

    @Test
    public void aFavouriteRestoredInANewProcessGivesWayToTodaysHukam() {
        Bundle saved = new Bundle();
        // The key and value are those the activity saves; a new activity has no favourite hukam to
        // go with them.
        saved.putSerializable("com.ixvovex.hukamnama.HUKAM_TYPE_SELECTED", HukamType.FAVORITE);
        HukamActivity activity = Robolectric.buildActivity(HukamActivity.class).setup(saved).get();
        MainScreen.awaitHukam(activity);
        assertEquals("Today's Hukam", MainScreen.title(activity));
    }
}
