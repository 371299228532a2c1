// Stand-in for Fresco: its initialize() starts SoLoader, which needs the device's native library
// folder and native code that Robolectric has not. The app only initializes it and shows no image
// through it, so initialize() has nothing to do here.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
