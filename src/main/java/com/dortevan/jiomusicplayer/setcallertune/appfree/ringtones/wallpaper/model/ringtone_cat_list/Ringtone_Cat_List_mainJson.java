/*
 * Wraps a category's ringtone listing: Gson fills listInnerJsons from the array under key
 * Ringtone_List. A missing key leaves the list null, and each element is decoded as
 * Ringtone_Cat_List_innerJson.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ringtone_Cat_List_mainJson {

    @SerializedName("Ringtone_List")
    List<Ringtone_Cat_List_innerJson>listInnerJsons;

    public Ringtone_Cat_List_mainJson(List<Ringtone_Cat_List_innerJson> listInnerJsons) {
        this.listInnerJsons = listInnerJsons;
    }

    public List<Ringtone_Cat_List_innerJson> getListInnerJsons() {
        return listInnerJsons;
    }

    public void setListInnerJsons(List<Ringtone_Cat_List_innerJson> listInnerJsons) {
        this.listInnerJsons = listInnerJsons;
    }
}
