package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of categories. Error code "99" carries the rows, "6" means there are none.
 */
public class Ringtone_Cat_innerJson {

    @SerializedName("error_code")
    String error_code;

    @SerializedName("data")
    List<Ringtone_Cat_dataJson> dataJsons;

    public String getError_code() {
        return error_code;
    }

    public List<Ringtone_Cat_dataJson> getDataJsons() {
        return dataJsons;
    }
}
