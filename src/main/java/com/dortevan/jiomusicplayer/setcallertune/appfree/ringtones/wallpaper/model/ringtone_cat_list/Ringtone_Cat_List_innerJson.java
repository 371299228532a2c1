package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a category's ringtones. Error code "99" carries the rows, "6" with count "0" means
 * there are none.
 */
public class Ringtone_Cat_List_innerJson {

    @SerializedName("error_code")
    String error_code;

    @SerializedName("count")
    String count;

    @SerializedName("data")
    List<Ringtone_Cat_List_dataJson> listDataJsons;

    public String getError_code() {
        return error_code;
    }

    public String getCount() {
        return count;
    }

    public List<Ringtone_Cat_List_dataJson> getListDataJsons() {
        return listDataJsons;
    }
}
