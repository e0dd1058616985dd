/*
 * Stand-in for the pull-to-refresh list container: the support library's SwipeRefreshLayout
 * gives the pull down, and a RecyclerView child scrolled to its end asks the delegate for more.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Built on SwipeRefreshLayout, so a pull shows that widget's spinner, and loading more shows no
 * footer, unlike the library's own header and footer.
 */
public class BGARefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder holder;
    private boolean loadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // At the end of a list that has been scrolled away from its top.
                    if (!view.canScrollVertically(1) && view.canScrollVertically(-1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    private void beginLoadingMore() {
        if (delegate != null && holder != null && holder.loadingMoreEnabled && !loadingMore
                && !isRefreshing()) {
            // true means more is loading until endLoadingMore() is called.
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
