/*
 * Tests MsgHistoryActivity. It credits the courier, stocks two parcels and has the gateway mark
 * one parcel's message as failed. The list must show the newest first with a time in each row, a
 * resend button only on the failed row, and a new row after the resend and a refresh.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MsgHistoryActivityTest extends ListTest {
    private static final int PHONE = R.id.item_of_activity_msglist_phone_tv;
    private static final int RESEND = R.id.item_of_activity_msglist_resend_btn;

    @Test
    public void listsSentMessagesAndResendsAFailedOne() throws Exception {
        // signIn returns the user id, which is credited with 100.
        gateway.credit(signIn(null), "100");
        // Order codes are built from courier_id, so they differ between sign-ins in the same run.
        gateway.failMessage(stock("H" + pref("courier_id"), "13800000001"));
        stock("H" + pref("courier_id") + "x", "13800000002");
        MsgHistoryActivity a = Robolectric.buildActivity(MsgHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_msg_history_msg_list);
        awaitRows(rv, PHONE, "13800000002 13800000001");
        // The joined time texts must start with a date and contain at least one more time.
        assertTrue(rows(rv, R.id.item_of_activity_msglist_time_tv).matches("20\\d\\d-\\d\\d-\\d\\d .+ 20.+"));
        // The first row, the message that went through, hides its resend button.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(RESEND).getVisibility());
        click(rv.getChildAt(1), RESEND);
        awaitToast("短信已发送");
        // The refresh handler is called directly with no layout, as a pull would call it.
        a.onBGARefreshLayoutBeginRefreshing(null);
        // The resent message is now listed first, above the two earlier rows.
        awaitRows(rv, PHONE, "13800000001 13800000002 13800000001");
    }
}
