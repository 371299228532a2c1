/*
 * Callback pair that reports a tap or a long press on a list row, with the row's view and
 * position.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces;

import android.view.View;

public interface RecyclerviewClickListner {
    void onClick(View view, int position);
    public void onLongClick(View view, int position);
}
