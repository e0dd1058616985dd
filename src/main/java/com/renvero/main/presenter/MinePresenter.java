/*
 * Fetches the wallet under request id 26, saves the balance string under the balance preference
 * and shows it in the profile fragment.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.BaseActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.WalletBean;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.fragment.MineFragment;

public class MinePresenter extends BasePresenter {
    MineFragment view;
    public MinePresenter(BaseActivity activity, MineFragment mineFragment) {
        super(activity);
        this.view = mineFragment;
    }

    public void loadWallet() {
        getUserApi().loadWallet(this, 26);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        WalletBean data = (WalletBean) bean.data;
        // The balance is stored as the raw string from the reply, without parsing.
        PreferenceStore.getInstance().putString("balance", data.wallet_excess);
        view.setBalance(data.wallet_excess);
    }
}
