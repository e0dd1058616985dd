/*
 * Stand-in for the push service's entry point: the stand-in receives no pushes, so setting it up
 * has nothing to do.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /**
     * Empty here, unlike JPush, whose init starts the push service for the app.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
