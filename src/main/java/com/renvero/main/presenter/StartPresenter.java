/*
 * Requests the default signing key at startup under id 9 and stores the key and user id in
 * preferences. Any other request id that reaches onSuccess shows a connection error toast.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.StartActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.DefaultSignBean;
import com.renvero.main.util.PreferenceStore;

public class StartPresenter extends BasePresenter {
    StartActivity view;

    public StartPresenter(StartActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void loadDefaultSign() {
        getUserApi().loadCryptonym(this, 9);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        if (code == 9) {
            DefaultSignBean data = (DefaultSignBean) bean.data;
            PreferenceStore.getInstance().putString("sign", data.sign);
            PreferenceStore.getInstance().putString("user_id", data.user_id);
        } else {
            view.showToast("连接异常！");
        }
    }
}
