/*
 * Stand-in for Fresco's Fresco entry point: initialize only records the application context.
 * Images for SimpleDraweeView are loaded through Glide, which needs no set-up. Fresco's image
 * pipeline classes are on the class path, but the real set-up needs its native libraries.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context context;

    public static void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }
}
