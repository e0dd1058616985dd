/*
 * Base for the app's Robolectric tests. One gateway server is started on first use, and its URL is
 * set in the gateway.url system property before every test. Helpers drive screens and call the
 * gateway directly. Direct calls are encoded by RequestEncoder with the sign held in
 * PreferenceStore, so signIn stores a sign before its other calls. Answers arrive on other
 * threads, so await polls a condition while it runs the main looper.
 */
package com.renvero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvero.main.network.RequestEncoder;
import com.renvero.main.util.PreferenceStore;

import gateway.GatewayStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app under Robolectric against one gateway stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class in the JVM shares one server. It is started lazily by the first
     * test.
     */
    protected static GatewayStub gateway;
    /**
     * A shared counter, so every newPhone call in the JVM gives a different number.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    @Before
    public void useGateway() throws Exception {
        if (gateway == null) {
            gateway = GatewayStub.start();
        }
        System.setProperty("gateway.url", gateway.url());
    }

    /** Runs the main looper until the condition holds: answers arrive on okhttp's threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s. A condition that is already true returns at once. Otherwise each
        // round asserts the deadline has not passed, runs the pending main-looper tasks, then
        // sleeps 5 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Compares only the latest toast, so a matching toast shown earlier still passes
                // at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the activity to start another screen, and returns that intent. */
    protected static Intent awaitStarted(final Activity activity, Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity consumes the intent it returns, so a second call looks
                // for the screen started after it.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The class is checked after the wait, so a different screen fails the test instead of
        // being skipped.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static String pref(String key) {
        return PreferenceStore.getInstance().getString(key);
    }

    /** A gateway call encoded by the app's RequestEncoder with the stored sign; returns data. */
    protected static JsonElement call(String method, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        // Arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        StringBuilder form = new StringBuilder();
        // The encoded fields are joined as a form body. Only the values are URL-encoded as UTF-8;
        // the keys are appended as they are.
        for (Map.Entry<String, String> field : RequestEncoder.encodeRequest(params, method).entrySet()) {
            form.append(form.length() > 0 ? "&" : "").append(field.getKey()).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(gateway.url()).openConnection();
        // Enabling output makes HttpURLConnection send the form as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JsonObject answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        // Any status other than "200" fails with the whole answer as the message.
        assertEquals(answer.toString(), "200", answer.get("status").getAsString());
        return answer.get("data");
    }

    protected static String newPhone() {
        // Pads the counter to eight digits, so the first call gives 13900000001.
        return String.format("139%08d", phones.incrementAndGet());
    }

    /**
     * Registers a courier and stores its session as a login does; with a name, the profile is
     * saved too (company: the first shipper). Returns the user id.
     */
    protected static String signIn(String courierName) throws Exception {
        String phone = newPhone();
        PreferenceStore store = PreferenceStore.getInstance();
        // The sign fetched first is stored so that the calls that follow are encoded with it.
        store.putString("sign", call("gateway.cryptonym.item").getAsJsonObject().get("sign").getAsString());
        call("users.login.code", "phone", phone);
        // lastCode reads the code the server issued for this phone, so this call must follow
        // users.login.code.
        call("users.login.register", "phone", phone, "password", "secret1",
                "mobile_code", gateway.lastCode(phone), "role_id", "5");
        JsonObject login = call("users.login.login", "phone", phone, "password", "secret1", "role_id", "5")
                .getAsJsonObject();
        // The login answer replaces the first sign and stores the session ids, as a login does.
        for (String key : new String[]{"sign", "user_id", "courier_id", "phone"}) {
            store.putString(key, login.get(key).getAsString());
        }
        store.putString("login_phone", phone);
        // With a null name the profile call is skipped, leaving a courier with no name or shipper.
        if (courierName != null) {
            call("couriers.courier.item", "courier_id", pref("courier_id"), "user_id", pref("user_id"),
                    "location_name", "上海市", "courier_name", courierName, "courier_card_id", "11010519491231002X",
                    "shipper_name", "顺丰速运", "shipper_id", "1", "shipper_code", "SF");
            store.putString("courier_name", courierName);
            store.putString("shipper_name", "顺丰速运");
        }
        return pref("user_id");
    }

    /** Stocks a parcel in at station 1 for the signed-in courier; returns its order_put_id. */
    protected static String stock(String code, String phone) throws Exception {
        // Two calls are needed. The first creates the put record and returns its id, and the
        // second stocks it with the recipient phone and message template 5.
        String c = pref("courier_id");
        String id = call("order_put.put.shipper", "courier_id", c, "order_code", code, "stage_id", "1",
                "put_source_id", "2").getAsJsonObject().get("order_put_id").getAsString();
        call("order_put.put.put", "courier_id", c, "order_put_id", id, "order_code", code, "stage_id", "1",
                "order_put_phone", phone, "message_template_id", "5", "put_source_id", "2");
        return id;
    }
}
