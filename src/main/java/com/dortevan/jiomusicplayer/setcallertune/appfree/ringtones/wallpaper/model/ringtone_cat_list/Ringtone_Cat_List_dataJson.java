/*
 * Holds one ringtone entry from a category listing, filled by Gson from the JSON keys in each
 * @SerializedName. All fields are strings, so the date, duration and size arrive unparsed and
 * callers convert them as needed.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat_list;

import com.google.gson.annotations.SerializedName;

public class Ringtone_Cat_List_dataJson {

    @SerializedName("ringtone_id")
    String ringtone_id;

    @SerializedName("ringtone_name")
    String ringtone_name;

    @SerializedName("ringtone_link")
    String ringtone_link;

    @SerializedName("ringtone_date")
    String ringtone_date;

    @SerializedName("ringtone_duration")
    String ringtone_duration;

    /**
     * Size stays as the server's text, and no unit or format is applied here.
     */
    @SerializedName("ringtone_size")
    String ringtone_size;

    /**
     * The only public field, so other classes may read or set it directly as well as through
     * getType and setType.
     */
    @SerializedName("type")
    public String type;

    /**
     * Sets only type and leaves the six ringtone fields null; Gson skips constructors here because
     * no no-arg one exists.
     */
    public Ringtone_Cat_List_dataJson(String type) {
        this.type = type;
    }

    /**
     * Argument order matters because all seven are strings: swapping link and name compiles but
     * stores each in the wrong field.
     */
    public Ringtone_Cat_List_dataJson(String ringtone_id, String ringtone_name, String ringtone_link, String ringtone_date, String ringtone_duration, String ringtone_size, String type) {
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
