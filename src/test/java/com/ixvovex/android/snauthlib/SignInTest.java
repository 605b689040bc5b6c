/*
 * Drives the sign-in screens of the auth library under Robolectric, with the app pointed at the
 * local API server that StandInTest starts. Helpers open LoginActivity and wait for the device IP
 * lookup, then fill the email and password fields, press a button and read back the visible
 * message. The tests cover the first launch opening login, input checks before any call, account
 * creation with user info saved by uid, the forgot-password flow and a signed-in start that
 * registers for push.
 */
package com.ixvovex.android.snauthlib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.ui.HukamActivity;
import com.ixvovex.hukamnama.ui.MainScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInTest {

    private static LoginActivity login() {
        // Waiting for the IP keeps later assertions from racing the lookup:
        // createAccountThenSignIn expects the stored ip to match it.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the device's IP comes from the stand-in's /ip
        idleUntil(() -> "127.0.0.1".equals(Utils.deviceIP));
        return activity;
    }

    private static String submit(LoginActivity activity, String email, String password, int button) {
        ((EditText) activity.findViewById(R.id.emailField)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordField)).setText(password);
        activity.findViewById(button).performClick();
        // A condition that is already true makes idleUntil run the main looper for a single 20 ms
        // pass, giving the click's queued callbacks one chance to run.
        idleUntil(() -> true);
        TextView message = activity.findViewById(R.id.loginMessageText);
        // Null means no message is visible, which the tests read as success.
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    @Test
    public void firstLaunchOpensLoginOverTheMainScreen() {
        HukamActivity main = MainScreen.start();
        // The main screen is expected to start LoginActivity for a result, with request code 1,
        // rather than plainly.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnyCall() {
        LoginActivity activity = login();
        // Both messages come from input checks: a malformed address on create and an empty
        // password on sign-in.
        assertEquals("Please enter a valid email.", submit(activity, "a!b@example.com", "secret1", R.id.createAccountButton));
        assertEquals("Please enter your password.", submit(activity, "a@example.com", "", R.id.signInButton));
        // Neither submit signed anyone in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // no account was made: the stand-in alone takes that address
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("a!b@example.com", "secret1").isSuccessful());
    }

    @Test
    public void createAccountThenSignInSavesTheUsersInfo() {
        LoginActivity activity = login();
        // A successful create shows no message, sets RESULT_OK and finishes the activity.
        assertNull(submit(activity, "new@example.com", "secret1", R.id.createAccountButton));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // User info is stored per uid and holds the email, the device name from Utils and the IP
        // found at login.
        Map<?, ?> info = FirebaseFunctions.getInstance().storedUserInfo(user.getUid());
        assertEquals("new@example.com", info.get("email"));
        assertEquals(Utils.getDeviceName(), info.get("device"));
        assertEquals("127.0.0.1", info.get("ip"));

        // Signing out and opening a fresh LoginActivity checks that the new account persists.
        Utils.signOut();
        LoginActivity again = login();
        assertEquals("Your password is incorrect. Please try again or use 'Forgot password' to reset your password.",
                submit(again, "new@example.com", "wrong-one", R.id.signInButton));
        // The second submit reuses the same activity after the failed attempt.
        submit(again, "new@example.com", "secret1", R.id.signInButton);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndSendsTheReset() {
        // As the other tests show, creating an account leaves that user signed in, so it is signed
        // out before login opens.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("known@example.com", "secret1");
        Utils.signOut();
        LoginActivity activity = login();
        activity.findViewById(R.id.forgotPasswordButton).performClick();
        // Robolectric records started activities instead of launching them, so
        // ForgotPasswordActivity is built by hand from the recorded intent.
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        // One validation TextView carries every outcome: the format error, the auth error for an
        // unknown address and the reset confirmation.
        TextView validation = screen.findViewById(R.id.emailFieldValidationText);

        ((EditText) screen.findViewById(R.id.emailAddressField)).setText("not-an-email");
        screen.findViewById(R.id.send_password).performClick();
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, validation.getVisibility());
        assertEquals(screen.getString(R.string.emailInvalid), validation.getText().toString());

        ((EditText) screen.findViewById(R.id.emailAddressField)).setText("nobody@example.com");
        screen.findViewById(R.id.send_password).performClick();
        idleUntil(() -> true);
        // The expected text comes from Utils.getAuthErrorMessage, so the test follows that
        // mapping.
        assertEquals(Utils.getAuthErrorMessage("ERROR_USER_NOT_FOUND"), validation.getText().toString());

        ((EditText) screen.findViewById(R.id.emailAddressField)).setText("known@example.com");
        screen.findViewById(R.id.send_password).performClick();
        idleUntil(() -> true);
        assertEquals(screen.getString(R.string.password_reset_text), validation.getText().toString());
    }

    @Test
    public void aSignedInStartRegistersForPushAndSavesTheUser() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("back@example.com", "secret1");
        // isFirstLaunch answers true only once, as UtilsTest checks, so calling it here makes the
        // later start a repeat launch.
        Utils.isFirstLaunch(RuntimeEnvironment.getApplication());
        HukamActivity main = MainScreen.start();
        idleUntil(() -> true);
        // With a signed-in user and no first launch, no login screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(Utils.pushwooshHWID);
        // The HWID kept in Utils must match the one the push library reports, and the same value
        // is saved with the user info.
        assertEquals(com.pushwoosh.Pushwoosh.getInstance().getHwid(), Utils.pushwooshHWID);
        Map<?, ?> info = FirebaseFunctions.getInstance().storedUserInfo(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(Utils.pushwooshHWID, info.get("pushwooshHWID"));
    }
}
