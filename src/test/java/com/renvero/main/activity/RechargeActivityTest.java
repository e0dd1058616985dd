package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeActivityTest extends ListTest {

    @Test
    public void firstAmountIsPreselectedAndTheChosenOneGoesToPay() throws Exception {
        signIn("张三");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_rech_item_rv);
        awaitRows(rv, R.id.item_activity_recharge_btn, "50.00元 100.00元 200.00元");
        assertEquals("50.00元", text(a, R.id.activity_recharge_rechmoney_tv));
        click(rv.getChildAt(1), R.id.item_activity_recharge_btn);
        assertEquals("100.00元", text(a, R.id.activity_recharge_rechmoney_tv));
        click(a.getWindow().getDecorView(), R.id.activity_recharge_ok_ben);
        Intent pay = awaitStarted(a, PayActivity.class);
        assertEquals("2", pay.getStringExtra("sku_id"));
        assertEquals("100.00元", pay.getStringExtra("price"));
    }
}
