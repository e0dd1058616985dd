/*
 * Checks the launch screen's routing. With nothing stored, it goes to login and stores a sign
 * fetched on the way; with a stored session, it goes to the main screen.
 */
package com.renvero.main.activity;

import com.renvero.main.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTest {

    @Test
    public void withNothingStoredFetchesASignAndRoutesToLogin() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        awaitStarted(start, LoginActivity.class);
        await(() -> !pref("sign").isEmpty());
    }

    @Test
    public void withAStoredSessionRoutesToMain() throws Exception {
        signIn("张三");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        awaitStarted(start, MainActivity.class);
    }
}
