/*
 * Lists sent messages with pull-to-refresh and load-more through MsgHistoryPresenter, and lets a
 * row resend its message. initData and pull-down load page 1, and load-more asks for pageIndex
 * plus one. showMessages takes a page and either replaces or extends the list the adapter was
 * built on. onReload ends the refresh indicators, and the adapter's row callback arrives in
 * onItemResult.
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
import com.renvero.main.adapter.MessageListAdapter;
import com.renvero.main.bean.MessageListBean;
import com.renvero.main.presenter.MsgHistoryPresenter;
import com.renvero.main.util.ItemResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sent pickup messages, page by page. A failed message can be sent again from its row.
 */
public class MsgHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ItemResultCallback<MessageListBean.Message> {

    @BindView(R.id.activity_msg_history_msg_list)
    RecyclerView mMsgListRv;
    @BindView(R.id.activity_msg_history_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.activity_msg_history_null)
    LinearLayout mNullView;

    /**
     * The last page requested: load-more raises it before asking, and refresh and the empty view
     * set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * The same list handed to the adapter; it is assigned only in initData and is changed in place
     * afterwards.
     */
    private List<MessageListBean.Message> messages;
    private MessageListAdapter adapter;
    private MsgHistoryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_history;
    }

    @Override
    protected String getPageTitle() {
        return "消息记录";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMsgListRv.setLayoutManager(new LinearLayoutManager(this));
        messages = new ArrayList<>();
        adapter = new MessageListAdapter(this, this, messages);
        mMsgListRv.setAdapter(adapter);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        setClickListeners(mNullView);

        presenter = new MsgHistoryPresenter(this);
        // The third argument is true here, on the empty view and on load-more, and false only on
        // pull-down refresh.
        presenter.loadMessages(1, false, true);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the empty view is registered for clicks: it retries from page 1.
        pageIndex = 1;
        presenter.loadMessages(1, false, true);
    }

    public void showMessages(List<MessageListBean.Message> items, boolean loadMore) {
        // A fresh load drops the old rows first, and a fresh load with no rows shows the empty
        // view instead.
        if (!loadMore)
            messages.clear();
        if (items != null && items.size() > 0) {
            messages.addAll(items);
            mNullView.setVisibility(View.GONE);
        } else if (!loadMore)
            mNullView.setVisibility(View.VISIBLE);
        else {
            // An empty page: the next load asks for the same page again.
            pageIndex--;
            showToast("没有更多了！");
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        // Both indicators are ended because this method does not know which of them was running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadMessages(1, false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A count that is a multiple of 10 means the last page may have been full.
        if (messages.size() % 10 == 0) {
            // Example: 20 rows after pages 1 and 2 asks for page 3, while 25 rows only toasts. An
            // empty list also passes because 0 % 10 is 0, so page 2 is requested.
            presenter.loadMessages(++pageIndex, true, true);
        } else
            showToast("没有更多了！");
        return false;
    }

    @Override
    public void onItemResult(MessageListBean.Message message, int action, String... arguments) {
        // The adapter's only action, 0, resends the message of that parcel.
        presenter.sendMessage(message.message_service);
    }
}
