/*
 * Drives the payment screen through one failed and one successful provider answer. It checks that
 * the screen shows the price it was started with and closes only after the success.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.renvero.main.AppTest;
import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayActivityTest extends AppTest {

    @Test
    public void createsTheOrderAndReportsTheProvidersAnswer() throws Exception {
        // Any signed-in account will do here; the sign-in result is not used.
        signIn(null);
        PayActivity a = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("sku_id", "1").putExtra("price", "50.00元")).setup().get();
        assertEquals("50.00元", text(a, R.id.activity_pay_price_tv));
        click(a.getWindow().getDecorView(), R.id.activity_pay_ok_btn);
        awaitToast("支付失败");
        assertFalse(a.isFinishing());
        // Until a status of 9000 is queued on PayTask, the answer counts as a failure and the
        // activity stays open. The queued status makes the second tap succeed, and that success
        // finishes it.
        PayTask.setNextResultStatus("9000");
        click(a.getWindow().getDecorView(), R.id.activity_pay_ok_btn);
        awaitToast("支付成功");
        assertTrue(a.isFinishing());
    }
}
