/*
 * Sends coordinates to the "stages.location.scale" service and parses the reply's data as
 * SearchStaheBean. One courier id read from PreferenceStore gets fixed coordinates instead.
 */
package com.renvero.main.api;

import com.renvero.main.bean.SearchStaheBean;
import com.renvero.main.network.ResultCallback;
import com.renvero.main.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class LocationApi extends ApiBase {

	public void loadScaleLocation(ResultCallback resultCallback, int requestId,
								  String longitude, String latitude) {
		Map<String, String> params = new HashMap<>();
		// 快递员 3 使用固定坐标
		if (PreferenceStore.getInstance().getString("courier_id").equals("3")){
			longitude = "121.410829";
			latitude = "31.180998";
		}
		// Coordinates stay strings and pass into the request map unparsed.
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		client.sendRequest("stages.location.scale",resultCallback,
				requestId, params,SearchStaheBean.class);
	}
}
