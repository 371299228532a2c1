package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of ringtones. Error code "99" carries the rows, "6" with count "0" means there are
 * none.
 */
public class Ringtone_List_middle {

    @SerializedName("error_code")
    String error_code;

    @SerializedName("count")
    String count;

    @SerializedName("data")
    List<Ringtone_List_last> ringtone_Total_List;

    public String getError_code() {
        return error_code;
    }

    public String getCount() {
        return count;
    }

    public List<Ringtone_List_last> getRingtone_Total_List() {
        return ringtone_Total_List;
    }
}
