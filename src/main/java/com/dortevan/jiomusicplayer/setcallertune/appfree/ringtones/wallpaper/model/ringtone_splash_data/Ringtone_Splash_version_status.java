/*
 * Holds app version information read from JSON: the latest version code and its message, whether a
 * forced download is required with its message, and store links for Android, iOS and Play. Gson
 * fills each field from the JSON key named in its @SerializedName and leaves it null when the key
 * is absent.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_splash_data;

import com.google.gson.annotations.SerializedName;

/**
 * All seven values are Strings, including the version code and the force flag, so callers must
 * parse or compare the text themselves.
 */
public class Ringtone_Splash_version_status {
    /**
     * Kept as text, so comparing it with an integer version code needs parsing first, and that
     * parse fails on null or non-numeric input.
     */
    @SerializedName("latest_version_code")
    String latest_version_code;
    @SerializedName("latest_version_msg")
    String latest_version_msg;
    /**
     * Stored as a string, so the value arrives in whatever form the JSON gives it. No boolean
     * conversion happens here.
     */
    @SerializedName("force_download")
    String force_download;
    @SerializedName("force_download_msg")
    String force_download_msg;
    /**
     * Three separate store links are held, and which one gets used is left to the caller.
     */
    @SerializedName("android_store_url")
    String android_store_url;
    @SerializedName("ios_store_url")
    String ios_store_url;
    @SerializedName("play_store_url")
    String play_store_url;

    /**
     * Parameters follow the field order, seven Strings in a row, so a swapped argument still
     * compiles.
     */
    public Ringtone_Splash_version_status(String latest_version_code, String latest_version_msg, String force_download, String force_download_msg, String android_store_url, String ios_store_url, String play_store_url) {
        this.latest_version_code = latest_version_code;
        this.latest_version_msg = latest_version_msg;
        this.force_download = force_download;
        this.force_download_msg = force_download_msg;
        this.android_store_url = android_store_url;
        this.ios_store_url = ios_store_url;
        this.play_store_url = play_store_url;
    }

    /**
     * Getters and setters pass values straight through with no validation.
     */
    public String getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(String latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getLatest_version_msg() {
        return latest_version_msg;
    }

    public void setLatest_version_msg(String latest_version_msg) {
        this.latest_version_msg = latest_version_msg;
    }

    public String getForce_download() {
        return force_download;
    }

    public void setForce_download(String force_download) {
        this.force_download = force_download;
    }

    public String getForce_download_msg() {
        return force_download_msg;
    }

    public void setForce_download_msg(String force_download_msg) {
        this.force_download_msg = force_download_msg;
    }

    public String getAndroid_store_url() {
        return android_store_url;
    }

    public void setAndroid_store_url(String android_store_url) {
        this.android_store_url = android_store_url;
    }

    public String getIos_store_url() {
        return ios_store_url;
    }

    public void setIos_store_url(String ios_store_url) {
        this.ios_store_url = ios_store_url;
    }

    public String getPlay_store_url() {
        return play_store_url;
    }

    public void setPlay_store_url(String play_store_url) {
        this.play_store_url = play_store_url;
    }
}
