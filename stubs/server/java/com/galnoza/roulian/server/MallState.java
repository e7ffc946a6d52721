// Stand-in for the mall backend's data: the in-memory state of the stand-in server, loaded from
// mall-seed.json, with the lookups and goods/price computations its endpoints share.
package com.galnoza.roulian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * At construction the seed file is loaded with its base URL filled in, and its relative day
 * offsets are turned into times counted from now. Each SKU is merged with its SPU's fields, and
 * every seed order is rebuilt through buildOrder, which takes stock; cancelled orders (status 50)
 * are then released. The class has no lock of its own: MallServer synchronizes on the instance
 * around every matched route and its accessors. Amounts are kept as decimal strings and are
 * formatted by money to two places, rounding half up.
 */
final class MallState {

    static final String[] USER_INFO_KEYS = {"code", "id", "name", "tel", "storeCode", "type", "remark", "avatar",
            "stepNum", "reviewStatus", "reviewInfo", "isAllowAccessApp", "saleRegionShowFlag", "orderQuantityFlag",
            "orderQuantity", "isUploadAlbum", "photoUrl"};

    final String base;
    final JSONObject seed;
    final JSONArray users;
    final JSONArray stores;
    final JSONArray orders;
    final JSONArray afterSales;
    final JSONArray refunds;
    final JSONArray coupons;
    final JSONArray balanceLogs;
    final JSONObject activity;
    /** SKU id to the SKU merged with its SPU's fields, in seed order. */
    final Map<String, JSONObject> skus = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> spus = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    MallState(String base) {
        this.base = base;
        String text = resource("/mall-seed.json").replace("{base}", base);
        seed = JSON.parseObject(text, Feature.OrderedField);
        users = seed.getJSONArray("users");
        stores = seed.getJSONArray("stores");
        coupons = seed.getJSONArray("coupons");
        balanceLogs = seed.getJSONArray("balanceLogs");
        activity = seed.getJSONObject("activity");
        long now = now();
        activity.put("startDate", (now + activity.getLongValue("startDays") * 86400) * 1000);
        activity.put("endDate", (now + activity.getLongValue("endDays") * 86400) * 1000);
        for (Object o : coupons) {
            JSONObject c = (JSONObject) o;
            c.put("couponStartTime", String.valueOf(now + c.getLongValue("startDays") * 86400));
            c.put("couponEndTime", String.valueOf(now + c.getLongValue("endDays") * 86400));
        }
        for (Object o : balanceLogs) {
            JSONObject l = (JSONObject) o;
            l.put("gmtCreate", time(now - l.getLongValue("daysAgo") * 86400));
        }
        for (Object o : seed.getJSONArray("spus")) {
            JSONObject spu = (JSONObject) o;
            List<JSONObject> list = new ArrayList<>();
            for (Object s : spu.getJSONArray("skus")) {
                JSONObject sku = new JSONObject(true);
                for (Map.Entry<String, Object> e : spu.entrySet()) if (!e.getKey().equals("skus")) sku.put(e.getKey(), e.getValue());
                sku.putAll((JSONObject) s);
                skus.put(sku.getString("id"), sku);
                list.add(sku);
            }
            spus.put(spu.getString("spuId"), list);
        }
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            u.putIfAbsent("cart", new JSONObject(true));
            u.putIfAbsent("collection", new JSONArray());
            u.putIfAbsent("addresses", new JSONArray());
            u.putIfAbsent("listCounts", new JSONObject(true));
        }
        orders = new JSONArray();
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject s = (JSONObject) o;
            JSONObject u = userByCode(s.getString("userCode"));
            JSONObject order = buildOrder(u, u.getJSONArray("addresses").getJSONObject(0), s.getJSONArray("lines"),
                    null, s.getString("buyerMemo"), "1");
            order.put("orderCode", s.getString("orderCode"));
            long created = now - s.getLongValue("daysAgo") * 86400;
            order.put("createTime", String.valueOf(created));
            String status = s.getString("orderStatus");
            if (!"10".equals(status) && !"50".equals(status)) {
                order.put("paymentType", s.getString("paymentType"));
                order.put("payTime", String.valueOf(created + 600));
                order.put("payment", order.getString("payable"));
                order.put("havePayFee", order.getString("payable"));
            }
            if ("30".equals(status) || "40".equals(status)) {
                order.put("consignTime", String.valueOf(created + 86400));
                order.put("driverName", "王师傅");
                order.put("driverTel", "13900000001");
                order.put("driverCode", "D001");
                order.put("licensePlate", "沪A·12345");
                for (Object i : order.getJSONArray("itemList")) {
                    JSONObject item = (JSONObject) i;
                    item.put("consignNum", item.getString("num"));
                }
            }
            if ("40".equals(status)) {
                order.put("receiptTime", String.valueOf(created + 2 * 86400));
                order.put("endTime", String.valueOf(created + 2 * 86400));
                order.put("afterSaleService", "true");
            }
            if ("50".equals(status)) {
                order.put("endTime", String.valueOf(created + 1800));
                release(order);
            }
            order.put("orderStatus", status);
            orders.add(order);
        }
        afterSales = serviceOrders(seed.getJSONArray("afterSales"), now);
        refunds = serviceOrders(seed.getJSONArray("refunds"), now);
        for (Object o : afterSales) {
            JSONObject a = (JSONObject) o;
            JSONObject order = order(a.getString("orderCode"));
            order.put("afterSalesOrderCode", a.getString("code"));
            order.put("refundFee", a.getString("totalFee"));
        }
        for (Object o : refunds) {
            JSONObject a = (JSONObject) o;
            order(a.getString("orderCode")).put("refundOrderCode", a.getString("code"));
        }
    }

    /** After-sale and refund records, built from their seed lines and the order they refer to. */
    private JSONArray serviceOrders(JSONArray seedList, long now) {
        JSONArray out = new JSONArray();
        for (Object o : seedList) {
            JSONObject s = (JSONObject) o;
            JSONObject order = order(s.getString("orderCode"));
            JSONObject r = new JSONObject(true);
            r.put("code", s.getString("code"));
            r.put("userCode", order.getString("userCode"));
            r.put("orderCode", order.getString("orderCode"));
            r.put("merchantName", order.getString("merchantName"));
            r.put("status", s.getString("status"));
            r.put("refundRecvAccout", s.getString("refundRecvAccout"));
            r.put("create", String.valueOf(now - s.getLongValue("daysAgo") * 86400));
            r.put("endTime", String.valueOf(now - s.getLongValue("daysAgo") * 86400 + 3600));
            BigDecimal total = BigDecimal.ZERO;
            JSONArray items = new JSONArray();
            for (Object l : s.getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                JSONObject sku = sku(line.getString("goodsId"));
                BigDecimal num = dec(line.getString("num"));
                BigDecimal fee = dec(sku.getString("preferentialPrice")).multiply(num);
                total = total.add(fee);
                JSONObject item = new JSONObject(true);
                item.put("goodsId", sku.getString("id"));
                item.put("goodsName", sku.getString("name"));
                item.put("goodsOtherName", sku.getString("salesPromotionTitle"));
                item.put("goodsSpec", sku.getString("specDesc"));
                item.put("brandName", sku.getString("brandName"));
                item.put("goodsDefaultImage", sku.getString("defaultImage"));
                item.put("deputyUnit", sku.getString("deputyUnit"));
                item.put("primaryUnit", sku.getString("primaryUnit"));
                item.put("auxiliaryPrice", sku.getString("preferentialPrice"));
                item.put("memberDiscount", "0");
                item.put("num", num.stripTrailingZeros().toPlainString());
                item.put("refundNum", num.stripTrailingZeros().toPlainString());
                item.put("refundWeight", money(num.multiply(dec(sku.getString("consignWeight")))));
                item.put("fee", money(fee));
                item.put("standardGoods", sku.getString("standardGoods"));
                items.add(item);
            }
            r.put("totalFee", money(total));
            r.put("itemInfoList", items);
            out.add(r);
        }
        return out;
    }

    private static String resource(String name) {
        try (InputStream in = MallState.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException(name + " not on the class path");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- clock, codes, money ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** A fresh numeric code, e.g. an order number. */
    String nextCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
    }

    static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- users and sessions ----

    JSONObject userByTel(String tel) {
        for (Object o : users) if (tel != null && tel.equals(((JSONObject) o).getString("tel"))) return (JSONObject) o;
        return null;
    }

    JSONObject userByCode(String code) {
        for (Object o : users) if (code != null && code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        return null;
    }

    JSONObject userByToken(String token) {
        JSONObject u = userByCode(sessions.get(token));
        return u == null || u.getBooleanValue("cancelled") ? null : u;
    }

    String newSession(JSONObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, user.getString("code"));
        return token;
    }

    JSONObject store(String code) {
        for (Object o : stores) if (code != null && code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        return null;
    }

    JSONObject storeOf(JSONObject user) {
        return user == null ? null : store(user.getString("storeCode"));
    }

    boolean smart(JSONObject user) {
        JSONObject s = storeOf(user);
        return s != null && s.getIntValue("smartSupplyChain") == 1;
    }

    /** The userInfo object of mall/user/{code}. */
    JSONObject userInfo(JSONObject u) {
        JSONObject info = new JSONObject(true);
        for (String k : USER_INFO_KEYS) info.put(k, u.get(k));
        info.put("id", u.getString("code"));
        return info;
    }

    // ---- goods ----

    /** A SKU by id or by code (skuCode). */
    JSONObject sku(String idOrCode) {
        JSONObject s = skus.get(idOrCode);
        if (s != null || idOrCode == null) return s;
        for (JSONObject k : skus.values()) if (idOrCode.equals(k.getString("code"))) return k;
        return null;
    }

    boolean inActivity(JSONObject sku) {
        return activity.getIntValue("status") == 1 && activity.getJSONArray("skuIds").contains(sku.getString("id"));
    }

    /** Count of a SKU in the user's unfinished and finished (not cancelled) orders. */
    BigDecimal bought(JSONObject user, String skuId) {
        BigDecimal n = BigDecimal.ZERO;
        for (JSONObject o : ordersOf(user.getString("code"))) {
            if ("50".equals(o.getString("orderStatus"))) continue;
            for (Object i : o.getJSONArray("itemList")) {
                JSONObject item = (JSONObject) i;
                if (skuId.equals(item.getString("goodsId"))) n = n.add(dec(item.getString("num")));
            }
        }
        return n;
    }

    JSONArray tiers() {
        JSONArray out = new JSONArray();
        int level = 1;
        for (Object o : activity.getJSONArray("tieredPriceList")) {
            JSONObject t = new JSONObject(true);
            t.put("id", level);
            t.put("prodActivityId", activity.getString("id"));
            t.put("tierLevel", level++);
            t.putAll((JSONObject) o);
            t.put("activityCode", activity.getString("activityCode"));
            t.put("activityName", activity.getString("activityName"));
            out.add(t);
        }
        return out;
    }

    /**
     * The goods view every goods list, the cart and the detail pages read: the SKU's fields with the
     * user's cart count, collection flag, remaining purchase limit and the activity it belongs to.
     */
    JSONObject goods(JSONObject sku, JSONObject user) {
        JSONObject g = new JSONObject(true);
        g.putAll(sku);
        g.remove("labelId");
        String id = sku.getString("id");
        g.put("skuCode", sku.getString("code"));
        g.put("unit", sku.getString("deputyUnit"));
        g.put("thumbnailUrl", sku.getString("defaultImage"));
        g.put("skuNameSpec", sku.getString("name") + " " + sku.getString("specDesc"));
        g.put("goodsStandardName", sku.getString("name") + "（" + sku.getString("specDesc") + "）");
        g.put("categoryId", sku.getString("labelId"));
        g.put("recommendTypeId", "0");
        if (user != null) {
            g.put("cartNum", user.getJSONObject("cart").getIntValue(id));
            g.put("collection", user.getJSONArray("collection").contains(id) ? "1" : "0");
            if ("0".equals(sku.getString("isBuyLimit"))) {
                BigDecimal left = dec(sku.getString("buyLimitNum")).subtract(bought(user, id)).max(BigDecimal.ZERO);
                g.put("residueBuyLimitNum", left.stripTrailingZeros().toPlainString());
            }
            JSONArray couponInfo = new JSONArray();
            for (JSONObject c : couponsOf(user.getString("code"))) {
                if (!"0".equals(c.getString("status"))) continue;
                JSONObject ci = new JSONObject(true);
                ci.put("discountAmount", c.getString("couponDiscountAmount"));
                ci.put("useCondition", c.getString("couponUseCondition"));
                couponInfo.add(ci);
            }
            g.put("couponInfoList", couponInfo);
        }
        if (inActivity(sku)) {
            g.put("activityName", activity.getString("activityName"));
            g.put("tieredPriceList", tiers());
            JSONObject a = new JSONObject(true);
            for (String k : new String[]{"id", "activityName", "activityCode", "activityDescription", "displayStyle", "displayPath", "status"}) {
                a.put(k, activity.get(k));
            }
            a.put("startDate", time(activity.getLongValue("startDate") / 1000));
            a.put("endDate", time(activity.getLongValue("endDate") / 1000));
            a.put("tieredPriceList", tiers());
            g.put("activity", a);
        }
        return g;
    }

    /**
     * One card per SPU for smart-supply-chain lists: the first on-sale SKU's view, with every SKU of
     * the SPU in skuInfos and childList, and the price range over them.
     */
    JSONObject spuCard(String spuId, JSONObject user) {
        List<JSONObject> list = spus.get(spuId);
        JSONObject head = list.get(0);
        for (JSONObject s : list) if ("1".equals(s.getString("available"))) { head = s; break; }
        JSONObject card = goods(head, user);
        JSONArray children = new JSONArray();
        BigDecimal min = null;
        BigDecimal max = null;
        for (JSONObject s : list) {
            children.add(goods(s, user));
            BigDecimal p = dec(s.getString("preferentialPrice"));
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
        }
        card.put("skuInfos", children);
        card.put("childList", children);
        card.put("preferentialPriceTextScope", min.compareTo(max) == 0 ? "￥" + money(min) : "￥" + money(min) + "~￥" + money(max));
        return card;
    }

    /** Goods list views: per SKU for plain stores, per SPU (in first-seen order) for smart stores. */
    JSONArray cards(List<JSONObject> skuList, JSONObject user) {
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject s : skuList) {
            if (!smart(user)) {
                out.add(goods(s, user));
            } else if (!seen.contains(s.getString("spuId"))) {
                seen.add(s.getString("spuId"));
                out.add(spuCard(s.getString("spuId"), user));
            }
        }
        return out;
    }

    List<JSONObject> skusOfLabel(String labelId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : skus.values()) if (labelId.equals(s.getString("labelId"))) out.add(s);
        return out;
    }

    // ---- categories ----

    JSONArray categories() {
        return seed.getJSONArray("categories");
    }

    JSONObject category(String id) {
        for (Object o : categories()) {
            JSONObject c1 = (JSONObject) o;
            if (c1.getString("id").equals(id)) return c1;
            for (Object p : c1.getJSONArray("children")) {
                JSONObject c2 = (JSONObject) p;
                if (c2.getString("id").equals(id)) return c2;
                for (Object q : c2.getJSONArray("children")) if (((JSONObject) q).getString("id").equals(id)) return (JSONObject) q;
            }
        }
        return null;
    }

    /** First-level category id of a third-level label. */
    String topCategory(String labelId) {
        for (Object o : categories()) {
            JSONObject c1 = (JSONObject) o;
            for (Object p : c1.getJSONArray("children")) {
                for (Object q : ((JSONObject) p).getJSONArray("children")) {
                    if (((JSONObject) q).getString("id").equals(labelId)) return c1.getString("id");
                }
            }
        }
        return null;
    }

    /** A category as FirstCategoryBean.Data: id, label, labelUrl, parentId, tag. */
    static JSONObject label(JSONObject c, String parentId) {
        JSONObject d = new JSONObject(true);
        d.put("id", c.getString("id"));
        d.put("label", c.getString("label"));
        d.put("labelUrl", c.getString("labelUrl"));
        d.put("parentId", parentId);
        d.put("tag", c.getString("tag"));
        return d;
    }

    // ---- coupons, orders ----

    List<JSONObject> couponsOf(String userCode) {
        List<JSONObject> out = new ArrayList<>();
        long now = now();
        for (Object o : coupons) {
            JSONObject c = (JSONObject) o;
            if (!userCode.equals(c.getString("userCode"))) continue;
            if ("0".equals(c.getString("status")) && c.getLongValue("couponEndTime") < now) c.put("status", "2");
            out.add(c);
        }
        return out;
    }

    JSONObject coupon(String code) {
        for (Object o : coupons) if (code != null && code.equals(((JSONObject) o).getString("couponCode"))) return (JSONObject) o;
        return null;
    }

    /** Unused coupons this amount may use, best (largest discount) first. */
    List<JSONObject> usableCoupons(String userCode, BigDecimal amount) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : couponsOf(userCode)) {
            boolean usable = "0".equals(c.getString("status")) && dec(c.getString("couponUseCondition")).compareTo(amount) <= 0
                    && c.getLongValue("couponStartTime") <= now();
            c.put("available", usable ? "1" : "0");
            if (usable) out.add(c);
        }
        out.sort((a, b) -> dec(b.getString("couponDiscountAmount")).compareTo(dec(a.getString("couponDiscountAmount"))));
        return out;
    }

    /** The user's orders, newest first. */
    List<JSONObject> ordersOf(String userCode) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (userCode.equals(orders.getJSONObject(i).getString("userCode"))) out.add(orders.getJSONObject(i));
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return out;
    }

    JSONObject order(String code) {
        for (Object o : orders) if (code != null && code.equals(((JSONObject) o).getString("orderCode"))) return (JSONObject) o;
        return null;
    }

    /**
     * Full reduction on the activity goods among these lines: the lines' activity amount, the tier
     * reached (or null) and the next tier (or null).
     */
    JSONObject fullReduction(Map<String, BigDecimal> lines) {
        BigDecimal amount = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : lines.entrySet()) {
            JSONObject sku = sku(e.getKey());
            if (sku != null && inActivity(sku)) amount = amount.add(dec(sku.getString("preferentialPrice")).multiply(e.getValue()));
        }
        JSONObject reached = null;
        JSONObject next = null;
        for (Object o : tiers()) {
            JSONObject t = (JSONObject) o;
            if (dec(t.getString("fullAmount")).compareTo(amount) <= 0) reached = t;
            else if (next == null) next = t;
        }
        JSONObject r = new JSONObject(true);
        r.put("amount", amount);
        r.put("reached", reached);
        r.put("next", next);
        r.put("discount", reached == null ? BigDecimal.ZERO : dec(reached.getString("discountAmount")));
        return r;
    }

    /** Postage for lines of this value: the store's fee below its free-postage amount, else 0; self pickup is free. */
    BigDecimal postFee(JSONObject store, BigDecimal goodsAmount, String pickupMethodOrder) {
        if ("2".equals(pickupMethodOrder) || store == null) return BigDecimal.ZERO;
        return goodsAmount.compareTo(dec(store.getString("freePostageAmount"))) >= 0 ? BigDecimal.ZERO : dec(store.getString("postFee"));
    }

    /**
     * An unpaid order (status 10) for these lines ({goodsId, num}), priced from the goods, with the
     * full reduction, the coupon (if usable) and the postage applied, and stock taken.
     */
    JSONObject buildOrder(JSONObject user, JSONObject address, JSONArray lines, String couponCode, String memo, String pickup) {
        JSONObject store = storeOf(user);
        JSONObject order = new JSONObject(true);
        order.put("orderCode", nextCode(""));
        order.put("userCode", user.getString("code"));
        order.put("merchantCode", store.getString("code"));
        order.put("merchantName", store.getString("merchantName"));
        order.put("orderStatus", "10");
        order.put("createTime", String.valueOf(now()));
        order.put("autoCancelHours", 1);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal member = BigDecimal.ZERO;
        BigDecimal count = BigDecimal.ZERO;
        Map<String, BigDecimal> nums = new LinkedHashMap<>();
        JSONArray items = new JSONArray();
        String tip = null;
        for (Object l : lines) {
            JSONObject line = (JSONObject) l;
            JSONObject sku = sku(line.getString("goodsId"));
            BigDecimal num = dec(line.getString("num"));
            if (sku == null || num.signum() <= 0) continue;
            nums.merge(sku.getString("id"), num, BigDecimal::add);
            BigDecimal price = dec(sku.getString("price"));
            BigDecimal pref = dec(sku.getString("preferentialPrice"));
            total = total.add(price.multiply(num));
            member = member.add(price.subtract(pref).multiply(num));
            count = count.add(num);
            sku.put("availableStock", dec(sku.getString("availableStock")).subtract(num).max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
            if (sku.getJSONObject("goodsRulePresellDTO") != null) tip = sku.getJSONObject("goodsRulePresellDTO").getString("sendOutGoodsDesc");
            JSONObject item = new JSONObject(true);
            item.put("goodsId", sku.getString("id"));
            item.put("goodsName", sku.getString("name"));
            item.put("goodsSpec", sku.getString("specDesc"));
            item.put("brandName", sku.getString("brandName"));
            item.put("skuSalesPromotionTitle", sku.getString("salesPromotionTitle"));
            item.put("defaultImage", sku.getString("defaultImage"));
            item.put("deputyUnit", sku.getString("deputyUnit"));
            item.put("primaryUnit", sku.getString("primaryUnit"));
            item.put("num", num.stripTrailingZeros().toPlainString());
            item.put("auxiliaryPrice", sku.getString("preferentialPrice"));
            item.put("memberDiscount", money(price.subtract(pref).multiply(num)));
            item.put("consignNum", "0");
            item.put("consignWeight", money(num.multiply(dec(sku.getString("consignWeight")))));
            item.put("receiveNum", line.getOrDefault("receiveNum", "0"));
            item.put("receiveWeight", "0");
            item.put("standardGoods", sku.getString("standardGoods"));
            item.put("storage", sku.getString("storageProperty"));
            items.add(item);
        }
        BigDecimal goodsAmount = total.subtract(member);
        BigDecimal reduction = (BigDecimal) fullReduction(nums).get("discount");
        BigDecimal couponFee = BigDecimal.ZERO;
        JSONObject coupon = coupon(couponCode);
        if (coupon != null && usableCoupons(user.getString("code"), total).contains(coupon)) {
            couponFee = dec(coupon.getString("couponDiscountAmount"));
            coupon.put("status", "1");
            order.put("couponCode", couponCode);
        }
        BigDecimal post = postFee(store, goodsAmount, pickup);
        BigDecimal payable = goodsAmount.subtract(reduction).subtract(couponFee).max(BigDecimal.ZERO).add(post);
        order.put("itemList", items);
        order.put("totalBuyNum", count.stripTrailingZeros().toPlainString());
        order.put("totalFee", money(total));
        order.put("discountFee", money(member.add(reduction)));
        order.put("fullReductionFee", money(reduction));
        order.put("couponDiscountFee", money(couponFee));
        order.put("postFee", money(post));
        order.put("payable", money(payable));
        order.put("payment", "0.00");
        order.put("havePayFee", "0.00");
        order.put("refundFee", "0");
        order.put("repaymentFee", "0");
        order.put("repaymentStatus", "");
        order.put("buyerMemo", memo == null ? "" : memo);
        order.put("sellerMemo", "");
        order.put("pickupMethodOrder", pickup);
        order.put("tip", tip);
        order.put("afterSaleService", "false");
        order.put("isIouSupport", store.getIntValue("smartSupplyChain") == 1 && "1".equals(user.getJSONObject("iou").getString("available")) ? 1 : 0);
        order.put("commonFieldStr", store.getString("payConfig"));
        if (address != null) {
            order.put("receiverName", address.getString("consignee"));
            order.put("receiverMobile", address.getString("tel"));
            order.put("receiverProvinceCode", address.getString("provinceCode"));
            order.put("receiverCityCode", address.getString("cityCode"));
            order.put("receiverDistrictCode", address.getString("districtCode"));
            order.put("receiverAddress", address.getString("address"));
        } else {
            order.put("receiverName", user.getString("name").isEmpty() ? user.getString("tel") : user.getString("name"));
            order.put("receiverMobile", user.getString("tel"));
            order.put("receiverAddress", store.getString("merchantName") + "（到店自提）");
        }
        return order;
    }

    /** Puts an order's goods back in stock and its coupon back to unused (on cancel). */
    void release(JSONObject order) {
        for (Object i : order.getJSONArray("itemList")) {
            JSONObject item = (JSONObject) i;
            JSONObject sku = sku(item.getString("goodsId"));
            if (sku != null) sku.put("availableStock", dec(sku.getString("availableStock")).add(dec(item.getString("num"))).stripTrailingZeros().toPlainString());
        }
        JSONObject coupon = coupon(order.getString("couponCode"));
        if (coupon != null) coupon.put("status", "0");
    }

    /** Adds a line to the user's account book. */
    void log(JSONObject user, String tradeType, String totalFee, String orderCode) {
        JSONObject l = new JSONObject(true);
        l.put("userCode", user.getString("code"));
        l.put("tradeType", tradeType);
        l.put("totalFee", totalFee);
        l.put("bizOrderCode", orderCode);
        l.put("gmtCreate", time(now()));
        balanceLogs.add(l);
    }
}
