/*
 * Uses GridLayoutManager's default vertical orientation with the given span count, and adds no
 * behaviour of its own.
 */
package com.renvero.main.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
