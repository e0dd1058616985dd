/*
 * Requests the shipper list filtered by shipper_status 1 and parses the data as CompanyListBean.
 * With no loading flag, HttpClient sends onStart by default.
 */
package com.renvero.main.api;

import com.renvero.main.bean.CompanyListBean;
import com.renvero.main.network.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ShipperApi extends ApiBase {

	public void loadShippers(ResultCallback resultCallback, int requestId) {
		Map<String, String> params = new HashMap<>();
		params.put("shipper_status", "1");
		client.sendRequest("shippers.shipper.list",resultCallback,
				requestId, params, CompanyListBean.class);
	}
}
