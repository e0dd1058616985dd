/*
 * Checks that the payment history screen stays empty for a wallet that has only a credit. Tapping
 * the empty view reloads it, and it then lists a stock-in as a cost row.
 */
package com.renvero.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayHistoryActivityTest extends ListTest {

    @Test
    public void emptyViewRetriesAndListsTheStockInCost() throws Exception {
        gateway.credit(signIn(null), "100");
        PayHistoryActivity a = Robolectric.buildActivity(PayHistoryActivity.class).setup().get();
        View empty = a.findViewById(R.id.activity_pay_history_null);
        await(() -> empty.getVisibility() == View.VISIBLE);
        String code = "C" + pref("courier_id");
        stock(code, "13800000001");
        // The parcel is stocked after the empty view has shown, so only this tap can bring its row
        // in.
        empty.performClick();
        RecyclerView rv = a.findViewById(R.id.activity_pay_history_msg_list);
        awaitRows(rv, R.id.item_of_activity_payhistory_type_tv, "包裹入库 " + code);
        // Stocking one parcel costs 0.50, so the 100 credited above leaves a balance of 99.50.
        awaitRows(rv, R.id.item_of_activity_payhistory_money_tv, "0.50");
        awaitRows(rv, R.id.item_of_activity_payhistort_balance_tv, "99.50");
        await(() -> empty.getVisibility() == View.GONE);
    }
}
