/*
 * Splash screen. If no signature is stored under "sign", it asks StartPresenter to load a default
 * one. A background thread then waits three seconds and opens one of three screens based on stored
 * preferences: login when no phone is saved, registration completion when the courier name is
 * missing, and the main screen otherwise. Each branch finishes the splash so back does not return
 * to it.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvero.main.R;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.presenter.StartPresenter;

/**
 * 启动页
 */

public class StartActivity extends BaseActivity {

    // Held by the screen: HttpClient keeps its callbacks only weakly.
    private StartPresenter startPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //如果未保存快递签名
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("sign"))) {
            // The presenter is kept in a field so it stays alive while its request runs.
            startPresenter = new StartPresenter(this);
            startPresenter.loadDefaultSign();
        }

        // The wait runs off the main thread so the splash layout keeps drawing during the three
        // seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; routing then proceeds at once without the rest
                    // of the wait.
                    e.printStackTrace();
                }
                // Left before the splash ended (back pressed): no screen opens.
                if (isFinishing()) {
                    return;
                }

                //读取手机号、快递员名字
                String courierName = PreferenceStore.getInstance().getString("courier_name");

                //判断是否未登录
                if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("phone"))) {
                    startActivityWithExtras(LoginActivity.class);
                    finish();
                    //未填写个人信息
                } else if (TextUtils.isEmpty(courierName)) {
                    startActivityWithExtras(FinishRegisterActivity.class);
                    finish();
                } else {
                    startActivityWithExtras(MainActivity.class);
                    finish();
                }

            }
        }).start();

    }
}
