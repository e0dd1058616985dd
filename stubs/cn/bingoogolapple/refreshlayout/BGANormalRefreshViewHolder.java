/*
 * Stand-in for the refresh view holder of the pull-to-refresh list container: only says whether
 * loading more is enabled.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * Keeps only the flag, whereas the library's holder also supplies the refresh header and load-more
 * footer views.
 */
public class BGANormalRefreshViewHolder {
    final boolean loadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
    }
}
