/*
 * Checks that the update dialog appears only when the server's version_code is above the installed
 * one: with versionCode 7, answers of 7 and 6 show nothing, and only 8 brings a dialog.
 */
package com.renvero.main.presenter;

import static org.junit.Assert.*;

import com.renvero.main.AppTest;
import com.renvero.main.activity.MainActivity;
import com.renvero.main.application.MyApplication;
import com.renvero.main.bean.VersionBean;
import com.renvero.main.network.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainPresenterTest extends AppTest {

    @Test
    public void asksOnlyForAStrictlyHigherServerVersion() {
        MainPresenter presenter = new MainPresenter(Robolectric.buildActivity(MainActivity.class).get());
        MyApplication.versionCode = 7;
        for (String code : new String[]{"7", "6", "8"}) {
            // Checked before each answer, so a dialog raised by 7 or 6 fails on the next pass.
            assertNull(ShadowDialog.getLatestDialog());
            presenter.onSuccess(JsonParser.getInstance().parse(
                    "{status:'200',data:{version_code:'" + code + "'}}", VersionBean.class), 33);
        }
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
