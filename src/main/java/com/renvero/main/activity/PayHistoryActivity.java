/*
 * Shows spending records through PayHistoryPresenter in the same way the message history pages its
 * list. initData loads page 1, pull-down reloads page 1, load-more asks for the next page and the
 * empty view retries. showHistory either replaces or extends the list the adapter was built on,
 * and onReload stops both refresh indicators.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.renvero.main.R;
import com.renvero.main.adapter.PayHistoryAdapter;
import com.renvero.main.bean.RechListBean;
import com.renvero.main.presenter.PayHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spending history with pull-to-refresh and load-more; pages are numbered from 1.
 */
public class PayHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.activity_pay_history_msg_list)
    RecyclerView mRechListRv;
    @BindView(R.id.activity_pay_history_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.activity_pay_history_null)
    LinearLayout mNullView;

    /**
     * The last page requested: load-more raises it first, while refresh and the empty view set it
     * back to 1.
     */
    private int pageIndex = 1;
    /**
     * The same list given to the adapter; showHistory edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<RechListBean.History> historyItems;
    private PayHistoryAdapter historyAdapter;
    private PayHistoryPresenter historyPresenter;

    @Override
    protected void initData(Bundle bundle) {
        mRechListRv.setLayoutManager(new LinearLayoutManager(this));
        historyItems = new ArrayList<>();
        historyAdapter = new PayHistoryAdapter(this, null, historyItems);
        mRechListRv.setAdapter(historyAdapter);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        setClickListeners(mNullView);

        historyPresenter = new PayHistoryPresenter(this);
        // The last argument is true here and on load-more, and false on pull-down refresh.
        historyPresenter.loadPayHistory(1, false, true);
    }

    @Override
    protected String getPageTitle() {
        return "消费记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_history;
    }

    @Override
    protected void onViewClick(View view) {
        // Only the empty view is registered for clicks: it retries from page 1.
        pageIndex = 1;
        historyPresenter.loadPayHistory(1, false, true);
    }

    public void showHistory(List<RechListBean.History> items, boolean loadmore) {
        // A fresh load clears the old rows, and if it brings none the empty view is shown.
        if (!loadmore)
            historyItems.clear();
        if (items != null && items.size() > 0) {
            historyItems.addAll(items);
            mNullView.setVisibility(View.GONE);
        } else if (!loadmore)
            mNullView.setVisibility(View.VISIBLE);
        else {
            // An empty page: the next load asks for the same page again.
            pageIndex--;
            showToast("没有更多了！");
        }

        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        // Ends both indicators, because which one was running is not tracked here.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        historyPresenter.loadPayHistory(1, false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A count that is a multiple of 10 means the last page may have been full.
        if (historyItems.size() % 10 == 0) {
            // Example: 10 rows after page 1 asks for page 2, while 13 rows toasts and sends
            // nothing. With no rows, 0 % 10 is 0, so page 2 is requested.
            historyPresenter.loadPayHistory(++pageIndex, true, true);
        } else
            showToast("没有更多了！");
        return false;
    }
}
