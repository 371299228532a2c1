/*
 * Declares the app's C2D_MESSAGE permission name as a constant, nested under Manifest.permission,
 * built from the app package name.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.permission.C2D_MESSAGE";
    }
}
