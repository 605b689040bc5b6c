/*
 * Enumerates six items, each pairing a string resource id for a title with one for a subtitle,
 * both fixed at construction; values() returns them in declaration order.
 */
package com.ixvovex.hukamnama.core;

import com.ixvovex.hukamnama.R;

public enum AboutItem {
    DONATE(R.string.aboutDonate, R.string.aboutDonateMsg),
    RATE_APP(R.string.aboutRateApp, R.string.aboutRateAppMsg),
    OTHER_IXVOVEX_APPS(R.string.aboutOtherApps, R.string.aboutOtherAppsMsg),
    TELL_A_FRIEND(R.string.aboutTellAFriend, R.string.aboutTellAFriendMsg),
    SEND_FEEDBACK(R.string.aboutSendFeedback, R.string.aboutSendFeedbackMsg),
    DELETE_MY_ACCOUNT(R.string.aboutDeleteMyAccount, R.string.aboutDeleteMyAccountMsg);

    public final int title;
    public final int subtitle;

    AboutItem(int title, int subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
