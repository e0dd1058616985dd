package com.renvero.main.util;

/**
 * Reports a chosen item with its position and optional extra string arguments.
 */
public interface ItemResultCallback<T> {
    void onItemResult(T item, int position, String... arguments);
}
