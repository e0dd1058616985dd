/*
 * Tests the sent-parcel list. Each status tab filters the parcels to its status and shows the row
 * buttons that status allows. The empty view reloads, pages of ten load more, and the toolbar icon
 * opens search.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SendListActivityTest extends ListTest {
    private static final int STATUS = R.id.item_of_activity_sendlist_sendstatus_tv;

    @Test
    public void eachTabListsItsStatus() throws Exception {
        gateway.credit(signIn(null), "100");
        String c = "L" + pref("courier_id") + "x";
        stock(c + 1, "13800000001");
        // One parcel per status: stock returns the id that the gateway's mark calls take. Parcels
        // 2 to 4 become overdue, signed and taken back, and parcel 1 stays waiting.
        gateway.markOverdue(stock(c + 2, "13800000002"));
        gateway.markSigned(stock(c + 3, "13800000003"));
        gateway.markTakenBack(stock(c + 4, "13800000004"));
        SendListActivity a = Robolectric.buildActivity(SendListActivity.class).setup().get();
        View w = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.activity_send_history_send_list);
        // With no tab chosen, all four are listed, newest first.
        awaitRows(rv, STATUS, "已取回 已签收 已超时 待签收");
        click(w, R.id.activity_send_history_waitsign_btn);
        // The waiting tab is checked loosely: the last row must be waiting, and no signed or
        // taken-back row may show.
        await(() -> rows(rv, STATUS).endsWith("待签收") && !rows(rv, STATUS).matches(".*已[签取].*"));
        click(w, R.id.activity_send_history_timeout_btn);
        awaitRows(rv, STATUS, "已超时");
        View row = rv.getChildAt(0);
        // An overdue row offers take-back but hides resend and call.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_of_activity_sendlist_getback_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_of_activity_sendlist_resend_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_of_activity_sendlist_call_btn).getVisibility());
        click(w, R.id.activity_send_history_signed_btn);
        awaitRows(rv, STATUS, "已签收");
        click(w, R.id.activity_send_history_returned_btn);
        awaitRows(rv, STATUS, "已取回");
        // The code on the taken-back row must equal the order_put_code that the list call returns
        // for parcel 4.
        String code = call("order_put.put.list", "courier_id", pref("courier_id"), "order_code", c + 4)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("order_put_code").getAsString();
        assertEquals(code, rows(rv, R.id.item_of_activity_sendlist_code_tv));
        click(w, R.id.toolbar_right_imv);
        // Idling one second lets the tab indicator settle at slot 4 of 5. The width is divided
        // first, e.g. 4 * (320 / 5) = 256 on a 320-pixel display.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4 * (a.getWindowManager().getDefaultDisplay().getWidth() / 5), a.findViewById(R.id.activity_send_history_tab_tv).getTranslationX(), 0);
    }

    @Test
    public void emptyViewRetriesPagesReloadAndSearchOpens() throws Exception {
        gateway.credit(signIn(null), "100");
        SendListActivity a = Robolectric.buildActivity(SendListActivity.class).setup().get();
        View w = a.getWindow().getDecorView();
        View empty = a.findViewById(R.id.activity_send_history_null);
        await(() -> empty.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 11; i++) {
            stock("P" + pref("courier_id") + "x" + i, "13800000001");
        }
        // The eleven parcels are stocked after the empty view shows, so this tap loads the first
        // page of ten and hides the view.
        click(w, R.id.activity_send_history_null);
        RecyclerView.Adapter<?> list = ((RecyclerView) a.findViewById(R.id.activity_send_history_send_list)).getAdapter();
        await(() -> list.getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        a.onBGARefreshLayoutBeginLoadingMore(null);
        await(() -> list.getItemCount() == 11);
        // Choosing the all tab reloads from the first page, and paging again reaches eleven.
        click(w, R.id.activity_send_history_all_btn);
        await(() -> list.getItemCount() == 10);
        a.onBGARefreshLayoutBeginLoadingMore(null);
        await(() -> list.getItemCount() == 11);
        click(w, R.id.toolbar_right_imv);
        awaitStarted(a, SearchActivity.class);
    }
}
