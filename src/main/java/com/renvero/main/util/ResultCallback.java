/*
 * Two-outcome callback that carries optional string arguments.
 */
package com.renvero.main.util;

public interface ResultCallback {
    void onAccept(String... arguments);

    void onDecline(String... arguments);
}
