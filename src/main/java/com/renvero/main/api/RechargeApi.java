/*
 * Loads the SKU list for goods_id 4 from "goods.sku.list", parses the data as RechItemBean and
 * uses the default loading behaviour.
 */
package com.renvero.main.api;

import com.renvero.main.bean.RechItemBean;
import com.renvero.main.network.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class RechargeApi extends ApiBase {

	public void loadSkuList(ResultCallback resultCallback, int requestId) {
		Map<String, String> params = new HashMap<>();
		params.put("goods_id", "4");
		client.sendRequest("goods.sku.list",resultCallback,
				requestId, params, RechItemBean.class);
	}
}
