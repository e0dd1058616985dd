/*
 * Signs in, opens the shipper list, and waits for the RecyclerView to fill with the 4 shippers the
 * gateway returns. It then taps the name in the second row and checks that the screen returns that
 * shipper's name, id and code with RESULT_OK and finishes.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanyListActivityTest extends AppTest {

    @Test
    public void listsActiveShippersAndReturnsTheTappedOne() throws Exception {
        // A null name stores a session without a profile.
        signIn(null);
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_choose_company_msg_list);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The list is laid out explicitly, because findViewHolderForAdapterPosition returns null
        // for rows that have not been laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Adapter position 1 is the second row, the shipper whose id is "2".
        click(rv.findViewHolderForAdapterPosition(1).itemView, R.id.item_of_activity_companylist_name_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("中通快递", result.getStringExtra("company_name"));
        assertEquals("2", result.getStringExtra("company_id"));
        assertEquals("ZTO", result.getStringExtra("company_code"));
        assertTrue(list.isFinishing());
    }
}
