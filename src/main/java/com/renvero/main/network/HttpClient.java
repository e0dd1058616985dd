/*
 * Sends each API call as a form POST to one gateway, turns the JSON reply into ResultCallback
 * events, and also downloads files to disk. sendRequest checks connectivity when a Context has
 * been set, wraps the parameters through RequestEncoder into Head and Request fields, and hands
 * the request to execute, which enqueues it on one shared OkHttpClient. JsonParser parses each
 * reply into a BaseBean. Every callback event is dispatched through TaskRunner, and the callback
 * is held only through a WeakReference. A single lazily built instance shares the client and its
 * cookie store across all callers.
 */
package com.renvero.main.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvero.main.bean.BaseBean;
import com.renvero.main.util.AppInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * http请求 <br>
 * ResultCallback 用于请求后的回调
 */
@TargetApi(9)
public class HttpClient {
    /**
     * Created by getInstance on first use and kept for the life of the process.
     */
    private static HttpClient instance;
    private OkHttpClient client;
    private Handler handler;
    private JsonParser jsonParser;
    /**
     * Stays null until setContext is called. While it is null, sendRequest skips the connectivity
     * check.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The first check avoids the lock once the instance exists. The second check, made under the
     * class lock, stops a thread that waited on the lock from building another instance after one
     * was made.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private HttpClient() {
        client = new OkHttpClient();
        // A null store makes CookieManager use its default in-memory store, so cookies persist
        // across calls. Cookies are accepted only from the host that set them.
        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        client.setCookieHandler(cookieManager);
        /**
         * 超时时间
         */
        client.setConnectTimeout(10L, TimeUnit.SECONDS);
        // Connect, write and read each time out after 10 seconds. A timeout arrives as an
        // IOException in execute's onFailure.
        client.setWriteTimeout(10L, TimeUnit.SECONDS);
        client.setReadTimeout(10L, TimeUnit.SECONDS);
        handler = new Handler(Looper.getMainLooper());
        jsonParser = JsonParser.getInstance();
    }

    /**
     * guid names the remote service, and resultClass is the type of BaseBean's data. The first
     * value of showLoading decides whether onStart is sent; when it is absent, onStart is sent.
     */
    public void sendRequest(String guid, ResultCallback resultCallback, int requestId,
                  Map<String, String> params, Class resultClass, boolean... showLoading) {
        // With no network, the callback's onFailure is called directly on the calling thread, with
        // an empty requestId array, and nothing is sent. An exception from the check is only
        // printed, and the request goes ahead.
        try {
            if (context != null) {
                if (!isNetworkConnected(context)) {
                    resultCallback.onFailure("无网络连接");
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The result always holds Head and Request, even when params is null, so every call is
        // sent as a form POST.
        Map<String, String> dataMap = RequestEncoder.encodeRequest(params, guid);
        Request request;
        // The gateway address is a setting (system property gateway.url), with the fixed default.
        Request.Builder builder = new Request.Builder().url(System.getProperty("gateway.url", "https://gateway.service.example/gateway"));
        if (dataMap != null && dataMap.size() > 0) {
            FormEncodingBuilder formBody = new FormEncodingBuilder();
            // Each entry becomes one URL-encoded form field.
            for (String key : dataMap.keySet()) {
                formBody.add(key, dataMap.get(key));
            }
            request = builder.post(formBody.build()).build();
        } else {
            request = builder.build();
        }
        execute(request, resultCallback, requestId, resultClass, showLoading);
    }

    private void execute(Request request, final ResultCallback resultCallback, final int requestId, final Class resultClass, boolean... showLoading) {
        final WeakReference<ResultCallback> weakRef = new WeakReference<>
                (resultCallback);
        // An absent or empty showLoading means true. For example, sendRequest(..., String.class)
        // sends onStart, while passing false skips it. onLoading runs either way with the chosen
        // value.
        boolean loadingFlag = true;
        if (showLoading != null && showLoading.length > 0) {
            loadingFlag = showLoading[0];
        }
        if (loadingFlag) {
            notifyStart(weakRef);
        }
        notifyLoading(weakRef, loadingFlag);
        // The call runs on OkHttp's worker threads, and each outcome is posted back through
        // TaskRunner.
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure, such as a timeout, sends onResponse and then onFinish, with
                // neither onSuccess nor onFailure.
                notifyResponse(weakRef);
                notifyFinish(weakRef);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // onResponse is queued before the body is read or parsed.
                    notifyResponse(weakRef);
                    // string() reads the whole body into memory and closes it.
                    String jsonStr = response.body().string();
                    AppInfo.log("jsonString", jsonStr);
                    BaseBean baseBean = jsonParser.parse(jsonStr, resultClass);
                    // Only status "200" with non-null data counts as success. For example,
                    // {"status":"200","data":null,"msg":"x"} calls onFailure("x") with no
                    // requestId, while any other status passes msg together with requestId.
                    if (baseBean.status.equals("200")) {
                        if (baseBean.data == null) {
                            notifyFailure(weakRef, baseBean.msg);
                        } else {
                            notifySuccess(weakRef, baseBean, requestId);
                        }
                    } else {
                        notifyFailure(weakRef, baseBean.msg, requestId);
                    }
                } catch (Exception e) {
                    notifyFailure(weakRef, "数据解析异常！");
                }
            }
        });
    }

    /**
     * Writes the body to filePath, replacing any existing file. The listener is called directly,
     * not through TaskRunner. A failed request, a non-200 status or an IO error calls onFailure.
     */
    public void download(final String url, final String filePath, final DownloadListener listener) {
        // The File is only a path here. FileOutputStream creates or truncates it once a 200 reply
        // arrives.
        final File file = new File(filePath);

        Request request = new Request.Builder()
                .url(url)
                .build();

        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Response response) {
                InputStream bis = null;
                FileOutputStream fos = null;
                // The body is copied in 2048-byte chunks, and onProgress is called after each
                // write with the running count.
                byte[] buf = new byte[2048];

                try {
                    if (response.code() == 200) {
                        // contentLength is -1 when the server gives no length, and onProgress then
                        // reports total as -1. For example, a 4096-byte body of known length gives
                        // (4096, 2048) and then (4096, 4096).
                        long total = response.body().contentLength();
                        long current = 0;//已下载字节数
                        bis = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        int count;
                        while ((count = bis.read(buf)) != -1) {
                            current += count;
                            fos.write(buf, 0, count);
                            listener.onProgress(total, current);
                        }
                        fos.flush();
                        // onSuccess runs before the finally block closes fos.
                        listener.onSuccess(file);
                    } else {
                        // Taken only to be closed in finally, which frees the connection.
                        bis = response.body().byteStream();
                        listener.onFailure();
                    }
                } catch (IOException e) {
                    listener.onFailure();
                } finally {
                    // An IOException while closing is only logged, and the outcome already
                    // reported stands.
                    try {
                        if (null != bis) {
                            bis.close();
                        }
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        Log.e("OKHttpClientManager", e.toString());
                    }
                }
            }
        });
    }

    /**
     * Each notify helper posts one Runnable to TaskRunner and calls the callback there only if it
     * has not been garbage-collected. A collected caller gets nothing.
     */
    private void notifyLoading(final WeakReference<ResultCallback> ref, final boolean loading) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onLoading(loading);
                }
            }
        });
    }

    private void notifyResponse(final WeakReference<ResultCallback> ref) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onResponse();
                }
            }
        });
    }

    private void notifyStart(final WeakReference<ResultCallback> ref) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onStart();
                }
            }
        });
    }

    private void notifyFinish(final WeakReference<ResultCallback> ref) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onFinish();
                }
            }
        });
    }

    /**
     * Passes the parsed BaseBean and sendRequest's requestId, so one callback can tell several
     * requests apart.
     */
    private void notifySuccess(final WeakReference<ResultCallback> ref, final BaseBean baseBean, final int requestId) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onSuccess(baseBean, requestId);
                }
            }
        });
    }

    /**
     * requestId is varargs. Callers that pass none hand on an empty array, as the null-data and
     * parse-failure paths do.
     */
    private void notifyFailure(final WeakReference<ResultCallback> ref, final String msg, final int... requestId) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ref.get() != null) {
                    ref.get().onFailure(msg, requestId);
                }
            }
        });
    }

    /**
     * Called from OkHttp's worker thread rather than the main thread.
     */
    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(long total, long current);

        void onFailure();
    }

    /**
     * 检查当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {

        // Returns true if any network from getAllNetworkInfo is CONNECTED. A null manager or a
        // null list gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
