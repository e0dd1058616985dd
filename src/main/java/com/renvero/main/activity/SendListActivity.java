/*
 * Delivery-history screen with five filter tabs: all, wait-sign, timeout, signed and returned. The
 * tab index doubles as sendType, and each tab slides the mTabTv indicator a fifth of the screen
 * width per step. Only the timeout tab also sets sendStatus "2". Each tab click, the empty-view
 * retry, pull-to-refresh and load-more call SendListPresenter.loadSendList with the current type
 * and status. Results are merged by updateList into pkgList, which is handed to SendListAdapter.
 * The toolbar's right button opens SearchActivity, and row actions arrive through onItemResult.
 */
package com.renvero.main.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.renvero.main.R;
import com.renvero.main.adapter.SendListAdapter;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.util.ItemResultCallback;
import com.renvero.main.presenter.SendListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄件历史
 */

public class SendListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ItemResultCallback<PutListBean.Pkg> {

    @BindView(R.id.activity_send_history_all_btn)
    TextView mAllBtn;
    @BindView(R.id.activity_send_history_waitsign_btn)
    TextView mWaitSignBtn;
    @BindView(R.id.activity_send_history_timeout_btn)
    TextView mTimeoutBtn;
    @BindView(R.id.activity_send_history_signed_btn)
    TextView mSignedBtn;
    @BindView(R.id.activity_send_history_returned_btn)
    TextView mReturnedBtn;
    @BindView(R.id.activity_send_history_tab_tv)
    TextView mTabTv;
    @BindView(R.id.activity_send_history_null)
    LinearLayout mNullView;
    @BindView(R.id.activity_send_history_send_list)
    RecyclerView mSendListRv;
    @BindView(R.id.activity_send_history_refresh)
    BGARefreshLayout mRefreshLayout;
    private SendListPresenter presenter;
    private SendListAdapter adapter;
    /**
     * Index 0–4 of the tab under the indicator. switchTab keeps it in step with the animation, and
     * it is compared with the clicked tab in onViewClick.
     */
    private int currentTab = 0;  //当前显示选项
    private int screenWidth;
    private int page = 1;    //当前页
    private int sendType;
    private String sendStatus = ""; //寄件状态
    private List<PutListBean.Pkg> pkgList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_history;
    }

    @Override
    protected String getPageTitle() {
        return "投递记录";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setRightVisible(true);

        sendType = getIntent().getIntExtra("send_type", 0);
        // The "send_type" extra chooses the starting tab. Type 2 also needs status "2", matching
        // what the timeout button sets in onViewClick.
        if (sendType == 2) {
            sendStatus = "2";
        }
        if (sendType != 0) {
            // Places the indicator without animation. Integer division happens first: at 1080 px
            // wide with sendType 3, 1080 / 5 = 216 and 216 × 3 = 648 px.
            mTabTv.setTranslationX(sendType * (screenWidth / 5));
            currentTab = sendType;
        }

        mSendListRv.setLayoutManager(new LinearLayoutManager(this));

        pkgList = new ArrayList<>();
        adapter = new SendListAdapter(this, this, pkgList);
        mSendListRv.setAdapter(adapter);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        // mRightBtn is the toolbar button made visible just above, and its click is routed through
        // onViewClick like the tabs.
        setClickListeners(mAllBtn, mWaitSignBtn, mTimeoutBtn, mSignedBtn, mReturnedBtn, mNullView, mRightBtn);

        presenter = new SendListPresenter(this);

        presenter.loadSendList(sendType, sendStatus, 1, false, true);
    }

    @Override
    public void onReload() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onViewClick(View v) {
        // Defaults to tab 0. The empty-view and toolbar cases return early, so they never switch
        // tabs and never reach the reload at the end.
        int newTab = 0;
        switch (v.getId()) {
            case R.id.activity_send_history_all_btn:
                sendType = 0;
                sendStatus = "";
                newTab = 0;
                break;
            case R.id.activity_send_history_waitsign_btn:
                sendType = 1;
                sendStatus = "";
                newTab = 1;
                break;
            case R.id.activity_send_history_timeout_btn:
                sendType = 2;
                sendStatus = "2";
                newTab = 2;
                break;
            case R.id.activity_send_history_signed_btn:
                sendType = 3;
                sendStatus = "";
                newTab = 3;
                break;
            case R.id.activity_send_history_returned_btn:
                sendType = 4;
                sendStatus = "";
                newTab = 4;
                break;
            case R.id.activity_send_history_null:
                // The retry reloads the current filter from page 1 without touching the tab
                // indicator.
                presenter.loadSendList(sendType, sendStatus, 1, false, true);
                return;
            case R.id.toolbar_right_imv:
                startActivityWithExtras(SearchActivity.class);
                return;
        }
        //切换选项卡
        if (currentTab != newTab) {
            switchTab(currentTab, newTab);
        }
        // The reload runs even when the tab did not change, so tapping the active tab refreshes it
        // from page 1.
        presenter.loadSendList(sendType, sendStatus, 1, false, true);
    }

    /**
     * 更新寄件列表
     *
     * @param addList 待新增的列表
     * @param loadNew 是否为加载更多
     */
    public void updateList(List<PutListBean.Pkg> addList, boolean loadNew) {
        // Same merge rule as the search screen: a non-load-more result clears the list and sets
        // page back to 1 before the new rows are added.
        if (!loadNew) {
            pkgList.clear();
            page = 1;
        }
        //空判断
        if (addList != null && addList.size() > 0) {
            pkgList.addAll(addList);
            showNullView(false);
        } else if (!loadNew) {
            showNullView(true);
        } else {
            // An empty page: the next load asks for the same page again.
            page--;
            showToast("没有更多了！");
        }
        adapter.notifyDataSetChanged();
        //滚动到顶部
        if (!loadNew) {
            mSendListRv.smoothScrollToPosition(0);
        }
    }

    public void showNullView(boolean visible) {
        if (visible) {
            mNullView.setVisibility(View.VISIBLE);
        } else {
            mNullView.setVisibility(View.GONE);
        }
    }

    /**
     * 切换选项卡
     *
     * @param currentView 当前所在位置
     * @param newView     目标位置
     */
    private void switchTab(int currentView, int newView) {
        if (currentView == newView) {
            return;
        }

        // The step is truncated before multiplying. At 1080 px, moving from tab 1 to tab 4
        // animates from 216 to 864 over 200 ms; at 1079 px the step is 215.
        float fromX = screenWidth / 5 * currentView;
        float toX = screenWidth / 5 * newView;

        ObjectAnimator translateAni = ObjectAnimator.ofFloat(mTabTv, "translationX", fromX, toX);
        translateAni.setDuration(200);
        translateAni.start();

        // Set right away rather than when the animation ends, so a quick second tap starts its
        // animation from this target position.
        currentTab = newView;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-to-refresh keeps the current type and status and asks for page 1. The last flag
        // is false only here.
        presenter.loadSendList(sendType, sendStatus, 1, false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Same 10-row rule as the search screen: a length that is not a multiple of 10 counts as
        // the end. For example, with 30 rows, page 4 is requested.
        if (pkgList.size() % 10 == 0) {
            page++;
            presenter.loadSendList(sendType, sendStatus, page, true, true);
        } else {
            showToast("没有更多了！");
        }
        return false;
    }

    /**
     * ItemResultCallback接口
     * @param pkg 发出事件的Pkg包裹对象
     * @param action 事件动作(0、2=短信，1=电话)
     * @param argList 参数列表(选填)
     */
    @Override
    public void onItemResult(PutListBean.Pkg pkg, int action, String... argList) {
        // Actions 0 and 2 request a message for order_put_id, action 1 dials order_put_phone with
        // ACTION_CALL, and other values do nothing.
        switch (action) {
            case 0: //短信
                presenter.sendMessage(pkg.order_put_id);
                break;
            case 1: //电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pkg.order_put_phone));
                startActivity(intent);
                break;
            case 2:
                presenter.sendMessage(pkg.order_put_id);
                break;
        }
    }
}
