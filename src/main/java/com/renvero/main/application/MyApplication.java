/*
 * Sets up process-wide state once when the Android process starts. It caches the version name and
 * code in static fields, gives the preference store and HTTP client the application context, then
 * starts the speech and push services.
 */
package com.renvero.main.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.renvero.main.network.HttpClient;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.util.VersionUtils;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    public static int versionCode;
    public static String versionName;
    /**
     * Created when the class loads, so it exists before onCreate runs; a cached pool adds threads
     * on demand and reuses idle ones.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        // The static version fields hold their defaults until this runs, so read them only after
        // startup.
        versionName = VersionUtils.getVersionName(getApplicationContext());
        versionCode = VersionUtils.getVersionCode(getApplicationContext());
        PreferenceStore.getInstance().init(getApplicationContext());
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
        Setting.setShowLog(false);
        HttpClient.getInstance().setContext(getApplicationContext());
        JPushInterface.init(getApplicationContext());
        JPushInterface.setDebugMode(true);

    }
}
