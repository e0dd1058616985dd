/*
 * Lists companies and returns the tapped one to the caller. initData wires the list and
 * pull-to-refresh, then asks the presenter to load. setCompanies replaces what is shown. A tap
 * ends the screen with RESULT_OK and three extras.
 */
package com.renvero.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;
import com.renvero.main.adapter.CompanyListAdapter;
import com.renvero.main.bean.CompanyListBean;
import com.renvero.main.util.ItemResultCallback;
import com.renvero.main.presenter.CompanyListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ItemResultCallback<CompanyListBean.Company> {

    @BindView(R.id.activity_choose_company_msg_list)
    RecyclerView mCompanyListRv;
    @BindView(R.id.activity_choose_company_refresh)
    BGARefreshLayout mRefreshLayout;
    private CompanyListAdapter adapter;
    /**
     * The adapter holds this same list object, so updates must change it in place rather than
     * assign a new list.
     */
    List<CompanyListBean.Company> companies;
    private CompanyListPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CompanyListPresenter(this);
        mCompanyListRv.setLayoutManager(new LinearLayoutManager(this));
        companies = new ArrayList<>();
        adapter = new CompanyListAdapter(this, this,
                companies);
        mCompanyListRv.setAdapter(adapter);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        // Loads once on creation; a pull to refresh does not reload.
        presenter.loadCompanies();
    }

    public void setCompanies(List<CompanyListBean.Company> companies) {
        // Empties and refills the shared list, then redraws. An empty argument leaves the screen
        // empty.
        this.companies.clear();
        this.companies.addAll(companies);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_company;
    }

    @Override
    protected String getPageTitle() {
        return "选择快递公司";
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Both indicators are ended at once, so a pull shows only a brief refresh.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no load-more.
        return false;
    }

    @Override
    public void onItemResult(CompanyListBean.Company company, int action, String... arguments) {
        Intent data = new Intent();
        data.putExtra("company_name", company.shipper_name);
        data.putExtra("company_id", company.shipper_id);
        data.putExtra("company_code", company.shipper_code);
        setResult(RESULT_OK, data);
        finish();
    }
}
