/*
 * Decides whether an ad popup should show. It combines the ad's mode, once-id and hour interval
 * with the last show time and once-id kept in Preferences. A call may write those preferences, so
 * repeated calls can answer differently.
 */
package com.ixvovex.hukamnama.core;

import com.ixvovex.hukamnama.api.model.ads.Ad;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.ixvovex.hukamnama.util.StrUtils;

import org.joda.time.DateTime;
import org.joda.time.Hours;

public class AdEvaluator {

    Preferences preferences;

    public AdEvaluator(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean shouldShow(Ad ad) {
        boolean shouldShow = true;

        Integer INTERVAL_DEFAULT_HOURS = 14;
        // A missing or empty mode counts as auto. The switch below matches case-sensitively, so a
        // mode such as Force falls to the default branch and returns false.
        String modeString = (!StrUtils.isNullOrEmpty(ad.getMode())) ? ad.getMode() : "auto";
        String onceId = (!StrUtils.isNullOrEmpty(ad.getOnceId())) ? ad.getOnceId() : null;
        // -999 marks an interval that could not be parsed
        Integer intervalInHours =
                (StrUtils.tryParseInt(ad.getMinimumIntervalInHours()) == -999)
                        ? INTERVAL_DEFAULT_HOURS
                        : StrUtils.tryParseInt(ad.getMinimumIntervalInHours());

        String lastShowedDate = preferences.getStringValue(Constants.Preferences.KEY_LAST_POPUP_SHOW_DATETIME);
        DateTime lastShowedDateTime = (!StrUtils.isNullOrEmpty(lastShowedDate)) ? DateTime.parse(lastShowedDate, Constants.Format.PREF_DATE_FORMATTER) : null;

        switch (modeString) {
            case "force":
                if (lastShowedDateTime == null) {
                    preferences.setStringValue(
                            Constants.Preferences.KEY_LAST_POPUP_SHOW_DATETIME, new DateTime().toString(Constants.Format.PREF_DATE_FORMATTER));
                    return true;
                }
                // Hours.hoursBetween counts whole hours only. With the default interval of 14, a
                // last show 13h59m ago gives 13, so the ad stays hidden.
                shouldShow = !Hours.hoursBetween(lastShowedDateTime, DateTime.now()).isLessThan(Hours.hours(intervalInHours));
                break;
            case "once":
                String shownOnceId = preferences.getStringValue(Constants.Preferences.KEY_POPUP_ONCE_ID);
                // A missing once-id hides the ad and leaves the stored id untouched.
                if (onceId == null)
                    return false;

                // The incoming id is stored before the comparison, so a second call with the same
                // id, case ignored, returns false.
                preferences.setStringValue(Constants.Preferences.KEY_POPUP_ONCE_ID, onceId);
                return shownOnceId == null || !onceId.equalsIgnoreCase(shownOnceId);
            case "auto":
                if (intervalInHours == -1)
                    return true;
                // With no stored time, auto records now and hides the ad, so the first show waits
                // a full interval. An interval of -1 skips this check above and always shows.
                if (lastShowedDateTime == null) {
                    preferences.setStringValue(
                            Constants.Preferences.KEY_LAST_POPUP_SHOW_DATETIME, new DateTime().toString(Constants.Format.PREF_DATE_FORMATTER));
                    return false;
                }
                shouldShow = !Hours.hoursBetween(lastShowedDateTime, DateTime.now()).isLessThan(Hours.hours(intervalInHours));
                break;
            default:
                return false;
        }
        return shouldShow;
    }

}
