/*
 * Kinds of hukam, each with a string resource id for its title; DATED carries 0, which names no
 * resource.
 */
package com.ixvovex.hukamnama.core;

import com.ixvovex.hukamnama.R;

public enum HukamType {
    DAILY(R.string.todaysHukam), PERSONAL(R.string.personalHukam), FAVORITE(R.string.favoriteHukam), DATED(0);

    private int hukamTitle;

    HukamType(int hukamTitle) {
        this.hukamTitle = hukamTitle;
    }

    public int getHukamTitle() {
        return hukamTitle;
    }
}
