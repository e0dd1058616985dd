/*
 * Checks the recharge history screen. It is empty for a fresh user, and after two credits and a
 * tap on the empty view it lists both recharges, newest first.
 */
package com.renvero.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeHistoryActivityTest extends ListTest {

    @Test
    public void emptyViewRetriesAndListsTheRecharge() throws Exception {
        String user = signIn(null);
        RechargeHistoryActivity a = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        View empty = a.findViewById(R.id.activity_rech_history_null);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The credits are made after the empty view has shown, so only the tap below can load
        // them.
        gateway.credit(user, "100");
        gateway.credit(user, "50");
        empty.performClick();
        RecyclerView rv = a.findViewById(R.id.activity_rech_history_msg_list);
        awaitRows(rv, R.id.item_of_activity_rechhistory_type_tv, "余额充值 余额充值");
        // Newest first: the 50.00 credit leads with balance 150.00 (100 + 50), and the earlier
        // 100.00 credit follows with balance 100.00.
        awaitRows(rv, R.id.item_of_activity_rechhistory_money_tv, "50.00 100.00");
        awaitRows(rv, R.id.item_of_activity_rechhistory_balance_tv, "150.00 100.00");
        await(() -> empty.getVisibility() == View.GONE);
    }
}
