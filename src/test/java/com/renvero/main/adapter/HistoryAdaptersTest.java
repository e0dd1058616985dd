/*
 * Binds the two history adapters directly to rows parsed from JSON and checks how each one trims
 * long text. Remarks longer than thirteen characters and amounts longer than eight are cut to
 * those lengths and given three dots.
 */
package com.renvero.main.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvero.main.R;
import com.renvero.main.bean.RechListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdaptersTest {
    private static final String LONG = "12345678.50";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Row 0 goes past every limit with 14-character remarks and an 11-character amount; row 1 sits
     * exactly at the limits with 13 characters and 8.
     */
    private final List<RechListBean.History> rows = new Gson().fromJson("{\"list\":["
            + "{\"save_remark\":\"一二三四五六七八九十一二三四\",\"cost_remark\":\"一二三四五六七八九十一二三四\","
            + "\"wallet_save\":\"" + LONG + "\",\"wallet_cost\":\"" + LONG + "\",\"wallet_excess\":\"" + LONG + "\"},"
            + "{\"save_remark\":\"一二三四五六七八九十一二三\",\"cost_remark\":\"一二三四五六七八九十一二三\","
            + "\"wallet_save\":\"99999.50\",\"wallet_cost\":\"1.00\",\"wallet_excess\":\"99999.50\"}]}",
            RechListBean.class).list;

    @Test
    public void longRemarksAndAmountsAreCut() {
        RechargeHistoryAdapter rech = new RechargeHistoryAdapter(context, null, rows);
        int[] ids = {R.id.item_of_activity_rechhistory_type_tv, R.id.item_of_activity_rechhistory_money_tv,
                R.id.item_of_activity_rechhistory_balance_tv};
        // In the recharge adapter, row 0's remark is cut to 13 characters plus dots and its money
        // column to 12345678..., while the balance column stays whole.
        assertEquals("一二三四五六七八九十一二三... 12345678... " + LONG, texts(bind(rech, 0), ids));
        assertEquals("一二三四五六七八九十一二三 99999.50 99999.50", texts(bind(rech, 1), ids));
        // The payment adapter cuts the other way round: its money column stays whole and its
        // balance column is cut.
        assertEquals("一二三四五六七八九十一二三... " + LONG + " 12345678...", texts(bind(new PayHistoryAdapter(context, null, rows), 0),
                R.id.item_of_activity_payhistory_type_tv, R.id.item_of_activity_payhistory_money_tv,
                R.id.item_of_activity_payhistort_balance_tv));
    }

    /**
     * Creates a holder with a throwaway parent and view type 0, binds the given position into it,
     * and returns the row view.
     */
    private <H extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<H> adapter, int position) {
        H holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String texts(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        // Texts are joined with spaces, and trim drops the trailing one.
        return s.toString().trim();
    }
}
