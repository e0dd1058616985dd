/*
 * Stand-in for the speech service's settings: the stand-in speech input writes no log, so the
 * log switch has nothing to change.
 */
package com.iflytek.cloud;

public class Setting {
    /**
     * Empty here, while iFlytek's Setting switches the SDK's log output on or off.
     */
    public static void setShowLog(boolean showLog) {
    }
}
