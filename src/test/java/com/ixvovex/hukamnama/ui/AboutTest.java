/*
 * Opens the about screen from both the toolbar menu and the navigation drawer, then checks its six
 * list rows and the intent each one fires. pick clicks a row and returns the activity it started,
 * and deleteAccount clicks the last row and confirms the alert. The delete flow runs twice: with
 * no user it must report failure, and after a signed-in user's info is saved it must remove both
 * the info and the session.
 */
package com.ixvovex.hukamnama.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.ixvovex.android.snauthlib.FirebaseManager;
import com.ixvovex.hukamnama.R;
import com.ixvovex.hukamnama.StandInTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends StandInTest {

    private static Intent pick(AboutActivity about, ListView list, int position) {
        // No row view is passed. Robolectric records the started intent instead of launching it,
        // and it is read back here.
        list.performItemClick(null, position, position);
        return shadowOf(about).getNextStartedActivity();
    }

    private static void deleteAccount(AboutActivity about, ListView list) {
        // Row 5 is the delete entry; the positive button of the latest dialog confirms it.
        list.performItemClick(null, 5, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTheItemsAndDoesEachOnesAction() {
        HukamActivity main = MainScreen.start();
        // The toolbar item is checked first, then the drawer item repeats the launch through the
        // navigation menu.
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // Advancing the main looper 250 ms lets work posted by the drawer selection run before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent open = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        // The list is found as the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, list.getAdapter().getCount());
        // Rendering row 5 straight from the adapter lets its two texts be checked without
        // scrolling.
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("Delete my account", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Remove your account and its data", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        assertEquals("https://www.ixvovex.com/donate", pick(about, list, 0).getDataString());
        assertEquals("market://details?id=com.ixvovex.hukamnama", pick(about, list, 1).getDataString());
        // Row 2 is checked only for a view action, while rows 0 and 1 are checked for their exact
        // data.
        assertEquals(Intent.ACTION_VIEW, pick(about, list, 2).getAction());
        // Row 3's intent carries the share intent in EXTRA_INTENT, as a chooser does, and its text
        // ends with the store details path.
        Intent send = pick(about, list, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixvovex.hukamnama"));
        // Row 4 opens mail through a mailto address.
        Intent mail = pick(about, list, 4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@ixvovex.com", mail.getDataString());

        // with no user signed in, the function answers false
        deleteAccount(about, list);
        // The result is read from text shown in the window, found through FavouritesTest.shows.
        idleUntil(() -> FavouritesTest.shows(about.getWindow().getDecorView(), "Your account could not be deleted."));

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("leaving@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The manager instance is created before saveUserInfo, so there is stored info for the
        // delete to remove.
        FirebaseManager.createInstance();
        FirebaseManager.saveUserInfo();
        assertNotNull(FirebaseFunctions.getInstance().storedUserInfo(uid));
        deleteAccount(about, list);
        idleUntil(() -> FavouritesTest.shows(about.getWindow().getDecorView(), "Your account has been deleted."));
        // A successful delete removes the stored info and signs the user out.
        assertNull(FirebaseFunctions.getInstance().storedUserInfo(uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
