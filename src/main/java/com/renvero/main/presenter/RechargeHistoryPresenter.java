/*
 * Pages through the recharge history. Id 27 replaces the list and 28 appends the next page, and
 * the page number is sent as its decimal string.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.RechargeHistoryActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.RechListBean;

public class RechargeHistoryPresenter extends BasePresenter {
    RechargeHistoryActivity view;

    public RechargeHistoryPresenter(RechargeHistoryActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void loadRechargeHistory(int page, boolean isAdd, boolean isFirstLoad) {
        int code = 27;
        if (isAdd) {
            code = 28;
        }
        getUserApi().loadRechargeList(this, code, String.valueOf(page), isFirstLoad);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        // The cast runs before the switch, so the reply data must be a RechListBean whatever the
        // request id.
        RechListBean data = (RechListBean) bean.data;
        switch (code) {
            case 27://刷新充值列表数据
                view.showHistory(data.list, false);
                break;
            case 28://更新充值列表数据
                view.showHistory(data.list, true);
                break;
        }
    }
}
