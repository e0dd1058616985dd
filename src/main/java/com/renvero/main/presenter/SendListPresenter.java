package com.renvero.main.presenter;

import com.renvero.main.activity.SendListActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.util.PreferenceStore;

public class SendListPresenter extends BasePresenter {

    private SendListActivity view;

    public SendListPresenter(SendListActivity activity) {
        super(activity);
        this.view = activity;
    }

    /**
     * This maps the screen's tab to the server status: 1 and 2 both send "3", 3 sends "4", 4
     * sends "5", and any other value sends an empty string.
     */
    public void loadSendList(int sendType, String levelCode, int page, boolean isAdd, boolean isFirstLoad) {
        String couId = PreferenceStore.getInstance().getString("courier_id");
        String statusStr;
        switch (sendType) {
            case 1:
                statusStr = "3";
                break;
            case 2:
                statusStr = "3";
                break;
            case 3:
                statusStr = "4";
                break;
            case 4:
                statusStr = "5";
                break;
            default:
                statusStr = "";
        }
        // Request id 17 replaces the list and 18 appends. The page is sent as its decimal string.
        int code = 17;//刷新发货列表数据
        if (isAdd) {
            code = 18;//更新发货列表数据
        }
        getOrderApi().loadPutList(this, code, couId, statusStr, levelCode, "", String.valueOf(page), isFirstLoad);
    }

    /**
     * Request id 25. The reply text is shown as a toast, the same as in SearchPresenter.
     */
    public void sendMessage(String orderPutId) {
        getMsgApi().pushOrderPut(this, 25, orderPutId);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 17://刷新发货列表数据
                PutListBean data = (PutListBean) bean.data;
                view.updateList(data.list, false);
                break;
            case 18://更新发货列表数据
                PutListBean moreData = (PutListBean) bean.data;
                view.updateList(moreData.list, true);
                break;
            case 25:
                view.showToast((String) bean.data);
                break;
        }
    }
}
