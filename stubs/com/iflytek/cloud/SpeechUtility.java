/*
 * Stand-in for the speech service's start-up entry point: the stand-in speech input needs no
 * service, so there is nothing to set up.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    /**
     * Empty here, while iFlytek's createUtility reads the app id from params and starts the speech
     * service.
     */
    public static void createUtility(Context context, String params) {
    }
}
