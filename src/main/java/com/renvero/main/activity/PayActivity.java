/*
 * Shows the price passed in, and the pay button asks PayPresenter for an Alipay payment of the
 * SKU. payByAlipay takes a PayOrderBean and hands its pay_items to the Alipay SDK on
 * MyApplication.executor. It then reports the outcome on the main thread and closes the screen
 * only on success.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.renvero.main.R;
import com.renvero.main.application.MyApplication;
import com.renvero.main.bean.PayOrderBean;
import com.renvero.main.presenter.PayPresenter;

import java.util.Map;

/**
 * Pays for the recharge amount chosen on RechargeActivity (extras sku_id and price) through
 * Alipay.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.activity_pay_price_tv)
    TextView mPriceTv;
    @BindView(R.id.activity_pay_ok_btn)
    TextView mPayBtn;

    private String skuId;
    private PayPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected String getPageTitle() {
        return "确认支付";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        skuId = getIntent().getStringExtra("sku_id");
        // The price text is displayed exactly as passed, with no formatting.
        mPriceTv.setText(getIntent().getStringExtra("price"));
        setClickListeners(mPayBtn);
        presenter = new PayPresenter(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Pay type "1" is Alipay; the presenter builds the order item from the SKU id.
        presenter.pay("1", skuId);
    }

    /**
     * PayTask blocks while the payment runs, so it is called off the main thread. Status "9000"
     * means paid.
     */
    public void payByAlipay(final PayOrderBean order) {
        MyApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(order.pay_items, true);
                // Toasts and finish act on the activity, so the result is handled back on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing status or any other value counts as failure and leaves the
                        // screen open for another try.
                        if ("9000".equals(result.get("resultStatus"))) {
                            showToast("支付成功");
                            finish();
                        } else {
                            showToast("支付失败");
                        }
                    }
                });
            }
        });
    }
}
