// Stand-in for the app's backend, which cannot be had: a small HTTP server (the JDK's HttpServer and
// Gson) that does the backend's work over in-memory state seeded from seed.json beside this file.
// Every reply is {"code":200,"msg":"...","data":...}; 401 means the login is no longer valid, any
// other code is a refusal whose msg the app shows. Verify codes are printed on stdout.
// Run: java -cp <classes>:<gson.jar> server.StubServer [port]   (port 8765 by default)
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements Closeable {
    interface Fn {
        Object run(JsonObject p, JsonObject u) throws Exception;
    }

    /** A refusal: its message is shown by the app. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final int port;
    final String base;
    private final HttpServer http;
    final Gson gson = new Gson();
    final Map<String, Fn> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    /** The seed plus everything requests add (orders, addresses, comments ...); tests may adjust it. */
    public JsonObject data;
    final Map<Integer, JsonObject> shops = new HashMap<>(), goods = new HashMap<>(), floors = new HashMap<>();
    final Map<Integer, JsonArray> builds = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new Random();
    int seq;

    /**
     * Starts the server on 127.0.0.1:port, or resets the one already running there to the seed
     * (also one started from another class loader, e.g. another Robolectric sandbox).
     */
    public static synchronized StubServer start(int port) throws IOException {
        Object prev = System.getProperties().get("stubserver." + port);
        if (prev instanceof StubServer) {
            ((StubServer) prev).reset();
            return (StubServer) prev;
        }
        if (prev instanceof Closeable) ((Closeable) prev).close();
        StubServer s = new StubServer(port);
        System.getProperties().put("stubserver." + port, s);
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("StubServer listening on " + s.base);
    }

    private StubServer(int port) throws IOException {
        this.port = port;
        base = "http://127.0.0.1:" + port;
        reset();
        new Api(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
        System.getProperties().remove("stubserver." + port);
    }

    @Override
    public void close() {
        stop();
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() {
        data = JsonParser.parseString(seedText().replace("\"/", "\"" + base + "/")).getAsJsonObject();
        for (String k : new String[]{"orders", "addresses", "complaints", "hirings", "logs"}) {
            data.add(k, new JsonArray());
        }
        shops.clear();
        goods.clear();
        floors.clear();
        builds.clear();
        codes.clear();
        tokens.clear();
        users.clear();
        files.clear();
        files.put("app.apk", "stub apk".getBytes());
        seq = 1000;
        for (JsonObject a : list("areas")) {
            JsonArray bl = new JsonArray();
            int id = i(a, "area_id"), n = 0;
            for (Map.Entry<String, JsonElement> b : a.remove("builds").getAsJsonObject().entrySet()) {
                JsonArray child = new JsonArray();
                for (JsonElement f : b.getValue().getAsJsonArray()) {
                    int did = id * 100 + ++n;
                    child.add(obj("build_name", f.getAsString(), "delivery_id", did));
                    floors.put(did, obj("area_id", id, "building", b.getKey(), "floor", f.getAsString()));
                }
                bl.add(obj("build_name", b.getKey(), "child", child));
            }
            builds.put(id, bl);
        }
        int item = 1;
        for (JsonObject s : list("shops")) {
            fill(s, "shop_defaults");
            int id = i(s, "shop_id");
            shops.put(id, s);
            s.add("latitude", s.remove("lat"));
            s.add("longitude", s.remove("lng"));
            put(s, "logo", base + "/img/shop" + id + ".png", "identification_photo", arr(base + "/img/licence" + id + ".png"));
            JsonArray ot = new JsonArray();
            for (JsonElement h : s.remove("hours").getAsJsonArray()) {
                String[] t = h.getAsString().split("-");
                ot.add(obj("start_time", t[0] + ":00", "end_time", t[1] + ":00"));
            }
            s.add("opening_time", ot);
            JsonObject o1 = ot.get(0).getAsJsonObject();
            s.addProperty("business_hours", s(o1, "start_time") + "-" + s(o1, "end_time"));
            for (JsonElement e : s.getAsJsonArray("prom")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("status")) p.addProperty("status", 1);
                if (i(p, "type") == 0) p.addProperty("title", "满" + d(p, "condition") + "减" + d(p, "money"));
                if (i(p, "type") == 2) p.addProperty("title", "首单立减" + d(p, "money") + "元");
            }
            for (JsonObject g : goodsOf(s)) {
                fill(g, "goods_defaults");
                int gid = i(g, "goods_id");
                goods.put(gid, g);
                put(g, "shop_id", id, "details_figure", base + "/img/goods" + gid + ".png");
                if (!g.has("itme_for_spec")) g.add("itme_for_spec", new JsonArray());
                for (JsonElement sp : g.getAsJsonArray("itme_for_spec")) {
                    sp.getAsJsonObject().addProperty("spec_id", item++);
                    for (JsonElement it : sp.getAsJsonObject().getAsJsonArray("item")) {
                        it.getAsJsonObject().addProperty("item_id", item++);
                    }
                }
                favorable(g);
            }
        }
    }

    private String seedText() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json") != null
                ? StubServer.class.getResourceAsStream("seed.json")
                : new FileInputStream("stubs/server/server/seed.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (classpath or stubs/server/server/)", e);
        }
    }

    // ---- test hooks ----

    /** The last verify code sent to this phone (as the SMS would deliver it). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Logs the phone's user in without a code and returns a valid token. */
    public synchronized String tokenFor(String phone) {
        user(phone);
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, phone);
        return t;
    }

    /**
     * What the shop and rider apps would do: sets order_status and, when shippingStatus >= 0, the
     * rider's state (a rider is assigned on the first call; 2 = delivered).
     */
    public synchronized void setOrderState(int orderId, int orderStatus, int shippingStatus) {
        JsonObject o = order(orderId);
        o.addProperty("order_status", orderStatus);
        if (shippingStatus >= 0) {
            o.addProperty("shipping_status", shippingStatus);
            if (!o.has("order_ps")) {
                o.add("order_ps", obj("realname", "张师傅", "headimgurl", base + "/img/rider.png", "mobile", "13900000000"));
                o.addProperty("rush_time", now());
            }
            if (shippingStatus == 2) o.addProperty("confirm_time", now());
        }
        if (orderStatus == 4 && s(o, "confirm_time").isEmpty()) o.addProperty("confirm_time", now());
    }

    /** What the payment channel's notice would do: marks the order paid. */
    public synchronized void markPaid(int orderId) {
        paid(order(orderId));
    }

    /** Runs one API call as an HTTP request would (token may be null). */
    public JsonObject call(String path, String token, JsonObject params) {
        return run(path, token, () -> params);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/uploads/") || path.startsWith("/img/")) {
            byte[] b = file(path);
            String ext = path.substring(path.lastIndexOf('.') + 1);
            send(ex, b == null ? 404 : 200, ext.equals("apk") ? "application/vnd.android.package-archive"
                    : "image/" + (ext.equals("png") ? "png" : "jpeg"), b == null ? new byte[0] : b);
        } else if (path.equals("/share")) {
            String q = String.valueOf(ex.getRequestURI().getQuery()).replaceAll("[<>&\"']", " ");
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset='utf-8'></head><body style='text-align:center'>"
                    + "<h2>恭喜获得分享红包</h2><p>分享给好友，一起领红包</p><p>" + q + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject r = run(path, ex.getRequestHeaders().getFirst("token"), () -> params(ex));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject run(String path, String token, Callable<JsonObject> params) {
        Fn f = routes.get(path);
        JsonObject u = token == null ? null : users.get(tokens.get(token));
        if (f == null) return env(404, "接口不存在", null);
        if (u == null && !open.contains(path)) return env(401, "登录已失效，请重新登录", null);
        try {
            return env(200, "成功", gson.toJsonTree(f.run(params.call(), u)));
        } catch (Refuse e) {
            return env(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return env(500, "服务器错误", null);
        }
    }

    private static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
    }

    /** Query, form, JSON or multipart parameters as one object; uploaded files are stored and listed under "files". */
    private JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (ct.startsWith("multipart/")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            JsonArray urls = new JsonArray();
            for (String part : all.split(Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String name = UUID.randomUUID().toString().replace("-", "") + (m.group(1) == null ? ".jpg" : m.group(1));
                files.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(base + "/uploads/" + name);
            }
            p.add("files", urls);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String q, JsonObject p) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            p.addProperty(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** An uploaded file, or for /img/ a plain placeholder picture whose colour follows the name. */
    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("/uploads/")) return files.get(path.substring(9));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int c = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- state helpers ----

    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The user's records under key, oldest first. */
    List<JsonObject> mine(String key, JsonObject u) {
        List<JsonObject> l = list(key);
        l.removeIf(o -> !s(o, "user").equals(s(u, "mobile")));
        return l;
    }

    /** A page of 10 in the paginator form the app reads: {current_page, last_page, per_page, total, data}. */
    JsonObject page(List<?> l, JsonObject p) {
        int page = Math.max(1, i(p, "page")), n = l.size();
        return obj("current_page", page, "last_page", Math.max(1, (n + 9) / 10), "per_page", 10, "total", n,
                "data", gson.toJsonTree(l.subList(Math.min(n, page * 10 - 10), Math.min(n, page * 10))));
    }

    static <T> List<T> newest(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    /** The user's record under key whose idKey equals the parameter of the same name. */
    JsonObject own(String key, String idKey, JsonObject p, JsonObject u) {
        for (JsonObject o : mine(key, u)) if (i(o, idKey) == i(p, idKey)) return o;
        throw no("记录不存在");
    }

    JsonObject order(int id) {
        for (JsonObject o : list("orders")) if (i(o, "order_id") == id) return o;
        throw no("订单不存在");
    }

    JsonObject shop(int id) {
        JsonObject s = shops.get(id);
        if (s == null) throw no("店铺不存在");
        return s;
    }

    JsonObject area(int id) {
        for (JsonObject a : list("areas")) if (i(a, "area_id") == id) return a;
        throw no("请选择校区");
    }

    static List<JsonObject> goodsOf(JsonObject shop) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement c : shop.getAsJsonArray("cate")) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goods")) l.add(g.getAsJsonObject());
        }
        return l;
    }

    /** The user of this phone, created with the new-user gifts on first use. */
    JsonObject user(String phone) {
        JsonObject u = users.get(phone);
        if (u != null) return u;
        JsonObject nu = data.getAsJsonObject("new_user");
        u = obj("user_id", ++seq, "mobile", phone, "nickname", "用户" + phone.substring(phone.length() - 4),
                "head_pic", base + "/img/head.png", "moeny", d(nu, "moeny"), "points", i(nu, "points"),
                "point_rate", i(data, "point_rate"), "coupons", new JsonArray(), "collect", new JsonArray());
        for (JsonObject c : list("coupons")) u.getAsJsonArray("coupons").add(obj("id", ++seq, "cid", i(c, "cid"), "status", 0));
        users.put(phone, u);
        log(u, 1, d(nu, "moeny"), "新用户赠送余额");
        log(u, 2, i(nu, "points"), "注册赠送积分");
        return u;
    }

    /** A balance (type 1) or points (type 2) change. */
    void log(JsonObject u, int type, double amount, String title) {
        if (amount == 0) return;
        data.getAsJsonArray("logs").add(obj("id", ++seq, "user", s(u, "mobile"), "type", type, type == 1 ? "desc" : "title", title,
                type == 1 ? "money" : "points", type == 1 ? (Object) round2(amount) : (Object) (int) amount, "created_at", now()));
    }

    void paid(JsonObject o) {
        if (i(o, "pay_status") == 1) return;
        put(o, "pay_status", 1, "pay_time", now());
        JsonObject s = shops.get(i(o, "shop_id"));
        s.addProperty("sales", i(s, "sales") + 1);
        for (JsonElement e : o.getAsJsonArray("order_goods")) {
            JsonObject g = goods.get(i(e.getAsJsonObject(), "goods_id"));
            g.addProperty("sold_num", i(g, "sold_num") + i(e.getAsJsonObject(), "goods_num"));
        }
    }

    static void favorable(JsonObject g) {
        int p = i(g, "praise"), n = p + i(g, "stamp");
        g.addProperty("favorable", n == 0 ? 100 : p * 100 / n);
    }

    private void fill(JsonObject o, String defaults) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(defaults).entrySet()) {
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // ---- JSON helpers ----

    static Refuse no(String msg) {
        return new Refuse(400, msg);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        if (v.equals("true")) return 1;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static JsonArray arr(Object... v) {
        JsonArray a = new JsonArray();
        for (Object x : v) a.add(json(x));
        return a;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return v == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(v.toString());
    }
}
