/*
 * Wraps the account and wallet requests: loading a DefaultSignBean, sending a login code,
 * registering, logging in, saving courier details, resetting a password, and reading the wallet
 * with its paged recharge and cost lists. The login-stage calls take the phone and other values as
 * arguments, while the wallet calls read user_id from PreferenceStore. All of them go through the
 * shared HttpClient, where RequestEncoder also puts the stored sign and user_id into every request
 * head.
 */
package com.renvero.main.api;

import com.renvero.main.bean.DefaultSignBean;
import com.renvero.main.bean.LoginBean;
import com.renvero.main.bean.RechListBean;
import com.renvero.main.bean.UserMsgBean;
import com.renvero.main.bean.WalletBean;
import com.renvero.main.network.ResultCallback;
import com.renvero.main.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends ApiBase {

	public void loadCryptonym(ResultCallback resultCallback, int requestId) {
		// Passes null params. RequestEncoder replaces them with an empty map, so the request still
		// posts its Head and Request fields. false skips onStart.
		client.sendRequest("gateway.cryptonym.item",resultCallback,
				requestId, null,DefaultSignBean.class,false);
	}

	public void sendLoginCode(ResultCallback resultCallback, int requestId,
							  String phone) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		// The reply's data is parsed as String, and onStart is skipped for this call.
		client.sendRequest("users.login.code",resultCallback,
				requestId, params, String.class,false);
	}

	public void register(ResultCallback resultCallback, int requestId,
						 String phone, String pwd, String mobileCode) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("mobile_code", mobileCode);
		// register and login both send role_id 5. resetPassword sends no role_id.
		params.put("role_id", "5");
		client.sendRequest("users.login.register",resultCallback,
				requestId, params, String.class);
	}

	public void login(ResultCallback resultCallback, int requestId,
					  String phone, String pwd) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("role_id", "5");
		client.sendRequest("users.login.login",resultCallback,
				requestId, params, LoginBean.class);
	}

	public void saveCourier(ResultCallback resultCallback, int requestId,
							String courierId, String userId,
							String locationName, String courierName,
							String courierCardId, String shipperName,
							String shipperId, String shipperCode) {
		Map<String, String> params = new HashMap<>();
		params.put("courier_id", courierId);
		params.put("user_id", userId);
		params.put("location_name", locationName);
		params.put("courier_name", courierName);
		params.put("courier_card_id", courierCardId);
		params.put("shipper_name", shipperName);
		params.put("shipper_id", shipperId);
		params.put("shipper_code", shipperCode);
		// Every value comes in as an argument, including the courier id, and is stored under its
		// own key. The reply's data is parsed as UserMsgBean.
		client.sendRequest("couriers.courier.item",resultCallback,
				requestId, params, UserMsgBean.class);
	}

	public void resetPassword(ResultCallback resultCallback, int requestId,
							  String phone, String pwd, String mobileCode) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("password", pwd);
		params.put("mobile_code", mobileCode);
		// Sends the same three fields as register, minus role_id, to users.login.find.
		client.sendRequest("users.login.find",resultCallback,
				requestId, params, String.class);
	}

	public void loadWallet(ResultCallback resultCallback, int requestId) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", PreferenceStore.getInstance().getString("user_id"));
		// The wallet is read for the stored user, with onStart skipped.
		client.sendRequest("wallet.wallet.item",resultCallback,
				requestId, params,WalletBean.class,false);
	}

	public void loadRechargeList(ResultCallback resultCallback,
								 int requestId, String page, boolean loading) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", PreferenceStore.getInstance().getString("user_id"));
		params.put("page", page);
		// loadRechargeList and loadCostList differ only in the service name. Both parse the data
		// as RechListBean and pass the loading flag through.
		client.sendRequest("wallet.save.list",resultCallback,
				requestId, params,RechListBean.class,loading);
	}

	public void loadCostList(ResultCallback resultCallback,
								int requestId, String page, boolean loading) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", PreferenceStore.getInstance().getString("user_id"));
		params.put("page", page);
		client.sendRequest("wallet.cost.list",resultCallback,
				requestId, params,RechListBean.class,loading);
	}
}
