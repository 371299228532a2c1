/*
 * Holds one ringtone entry decoded by Gson, with the same seven string fields and keys as the
 * category listing entry. Nothing is parsed, so date, duration and size keep the server's text.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_data_list;

import com.google.gson.annotations.SerializedName;

public class Ringtone_List_last {

    @SerializedName("ringtone_id")
    String ringtone_id;

    @SerializedName("ringtone_name")
    String ringtone_name;

    @SerializedName("ringtone_link")
    String ringtone_link;

    @SerializedName("ringtone_date")
    String ringtone_date;

    /**
     * Duration is text as sent; convert it before comparing or summing, since string order puts
     * "10" before "9".
     */
    @SerializedName("ringtone_duration")
    String ringtone_duration;

    @SerializedName("ringtone_size")
    String ringtone_size;

    /**
     * Public, so code in other packages can read it directly; it is the only field the
     * one-argument constructor sets.
     */
    @SerializedName("type")
    public String type;

    /**
     * Gson calls neither this nor the other constructor while decoding, as neither takes zero
     * arguments, so any key missing from the JSON leaves its field null.
     */
    public Ringtone_List_last(String type) {
        this.type = type;
    }

    /**
     * Stores all seven values in parameter order; with every type a String, the compiler cannot
     * catch swapped arguments.
     */
    public Ringtone_List_last(String ringtone_id, String ringtone_name, String ringtone_link, String ringtone_date, String ringtone_duration, String ringtone_size, String type) {
        this.ringtone_id = ringtone_id;
        this.ringtone_name = ringtone_name;
        this.ringtone_link = ringtone_link;
        this.ringtone_date = ringtone_date;
        this.ringtone_duration = ringtone_duration;
        this.ringtone_size = ringtone_size;
        this.type = type;
    }

    public String getRingtone_id() {
        return ringtone_id;
    }

    public void setRingtone_id(String ringtone_id) {
        this.ringtone_id = ringtone_id;
    }

    public String getRingtone_name() {
        return ringtone_name;
    }

    public void setRingtone_name(String ringtone_name) {
        this.ringtone_name = ringtone_name;
    }

    public String getRingtone_link() {
        return ringtone_link;
    }

    public void setRingtone_link(String ringtone_link) {
        this.ringtone_link = ringtone_link;
    }

    public String getRingtone_date() {
        return ringtone_date;
    }

    public void setRingtone_date(String ringtone_date) {
        this.ringtone_date = ringtone_date;
    }

    public String getRingtone_duration() {
        return ringtone_duration;
    }

    public void setRingtone_duration(String ringtone_duration) {
        this.ringtone_duration = ringtone_duration;
    }

    public String getRingtone_size() {
        return ringtone_size;
    }

    public void setRingtone_size(String ringtone_size) {
        this.ringtone_size = ringtone_size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
