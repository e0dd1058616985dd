/*
 * Loads pages of message history and resends an order notice. Paging uses ids 23 and 24 so
 * onSuccess knows whether to replace or append. Id 25 toasts the server's reply text.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.MsgHistoryActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.MessageListBean;

public class MsgHistoryPresenter extends BasePresenter {
    MsgHistoryActivity view;

    public MsgHistoryPresenter(MsgHistoryActivity activity) {
        super(activity);
        this.view = activity;
    }

    /**
     * Request id 23 replaces the list and 24 appends to it. The page is sent as its decimal
     * string.
     */
    public void loadMessages(int page, boolean isAdd, boolean isFirstLoad) {
        int code = 23;
        if (isAdd) {
            code = 24;
        }
        // isFirstLoad is passed to the API call unchanged, along with the chosen request id.
        getMsgApi().sendMessage(this, code, String.valueOf(page), isFirstLoad);
    }

    public void sendMessage(String orderInId) {
        // The reply to id 25 is cast to String and toasted, so its data must be text.
        getMsgApi().pushOrderPut(this, 25, orderInId);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 23://刷新历史消息列表
                MessageListBean data = (MessageListBean) bean.data;
                // The boolean tells showMessages to replace the list (false) or append to it
                // (true).
                view.showMessages(data.list, false);
                break;
            case 24://加载历史消息列表
                MessageListBean moreData = (MessageListBean) bean.data;
                view.showMessages(moreData.list, true);
                break;
            case 25://发送消息
                view.showToast((String) bean.data);
                break;
        }
    }
}
