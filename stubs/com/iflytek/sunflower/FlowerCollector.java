/*
 * Stand-in for the speech service's usage statistics collector: the stand-in collects no
 * statistics, so each call has nothing to record.
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    /**
     * All empty here; iFlytek's collector records these events and page visits for usage
     * statistics.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
