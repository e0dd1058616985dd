/*
 * Base for the list adapters. It keeps the context used to inflate rows and the callback that row
 * clicks report to, and offers helpers that show or hide several views in one call.
 */
package com.renvero.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.util.ItemResultCallback;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected ItemResultCallback listener;

    protected BaseRecyclerAdapter(Context context, ItemResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    protected void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the hidden views' space in the row layout.
     */
    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
