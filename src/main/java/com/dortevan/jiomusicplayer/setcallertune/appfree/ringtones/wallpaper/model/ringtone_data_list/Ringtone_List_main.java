/*
 * Wraps the ringtone list response: Gson fills list_middles from the array under key
 * Ringtone_List, the same key the category listing uses, but here the elements decode as
 * Ringtone_List_middle. A missing key leaves the list null.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ringtone_List_main {

    @SerializedName("Ringtone_List")
    List<Ringtone_List_middle> list_middles;

    public Ringtone_List_main(List<Ringtone_List_middle> list_middles) {
        this.list_middles = list_middles;
    }

    public List<Ringtone_List_middle> getList_middles() {
        return list_middles;
    }

    public void setList_middles(List<Ringtone_List_middle> list_middles) {
        this.list_middles = list_middles;
    }
}
