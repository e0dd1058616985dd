/*
 * Pages through the cost history list. The request id tells onSuccess whether a page replaces the
 * list or extends it.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.PayHistoryActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.RechListBean;

public class PayHistoryPresenter extends BasePresenter {
    PayHistoryActivity view;

    public PayHistoryPresenter(PayHistoryActivity activity) {
        super(activity);
        this.view = activity;
    }

    /**
     * Request id 28 refreshes the list and 29 appends the next page. The page is sent as its
     * decimal string.
     */
    public void loadPayHistory(int page, boolean isAdd, boolean isFirstLoad) {
        int code = 28;
        if (isAdd) {
            code = 29;
        }
        getUserApi().loadCostList(this, code, String.valueOf(page), isFirstLoad);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        // The cast runs before the switch, so the reply data must be a RechListBean for any
        // request id that reaches here.
        RechListBean data = (RechListBean) bean.data;
        switch (code) {
            case 28://刷新提出列表数据
                // False replaces the shown list, and true in the next case appends the page.
                view.showHistory(data.list, false);
                break;
            case 29://更新提出列表数据
                view.showHistory(data.list, true);
                break;
        }
    }
}
