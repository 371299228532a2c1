/*
 * Single-method callback an implementer supplies to be told when more items should be loaded.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
