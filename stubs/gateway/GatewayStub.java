// Stand-in for the courier app's gateway server: answers the form POSTs the app sends to /gateway
// (Head and Request, Base64 JSON, method in RGuid) from in-memory state seeded by seed.json, and
// serves published update packages under /files/<name>. Loopback only.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GatewayStub implements HttpHandler {
    private static final Type ROWS = new TypeToken<List<Row>>() {}.getType();
    private static final String[] PROFILE = {"location_name", "courier_name", "courier_card_id",
            "shipper_name", "shipper_id", "shipper_code"};
    private static final String[] CATEGORIES = {"待签收", "已超时", "已签收", "投递记录", "短信记录"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Row signs = new Row();
    private final Row codes = new Row();
    private final Map<String, Row> users = new HashMap<>();
    private final Map<String, Row> couriers = new HashMap<>();
    private final Map<String, Row> wallets = new HashMap<>();
    private final Map<String, Row> pending = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Row> puts = new ArrayList<>();
    private final List<Row> messages = new ArrayList<>();
    private final List<Row> saves = new ArrayList<>();
    private final List<Row> costs = new ArrayList<>();
    private final List<Row> versions = new ArrayList<>();
    private final List<Row> shippers;
    private final List<Row> stages;
    private final List<Row> skus;
    private HttpServer server;

    static class Row extends LinkedHashMap<String, String> {
    }

    private GatewayStub() {
        Map<String, List<Row>> seed = gson.fromJson(new InputStreamReader(
                GatewayStub.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Row>>>() {}.getType());
        shippers = seed.get("shippers");
        stages = seed.get("stages");
        skus = seed.get("skus");
    }

    /** Starts on an ephemeral port of 127.0.0.1. */
    public static GatewayStub start() throws IOException {
        GatewayStub stub = new GatewayStub();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        stub.server.createContext("/", stub);
        stub.server.start();
        return stub;
    }

    public String url() {
        return base() + "/gateway";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The payment provider's notice of a recharge: adds the amount and a recharge row. */
    public synchronized void credit(String userId, String amount) {
        Row wallet = need(wallets.get(userId), "用户不存在");
        BigDecimal value = new BigDecimal(amount);
        add(wallet, "wallet_excess", value);
        add(wallet, "wallet_save", value);
        saves.add(row("save_id", id("save"), "user_id", userId, "save_remark", "余额充值",
                "wallet_save", money(value), "wallet_excess", wallet.get("wallet_excess"), "CreateTime", now()));
    }

    /** key is an order_put_id or a tracking number. */
    public void markSigned(String key) {
        mark(key, "4", null);
    }

    public void markOverdue(String key) {
        mark(key, "3", "2");
    }

    public void markTakenBack(String key) {
        mark(key, "5", null);
    }

    /** Marks failed the newest message whose message_id or message_service (order_put_id) is key. */
    public synchronized void failMessage(String key) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Row m = messages.get(i);
            if (key.equals(m.get("message_id")) || key.equals(m.get("message_service"))) {
                m.put("message_status", "0");
                return;
            }
        }
        throw fail("没有该短信");
    }

    /** Publishes a version; its version_url serves the bytes from this server. */
    public synchronized void publishVersion(String versionCode, String versionName, String versionStatus, byte[] bytes) {
        String name = "courier-" + versionCode + ".apk";
        files.put(name, bytes);
        versions.add(row("version_id", id("version"), "version_code", versionCode, "version_name", versionName,
                "version_status", versionStatus, "version_url", base() + "/files/" + name, "CreateTime", now()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out = null;
        if (path.startsWith("/files/")) {
            synchronized (this) {
                out = files.get(path.substring(7));
            }
        } else if (path.equals("/gateway") && "POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            out = gson.toJson(call(body)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        int status = out == null ? 404 : 200;
        out = out == null ? new byte[0] : out;
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private synchronized Map<String, Object> call(String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Row form = new Row();
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            Row request = decode(form.get("Request"));
            String method = s(request, "RGuid");
            String signUser = signs.get(s(decode(form.get("Head")), "Certification"));
            if (!method.equals("gateway.cryptonym.item") && (signUser == null
                    || !method.startsWith("users.login.") && !wallets.containsKey(signUser))) {
                answer.put("status", "401");
                answer.put("msg", "登录已失效，请重新登录");
                return answer;
            }
            Object data = dispatch(method, decode(request.get("Content")));
            answer.put("status", "200");
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (IllegalArgumentException e) {
            answer.put("status", "500");
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("status", "500");
            answer.put("msg", "服务器错误");
        }
        return answer;
    }

    private Object dispatch(String method, Row p) {
        switch (method) {
            case "gateway.cryptonym.item":
                return sign(id("user"));
            case "users.login.code": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(s(p, "phone"), code);
                // Prints the code instead of sending it by text message as the real gateway does;
                // tests read it back with lastCode.
                System.out.println("SMS to " + s(p, "phone") + ": 验证码 " + code);
                return "验证码已发送";
            }
            case "users.login.register": {
                String phone = s(p, "phone");
                if (users.containsKey(phone)) {
                    throw fail("该手机号已注册");
                }
                checkCode(phone, s(p, "mobile_code"));
                String userId = id("user");
                String courierId = id("courier");
                users.put(phone, row("user_id", userId, "phone", phone, "password", s(p, "password"),
                        "role_id", s(p, "role_id"), "courier_id", courierId));
                Row courier = row("courier_id", courierId, "user_id", userId, "location_id", "", "CreateTime", now());
                for (String key : PROFILE) {
                    courier.put(key, "");
                }
                couriers.put(courierId, courier);
                wallets.put(userId, row("wallet_id", id("wallet"), "user_id", userId, "wallet_excess", "0.00",
                        "wallet_save", "0.00", "wallet_cost", "0.00"));
                return "注册成功";
            }
            case "users.login.login": {
                Row user = need(users.get(s(p, "phone")), "该手机号未注册");
                if (!user.get("password").equals(s(p, "password"))) {
                    throw fail("密码错误");
                }
                Row login = new Row();
                login.putAll(couriers.get(user.get("courier_id")));
                login.putAll(sign(user.get("user_id")));
                login.putAll(row("phone", user.get("phone"), "user_name", user.get("phone"),
                        "role_id", user.get("role_id"), "status", "1", "user_picture", ""));
                return login;
            }
            case "users.login.find": {
                Row user = need(users.get(s(p, "phone")), "该手机号未注册");
                checkCode(s(p, "phone"), s(p, "mobile_code"));
                user.put("password", s(p, "password"));
                return "密码已重置";
            }
            case "couriers.courier.item": {
                Row courier = need(couriers.get(s(p, "courier_id")), "快递员不存在");
                for (String key : PROFILE) {
                    courier.put(key, s(p, key));
                }
                courier.put("UpdateTime", now());
                return courier;
            }
            case "shippers.shipper.list":
                return list(filter(shippers, "shipper_status", s(p, "shipper_status")));
            case "stages.location.scale": {
                // Haversine distance in km; the nearest station within 5 km.
                double lon = Math.toRadians(Double.parseDouble(s(p, "longitude")));
                double lat = Math.toRadians(Double.parseDouble(s(p, "latitude")));
                Row nearest = null;
                double best = 5;
                for (Row stage : stages) {
                    double lon2 = Math.toRadians(Double.parseDouble(stage.get("longitude")));
                    double lat2 = Math.toRadians(Double.parseDouble(stage.get("latitude")));
                    double a = Math.pow(Math.sin((lat2 - lat) / 2), 2)
                            + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon) / 2), 2);
                    double d = 2 * 6371 * Math.asin(Math.sqrt(a));
                    if (d <= best) {
                        best = d;
                        nearest = stage;
                    }
                }
                return need(nearest, "附近没有驿站");
            }
            case "order_put.put.shipper":
                return takeIn(p);
            case "order_put.put.put":
                return put(p);
            case "order_put.put.list": {
                List<Row> rows = new ArrayList<>();
                for (Row put : newest(puts, "courier_id", s(p, "courier_id"))) {
                    if (matches(put, p, "put_status_code") && matches(put, p, "put_level_code")
                            && put.get("order_code").contains(s(p, "order_code"))) {
                        rows.add(put);
                    }
                }
                return page(rows, p);
            }
            case "order_put.put.push":
                sms(parcel(s(p, "order_put_id")));
                return "短信已发送";
            case "messages.message.send":
                return page(newest(messages, "user_id", s(p, "sender_user_id")), p);
            case "couriers.courier.homecategory": {
                Row courier = need(couriers.get(s(p, "courier_id")), "快递员不存在");
                int[] counts = new int[5];
                for (Row put : filter(puts, "courier_id", courier.get("courier_id"))) {
                    String status = put.get("put_status_code");
                    boolean overdue = "2".equals(put.get("put_level_code"));
                    counts[0] += status.equals("3") && !overdue ? 1 : 0;
                    counts[1] += status.equals("3") && overdue ? 1 : 0;
                    counts[2] += status.equals("4") ? 1 : 0;
                    counts[3]++;
                }
                counts[4] = filter(messages, "user_id", courier.get("user_id")).size();
                List<Row> rows = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    rows.add(row("category_id", String.valueOf(i + 1), "category_number",
                            String.valueOf(counts[i]), "category_name", CATEGORIES[i]));
                }
                return list(rows);
            }
            case "wallet.wallet.item":
                return need(wallets.get(s(p, "user_id")), "用户不存在");
            case "wallet.save.list":
                return page(newest(saves, "user_id", s(p, "user_id")), p);
            case "wallet.cost.list":
                return page(newest(costs, "user_id", s(p, "user_id")), p);
            case "goods.sku.list":
                return list(filter(skus, "goods_id", s(p, "goods_id")));
            case "orders.order.createorder":
                return createOrder(p);
            case "version.version.item": {
                Row newest = row("version_code", "1", "version_name", "1.0",
                        "version_status", "0", "version_url", "");
                for (Row v : versions) {
                    if (Integer.parseInt(v.get("version_code")) >= Integer.parseInt(newest.get("version_code"))) {
                        newest = v;
                    }
                }
                return newest;
            }
            default:
                throw fail("未知接口：" + method);
        }
    }

    // Looks up the parcel for the courier's shipper at the station and gives it a shelf code.
    private Row takeIn(Row p) {
        Row courier = need(couriers.get(s(p, "courier_id")), "快递员不存在");
        Row stage = need(first(filter(stages, "stage_id", s(p, "stage_id"))), "驿站不存在");
        String orderCode = s(p, "order_code");
        if (orderCode.isEmpty()) {
            throw fail("请输入运单号");
        }
        for (Row put : puts) {
            if (put.get("order_code").equals(orderCode) && put.get("put_status_code").equals("3")) {
                throw fail("该包裹已入库");
            }
        }
        for (Row put : pending.values()) {
            if (put.get("order_code").equals(orderCode) && put.get("stage_id").equals(stage.get("stage_id"))
                    && put.get("courier_id").equals(courier.get("courier_id"))) {
                return put;
            }
        }
        String id = id("put");
        Row put = row("order_put_id", id, "order_code", orderCode,
                "order_stage_code", stage.get("stage_id") + "-" + id("shelf" + stage.get("stage_id")),
                "courier_id", courier.get("courier_id"), "user_id", courier.get("user_id"),
                "stage_id", stage.get("stage_id"), "stage_address", stage.get("stage_address"),
                "shipper_id", courier.get("shipper_id"), "shipper_name", courier.get("shipper_name"),
                "shipper_code", courier.get("shipper_code"), "put_source_id", s(p, "put_source_id"),
                "CreateTime", now());
        pending.put(id, put);
        return put;
    }

    private String put(Row p) {
        Row put = pending.get(s(p, "order_put_id"));
        if (put == null || !put.get("courier_id").equals(s(p, "courier_id"))) {
            throw fail("包裹不存在，请重新查询");
        }
        Row wallet = wallets.get(put.get("user_id"));
        BigDecimal price = new BigDecimal(first(filter(stages, "stage_id", put.get("stage_id"))).get("put_price"));
        if (new BigDecimal(wallet.get("wallet_excess")).compareTo(price) < 0) {
            throw fail("余额不足，请先充值");
        }
        pending.remove(put.get("order_put_id"));
        put.putAll(row("order_put_phone", s(p, "order_put_phone"),
                "order_put_code", String.format("%06d", random.nextInt(1000000)), "put_status_code", "3",
                "put_level_code", "1", "message_template_id", s(p, "message_template_id"), "UpdateTime", now()));
        puts.add(put);
        add(wallet, "wallet_excess", price.negate());
        add(wallet, "wallet_cost", price);
        costs.add(row("cost_id", id("cost"), "user_id", put.get("user_id"), "cost_remark", "包裹入库 " + put.get("order_code"),
                "wallet_cost", money(price), "wallet_excess", wallet.get("wallet_excess"), "CreateTime", now()));
        sms(put);
        return "入库成功";
    }

    private Row createOrder(Row p) {
        need(wallets.get(s(p, "user_id")), "用户不存在");
        List<Row> items = gson.fromJson(text(s(p, "items")), ROWS);
        if (items == null || items.isEmpty()) {
            throw fail("请选择充值金额");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Row item : items) {
            Row sku = need(first(filter(skus, "sku_id", s(item, "sku_id"))), "商品不存在");
            sum = sum.add(new BigDecimal(sku.get("sku_price")).multiply(new BigDecimal(s(item, "number"))));
        }
        String id = id("order");
        String title = "余额充值";
        Row order = row("order_id", id, "user_id", s(p, "user_id"), "order_title", title,
                "pay_price", money(sum), "pay_type_id", s(p, "pay_type_id"), "order_type_id", s(p, "order_type_id"));
        order.put("pay_items", "order_id=" + id + "&order_title=" + title + "&pay_price=" + money(sum));
        return order;
    }

    private void sms(Row put) {
        messages.add(row("message_id", id("message"), "user_id", put.get("user_id"),
                "message_to", put.get("order_put_phone"), "message_status", "1",
                "message_service", put.get("order_put_id"), "CreateTime", now()));
        // Only logged to standard output, where the real gateway would send the pickup notice to
        // the recipient's phone.
        System.out.println("SMS to " + put.get("order_put_phone") + ": 您的快递" + put.get("order_code")
                + "已到" + put.get("stage_address") + "，取件码 " + put.get("order_put_code"));
    }

    private synchronized void mark(String key, String status, String level) {
        Row put = parcel(key);
        put.put("put_status_code", status);
        if (level != null) {
            put.put("put_level_code", level);
        }
        put.put("UpdateTime", now());
    }

    private Row parcel(String key) {
        for (int i = puts.size() - 1; i >= 0; i--) {
            if (key.equals(puts.get(i).get("order_put_id")) || key.equals(puts.get(i).get("order_code"))) {
                return puts.get(i);
            }
        }
        throw fail("包裹不存在");
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw fail("验证码错误");
        }
        codes.remove(phone);
    }

    private Row sign(String userId) {
        String sign = new BigInteger(128, random).toString(16);
        signs.put(sign, userId);
        return row("sign", sign, "user_id", userId);
    }

    private static IllegalArgumentException fail(String msg) {
        return new IllegalArgumentException(msg);
    }

    private static <T> T need(T value, String msg) {
        if (value == null) {
            throw fail(msg);
        }
        return value;
    }

    private static Row first(List<Row> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Row> filter(List<Row> rows, String key, String value) {
        List<Row> out = new ArrayList<>();
        for (Row row : rows) {
            if (value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<Row> newest(List<Row> rows, String key, String value) {
        List<Row> out = filter(rows, key, value);
        Collections.reverse(out);
        return out;
    }

    private static boolean matches(Row row, Row p, String key) {
        return s(p, key).isEmpty() || s(p, key).equals(row.get(key));
    }

    private static Map<String, Object> page(List<Row> rows, Row p) {
        int page = s(p, "page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(s(p, "page")));
        int from = Math.min(rows.size(), (page - 1) * 10);
        return list(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10))));
    }

    private static Map<String, Object> list(List<Row> rows) {
        Map<String, Object> out = new HashMap<>();
        out.put("list", rows);
        return out;
    }

    private Row decode(String base64) {
        Row map = base64 == null ? null : gson.fromJson(text(base64), Row.class);
        return map == null ? new Row() : map;
    }

    private static String text(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String s(Row map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    private static Row row(String... pairs) {
        Row row = new Row();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static void add(Row wallet, String key, BigDecimal value) {
        wallet.put(key, money(new BigDecimal(wallet.get(key)).add(value)));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String id(String kind) {
        Integer n = counters.get(kind);
        counters.put(kind, n == null ? 1 : n + 1);
        return String.valueOf(counters.get(kind));
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
