/*
 * Search screen for parcels. A keyword comes from the "search_code" extra or from the text box,
 * submitted by the button or the Enter key, and is sent to SearchPresenter. Pages of
 * PutListBean.Pkg results are merged by updateList into pkgList, the list handed to
 * SendListAdapter at creation. The keyword and page fields carry state between the first search,
 * pull-to-refresh and load-more. Row actions come back through onItemResult as message requests or
 * a phone call.
 */
package com.renvero.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.renvero.main.R;
import com.renvero.main.adapter.SendListAdapter;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.util.ItemResultCallback;
import com.renvero.main.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity implements View.OnKeyListener, BGARefreshLayout.BGARefreshLayoutDelegate, ItemResultCallback<PutListBean.Pkg> {

    @BindView(R.id.activity_search_et)
    EditText mSearchEt;
    @BindView(R.id.activity_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.activity_search_null)
    LinearLayout mNullView;
    @BindView(R.id.activity_search_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.activity_search_result_list)
    RecyclerView mSearchListRv;
    @BindView(R.id.activity_search_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Next page for load-more. Load-more increments it; a fresh page-1 result sets it back to 1.
     */
    private int page = 1;
    private SendListAdapter adapter;
    private List<PutListBean.Pkg> pkgList;
    private SearchPresenter searchPresenter;
    /**
     * Last submitted search text. After initData it is never null, and performSearch replaces it
     * only with non-empty input.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setClickListeners(mBackBtn, mSearchBtn, mNullView);
        mSearchListRv.setLayoutManager(new LinearLayoutManager(this));

        pkgList = new ArrayList<>();
        adapter = new SendListAdapter(this, this, pkgList);
        mSearchListRv.setAdapter(adapter);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        // When no usable preset is passed, the else branch below stores "", so refresh and
        // load-more send an empty string rather than null.
        keyword = getIntent().getStringExtra("search_code");

        searchPresenter = new SearchPresenter(this);

        mSearchEt.setOnKeyListener(this);

        //如果有预设的搜索码
        if (!isEmpty(keyword)) {
            mSearchEt.setText(keyword);
            // Starts a page-1, non-load-more search straight away so the screen opens with
            // results. The last flag is false only in the pull-to-refresh call.
            searchPresenter.search(keyword, 1, false, true);
        } else {
            keyword = "";
        }
    }

    @Override
    public void onReload() {
        // Stops both the refresh and the load-more indicators, since either may be running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_back_btn:
                finish();
                break;
            case R.id.activity_search_btn:
                performSearch();
                break;
            case R.id.activity_search_null:
                //重新执行搜索
                searchPresenter.search(keyword, 1, false, true);
                break;
        }
    }

    /**
     * 更新寄件列表
     *
     * @param addList 待新增的列表
     * @param loadNew 是否为加载更多
     */
    public void updateList(List<PutListBean.Pkg> addList, boolean loadNew) {
        // A non-load-more result replaces the list and resets paging. For example, with page at 3,
        // a refresh returning 10 items leaves exactly those 10 rows and page 1.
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
        // Runs on every path, so after a clear with an empty result the old rows disappear as
        // well.
        adapter.notifyDataSetChanged();
    }

    public void showNullView(boolean visible) {
        if (visible) {
            mNullView.setVisibility(View.VISIBLE);
        } else {
            mNullView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        searchPresenter.search(keyword, 1, false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // A list length that is not a multiple of 10 is taken to mean the last page was short.
        // With 20 rows, page goes from 2 to 3 and page 3 is requested; with 17 rows only the toast
        // shows. An empty list also passes (0 % 10 == 0).
        if (pkgList.size() % 10 == 0) {
            page++;
            searchPresenter.search(keyword, page, true, true);
        } else {
            showToast("没有更多了！");
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP runs one search per Enter press rather than one on down and
        // one on up. Returning false leaves the key to the EditText too.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            performSearch();
        }
        return false;
    }

    private void performSearch() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mSearchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // This local shadows the field. An empty submission leaves the field unchanged, so refresh
        // and load-more keep using the previous keyword.
        String keyword = mSearchEt.getText().toString();
        if (!isEmpty(keyword)) {
            this.keyword = keyword;
            searchPresenter.search(this.keyword, 1, false, true);
        } else {
            showToast("请输入搜索内容");
        }
    }

    /**
     * ItemResultCallback接口
     *
     * @param pkg     发出事件的Pkg包裹对象
     * @param action  事件动作(0、2=短信，1=电话)
     * @param argList 参数列表(选填)
     */
    @Override
    public void onItemResult(PutListBean.Pkg pkg, int action, String... argList) {
        // Actions 0 and 2 both request a message for the parcel's order_put_id. Action 1 dials
        // order_put_phone directly with ACTION_CALL, which Android allows only with the CALL_PHONE
        // permission. Any other action value is ignored.
        switch (action) {
            case 0: //短信
                searchPresenter.sendMessage(pkg.order_put_id);
                break;
            case 1: //电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pkg.order_put_phone));
                startActivity(intent);
                break;
            case 2:
                searchPresenter.sendMessage(pkg.order_put_id);
                break;
        }
    }
}
