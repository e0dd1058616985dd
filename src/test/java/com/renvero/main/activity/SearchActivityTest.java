/*
 * Tests the search screen two ways. Started with a search code, it lists every parcel whose number
 * contains that code, newest first, and its row buttons resend the message or dial the recipient.
 * Searched by typing, it pages results ten at a time, and a refresh starts paging over.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends ListTest {
    private static final int ORDER = R.id.item_of_activity_sendlist_ordernum_tv;

    @Test
    public void findsByPartOfTheNumberResendsAndCalls() throws Exception {
        gateway.credit(signIn(null), "100");
        String code = "S" + pref("courier_id") + "x";
        stock(code + "1", "13800000001");
        stock(code + "2", "13800000002");
        // This number does not contain the search code, so it must not appear in the results.
        stock("N" + pref("courier_id"), "13800000003");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search_code", code)).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_search_result_list);
        awaitRows(rv, ORDER, code + "2 " + code + "1");
        // Row 1 is the older parcel, code + "1", so the call intent that follows dials that
        // parcel's phone.
        click(rv.getChildAt(1), R.id.item_of_activity_sendlist_resend_btn);
        awaitToast("短信已发送");
        click(rv.getChildAt(1), R.id.item_of_activity_sendlist_call_btn);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void typedSearchLoadsMoreByPagesOfTen() throws Exception {
        gateway.credit(signIn(null), "100");
        String code = "M" + pref("courier_id") + "x";
        // Eleven matches is one more than a page of ten, so the second page holds a single row.
        for (int i = 0; i < 11; i++) {
            stock(code + i, "13800000001");
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(a.getWindow().getDecorView(), R.id.activity_search_btn);
        awaitToast("请输入搜索内容");
        setText(a, R.id.activity_search_et, code);
        click(a.getWindow().getDecorView(), R.id.activity_search_btn);
        RecyclerView.Adapter<?> list = ((RecyclerView) a.findViewById(R.id.activity_search_result_list)).getAdapter();
        await(() -> list.getItemCount() == 10);
        a.onBGARefreshLayoutBeginLoadingMore(null);
        await(() -> list.getItemCount() == 11);
        // A load-more past the last row only shows the no-more toast.
        a.onBGARefreshLayoutBeginLoadingMore(null);
        awaitToast("没有更多了！");
        // Refreshing drops back to the first page of ten, and paging works again from there.
        a.onBGARefreshLayoutBeginRefreshing(null);
        await(() -> list.getItemCount() == 10);
        a.onBGARefreshLayoutBeginLoadingMore(null);
        await(() -> list.getItemCount() == 11);
    }
}
