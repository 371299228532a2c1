/*
 * Shows a static screen: onCreate only inflates the activity_aboutus layout, with no further logic
 * or state.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.activities;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
