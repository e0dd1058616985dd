/*
 * Base for the screen presenters. It receives network callbacks and drives the owning activity's
 * shared UI: clicks are blocked when loading starts, a loading indicator shows on start, and a
 * response unblocks clicks, hides the indicator and reloads the screen. Failures become toasts,
 * with a fixed fallback when the message is empty. Subclasses override onSuccess and pick their
 * branch by the integer request id they passed to an API call. API clients come from getters that
 * create each one lazily and keep it for the presenter's lifetime.
 */
package com.renvero.main.presenter;

import android.text.TextUtils;

import com.renvero.main.activity.BaseActivity;
import com.renvero.main.api.LocationApi;
import com.renvero.main.api.MessageApi;
import com.renvero.main.api.OrderApi;
import com.renvero.main.api.RechargeApi;
import com.renvero.main.api.ShipperApi;
import com.renvero.main.api.UserApi;
import com.renvero.main.api.VersionApi;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.network.ResultCallback;

/**
 * 设定通用请求结果处理规则
 */
public abstract class BasePresenter implements ResultCallback {
    /**
     * Activity that every callback updates. Subclasses keep their own typed view reference
     * alongside it.
     */
    protected BaseActivity activity;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(boolean show) {
        if (show) {
            // Only a true value changes the flag. False leaves it set, and onResponse clears it.
            activity.clicksBlocked = true;
        }
    }

    @Override
    public void onResponse() {
        // On every response this clears the click block, hides loading and asks the activity to
        // reload, in that order.
        activity.clicksBlocked = false;
        activity.setLoadingVisible(false);
        activity.onReload();
    }

    @Override
    public void onStart() {
        activity.setLoadingVisible(true);
    }

    @Override
    public void onFinish() {
        activity.showToast("服务器连接失败！");
    }

    @Override
    public void onSuccess(BaseBean bean, int requestId) {

    }

    /**
     * The request id varargs are not read here. SendPresenter overrides this to react to
     * particular ids after calling this version.
     */
    @Override
    public void onFailure(String msg, int... code) {
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        } else {
            activity.showToast("未知错误！");
        }
    }

    private UserApi userApi;
    private ShipperApi companyApi;
    private OrderApi orderApi;
    private LocationApi stageApi;
    private MessageApi msgApi;
    private RechargeApi rechargeApi;
    private VersionApi updateApi;

    protected UserApi getUserApi() {
        // Each getter creates its client on the first call and returns the same instance on later
        // calls from this presenter.
        return userApi == null ? userApi = new UserApi() : userApi;
    }

    protected ShipperApi getCompanyApi() {
        return companyApi == null ? companyApi = new ShipperApi() : companyApi;
    }

    protected OrderApi getOrderApi() {
        return orderApi == null ? orderApi = new OrderApi() : orderApi;
    }

    protected LocationApi getStageApi() {
        return stageApi == null ? stageApi = new LocationApi() : stageApi;
    }

    protected MessageApi getMsgApi() {
        return msgApi == null ? msgApi = new MessageApi() : msgApi;
    }

    protected RechargeApi getRechargeApi() {
        return rechargeApi == null ? rechargeApi = new RechargeApi() : rechargeApi;
    }

    protected VersionApi getUpdateApi() {
        return updateApi == null ? updateApi = new VersionApi() : updateApi;
    }
}
