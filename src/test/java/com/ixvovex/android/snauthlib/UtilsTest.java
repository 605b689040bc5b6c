/*
 * Checks the static helpers of the auth library's Utils: auth error codes mapped to messages,
 * email checks, the first-launch flag and the device name built from Build fields.
 */
package com.ixvovex.android.snauthlib;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mapsAuthErrorCodes() {
        assertEquals("Please enter a valid email.", Utils.getAuthErrorMessage("ERROR_INVALID_EMAIL"));
        assertEquals("The email address is already in use by another account.", Utils.getAuthErrorMessage("ERROR_EMAIL_ALREADY_IN_USE"));
        // An empty code falls back to the generic message.
        assertEquals("Unknown error occurred.", Utils.getAuthErrorMessage(""));
    }

    @Test
    public void checksEmails() {
        assertTrue(Utils.isValidEmail("someone@example.com"));
        assertFalse(Utils.isValidEmail("someone@"));
        assertFalse(Utils.isValidEmail(""));
        // Null is expected to give false rather than throw.
        assertFalse(Utils.isValidEmail(null));
    }

    @Test
    public void onlyTheFirstCallIsTheFirstLaunch() {
        // The flag persists between calls on the same application, so the second call returns
        // false.
        assertTrue(Utils.isFirstLaunch(RuntimeEnvironment.getApplication()));
        assertFalse(Utils.isFirstLaunch(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void namesTheDeviceOnceByItsMaker() {
        // Build fields are static finals, so the test overwrites them through reflection.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "SM-G960F");
        // A lower-case maker gets a capital first letter and is placed before the model.
        assertEquals("Samsung SM-G960F", Utils.getDeviceName());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Google pixel 7");
        // A model that already begins with the maker does not repeat it, and the expected name
        // also capitalizes the model's lower-case word.
        assertEquals("Google Pixel 7", Utils.getDeviceName());
    }
}
