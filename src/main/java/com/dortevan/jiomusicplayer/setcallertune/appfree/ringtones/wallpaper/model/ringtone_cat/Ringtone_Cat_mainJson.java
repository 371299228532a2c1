/*
 * Wraps the category response: Gson fills innerJsons from the array under the exact key
 * Ringtone_Catgory, spelling included. If that key is absent the list stays null, so check it
 * before iterating.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.model.ringtone_cat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ringtone_Cat_mainJson {

    @SerializedName("Ringtone_Catgory")
    List<Ringtone_Cat_innerJson> innerJsons;

    public Ringtone_Cat_mainJson(List<Ringtone_Cat_innerJson> innerJsons) {
        this.innerJsons = innerJsons;
    }

    public List<Ringtone_Cat_innerJson> getInnerJsons() {
        return innerJsons;
    }

    public void setInnerJsons(List<Ringtone_Cat_innerJson> innerJsons) {
        this.innerJsons = innerJsons;
    }
}
