/*
 * Holds ad configuration read from JSON: the app's name and package, its AdMob and Facebook ad
 * unit IDs, and a flag for whether Facebook ads are available. Each field carries a
 * @SerializedName key, so Gson fills it from the JSON entry with that name and leaves it null when
 * the entry is absent. Every value, the flag included, is kept as a String, so callers must
 * compare or parse it themselves.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_splash_data;

import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with no checks, so any setter can replace any value, null included.
 */
public class Ringtone_Splash_ads_status {
    /**
     * Each key string must match the JSON exactly. Renaming the Java field keeps the mapping, but
     * changing the key breaks it for that value.
     */
    @SerializedName("app_name")
    String app_name;
    @SerializedName("app_package_name")
    String app_package_name;
    @SerializedName("app_admob_app_id")
    String app_admob_app_id;
    /**
     * AdMob unit IDs, one for each ad format: banner, interstitial and video.
     */
    @SerializedName("app_admob_banner_id")
    String app_admob_banner_id;
    @SerializedName("app_admob_interstitial_id")
    String app_admob_interstitial_id;
    @SerializedName("app_admob_video_id")
    String app_admob_video_id;
    /**
     * The Facebook app ID, followed by its unit IDs for banner, small native, medium native,
     * full-screen and video formats.
     */
    @SerializedName("app_fb_app_id")
    String app_fb_app_id;
    @SerializedName("app_fb_banner_id")
    String app_fb_banner_id;
    @SerializedName("app_fb_native_small_id")
    String app_fb_native_small_id;
    @SerializedName("app_fb_native_medium_id")
    String app_fb_native_medium_id;
    @SerializedName("app_fb_full_screen_id")
    String app_fb_full_screen_id;
    @SerializedName("app_fb_video_id")
    String app_fb_video_id;
    /**
     * The availability flag is stored as text rather than a boolean. Whatever the JSON holds comes
     * through as a string, and checking it needs a string comparison.
     */
    @SerializedName("is_fb_ads_available")
    String is_fb_ads_available;

    /**
     * Arguments follow the field order, thirteen Strings in a row. Swapping two of them still
     * compiles, so check positions at each call.
     */
    public Ringtone_Splash_ads_status(String app_name, String app_package_name, String app_admob_app_id, String app_admob_banner_id, String app_admob_interstitial_id, String app_admob_video_id, String app_fb_app_id, String app_fb_banner_id, String app_fb_native_small_id, String app_fb_native_medium_id, String app_fb_full_screen_id, String app_fb_video_id, String is_fb_ads_available) {
        this.app_name = app_name;
        this.app_package_name = app_package_name;
        this.app_admob_app_id = app_admob_app_id;
        this.app_admob_banner_id = app_admob_banner_id;
        this.app_admob_interstitial_id = app_admob_interstitial_id;
        this.app_admob_video_id = app_admob_video_id;
        this.app_fb_app_id = app_fb_app_id;
        this.app_fb_banner_id = app_fb_banner_id;
        this.app_fb_native_small_id = app_fb_native_small_id;
        this.app_fb_native_medium_id = app_fb_native_medium_id;
        this.app_fb_full_screen_id = app_fb_full_screen_id;
        this.app_fb_video_id = app_fb_video_id;
        this.is_fb_ads_available = is_fb_ads_available;
    }

    /**
     * Accessors return and store the fields as they are, with no trimming, defaults or null
     * checks.
     */
    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public String getApp_admob_app_id() {
        return app_admob_app_id;
    }

    public void setApp_admob_app_id(String app_admob_app_id) {
        this.app_admob_app_id = app_admob_app_id;
    }

    public String getApp_admob_banner_id() {
        return app_admob_banner_id;
    }

    public void setApp_admob_banner_id(String app_admob_banner_id) {
        this.app_admob_banner_id = app_admob_banner_id;
    }

    public String getApp_admob_interstitial_id() {
        return app_admob_interstitial_id;
    }

    public void setApp_admob_interstitial_id(String app_admob_interstitial_id) {
        this.app_admob_interstitial_id = app_admob_interstitial_id;
    }

    public String getApp_admob_video_id() {
        return app_admob_video_id;
    }

    public void setApp_admob_video_id(String app_admob_video_id) {
        this.app_admob_video_id = app_admob_video_id;
    }

    public String getApp_fb_app_id() {
        return app_fb_app_id;
    }

    public void setApp_fb_app_id(String app_fb_app_id) {
        this.app_fb_app_id = app_fb_app_id;
    }

    public String getApp_fb_banner_id() {
        return app_fb_banner_id;
    }

    public void setApp_fb_banner_id(String app_fb_banner_id) {
        this.app_fb_banner_id = app_fb_banner_id;
    }

    public String getApp_fb_native_small_id() {
        return app_fb_native_small_id;
    }

    public void setApp_fb_native_small_id(String app_fb_native_small_id) {
        this.app_fb_native_small_id = app_fb_native_small_id;
    }

    public String getApp_fb_native_medium_id() {
        return app_fb_native_medium_id;
    }

    public void setApp_fb_native_medium_id(String app_fb_native_medium_id) {
        this.app_fb_native_medium_id = app_fb_native_medium_id;
    }

    public String getApp_fb_full_screen_id() {
        return app_fb_full_screen_id;
    }

    public void setApp_fb_full_screen_id(String app_fb_full_screen_id) {
        this.app_fb_full_screen_id = app_fb_full_screen_id;
    }

    public String getApp_fb_video_id() {
        return app_fb_video_id;
    }

    public void setApp_fb_video_id(String app_fb_video_id) {
        this.app_fb_video_id = app_fb_video_id;
    }

    /**
     * Returns the raw flag text. It is null if the key was absent from the JSON or a setter passed
     * null.
     */
    public String getIs_fb_ads_available() {
        return is_fb_ads_available;
    }

    public void setIs_fb_ads_available(String is_fb_ads_available) {
        this.is_fb_ads_available = is_fb_ads_available;
    }
}
