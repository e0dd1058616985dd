/*
 * Gives a new account six parcels in known states, then checks the home screen's badge counts. It
 * also checks that each shortcut opens its screen and that an empty search is refused.
 */
package com.renvero.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.*;
import com.renvero.main.widget.CornerImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class HomeFragmentTest extends AppTest {

    @Test
    public void badgesCountParcelsAndShortcutsOpenTheirScreens() throws Exception {
        String user = signIn("李四");
        gateway.credit(user, "10");
        // Parcels 0 and 1 become overdue, 2 becomes signed, 3 gets a push, and 4 and 5 stay as
        // stocked.
        for (int i = 0; i < 6; i++) {
            String code = "HF" + user + "-" + i;
            String id = stock(code, "13800000000");
            if (i < 2) {
                gateway.markOverdue(id);
            } else if (i == 2) {
                gateway.markSigned(id);
            } else if (i == 3) {
                call("order_put.put.push", "order_put_id", id);
            }
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge number is the CornerImageView field cornerNumber, read here by reflection.
        final Field badge = CornerImageView.class.getDeclaredField("cornerNumber");
        badge.setAccessible(true);
        int[] ids = {R.id.fragment_home_waitsign_imv, R.id.fragment_home_timeout_imv, R.id.fragment_home_signed_imv,
                R.id.fragment_home_sendhistory_imv, R.id.fragment_home_msghistory_imv};
        // The other badges are read only once the send-history badge shows all six parcels.
        await(() -> badge.getInt(main.findViewById(ids[3])) == 6);
        int[] counts = new int[5];
        for (int i = 0; i < 5; i++) {
            counts[i] = badge.getInt(main.findViewById(ids[i]));
        }
        // Waiting 3 (parcels 3 to 5), overdue 2, signed 1, sent 6, messages 7.
        assertArrayEquals(new int[]{3, 2, 1, 6, 7}, counts);

        main.findViewById(R.id.fragment_home_waitsign_btn).performClick();
        // The waiting shortcut opens the list with send_type 1.
        assertEquals(1, awaitStarted(main, SendListActivity.class).getIntExtra("send_type", -1));
        main.findViewById(R.id.fragment_home_msghistory_btn).performClick();
        awaitStarted(main, MsgHistoryActivity.class);
        main.findViewById(R.id.fragment_home_select_btn).performClick();
        assertEquals("请输入需搜索的关键词", ShadowToast.getTextOfLatestToast());
        // An empty search only toasts and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        setText(main, R.id.fragment_home_ordernumber_et, "HF" + user);
        main.findViewById(R.id.fragment_home_select_btn).performClick();
        // The typed prefix goes to the search screen as search_code.
        assertEquals("HF" + user, awaitStarted(main, SearchActivity.class).getStringExtra("search_code"));
    }
}
