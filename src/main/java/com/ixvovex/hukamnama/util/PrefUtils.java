/*
 * Writes the first-install display settings through the Preferences wrapper: which languages are
 * shown and the font size of each.
 */
package com.ixvovex.hukamnama.util;

import com.ixvovex.hukamnama.prefs.Preferences;

import static com.ixvovex.hukamnama.core.Constants.Preferences.*;

public class PrefUtils {

    /**
     * Languages shown on a new install and the default font size of each.
     */
    public static void setAppDefaultPreferences(Preferences preferences) {
        // Every value is written unconditionally, so a second call resets any language or size the
        // user changed; the caller must decide when this runs.
        preferences.setBooleanValue(KEY_SHOW_GURMUKHI, true);
        preferences.setBooleanValue(KEY_SHOW_LAREEVAAR, false);
        preferences.setBooleanValue(KEY_SHOW_ENGLISH_TRANS, true);
        preferences.setBooleanValue(KEY_SHOW_ENGLISH, true);
        preferences.setBooleanValue(KEY_SHOW_SPANISH, false);
        preferences.setBooleanValue(KEY_SHOW_HINDI, false);
        preferences.setBooleanValue(KEY_SHOW_VIAKHIA, true);
        // Sizes are stored as integers, and HukamLinesAdapter applies them as sp values.
        preferences.setIntegerValue(KEY_GURMUKHI_FONT_SIZE, DEFAULT_GURMUKHI_FONT_SIZE);
        preferences.setIntegerValue(KEY_LAREEVAAR_FONT_SIZE, DEFAULT_LAREEVAAR_FONT_SIZE);
        preferences.setIntegerValue(KEY_ENGLISH_TRANS_FONT_SIZE, DEFAULT_ENGLISH_TRANS_FONT_SIZE);
        preferences.setIntegerValue(KEY_ENGLISH_FONT_SIZE, DEFAULT_ENGLISH_FONT_SIZE);
        preferences.setIntegerValue(KEY_SPANISH_FONT_SIZE, DEFAULT_SPANISH_FONT_SIZE);
        preferences.setIntegerValue(KEY_HINDI_FONT_SIZE, DEFAULT_HINDI_FONT_SIZE);
        preferences.setIntegerValue(KEY_VIAKHIA_FONT_SIZE, DEFAULT_VIAKHIA_FONT_SIZE);
    }
}
