/*
 * Checks for an app update and downloads the package. checkVersion requests version info under id
 * 33. onSuccess compares the server's version with the installed one and asks the activity to show
 * the update dialog when the server's is higher. downloadUpdate streams the file through a
 * listener that logs progress, toasts on failure and hands the finished file to the activity for
 * installation.
 */
package com.renvero.main.presenter;

import android.text.TextUtils;

import com.renvero.main.activity.MainActivity;
import com.renvero.main.application.MyApplication;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.VersionBean;
import com.renvero.main.util.AppInfo;
import com.renvero.main.network.HttpClient;

import java.io.File;

public class MainPresenter extends BasePresenter {
    MainActivity view;
    private final String tag = "MainActivityPersenter";

    public MainPresenter(MainActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void checkVersion() {
        getUpdateApi().loadVersion(this, 33);
    }

    public void downloadUpdate(String url, String apkName) {
        getUpdateApi().download(url, apkName, new HttpClient.DownloadListener() {
            @Override
            public void onProgress(long total, long current) {
                // Progress is only logged, as the total and current values separated by spaces.
                AppInfo.log(tag, total + "   " + current);
            }

            @Override
            public void onFailure() {
                // The listener runs on the download thread, and a toast needs the main thread.
                view.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showToast("更新包下载失败！");
                    }
                });
            }

            @Override
            public void onSuccess(File result) {
                // Unlike onFailure, this is called directly, without runOnUiThread.
                view.installApk(result);
            }
        });
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        VersionBean data = (VersionBean) bean.data;
        if (!TextUtils.isEmpty(data.version_code)) {
            try {
                //判断版本号
                int versionCode = (int) Float.parseFloat(data.version_code);
                // When the stored version code is 0, the comparison is skipped and no dialog
                // appears.
                if (MyApplication.versionCode != 0) {
                    if (versionCode > MyApplication.versionCode) {//需要更新
                        view.showUpdateDialog(data.version_status, data.version_url, data.version_name);
                    }
                }
            } catch (Exception e) {
                view.showToast("获取版本信息失败！");
            }
        }
    }
}
