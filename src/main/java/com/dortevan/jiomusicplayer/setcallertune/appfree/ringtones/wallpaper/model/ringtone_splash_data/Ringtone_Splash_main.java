/*
 * Gson fills the four fields from the JSON keys their annotations name, and the getters hand them
 * back unchanged, so a key missing from the response leaves its field null.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_splash_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response of getSplashList. Error code "99" comes with the user's auth token.
 */
public class Ringtone_Splash_main {

    @SerializedName("error_code")
    String error_code;

    @SerializedName("auth_token")
    String auth_token;

    /**
     * ads_status and version_status come as JSON arrays, so each maps to a list of its own row
     * type rather than a single object.
     */
    @SerializedName("ads_status")
    List<Ringtone_Splash_ads_status> ads_innerJsons;

    @SerializedName("version_status")
    List<Ringtone_Splash_version_status> version_innerJsons;

    public String getError_code() {
        return error_code;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public List<Ringtone_Splash_ads_status> getAds_innerJsons() {
        return ads_innerJsons;
    }

    public List<Ringtone_Splash_version_status> getVersion_innerJsons() {
        return version_innerJsons;
    }
}
