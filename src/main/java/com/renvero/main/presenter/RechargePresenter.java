/*
 * Fetches the recharge options under request id 30 and passes their list to the recharge screen.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.RechargeActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.RechItemBean;

public class RechargePresenter extends BasePresenter {
    RechargeActivity view;

    public RechargePresenter(RechargeActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void loadRechargeItems() {
        getRechargeApi().loadSkuList(this, 30);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        //加载充值项目
        RechItemBean data = (RechItemBean) bean.data;
        view.updateRechItems(data.list);
    }
}
