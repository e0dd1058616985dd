/*
 * A lazily created singleton that posts runnables to a Handler on the main Looper. Posted work
 * runs later in posting order, never inline, even when execute is called on the main thread.
 */
package com.renvero.main.network;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the given work on the main thread, where the request callbacks may touch views.
 */
public class TaskRunner {
    private static TaskRunner instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
