/*
 * Holds one ringtone category as decoded by Gson, which copies each JSON key named in
 * @SerializedName into the matching field. Every value, including sub_count, stays a string, so
 * callers parse numbers themselves.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat;

import com.google.gson.annotations.SerializedName;

public class Ringtone_Cat_dataJson {

    @SerializedName("ringtone_cat_id")
    String ringtone_cat_id;

    @SerializedName("ringtone_cat_name")
    String ringtone_cat_name;

    @SerializedName("ringtone_cat_image")
    String ringtone_cat_image;

    /**
     * Kept as text, for example "12", so Integer.parseInt is needed before any comparison or
     * arithmetic.
     */
    @SerializedName("sub_count")
    String sub_count;

    @SerializedName("type")
    public String type;

    /**
     * Builds an entry with only type set and every other field null; Gson does not run this
     * constructor when decoding, since the class has no no-arg constructor.
     */
    public Ringtone_Cat_dataJson(String type) {
        this.type = type;
    }

    /**
     * Fills every field by hand, in the order id, name, image, sub_count, type.
     */
    public Ringtone_Cat_dataJson(String ringtone_cat_id, String ringtone_cat_name, String ringtone_cat_image, String sub_count, String type) {
        this.ringtone_cat_id = ringtone_cat_id;
        this.ringtone_cat_name = ringtone_cat_name;
        this.ringtone_cat_image = ringtone_cat_image;
        this.sub_count = sub_count;
        this.type = type;
    }

    public String getRingtone_cat_id() {
        return ringtone_cat_id;
    }

    public void setRingtone_cat_id(String ringtone_cat_id) {
        this.ringtone_cat_id = ringtone_cat_id;
    }

    public String getRingtone_cat_name() {
        return ringtone_cat_name;
    }

    public void setRingtone_cat_name(String ringtone_cat_name) {
        this.ringtone_cat_name = ringtone_cat_name;
    }

    public String getRingtone_cat_image() {
        return ringtone_cat_image;
    }

    public void setRingtone_cat_image(String ringtone_cat_image) {
        this.ringtone_cat_image = ringtone_cat_image;
    }

    public String getSub_count() {
        return sub_count;
    }

    public void setSub_count(String sub_count) {
        this.sub_count = sub_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
