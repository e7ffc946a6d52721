// Stand-in for the mall backend's account side (version check, SMS and login, user info,
// onboarding, addresses, balance, coupons, profile) and for the photo-upload host, the photo
// domain and the APK download.
package com.galnoza.roulian.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.galnoza.roulian.server.MallServer.fail;
import static com.galnoza.roulian.server.MallServer.ok;

/**
 * Registers the account routes on MallServer and answers them from the shared MallState, returning
 * ok() or fail() envelopes, bare objects or Raw bodies.
 */
final class AccountApi {

    /**
     * SM4 takes a 16-byte key; decryptTel reads phone numbers with it.
     */
    private static final byte[] SM4_KEY = "YOUR_SM4_KEY_16B".getBytes(StandardCharsets.UTF_8);
    /** A 1x1 PNG, served for seed image names nobody uploaded. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final MallServer server;
    /**
     * Shared with the other handlers and changed in place, so every change made here is seen by
     * later requests.
     */
    private final MallState state;
    /**
     * Filled by uploadToken; upload accepts any token in this list, and a used token stays valid.
     */
    private final List<String> uploadTokens = new ArrayList<>();

    AccountApi(MallServer server, MallState state) {
        this.server = server;
        this.state = state;
    }

    /**
     * Handlers registered through add never read r.user, while many behind the get, post, put and
     * delete shortcuts do; path segments in braces are read back through r.v.
     */
    void register() {
        server.add("GET", "mall/app/latest-version", false, this::latestVersion);
        server.add("POST", "mall/sms/loginNew", false, r -> sendSms(r, false));
        server.add("POST", "mall/sms/forgetPswNew", false, r -> sendSms(r, true));
        server.add("POST", "mall/login", false, this::login);
        server.add("PUT", "mall/user/forgetPassword", false, this::forgetPassword);
        server.add("GET", "mall/system/timestamp", false, r -> ok(String.valueOf(MallState.now())));
        server.add("GET", "download/roulian.apk", false, this::apk);
        server.add("POST", "upload", false, this::upload);
        server.add("GET", "files/{name}", false, this::file);
        server.add("GET", "h5/{name}", false, this::page);
        // The device id comes from the telNumber header here, but from a telNumber parameter in
        // login and bind and from a body field in switchStore.
        server.get("mall/app/oneByoneVerify", r -> deviceOk(r.user, r.header("telNumber")) ? ok() : deviceWarning());
        server.get("mall/user/available-payment", this::availablePayment);
        server.post("mall/user/cancel/{code}", this::cancel);
        server.post("mall/admin/users/smallApp/updateUserInfo", this::updateStep);
        server.get("invoicing/smallApp/queryChannelList", r -> ok(state.seed.getJSONArray("channels")));
        server.get("mall/regions/cities", this::cities);
        server.get("mall/regions/{cityCode}/sales", this::sales);
        server.post("mall/user/{userCode}/binding/{storeCode}", this::bind);
        server.get("mall/admin/users/merchant-ref/query", this::myStores);
        server.post("mall/admin/users/merchant-ref/submit", this::switchStore);
        server.get("mall/admin/users/shipping-address/list-children", r -> ok(state.seed.getJSONArray("regions")));
        server.get("mall/qiniu/token", this::uploadToken);
        server.post("mall/user/updateReview", this::updateReview);
        server.get("mall/user/{userCode}/shipping-address", this::addresses);
        server.post("mall/user/shipping-address", r -> saveAddress(r, null));
        server.put("mall/user/shipping-address/{code}", r -> saveAddress(r, r.v("code")));
        server.delete("mall/user/shipping-address/{code}", this::deleteAddress);
        server.get("mall/coupons", this::coupons);
        server.get("mall/balance", r -> ok(r.user.getString("balance")));
        server.get("mall/balance/explain", r -> ok(state.seed.getString("balanceExplain")));
        server.post("mall/balance/recharge", this::recharge);
        server.get("mall/balance/log", this::balanceLog);
        // {code} is not read; both handlers act on r.user.
        server.get("mall/user/{code}", this::userInfo);
        server.post("mall/user/{code}", this::editProfile);
    }

    // ---- version, SMS, login ----

    private Object latestVersion(MallServer.Req r) {
        // latest holds when the version header is at least the seed's latestVersion, so 2.3
        // against 2.3.0 counts as latest.
        JSONObject app = state.seed.getJSONObject("app");
        JSONObject d = new JSONObject(true);
        d.put("latest", compareVersions(r.header("version"), app.getString("latestVersion")) >= 0);
        d.put("mustUpgrade", app.getBooleanValue("mustUpgrade"));
        d.put("latestVersion", app.getString("latestVersion"));
        d.put("appSize", app.getString("appSize"));
        d.put("versionDesc", app.getString("versionDesc"));
        d.put("downloadUrl", state.base + "download/roulian.apk");
        return ok(d);
    }

    /** Compares dotted versions numerically; an empty or unreadable version counts as oldest. */
    static int compareVersions(String a, String b) {
        // Non-digits are stripped from each piece, and missing pieces count as 0. Comparing 1.10
        // with 1.9 gives 10 > 9 in the second piece, so the result is positive where text order
        // would say smaller.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? MallServer.num(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? MallServer.num(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Object sendSms(MallServer.Req r, boolean forgot) {
        String tel;
        try {
            // Bad hex or bad padding throws and gets the same 10001 as a malformed number.
            tel = decryptTel(r.p("tel"));
        } catch (Exception e) {
            return fail(10001, "手机号格式不正确");
        }
        if (!tel.matches("1\\d{10}")) return fail(10001, "手机号格式不正确");
        JSONObject u = state.userByTel(tel);
        // Only the forgot-password flow needs an existing, uncancelled account, because an SMS
        // login creates unknown users.
        if (forgot && (u == null || u.getBooleanValue("cancelled"))) return fail(10002, "该手机号未注册");
        // The code runs from 0 to 999999 and is zero-padded, so 4217 becomes 004217. A new code
        // replaces the number's earlier one, and it is only printed, never sent.
        String code = String.format("%06d", state.random.nextInt(1000000));
        state.smsCodes.put(tel, code);
        System.out.println("[mall] SMS code for " + tel + ": " + code);
        return ok();
    }

    /** SM4/ECB/PKCS7 with the app's key, hex text in, phone number out. */
    static String decryptTel(String hex) throws Exception {
        // init(false) selects decryption. An 11-digit number plus five padding bytes fills one
        // 16-byte block, which is 32 hex digits, and n ends at 11 after doFinal strips the
        // padding; getOutputSize only bounds the buffer. Non-hex input fails in Hex.decode, and
        // partial blocks or wrong padding fail in doFinal.
        PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        c.init(false, new KeyParameter(SM4_KEY));
        byte[] in = Hex.decode(hex);
        byte[] out = new byte[c.getOutputSize(in.length)];
        int n = c.processBytes(in, 0, in.length, out, 0);
        n += c.doFinal(out, n);
        return new String(out, 0, n, StandardCharsets.UTF_8);
    }

    private boolean codeOk(String tel, String code) {
        // Nothing is removed here; callers drop the code only after a successful check, so a wrong
        // guess leaves it usable.
        String sent = state.smsCodes.get(tel);
        return sent != null && sent.equals(code);
    }

    /** A user bound to one device (one-ID-one-verification) may only be used from that device. */
    private static boolean deviceOk(JSONObject u, String deviceId) {
        // An unbound user passes from any device; a bound one fails on a null or different id.
        String bound = u.getString("deviceId");
        return bound == null || bound.isEmpty() || bound.equals(deviceId);
    }

    /** The app shows the 42000 message as the service number to call (login_dialog_text). */
    private static JSONObject deviceWarning() {
        return fail(42000, "02155550100");
    }

    private Object login(MallServer.Req r) {
        // tel is taken as plain text here, but sendSms stored the code under the decrypted number,
        // so an SMS login matches only when the plain number is sent.
        String tel = r.p("tel");
        JSONObject u = state.userByTel(tel);
        if ("sms".equals(r.p("type"))) {
            if (!codeOk(tel, r.p("smsCode"))) return fail(10003, "验证码错误或已失效");
            // The code is spent before the cancelled and device checks, so a login that those
            // checks reject needs a fresh code; an unknown number is registered here.
            state.smsCodes.remove(tel);
            if (u == null) u = newUser(tel);
        } else if (u == null || !r.p("password").equalsIgnoreCase(u.getString("password"))) {
            return fail(10004, "账号或密码错误");
        }
        if (u.getBooleanValue("cancelled")) return fail(10005, "该账号已注销");
        if (!deviceOk(u, r.p("telNumber"))) return deviceWarning();
        JSONObject d = new JSONObject(true);
        // A session is made only after every check passes.
        d.put("token", state.newSession(u));
        d.put("code", u.getString("code"));
        return ok(d);
    }

    private JSONObject newUser(String tel) {
        // List and object fields are created empty so that later getJSONArray and getJSONObject
        // calls find them. stepNum starts at 10, and bind lifts it to 40. The user is added to
        // state.users at once, so userByTel finds it on the next request.
        JSONObject u = new JSONObject(true);
        u.put("code", state.nextCode("U"));
        u.put("tel", tel);
        u.put("password", "");
        u.put("name", "");
        u.put("type", 1);
        u.put("stepNum", 10);
        u.put("reviewStatus", 0);
        u.put("isAllowAccessApp", "1");
        u.put("saleRegionShowFlag", "yes");
        u.put("orderQuantityFlag", 0);
        u.put("orderQuantity", "0");
        u.put("isUploadAlbum", 1);
        u.put("stores", new JSONArray());
        u.put("balance", "0.00");
        JSONObject iou = new JSONObject(true);
        iou.put("available", "0");
        iou.put("availableAmount", "0.00");
        u.put("iou", iou);
        u.put("cart", new JSONObject(true));
        u.put("collection", new JSONArray());
        u.put("addresses", new JSONArray());
        u.put("listCounts", new JSONObject(true));
        state.users.add(u);
        return u;
    }

    private Object forgetPassword(MallServer.Req r) {
        // The code is removed only after the empty-password check, so such a request leaves the
        // code usable. The password is stored lower-cased, which login's case-blind check accepts.
        JSONObject u = state.userByTel(r.p("tel"));
        if (u == null || u.getBooleanValue("cancelled")) return fail(10002, "该手机号未注册");
        if (!codeOk(r.p("tel"), r.p("smsCode"))) return fail(10003, "验证码错误或已失效");
        if (r.p("newPassword").isEmpty()) return fail(10006, "请输入新密码");
        state.smsCodes.remove(r.p("tel"));
        u.put("password", r.p("newPassword").toLowerCase());
        return ok();
    }

    // ---- user info and profile ----

    private Object userInfo(MallServer.Req r) {
        JSONObject u = r.user;
        JSONObject d = new JSONObject(true);
        d.put("userInfo", state.userInfo(u));
        JSONObject store = state.storeOf(u);
        d.put("merchantInfo", store);
        // Addresses are listed default first and cut to five keys.
        JSONArray list = new JSONArray();
        for (JSONObject a : sortedAddresses(u)) {
            JSONObject co = new JSONObject(true);
            for (String k : new String[]{"code", "address", "provinceCode", "cityCode", "districtCode"}) co.put(k, a.get(k));
            list.add(co);
        }
        d.put("addressList", list);
        d.put("stepNum", u.getIntValue("stepNum"));
        d.put("showCancel", 1);
        d.put("collectionCount", u.getJSONArray("collection").size());
        return ok(d);
    }

    private Object editProfile(MallServer.Req r) {
        JSONObject u = r.user;
        // Only keys present in the request change. The name is checked first, so a blank name
        // rejects the request before anything else changes.
        if (r.params.containsKey("name")) {
            if (r.p("name").trim().isEmpty()) return fail(10007, "请输入名称");
            u.put("name", r.p("name").trim());
        }
        // An unreadable userType keeps the current type.
        if (r.params.containsKey("userType")) u.put("type", MallServer.num(r.p("userType"), u.getIntValue("type")));
        if (r.params.containsKey("avatar")) u.put("avatar", r.p("avatar"));
        if (r.params.containsKey("remark")) u.put("remark", r.p("remark"));
        return ok();
    }

    private Object cancel(MallServer.Req r) {
        // The account is flagged, not removed, so login and forgetPassword refuse it afterwards.
        // Sessions map tokens to user codes, so every session of this user ends here.
        r.user.put("cancelled", true);
        state.sessions.values().removeIf(c -> c.equals(r.user.getString("code")));
        return ok();
    }

    private Object availablePayment(MallServer.Req r) {
        JSONObject store = state.storeOf(r.user);
        JSONObject d = new JSONObject(true);
        // showWx is false whenever the user has no current store.
        d.put("showWx", store != null && store.getBooleanValue("showWx"));
        d.put("iou", r.user.getJSONObject("iou"));
        return ok(d);
    }

    // ---- onboarding ----

    private Object updateStep(MallServer.Req r) {
        // inviteCode and channelSid are each checked only when present and non-empty.
        JSONObject body = (JSONObject) r.json();
        JSONObject u = r.user;
        String invite = body.getString("inviteCode");
        if (invite != null && !invite.isEmpty()) {
            // An unknown invite code is answered as a success whose data is false, plus a message,
            // not as a failure code.
            if (!state.seed.getJSONArray("inviteCodes").contains(invite.trim())) {
                JSONObject res = ok(false);
                res.put("message", "邀请码不存在，请核对后重新输入");
                return res;
            }
            u.put("inviteCode", invite.trim());
        }
        // The invite code is already saved by this point, so an unknown sid fails the request but
        // keeps the invite code; channelParentId is copied without a check.
        String sid = body.getString("channelSid");
        if (sid != null && !sid.isEmpty()) {
            boolean known = false;
            for (Object o : state.seed.getJSONArray("channels")) known |= sid.equals(((JSONObject) o).getString("sid"));
            if (!known) return fail(10008, "请选择经营类型");
            u.put("channelSid", sid);
            u.put("channelParentId", body.getString("channelParentId"));
        }
        int step = body.getIntValue("stepNum");
        // stepNum only rises: a user at 40 who sends 20, or sends none (read as 0), stays at 40.
        if (step > u.getIntValue("stepNum")) u.put("stepNum", step);
        return ok(true);
    }

    private Object cities(MallServer.Req r) {
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        // One entry per distinct cityCode, named after the first store met in that city.
        for (Object o : state.stores) {
            JSONObject s = (JSONObject) o;
            if (seen.contains(s.getString("cityCode"))) continue;
            seen.add(s.getString("cityCode"));
            JSONObject c = new JSONObject(true);
            c.put("cityCode", s.getString("cityCode"));
            c.put("cityName", s.getString("cityName"));
            out.add(c);
        }
        return ok(out);
    }

    private Object sales(MallServer.Req r) {
        JSONArray out = new JSONArray();
        // Lists the stores in the path's city, each under its sales region name with its
        // storeCode.
        for (Object o : state.stores) {
            JSONObject s = (JSONObject) o;
            if (!s.getString("cityCode").equals(r.v("cityCode"))) continue;
            JSONObject a = new JSONObject(true);
            a.put("name", s.getString("saleRegionName"));
            a.put("storeCode", s.getString("storeCode"));
            out.add(a);
        }
        return ok(out);
    }

    /** Binds the user to a sales area's store and makes it current; the store then needs qualification. */
    private Object bind(MallServer.Req r) {
        JSONObject u = r.user;
        // The stores list and storeCode keep the store's code field, not the path value.
        JSONObject store = state.store(r.v("storeCode"));
        if (store == null) return fail(10009, "所选区域暂未开通");
        if (!deviceOk(u, r.p("telNumber"))) return deviceWarning();
        JSONArray mine = u.getJSONArray("stores");
        boolean added = !mine.contains(store.getString("code"));
        if (added) mine.add(store.getString("code"));
        u.put("storeCode", store.getString("code"));
        // Below step 40 the user jumps to 40 with review reset. After that, only a newly added
        // store resets review, so rebinding a store already in the list keeps the review state.
        if (u.getIntValue("stepNum") < 40) {
            u.put("stepNum", 40);
            u.put("reviewStatus", 0);
        } else if (added) {
            u.put("reviewStatus", 0);
        }
        return ok();
    }

    private Object myStores(MallServer.Req r) {
        JSONArray out = new JSONArray();
        for (Object code : r.user.getJSONArray("stores")) {
            JSONObject s = state.store((String) code);
            JSONObject a = new JSONObject(true);
            // Named as the app labels the current store (city + sales region); it preselects by that name.
            a.put("merchantName", s.getString("cityName") + s.getString("saleRegionName"));
            a.put("storeCode", s.getString("storeCode"));
            out.add(a);
        }
        return ok(out);
    }

    private Object switchStore(MallServer.Req r) {
        JSONObject body = (JSONObject) r.json();
        String code = body.getString("defaultMerchantStore");
        // Membership is checked before the device, so an unbound code gets 10010 even from another
        // device.
        if (!r.user.getJSONArray("stores").contains(code)) return fail(10010, "未绑定该店铺");
        if (!deviceOk(r.user, body.getString("telNumber"))) return deviceWarning();
        r.user.put("storeCode", code);
        return ok();
    }

    private Object uploadToken(MallServer.Req r) {
        JSONObject d = new JSONObject(true);
        d.put("domain", state.base + "files/");
        // The two longs are in hex without zero padding, so the token has up to 32 characters.
        String token = Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong());
        uploadTokens.add(token);
        d.put("token", token);
        return ok(d);
    }

    private Object upload(MallServer.Req r) throws Exception {
        MallServer.Part file = r.parts.get("file");
        if (!uploadTokens.contains(r.p("token")) || file == null) return fail(401, "上传凭证无效");
        // The key defaults to the file name and overwrites any file already stored under it.
        String key = r.p("key").isEmpty() ? file.filename : r.p("key");
        state.files.put(key, file.bytes);
        // The success reply is this bare object, not wrapped by ok(). The hash is SHA-1 in
        // unpadded URL-safe Base64, which is 27 characters for its 20 bytes.
        JSONObject d = new JSONObject(true);
        d.put("hash", Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file.bytes)));
        d.put("key", key);
        return d;
    }

    private Object file(MallServer.Req r) {
        byte[] b = state.files.get(r.v("name"));
        // Names never uploaded get the built-in PNG; stored bytes always go out as octet-stream.
        return new MallServer.Raw(b == null ? "image/png" : "application/octet-stream", b == null ? PNG : b);
    }

    private Object page(MallServer.Req r) {
        // Every name gets the same page: the seed's h5Title, with the name as its only text.
        String title = state.seed.getString("h5Title");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + r.v("name") + "</p></body></html>";
        return new MallServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object apk(MallServer.Req r) {
        // The array is all zeros except the P and K that a zip archive starts with; apkBytes must
        // be at least 2.
        byte[] b = new byte[state.seed.getJSONObject("app").getIntValue("apkBytes")];
        b[0] = 'P';
        b[1] = 'K';
        return new MallServer.Raw("application/vnd.android.package-archive", b);
    }

    /** Qualification submitted: store name, photos and address recorded, review pending. */
    private Object updateReview(MallServer.Req r) {
        JSONObject body = (JSONObject) r.json();
        JSONObject u = r.user;
        // All checks run before anything is stored, so a rejected request changes nothing.
        if (body.getString("name") == null || body.getString("name").trim().isEmpty()) return fail(10011, "请输入门店名称");
        if (body.getString("photoUrl") == null || body.getString("photoUrl").isEmpty()) return fail(10012, "请上传门头照片");
        JSONObject co = body.getJSONObject("addressCO");
        if (co == null || co.getString("address") == null || co.getString("address").isEmpty()) return fail(10013, "请输入详细地址");
        String storeCode = body.getString("storeCode");
        // Only a store the user has already bound can become current.
        if (storeCode != null && !storeCode.isEmpty() && u.getJSONArray("stores").contains(storeCode)) u.put("storeCode", storeCode);
        u.put("name", body.getString("name").trim());
        u.put("photoUrl", body.getString("photoUrl"));
        // Review becomes pending (1), and stepNum is set to 40 whatever it was.
        u.put("reviewStatus", 1);
        u.put("reviewInfo", "");
        u.put("stepNum", 40);
        // addressCO.code picks the address to update. Without a match a new address is made, and
        // it is the default only if it is the first. Consignee and phone come from the profile.
        JSONObject a = address(u, co.getString("code"));
        if (a == null) {
            a = new JSONObject(true);
            a.put("code", state.nextCode("A"));
            a.put("addressId", state.nextCode(""));
            a.put("defaults", u.getJSONArray("addresses").isEmpty() ? "true" : "false");
            a.put("mnemonics", "");
            u.getJSONArray("addresses").add(a);
        }
        a.put("consignee", u.getString("name"));
        a.put("tel", u.getString("tel"));
        for (String k : new String[]{"provinceCode", "cityCode", "districtCode", "address"}) a.put(k, co.getString(k));
        JSONObject res = ok();
        res.put("storeCode", u.getString("storeCode"));
        return res;
    }

    // ---- addresses ----

    private static JSONObject address(JSONObject u, String code) {
        for (Object o : u.getJSONArray("addresses")) if (code != null && code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        return null;
    }

    /** Default address first, then the rest in the order added. */
    static List<JSONObject> sortedAddresses(JSONObject u) {
        // Defaults move to the front as they are met: [A, B(default), C] becomes [B, A, C], and
        // among several defaults the last one met ends first.
        List<JSONObject> out = new ArrayList<>();
        for (Object o : u.getJSONArray("addresses")) {
            JSONObject a = (JSONObject) o;
            if ("true".equals(a.getString("defaults"))) out.add(0, a);
            else out.add(a);
        }
        return out;
    }

    private Object addresses(MallServer.Req r) {
        List<JSONObject> list = sortedAddresses(r.user);
        // With priority=true only the first address is returned, or null when there is none.
        if ("true".equals(r.p("priority"))) return ok(list.isEmpty() ? null : list.get(0));
        return ok(list);
    }

    private Object saveAddress(MallServer.Req r, String code) {
        JSONObject u = r.user;
        // All checks come before creation, so a rejected create adds nothing.
        if (r.p("consignee").trim().isEmpty()) return fail(10014, "请输入收货人");
        if (!r.p("tel").matches("\\d{11}")) return fail(10015, "请输入正确的手机号");
        if (r.p("provinceCode").isEmpty() || r.p("address").trim().isEmpty()) return fail(10016, "请完善收货地址");
        JSONObject a;
        if (code == null) {
            a = new JSONObject(true);
            a.put("code", state.nextCode("A"));
            a.put("addressId", state.nextCode(""));
            u.getJSONArray("addresses").add(a);
        } else if ((a = address(u, code)) == null) {
            return fail(10017, "地址不存在");
        }
        // Each listed field is overwritten with its trimmed value, so an edit that omits one does
        // not keep the old value.
        for (String k : new String[]{"consignee", "tel", "provinceCode", "cityCode", "districtCode", "address", "mnemonics", "routeId", "routeName"}) {
            a.put(k, r.p(k).trim());
        }
        // An address becomes the default when asked or when it is the only address, and all flags
        // are cleared first. Otherwise a new address gets false and an edit keeps its own flag, so
        // editing the default without defaults=true leaves it the default.
        boolean makeDefault = "true".equals(r.p("defaults")) || u.getJSONArray("addresses").size() == 1;
        if (makeDefault) for (Object o : u.getJSONArray("addresses")) ((JSONObject) o).put("defaults", "false");
        a.put("defaults", makeDefault ? "true" : (code == null ? "false" : a.getString("defaults")));
        return ok();
    }

    private Object deleteAddress(MallServer.Req r) {
        JSONObject a = address(r.user, r.v("code"));
        if (a == null) return fail(10017, "地址不存在");
        JSONArray list = r.user.getJSONArray("addresses");
        list.remove(a);
        // When the default is deleted, the earliest remaining address becomes the default.
        if ("true".equals(a.getString("defaults")) && !list.isEmpty()) list.getJSONObject(0).put("defaults", "true");
        return ok();
    }

    // ---- coupons, balance ----

    private Object coupons(MallServer.Req r) {
        JSONArray out = new JSONArray();
        // Keeps only coupons whose status text equals the status parameter exactly.
        for (JSONObject c : state.couponsOf(r.user.getString("code"))) {
            if (c.getString("status").equals(r.p("status"))) out.add(c);
        }
        return ok(out);
    }

    private Object recharge(MallServer.Req r) {
        BigDecimal amount;
        // Non-numbers such as abc, and amounts of zero or less such as 0.00, get 10018.
        try {
            amount = new BigDecimal(r.p("amount"));
        } catch (NumberFormatException e) {
            return fail(10018, "请输入正确的充值金额");
        }
        if (amount.signum() <= 0) return fail(10018, "请输入正确的充值金额");
        JSONObject d = new JSONObject(true);
        // noncestr and paySign are random hex, not computed from the other fields.
        String prepay = state.nextCode("wx");
        d.put("appid", "WECHAT_APP_ID_PLACEHOLDER");
        d.put("partnerid", "1900000109");
        d.put("prepayid", prepay);
        d.put("package", "Sign=WXPay");
        d.put("noncestr", Long.toHexString(state.random.nextLong()));
        d.put("timestamp", String.valueOf(MallState.now()));
        d.put("paySign", Long.toHexString(state.random.nextLong()).toUpperCase());
        // The recharge is only recorded as pending under the prepay id; the user's balance is not
        // changed here.
        JSONObject pending = new JSONObject(true);
        pending.put("prepayid", prepay);
        pending.put("userCode", r.user.getString("code"));
        pending.put("amount", MallState.money(amount));
        state.seed.getJSONArray("recharges").add(pending);
        return ok(d);
    }

    private Object balanceLog(MallServer.Req r) {
        List<JSONObject> mine = new ArrayList<>();
        // Logs are read from the end, so the newest come first. The day is the first ten
        // characters of gmtCreate and is taken before the user filter. Both bounds are cut to ten
        // characters, compared as text and inclusive.
        for (int i = state.balanceLogs.size() - 1; i >= 0; i--) {
            JSONObject l = state.balanceLogs.getJSONObject(i);
            String day = l.getString("gmtCreate").substring(0, 10);
            if (!r.user.getString("code").equals(l.getString("userCode"))) continue;
            if (!r.p("startTime").isEmpty() && day.compareTo(r.p("startTime").substring(0, Math.min(10, r.p("startTime").length()))) < 0) continue;
            if (!r.p("endTime").isEmpty() && day.compareTo(r.p("endTime").substring(0, Math.min(10, r.p("endTime").length()))) > 0) continue;
            mine.add(l);
        }
        JSONObject d = new JSONObject(true);
        // total counts all matches before paging; the page defaults to 1 and the size to 20.
        d.put("list", MallServer.page(mine, MallServer.num(r.p("pageNum"), 1), MallServer.num(r.p("pageSize"), 20)));
        d.put("total", mine.size());
        return ok(d);
    }
}
