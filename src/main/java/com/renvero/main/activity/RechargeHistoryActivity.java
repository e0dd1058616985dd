/*
 * Shows the recharge history as a paged list with pull-to-refresh and load-more. Every load goes
 * through RechargeHistoryPresenter, which hands each page back to showHistory. pageIndex tracks
 * the last page asked for. A refresh or a tap on the empty-state view resets it to 1, and
 * load-more raises it. onReload stops both refresh indicators.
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
import com.renvero.main.adapter.RechargeHistoryAdapter;
import com.renvero.main.bean.RechListBean;
import com.renvero.main.presenter.RechargeHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.activity_rech_history_msg_list)
    RecyclerView mRechListRv;
    @BindView(R.id.activity_rech_history_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.activity_rech_history_null)
    LinearLayout mNullView;

    /**
     * Pages are numbered from 1.
     */
    private int pageIndex = 1;
    private List<RechListBean.History> historyItems;
    private RechargeHistoryAdapter historyAdapter;
    private RechargeHistoryPresenter historyPresenter;

    @Override
    protected void initData(Bundle bundle) {
        mRechListRv.setLayoutManager(new LinearLayoutManager(this));
        historyItems = new ArrayList<>();
        // The adapter shares historyItems, so showHistory only edits this list and then notifies
        // the adapter.
        historyAdapter = new RechargeHistoryAdapter(this, null, historyItems);
        mRechListRv.setAdapter(historyAdapter);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        setClickListeners(mNullView);

        historyPresenter = new RechargeHistoryPresenter(this);
        historyPresenter.loadRechargeHistory(1, false, true);
    }

    @Override
    protected String getPageTitle() {
        return "充值记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rech_history;
    }

    @Override
    protected void onViewClick(View view) {
        pageIndex = 1;
        historyPresenter.loadRechargeHistory(1, false, true);
    }

    public void showHistory(List<RechListBean.History> items, boolean loadmore) {
        // A fresh load (loadmore false) replaces the list, and a load-more appends to it. An empty
        // fresh load shows the empty-state view, while an empty load-more keeps the current rows.
        if (!loadmore)
            historyItems.clear();
        if (items != null && items.size() > 0) {
            historyItems.addAll(items);
            setNullViewVisible(false);
        } else if (!loadmore)
            setNullViewVisible(true);
        else {
            // An empty page: the next load asks for the same page again.
            pageIndex--;
            showToast("没有更多了！");
        }

        historyAdapter.notifyDataSetChanged();
    }

    public void setNullViewVisible(boolean visible) {
        if (visible)
            mNullView.setVisibility(View.VISIBLE);
        else mNullView.setVisibility(View.GONE);
    }

    @Override
    public void onReload() {
        // Stops both the pull-to-refresh and the load-more indicator, whichever of them is
        // running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        historyPresenter.loadRechargeHistory(1, false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Another page is only requested when the row count is a multiple of 10, which is taken as
        // a full last page. For example, 20 rows requests page 3, while 23 rows shows the no-more
        // toast.
        if (historyItems.size() % 10 == 0) {
            historyPresenter.loadRechargeHistory(++pageIndex, true, true);
        } else
            showToast("没有更多了！");
        return false;
    }
}
