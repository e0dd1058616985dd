/*
 * Wraps each request in the gateway's envelope. The Head field carries the version, the stored
 * sign and user id, and device details. The Request field carries the Base64 of the caller's
 * parameters together with the service name. Both fields are Base64 text of JSON, so the
 * parameters end up encoded twice.
 */
package com.renvero.main.network;

import android.os.Build;

import com.renvero.main.application.MyApplication;
import com.renvero.main.util.PreferenceStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 *  处理请求体
 */
public class RequestEncoder {
    public static HashMap<String,String> encodeRequest(Map<String,String> dataMap, String rGuid){
        HashMap<String,String> encodedMap = new HashMap<>();
        // null params become an empty map, which serializes as {} and still yields a Content
        // value.
        if (dataMap==null){
            dataMap = new HashMap<>();
        }
        encodedMap.put("Head",buildHead());
        encodedMap.put("Request",encodeBody(dataMap,rGuid));
        return encodedMap;
    }

    private static String encodeBody(Map<String,String> dataMap, String rGuid) {
        Gson gson = new Gson();
        // Base64.DEFAULT breaks its output into 76-character lines ending in a newline, so the
        // encoded strings carry line breaks into the form fields.
        String dataMabBase64= android.util.Base64.encodeToString(gson.toJson(dataMap).getBytes(), android.util.Base64.DEFAULT);
        HashMap<String,String> requestMap = new HashMap<>();
        if(dataMabBase64==null){
            requestMap.put("Content", "N");
        }else{
            requestMap.put("Content", dataMabBase64);
        }
        requestMap.put("RGuid", rGuid);
        requestMap.put("Pri", "XXSY.XXYS.IOS/ANDORID/PC");
        requestMap.put("IsTest", "1");
        String bodyJson = gson.toJson(requestMap);
        return android.util.Base64.encodeToString(bodyJson.getBytes(), android.util.Base64.DEFAULT);
    }
    public static String buildHead(){
        HashMap<String,String> headMap = new HashMap<>();
        headMap.put("Version","2.0");
        headMap.put("CertType","post");
        // sign and user_id are read from PreferenceStore on every call, so a value saved after
        // login appears in the next request.
        headMap.put("Certification", PreferenceStore.getInstance().getString("sign"));
        headMap.put("UserId", PreferenceStore.getInstance().getString("user_id"));
        headMap.put("DeviceToken", MyApplication.versionName);
        headMap.put("Plat","2");
        // For example, Android 9 on model M made by X gives "9-M-X".
        headMap.put("OSInformation",Build.VERSION.RELEASE + "-"+Build.MODEL+"-"+Build.MANUFACTURER);
        headMap.put("Channel",String.valueOf(MyApplication.versionCode));
        Gson gson = new Gson();
        String headJson = gson.toJson(headMap);
        return android.util.Base64.encodeToString(headJson.getBytes(), android.util.Base64.DEFAULT);
    }
}
