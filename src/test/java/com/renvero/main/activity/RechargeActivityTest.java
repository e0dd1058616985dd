/*
 * Exercises the recharge screen. The amount list loads with its first entry already chosen, and
 * tapping another row changes the chosen amount. The confirm button then opens the payment screen
 * with that amount's sku id and price.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeActivityTest extends ListTest {

    @Test
    public void firstAmountIsPreselectedAndTheChosenOneGoesToPay() throws Exception {
        signIn("张三");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_rech_item_rv);
        // Rows are read in adapter order, so 50.00 in the first row is what the amount label shows
        // before any tap.
        awaitRows(rv, R.id.item_activity_recharge_btn, "50.00元 100.00元 200.00元");
        assertEquals("50.00元", text(a, R.id.activity_recharge_rechmoney_tv));
        click(rv.getChildAt(1), R.id.item_activity_recharge_btn);
        assertEquals("100.00元", text(a, R.id.activity_recharge_rechmoney_tv));
        // A scroll reuses the selected row's holder for another amount: it looks unselected, and a
        // tap chooses it.
        RecyclerView.ViewHolder reused = rv.findViewHolderForAdapterPosition(1);
        // Binding adapter position 2 into the holder that was showing position 1 produces that
        // reuse. Black text is the unselected look.
        rv.getAdapter().bindViewHolder(reused, 2);
        TextView button = reused.itemView.findViewById(R.id.item_activity_recharge_btn);
        assertEquals(a.getResources().getColor(R.color.black), button.getCurrentTextColor());
        button.performClick();
        assertEquals("200.00元", text(a, R.id.activity_recharge_rechmoney_tv));
        click(a.getWindow().getDecorView(), R.id.activity_recharge_ok_ben);
        Intent pay = awaitStarted(a, PayActivity.class);
        // The third amount, 200.00元, goes to the payment screen as sku id 3, together with its
        // price text.
        assertEquals("3", pay.getStringExtra("sku_id"));
        assertEquals("200.00元", pay.getStringExtra("price"));
    }
}
