// Stand-in for the mall backend (the app's Retrofit base URL) and for the photo-upload host:
// a small in-process HTTP server on the JDK's com.sun.net.httpserver, with in-memory state
// seeded from mall-seed.json.
package com.galnoza.roulian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request is parsed into a Req (path, query and form or multipart fields) and matched against
 * the routes in the order AccountApi, StoreApi and OrderApi registered them. The first match runs
 * under the lock on the shared MallState, after the auth-token header has been resolved to a user.
 * The answer is sent with HTTP 200: a Raw body as is, or a JSONObject envelope as JSON. A thrown
 * exception becomes envelope code 50000, and a path with no matching route gets a bodiless 404.
 * The public accessors let a test read or change that state under the same lock; most of them hand
 * back JSON copies.
 */
public final class MallServer {

    /** One endpoint: answers a JSONObject envelope or a Raw body. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A non-JSON answer (APK, images, pages). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A multipart part. */
    static final class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The parsed request. */
    static final class Req {
        String method;
        String path;
        Headers headers;
        byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JSONObject user;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String v(String name) {
            return vars.get(name);
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        Object json() {
            return body.length == 0 ? null : JSON.parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean auth;
        final Api api;

        Route(String method, String pattern, boolean auth, Api api) {
            this.method = method;
            this.segs = pattern.split("/");
            this.auth = auth;
            this.api = api;
        }

        boolean match(String method, String[] path, Map<String, String> vars) {
            if (!this.method.equals(method) || path.length != segs.length) return false;
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) vars.put(segs[i].substring(1, segs[i].length() - 1), path[i]);
                else if (!segs[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final MallState state;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new MallState("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new AccountApi(this, state).register();
        new StoreApi(this, state).register();
        new OrderApi(this, state).register();
        http.createContext("/", this::handle);
        http.start();
    }

    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("mall stand-in at " + server.baseUrl());
    }

    void add(String method, String pattern, boolean auth, Api api) {
        routes.add(new Route(method, pattern, auth, api));
    }

    void get(String pattern, Api api) {
        add("GET", pattern, true, api);
    }

    void post(String pattern, Api api) {
        add("POST", pattern, true, api);
    }

    void put(String pattern, Api api) {
        add("PUT", pattern, true, api);
    }

    void delete(String pattern, Api api) {
        add("DELETE", pattern, true, api);
    }

    // ---- envelopes ----

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("message", "成功");
        o.put("data", data);
        return o;
    }

    static JSONObject ok() {
        return ok(null);
    }

    static JSONObject fail(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    /** A page of a list: the items from pageNum (1-based) of size pageSize. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int num(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req r = parse(ex);
            answer = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(50000, "服务器开小差了，请稍后重试");
        }
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else if (answer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String[] path = r.path.split("/");
        for (Route route : routes) {
            Map<String, String> vars = new HashMap<>();
            if (!route.match(r.method, path, vars)) continue;
            r.vars.putAll(vars);
            synchronized (state) {
                r.user = state.userByToken(r.header("auth-token"));
                if (route.auth && r.user == null) return fail(40000, "登录已失效，请重新登录");
                return route.api.call(r);
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        r.path = URLDecoder.decode(path, "UTF-8");
        r.headers = ex.getRequestHeaders();
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            r.body = buf.toByteArray();
        }
        form(ex.getRequestURI().getRawQuery(), r.params);
        String type = r.header("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            multipart(r, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(Req r, String boundary) {
        byte[] body = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                part.name = attr(line, "name");
                part.filename = attr(line, "filename");
            }
            int dataStart = headEnd + 4;
            int dataEnd = next - 2;
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            if (part.name != null) {
                r.parts.put(part.name, part);
                if (part.filename == null) r.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) i = line.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- state a test can read (copies, taken under the state lock) ----

    private JSONObject userOf(String phone) {
        JSONObject u = state.userByTel(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return u;
    }

    private static <T> T copy(Object o, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect), type, Feature.OrderedField);
    }

    /** The last SMS code generated for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Logs the phone's user in without SMS and returns its auth token. */
    public String loginToken(String phone) {
        synchronized (state) {
            return state.newSession(userOf(phone));
        }
    }

    /** The whole user record (code, stepNum, reviewStatus, reviewInfo, storeCode, stores, name, photoUrl, cancelled...). */
    public JSONObject user(String phone) {
        synchronized (state) {
            return copy(userOf(phone), JSONObject.class);
        }
    }

    public String userCode(String phone) {
        return user(phone).getString("code");
    }

    public int stepNum(String phone) {
        return user(phone).getIntValue("stepNum");
    }

    public int reviewStatus(String phone) {
        return user(phone).getIntValue("reviewStatus");
    }

    public String storeCode(String phone) {
        return user(phone).getString("storeCode");
    }

    /** Cart as goods (SKU) id to count, in the cart's order. */
    public Map<String, Integer> cart(String phone) {
        Map<String, Integer> out = new java.util.LinkedHashMap<>();
        JSONObject cart = user(phone).getJSONObject("cart");
        for (String k : cart.keySet()) out.put(k, cart.getIntValue(k));
        return out;
    }

    /** Collected goods (SKU) ids. */
    public List<String> collection(String phone) {
        return user(phone).getJSONArray("collection").toJavaList(String.class);
    }

    /** Shipping addresses (code, consignee, tel, provinceCode, cityCode, districtCode, address, defaults...). */
    public JSONArray addresses(String phone) {
        return user(phone).getJSONArray("addresses");
    }

    /** The user's orders, newest first, each as the order detail the app reads. */
    public JSONArray orders(String phone) {
        synchronized (state) {
            return copy(state.ordersOf(userOf(phone).getString("code")), JSONArray.class);
        }
    }

    public JSONObject order(String orderCode) {
        synchronized (state) {
            return copy(state.order(orderCode), JSONObject.class);
        }
    }

    /** Account balance, as the app shows it ("4880.00"). */
    public String balance(String phone) {
        return user(phone).getString("balance");
    }

    /** WeChat Pay's notice that the phone's pending recharges are paid: their amounts go onto its balance. */
    public void rechargesPaid(String phone) {
        synchronized (state) {
            JSONObject u = userOf(phone);
            JSONArray pending = state.seed.getJSONArray("recharges");
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (!u.getString("code").equals(pending.getJSONObject(i).getString("userCode"))) continue;
                BigDecimal amount = new BigDecimal(pending.getJSONObject(i).getString("amount"));
                u.put("balance", MallState.money(new BigDecimal(u.getString("balance")).add(amount)));
                pending.remove(i);
            }
        }
    }

    /** IOU (白条) allowance still available. */
    public String iouAvailable(String phone) {
        return user(phone).getJSONObject("iou").getString("availableAmount");
    }

    /** The user's coupons (couponCode, couponDiscountAmount, couponUseCondition, status 0/1/2). */
    public JSONArray coupons(String phone) {
        synchronized (state) {
            return copy(state.couponsOf(userOf(phone).getString("code")), JSONArray.class);
        }
    }

    /** Bytes uploaded to the photo host under this key, or null. */
    public byte[] uploaded(String key) {
        synchronized (state) {
            return state.files.get(key);
        }
    }
}
