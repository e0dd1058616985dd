/*
 * Submits the courier's profile details under request id 14 to complete registration. On success
 * it stores the location, courier and shipper values from the reply in preferences and replaces
 * the form with the main screen. The courier and user ids it sends are read from preferences that
 * LoginPresenter writes on a successful login. submitInfo therefore depends on that step having
 * run first.
 */
package com.renvero.main.presenter;

import android.text.TextUtils;

import com.renvero.main.activity.FinishRegisterActivity;
import com.renvero.main.activity.MainActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.UserMsgBean;
import com.renvero.main.util.PreferenceStore;

public class FinishRegisterPresenter extends BasePresenter {

    FinishRegisterActivity view;

    public FinishRegisterPresenter(FinishRegisterActivity activity) {
        super(activity);
        this.view = activity;
    }

    /**
     * The courier and user ids always come from stored preferences. An empty company id or code
     * falls back to the stored shipper_id and shipper_code values.
     */
    public void submitInfo(String cityName, String name, String idCard, String companyName, String companyId, String companyCode) {
        String couId = PreferenceStore.getInstance().getString("courier_id");
        String userId = PreferenceStore.getInstance().getString("user_id");
        if (TextUtils.isEmpty(companyId)) {
            companyId = PreferenceStore.getInstance().getString("shipper_id");
        }
        if (TextUtils.isEmpty(companyCode)) {
            companyCode = PreferenceStore.getInstance().getString("shipper_code");
        }
        // The arguments follow the API's order: request id, courier id, user id, the form fields,
        // then the resolved company id and code.
        getUserApi().saveCourier(this, 14, couId, userId, cityName, name, idCard, companyName, companyId, companyCode);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        UserMsgBean data = (UserMsgBean) bean.data;
        // These six keys are the same ones LoginPresenter stores for a completed profile, so later
        // screens find them under the same names on either path.
        PreferenceStore.getInstance().putString("location_id", data.location_id);
        PreferenceStore.getInstance().putString("location_name", data.location_name);
        PreferenceStore.getInstance().putString("courier_name", data.courier_name);
        PreferenceStore.getInstance().putString("shipper_id", data.shipper_id);
        PreferenceStore.getInstance().putString("shipper_name", data.shipper_name);
        PreferenceStore.getInstance().putString("shipper_code", data.shipper_code);
        // Finishing removes the form, so back navigation from the main screen does not return to
        // it.
        view.startActivityWithExtras(MainActivity.class);
        view.finish();
    }
}
