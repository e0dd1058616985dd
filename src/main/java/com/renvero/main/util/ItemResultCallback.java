package com.renvero.main.util;

/**
 * Reports a chosen item with an action code and optional extra string arguments.
 */
public interface ItemResultCallback<T> {
    void onItemResult(T item, int action, String... arguments);
}
