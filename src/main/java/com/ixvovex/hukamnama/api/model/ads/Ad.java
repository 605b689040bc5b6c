/*
 * Holds one ad setting read from JSON through Gson, with each field bound to the snake_case key in
 * its annotation; every value, the interval included, stays a String, so callers parse any numbers
 * themselves.
 */
package com.ixvovex.hukamnama.api.model.ads;

import com.google.gson.annotations.SerializedName;

public class Ad {
    @SerializedName("mode")
    private String mode;
    /**
     * Comes from the key min_interval_hours; a missing key leaves this field null.
     */
    @SerializedName("min_interval_hours")
    private String minimumIntervalInHours;
    @SerializedName("url")
    private String url;
    @SerializedName("once_id")
    private String onceId;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMinimumIntervalInHours() {
        return minimumIntervalInHours;
    }

    public void setMinimumIntervalInHours(String minimumIntervalInHours) {
        this.minimumIntervalInHours = minimumIntervalInHours;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOnceId() {
        return onceId;
    }

    public void setOnceId(String onceId) {
        this.onceId = onceId;
    }
}
