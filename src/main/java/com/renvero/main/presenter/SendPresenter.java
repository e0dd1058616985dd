/*
 * Drives the send and stock-in flow on a fragment. loadStage looks up a station from coordinates
 * under id 20 and stores its id. loadOrder then searches with that station id under id 21 and
 * stores the returned put id. submitStockIn sends both stored ids with the typed code and phone
 * under id 22, so until both lookups succeed it passes null ids. A wallet request under id 26
 * hands the parsed balance to the fragment, and a failed station lookup shows an error view.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.BaseActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.MessageModelListBean;
import com.renvero.main.bean.SearchOrderBean;
import com.renvero.main.bean.SearchStaheBean;
import com.renvero.main.bean.WalletBean;
import com.renvero.main.fragment.SendFragment;

import java.util.List;

public class SendPresenter extends BasePresenter {
    /**
     * Set by a successful station lookup and read by loadOrder and submitStockIn. It stays null
     * until then.
     */
    private String stageId;
    /**
     * Set by a successful order search. submitStockIn sends it as its first value.
     */
    private String orderPutId;
    private SendFragment view;

    public SendPresenter(BaseActivity activity, SendFragment sendFragment) {
        super(activity);
        this.view = sendFragment;
    }

    public void loadStage(String longitude, String latitude) {
        getStageApi().loadScaleLocation(this, 20, longitude, latitude);
    }

    public void loadOrder(String code) {
        getOrderApi().searchShipper(this, 21, code, stageId);
    }

    public void submitStockIn(String orderCode, String phone) {
        // The stored id from loadOrder is passed first, then the typed order code.
        getOrderApi().submitPut(this, 22, orderPutId, orderCode, stageId, phone);
    }

    public void loadWallet() {
        getUserApi().loadWallet(this, 26);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 19://获取消息通知模板
                MessageModelListBean modelData = (MessageModelListBean) bean.data;
                List<MessageModelListBean.Message> models = modelData.list;
                // Only the first template's content is used. A null or empty list leaves the
                // fragment's message unchanged.
                if (models != null && models.size() > 0) {
                    view.setMessageModel(models.get(0).message_template_content);
                }
                break;
            case 20://发货 获取站点
                SearchStaheBean data = (SearchStaheBean) bean.data;
                stageId = data.stage_id;
                // The station name is wrapped in square brackets for display.
                view.updateStageInfo("["+data.stage_name+"]", data.stage_address, data.put_price);
                // Hides the error view that onFailure shows when a station lookup fails.
                view.setErrorViewVisible(false);
                break;
            case 21://查询包裹->订单号
                SearchOrderBean orderData = (SearchOrderBean) bean.data;
                orderPutId = orderData.order_put_id;
                view.setOrderNo(orderData.order_stage_code);
                break;
            case 22://提交包裹
                activity.showToast("入库成功！");
                view.clearInputs();
                break;
            case 26://获取钱包
                WalletBean walletData = (WalletBean) bean.data;
                try {
                    // If the balance does not parse as a float, the exception is caught and
                    // submitOrder is not called.
                    float wallet = Float.parseFloat(walletData.wallet_excess);
                    view.submitOrder(wallet);
                } catch (Exception e) {

                }
                break;

        }
    }

    @Override
    public void onFailure(String msg, int... code) {
        // The base toast runs first. The request id is then read from the first vararg, when one
        // is present, for screen-specific handling.
        super.onFailure(msg, code);
        if (null != code && code.length > 0) {
            switch (code[0]) {
                case 20://获取站点失败
                    view.setErrorViewVisible(true);
                    break;
            }
        }
    }
}
