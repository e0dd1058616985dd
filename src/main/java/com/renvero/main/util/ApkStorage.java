package com.renvero.main.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ApkStorage {
    private static String cachedRoot;

    /**
     * The root is looked up once and cached, so later calls return the same string even if the
     * storage state changes afterwards. Without mounted storage it is "" (the apk path then lies
     * under the filesystem root, where the download fails), and it is looked up again next time.
     */
    public static String getExternalRoot() {
        if (TextUtils.isEmpty(cachedRoot)) {
            String status = Environment.getExternalStorageState();
            File file = status.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : null;
            cachedRoot = file == null ? "" : file.toString();
        }
        return cachedRoot;
    }

    public static String getApkPath(String apkName) {
        String parent = getExternalRoot() + "/elephant/apks/";
        File dir = new File(parent);
        // The folder is created on demand, so the returned path sits in an existing directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Fixed prefix plus name, e.g. apkName "12" gives "<root>/elephant/apks/xxkdy12.apk".
        File apkFile = new File(parent + "xxkdy" + apkName + ".apk");
        return apkFile.getAbsolutePath();
    }
}
