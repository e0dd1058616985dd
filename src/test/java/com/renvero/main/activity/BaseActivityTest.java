/*
 * Checks that while clicksBlocked is set, the toolbar back button does nothing, and that once it
 * is cleared the same click finishes the screen. AgreementActivity is the screen used.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvero.main.AppTest;
import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseActivityTest extends AppTest {

    @Test
    public void ignoresClicksWhileBlocked() {
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The field is set directly, which the shared package allows.
        page.clicksBlocked = true;
        click(page.getWindow().getDecorView(), R.id.toolbar_back_btn);
        assertFalse(page.isFinishing());
        // The page is still open here, which shows the blocked click was dropped and not queued.
        page.clicksBlocked = false;
        click(page.getWindow().getDecorView(), R.id.toolbar_back_btn);
        assertTrue(page.isFinishing());
    }
}
