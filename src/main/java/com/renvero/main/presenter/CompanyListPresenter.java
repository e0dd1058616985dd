/*
 * Fetches the shipper company list under request id 15 and hands its entries to the list screen.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.CompanyListActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.CompanyListBean;

import java.util.List;

public class CompanyListPresenter extends BasePresenter {
    CompanyListActivity view;

    public CompanyListPresenter(CompanyListActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void loadCompanies() {
        getCompanyApi().loadShippers(this, 15);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        //获取快递公司列表
        CompanyListBean data = (CompanyListBean) bean.data;
        // The list is passed to the screen exactly as received, with no filtering or copying here.
        List<CompanyListBean.Company> companies = data.list;
        view.setCompanies(companies);
    }
}
