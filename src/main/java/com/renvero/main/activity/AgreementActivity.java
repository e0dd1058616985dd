/*
 * Shows the agreement page: it gives BaseActivity its layout and title, and its initData needs no
 * further setup.
 */
package com.renvero.main.activity;

import android.os.Bundle;

import com.renvero.main.R;

public class AgreementActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected String getPageTitle() {
        return "用户协议";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
