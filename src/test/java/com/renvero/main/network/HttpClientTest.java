/*
 * Runs HttpClient against a local JDK HttpServer and records every callback in order. The
 * gateway.url property points requests at that server. Its handler keeps the last posted body and
 * answers with reply, with fixed bytes for paths ending in file, or with 404 for paths ending in
 * missing.
 */
package com.renvero.main.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.renvero.main.AppTest;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.DefaultSignBean;
import com.renvero.main.util.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpClientTest extends AppTest {
    /**
     * Filled from a Random seeded with 1 before each test, so every run serves the same bytes.
     */
    private static final byte[] FILE = new byte[5000];
    private HttpServer server;
    private String url;
    /**
     * reply and posted are shared between the server thread and the test thread, hence volatile.
     */
    private volatile String reply = "";
    private volatile String posted;
    private final List<String> events = new ArrayList<>();
    /**
     * Records each callback as text so a whole sequence compares as one string. Success adds the
     * request id and the parsed sign, and failure adds the message and the id array.
     */
    private final ResultCallback callback = new ResultCallback() {
        public void onStart() { events.add("start"); }
        public void onLoading(boolean loading) { events.add("loading " + loading); }
        public void onResponse() { events.add("response"); }
        public void onFinish() { events.add("finish"); }
        public void onSuccess(BaseBean result, int id) { events.add("success " + id + " " + ((DefaultSignBean) result.data).sign); }
        public void onFailure(String msg, int... id) { events.add("failure " + msg + " " + Arrays.toString(id)); }
    };

    @Before
    public void serve() throws IOException {
        new java.util.Random(1).nextBytes(FILE);
        // Port 0 lets the system pick a free port, which is read back into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith("file") ? FILE : reply.getBytes(UTF_8);
            // Headers with the body length must go out before the body is written; paths ending in
            // missing get 404 with the same body.
            exchange.sendResponseHeaders(path.endsWith("missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("gateway.url", url + "gateway");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Sets the answer, clears the log, and sends a login request with request id 7. It waits for a
     * success, failure or finish event and returns the whole log as text.
     */
    private String send(String answer, boolean loading) throws Exception {
        reply = answer;
        events.clear();
        HttpClient.getInstance().sendRequest("users.login.login", callback, 7,
                Collections.singletonMap("phone", "13900000001"), DefaultSignBean.class, loading);
        await(() -> events.stream().anyMatch(e -> e.startsWith("success") || e.startsWith("failure") || e.equals("finish")));
        return events.toString();
    }

    /**
     * Decodes a MIME Base64 form value and parses the JSON into a map.
     */
    private static Map<?, ?> json(Object base64) {
        return new Gson().fromJson(new String(Base64.getMimeDecoder().decode((String) base64), UTF_8), Map.class);
    }

    @Test
    public void postsTheEncodedRequestAndDeliversTheBeanWithItsRequestId() throws Exception {
        PreferenceStore.getInstance().putString("sign", "S0");
        PreferenceStore.getInstance().putString("user_id", "42");
        // The stored sign S0 and user id 42 travel in Head, and the bean's sign S1 comes back with
        // request id 7.
        assertEquals("[start, loading true, response, success 7 S1]",
                send("{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"sign\":\"S1\"}}", true));
        Map<String, String> form = new HashMap<>();
        // Each field is split at its first = only, so = padding inside Base64 values survives.
        for (String field : posted.split("&")) {
            form.put(field.split("=")[0], URLDecoder.decode(field.split("=", 2)[1], "UTF-8"));
        }
        // Exactly two fields are posted. Request carries the method as RGuid and the parameters as
        // Base64 JSON in Content.
        assertEquals(form.keySet().toString(), 2, form.size());
        Map<?, ?> head = json(form.get("Head"));
        assertEquals(Arrays.asList("S0", "42"), Arrays.asList(head.get("Certification"), head.get("UserId")));
        Map<?, ?> request = json(form.get("Request"));
        assertEquals("users.login.login", request.get("RGuid"));
        assertEquals("{phone=13900000001}", json(request.get("Content")).toString());
    }

    @Test
    public void failuresCarryTheMessageAndTheIdOnlyForAnErrorStatus() throws Exception {
        // With loading false, start is skipped and loading reports false. Status 200 with null
        // data is still a failure, carrying msg and no id.
        assertEquals("[loading false, response, failure 无数据 []]",
                send("{\"status\":\"200\",\"msg\":\"无数据\",\"data\":null}", false));
        // Only an error status passes the request id back, here [7].
        assertEquals("[start, loading true, response, failure 签名错误 [7]]",
                send("{\"status\":\"401\",\"msg\":\"签名错误\"}", true));
        // A non-JSON body and JSON without a status both fail with the parse-error message.
        assertEquals("[start, loading true, response, failure 数据解析异常！ []]", send("<html>", true));
        assertEquals("[start, loading true, response, failure 数据解析异常！ []]", send("{\"msg\":\"x\"}", true));
    }

    @Test
    public void aNetworkErrorOnlyFinishesAndOfflineFailsAtOnce() throws Exception {
        server.stop(0);
        // With the server stopped, the connection error ends in finish with no failure callback.
        assertEquals("[start, loading true, response, finish]", send("", true));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        events.clear();
        // Once the mobile network reports disconnected, the request fails with the no-network
        // message at once, without start or loading events.
        HttpClient.getInstance().sendRequest("users.login.login", callback, 7, null, DefaultSignBean.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failure 无网络连接 []]", events.toString());
    }

    @Test
    public void downloadReportsEachChunkThenTheFileOrAFailure() throws Exception {
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        List<String> outcome = Collections.synchronizedList(new ArrayList<>());
        List<long[]> progress = Collections.synchronizedList(new ArrayList<>());
        HttpClient.DownloadListener listener = new HttpClient.DownloadListener() {
            public void onSuccess(File done) { outcome.add(done.getPath()); }
            public void onProgress(long total, long current) { progress.add(new long[]{total, current}); }
            public void onFailure() { outcome.add("failure"); }
        };
        HttpClient.getInstance().download(url + "file", file.getPath(), listener);
        await(() -> !outcome.isEmpty());
        assertEquals(file.getPath(), outcome.get(0));
        assertArrayEquals(FILE, Files.readAllBytes(file.toPath()));
        // Every step reports total 5000 and advances by at most 2048 bytes, so 5000 bytes need at
        // least three steps (2048 + 2048 + 904).
        long last = 0;
        for (long[] step : progress) {
            assertEquals(5000, step[0]);
            assertTrue(step[1] > last && step[1] - last <= 2048);
            last = step[1];
        }
        assertTrue(last == 5000 && progress.size() >= 3);
        // A 404 ends in onFailure rather than a file.
        HttpClient.getInstance().download(url + "missing", file.getPath(), listener);
        await(() -> outcome.size() == 2);
        assertEquals("failure", outcome.get(1));
    }
}
