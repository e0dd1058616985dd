/*
 * Tests MainActivity. A version one above the gateway's current one brings up the update dialog,
 * and accepting it downloads the APK and starts a VIEW intent for the file. The bottom buttons add
 * and switch the tab fragments. A download from a port with no listener shows a failure toast.
 */
package com.renvero.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.application.MyApplication;
import com.renvero.main.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void switchesTabsAndInstallsANewerVersion() throws Exception {
        signIn("张三");
        // External storage is reported as mounted before the screen starts, because the download
        // is written to a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One more than the current version code, so the published version counts as newer.
        int code = call("version.version.item").getAsJsonObject().get("version_code").getAsInt() + 1;
        // Arbitrary bytes, compared byte for byte with the downloaded file.
        byte[] apk = ("apk " + code).getBytes();
        gateway.publishVersion(String.valueOf(code), "9." + code, "0", apk);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Only the home tab exists at first; the others are added on their first tap.
        assertTrue(tabs.size() == 1 && tabs.get(0) instanceof HomeFragment);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_yes_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_yes_btn).performClick();
        final Intent[] install = new Intent[1];
        // The intent is assigned inside the condition, because getNextStartedActivity consumes it.
        await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        click(main.getWindow().getDecorView(), R.id.activity_main_send_btn);
        click(main.getWindow().getDecorView(), R.id.activity_main_mine_btn);
        tabs = main.getSupportFragmentManager().getFragments();
        // Send and mine are added in the order they were tapped, at indices 1 and 2.
        assertTrue(tabs.get(1) instanceof SendFragment && tabs.get(2) instanceof MineFragment);
        assertTrue(tabs.get(0).isHidden() && tabs.get(1).isHidden() && !tabs.get(2).isHidden());
        click(main.getWindow().getDecorView(), R.id.activity_main_home_btn);
        // Tapping home shows the first fragment again and hides the one that was showing.
        assertTrue(!tabs.get(0).isHidden() && tabs.get(2).isHidden());
    }

    @Test
    public void aDownloadThatCannotConnectSaysSo() throws Exception {
        signIn("张三");
        MyApplication.versionCode = Integer.MAX_VALUE; // the newest is installed: no update dialog
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the download's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The dialog is opened directly, since the version check shows none.
        main.showUpdateDialog("0", "http://127.0.0.1:" + closed + "/courier.apk", "9.9");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_yes_btn).performClick();
        awaitToast("更新包下载失败！");
    }
}
