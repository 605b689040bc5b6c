/*
 * Gathers fixed strings and numbers shared across the app: preference keys, default font sizes,
 * intent extra keys, web addresses and date formats. The formatter is the only value built rather
 * than written out, and it is created once when the class loads.
 */
package com.ixvovex.hukamnama.core;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Constants {

    /**
     * Keys under which settings are stored, plus default font sizes. Renaming a key means values
     * saved under the old name are no longer found.
     */
    public static class Preferences {
        public static final String KEY_SHOW_GURMUKHI = "ShowGurmukhi";
        public static final String KEY_SHOW_HINDI = "ShowHindi";
        public static final String KEY_SHOW_ENGLISH = "ShowEnglish";
        public static final String KEY_SHOW_SPANISH = "ShowSpanish";
        public static final String KEY_SHOW_LAREEVAAR = "ShowLareevaar";
        public static final String KEY_SHOW_VIAKHIA = "ShowViakhia";
        public static final String KEY_SHOW_ENGLISH_TRANS = "ShowEnglishTransliteration";
        public static final String KEY_LAREEVAAR_FONT_SIZE = "LareevaarFontSize";
        public static final String KEY_HINDI_FONT_SIZE = "HindiFontSize";
        public static final String KEY_SPANISH_FONT_SIZE = "SpanishFontSize";
        public static final String KEY_GURMUKHI_FONT_SIZE = "GurmukhiFontSize";
        public static final String KEY_VIAKHIA_FONT_SIZE = "ViakhiaFontSize";
        public static final String KEY_ENGLISH_TRANS_FONT_SIZE = "EnglishTransFontSize";
        public static final String KEY_ENGLISH_FONT_SIZE = "EnglishFontSize";
        public static final String KEY_LAST_HUKAM_AUDIO_LANGUAGE = "LastHukamAudioLanguage";
        public static final String KEY_LAST_POPUP_CHECK_DATETIME = "LastPopupCheckDate";
        /**
         * AdEvaluator stores and reads this value as text in PREF_DATE_FORMATTER's pattern.
         */
        public static final String KEY_LAST_POPUP_SHOW_DATETIME = "LastPopupShowDate";
        /**
         * Holds the last once-id seen by AdEvaluator's once mode.
         */
        public static final String KEY_POPUP_ONCE_ID = "PopupOnceId";
        public static final int DEFAULT_SPANISH_FONT_SIZE = 18;
        public static final int DEFAULT_HINDI_FONT_SIZE = 20;
        public static final int DEFAULT_ENGLISH_FONT_SIZE = 18;
        public static final int DEFAULT_GURMUKHI_FONT_SIZE = 27;
        public static final int DEFAULT_LAREEVAAR_FONT_SIZE = 21;
        public static final int DEFAULT_VIAKHIA_FONT_SIZE = 21;
        public static final int DEFAULT_ENGLISH_TRANS_FONT_SIZE = 18;
    }

    /**
     * Intent extra keys carry the package name as a prefix to keep them distinct from extras set
     * by other code.
     */
    public static class Extras {
        public static final String HUKAM_TYPE_SELECTED = "com.ixvovex.hukamnama.HUKAM_TYPE_SELECTED";
        public static final String HUKAM_SELECTED_CALENDAR_DATE = "com.ixvovex.hukamnama.SELECTED_CALENDAR_DATE";
        public static final String EXTRA_AD_URL = "com.ixvovex.hukamnama.EXTRA_AD_URL";
        public static final String EXTRA_SETTINGS_RESET = "com.ixvovex.hukamnama.EXTRA_SETTINGS_RESET";
    }

    public static class Network {
        public static final String HUKAM_API_ENDPOINT_DOMAIN = "https://www.ixvovex.com";
        /**
         * Share-link templates; each %s takes one argument through String.format-style formatting.
         */
        public static final String SHARE_HUKAM_WITH_DATE = "http://www.ixvovex.com/hukam/archive/%s";
        public static final String SHARE_HUKAM_WITHOUT_DATE = "http://www.ixvovex.com/shabad-printer/%s";
    }

    public static class Format {
        public static final String BULLET_SEPARATOR = " \u2022 ";
        public static final String SIMPLE_DATE_API = "yyyy-MM-dd";
        /**
         * Two single quotes print a literal apostrophe, so the year shows as an apostrophe before
         * its last two digits.
         */
        public static final String SIMPLE_DATE_DISPLAY = "EEE, MMM d, ''yy";
        /**
         * Day comes before month and hours run 0 to 23. Reading a stored time with a different
         * pattern than the one that wrote it would make DateTime.parse fail or misread it.
         */
        public static final DateTimeFormatter PREF_DATE_FORMATTER = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
    }
}
