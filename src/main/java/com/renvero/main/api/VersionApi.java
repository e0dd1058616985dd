/*
 * Checks for a new version with fixed client, type and name parameters, parsed as VersionBean. It
 * also downloads an APK through HttpClient.download to a path built by ApkStorage.
 */
package com.renvero.main.api;

import com.renvero.main.bean.VersionBean;
import com.renvero.main.network.HttpClient;
import com.renvero.main.network.ResultCallback;
import com.renvero.main.util.ApkStorage;

import java.util.HashMap;
import java.util.Map;

public class VersionApi extends ApiBase {

	public void loadVersion(ResultCallback resultCallback, int requestId) {
		Map<String, String> params = new HashMap<>();
		params.put("version_client", "2");
		params.put("version_type", "2");
		params.put("version_name", "xxkdy");
		client.sendRequest("version.version.item",resultCallback,
				requestId, params,VersionBean.class,false);
	}

	/**
	 * The target path is built by ApkStorage from apkName.
	 */
	public void download(String url, String apkName, HttpClient.DownloadListener listener){
		// Progress, success and failure reach the listener on OkHttp's worker thread.
		client.download(url, ApkStorage.getApkPath(apkName), listener);
	}
}
