/*
 * Checks that the App Robolectric creates builds its component graph and writes the default
 * preferences at start, and that a second onCreate leaves a changed value in place.
 */
package com.ixvovex.hukamnama.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixvovex.hukamnama.core.Constants.Preferences.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void buildsTheGraphAndWritesTheDefaultsOncePerInstall() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The component must hand back the same App instance it was built with.
        assertSame(app, app.getAppComponent().app());
        assertTrue(app.preferences.getBooleanValue(KEY_SHOW_GURMUKHI));
        assertFalse(app.preferences.getBooleanValue(KEY_SHOW_SPANISH));
        assertEquals(DEFAULT_GURMUKHI_FONT_SIZE, app.preferences.getIntegerValue(KEY_GURMUKHI_FONT_SIZE));

        app.preferences.setIntegerValue(KEY_GURMUKHI_FONT_SIZE, 30);
        // A second onCreate acts as a later launch; the size set to 30 must survive, so the
        // defaults are not rewritten.
        app.onCreate();
        assertEquals(30, app.preferences.getIntegerValue(KEY_GURMUKHI_FONT_SIZE));
    }
}
