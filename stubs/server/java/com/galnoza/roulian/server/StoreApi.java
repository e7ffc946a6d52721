// Stand-in for the mall backend's store side: home page, categories, goods detail, search,
// collections, the often-bought list and the full-reduction activity.
package com.galnoza.roulian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galnoza.roulian.server.MallServer.fail;
import static com.galnoza.roulian.server.MallServer.num;
import static com.galnoza.roulian.server.MallServer.ok;
import static com.galnoza.roulian.server.MallState.dec;
import static com.galnoza.roulian.server.MallState.money;

final class StoreApi {

    private final MallServer server;
    private final MallState state;

    StoreApi(MallServer server, MallState state) {
        this.server = server;
        this.state = state;
    }

    void register() {
        server.get("mall/store/banners", this::banners);
        server.get("mall/reward/getRewardAddress", r -> ok(state.storeOf(r.user) == null ? 0 : state.storeOf(r.user).getIntValue("rewardEnabled")));
        server.get("mall/store/home-page-label", r -> ok(firstLevel()));
        server.get("mall/store/hotspot/list", this::hotZones);
        server.get("mall/store/page-recommend-goods", this::recommend);
        server.get("mall/store/showParentLabel", r -> ok(firstLevel()));
        server.get("mall/store/{parentId}/list-show-labels", this::secondLevel);
        server.get("mall/store/list-label-and-goods", r -> labelGoods(r, r.p("parentLabelId")));
        server.get("bi/rlw-app/find-category-goods-by-label", r -> labelGoods(r, r.p("level2Id")));
        server.get("mall/orders/salesCount", this::hotWords);
        server.get("mall/store/search", this::search);
        server.get("mall/store/{skuId}/getB3SkuDetail", this::skuDetail);
        server.get("mall/store/goods-section/list", this::sections);
        server.get("mall/store/auth/{spuId}/getB3SpuDetail", this::spuDetail);
        server.get("mall/collection", this::collection);
        server.post("mall/collection", r -> collect(r, true));
        server.delete("mall/collection", r -> collect(r, false));
        server.post("mall/collection/batchSpuDelete", this::batchUncollect);
        server.get("bi/rlw-app/user-often-buy-goods-list", this::oftenBuy);
        server.get("bi/rlw-app/user-collect-goods-list", this::collectList);
        server.get("bi/rlw-app/user-collect-goods-list-v2", this::collectList);
        server.get("bi/rlw-app/user-sku-count-update", this::listCount);
        server.post("mall/api/prompt_rule/selectPromptRule", this::promptRule);
        server.get("mall/store/activity/detail", this::activityDetail);
        server.get("bi/rlw-app/find-prod-activity", this::activityGoods);
        server.get("mall/store/activity/calc", this::activityCalc);
    }

    // ---- home ----

    private Object banners(MallServer.Req r) {
        JSONArray list = new JSONArray();
        for (Object o : state.seed.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("imgPosition").equals(r.p("imgPosition"))) list.add(b);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return ok(d);
    }

    private JSONArray firstLevel() {
        JSONArray out = new JSONArray();
        for (Object o : state.categories()) out.add(MallState.label((JSONObject) o, "0"));
        return out;
    }

    private Object hotZones(MallServer.Req r) {
        JSONArray out = new JSONArray();
        for (Object o : state.seed.getJSONArray("hotZones")) {
            JSONObject z = ((JSONObject) o).clone();
            z.put("content", JSON.toJSONString(z.get("content")));
            out.add(z);
        }
        return ok(out);
    }

    private Object recommend(MallServer.Req r) {
        JSONArray modules = state.seed.getJSONArray("modules");
        JSONObject module = null;
        JSONArray moduleList = new JSONArray();
        for (Object o : modules) {
            JSONObject m = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", m.getString("id"));
            item.put("name", m.getString("name"));
            item.put("isDisplayed", m.getIntValue("isDisplayed"));
            moduleList.add(item);
            boolean asked = m.getString("id").equals(r.p("moduleId"));
            if (asked || (module == null && r.p("moduleId").isEmpty() && m.getIntValue("isDisplayed") == 1)) module = m;
        }
        List<JSONObject> skus = new ArrayList<>();
        if (module != null) for (Object id : module.getJSONArray("skuIds")) skus.add(state.sku((String) id));
        List<Object> cards = state.cards(skus, r.user);
        for (Object c : cards) ((JSONObject) c).put("recommendTypeId", module.getString("recommendTypeId"));
        JSONObject data = new JSONObject(true);
        data.put("title", module == null ? "" : module.getString("name"));
        data.put("data", MallServer.page(cards, num(r.p("pageNum"), 1), num(r.p("pageSize"), 20)));
        JSONObject params = new JSONObject(true);
        params.put("moduleList", moduleList);
        JSONObject res = ok(data);
        res.put("generationSQLParams", params);
        return res;
    }

    // ---- categories ----

    private Object secondLevel(MallServer.Req r) {
        JSONObject c1 = state.category(r.v("parentId"));
        if (c1 == null) return fail(20003, "分类不存在");
        JSONArray out = new JSONArray();
        for (Object o : c1.getJSONArray("children")) out.add(MallState.label((JSONObject) o, c1.getString("id")));
        return ok(out);
    }

    /** Third-level labels of a second-level category, each with its goods (cards for smart stores). */
    private Object labelGoods(MallServer.Req r, String level2) {
        JSONObject c2 = state.category(level2);
        if (c2 == null || c2.getJSONArray("children") == null) return fail(20003, "分类不存在");
        JSONArray out = new JSONArray();
        for (Object o : c2.getJSONArray("children")) {
            JSONObject c3 = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("id", c3.getString("id"));
            d.put("labelName", c3.getString("label"));
            d.put("goodsList", state.cards(state.skusOfLabel(c3.getString("id")), r.user));
            out.add(d);
        }
        return ok(out);
    }

    // ---- search ----

    private Object hotWords(MallServer.Req r) {
        List<JSONObject> all = new ArrayList<>(state.skus.values());
        all.sort((a, b) -> Integer.compare(b.getIntValue("salesNum"), a.getIntValue("salesNum")));
        List<String> words = new ArrayList<>();
        for (JSONObject s : all) if (!words.contains(s.getString("name")) && words.size() < 8) words.add(s.getString("name"));
        return ok(words);
    }

    private Object search(MallServer.Req r) {
        String key = r.p("keyword").trim().toLowerCase();
        boolean inActivity = !r.p("prodActivityId").isEmpty();
        if (inActivity && !r.p("prodActivityId").equals(state.activity.getString("id"))) return fail(20002, "活动不存在");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : state.skus.values()) {
            if (inActivity && !state.inActivity(s)) continue;
            JSONObject c = state.category(s.getString("labelId"));
            String text = (s.getString("name") + " " + s.getString("brandName") + " " + s.getString("specDesc") + " "
                    + s.getString("salesPromotionTitle") + " " + (c == null ? "" : c.getString("label"))).toLowerCase();
            if (!key.isEmpty() && text.contains(key)) hits.add(s);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", MallServer.page(state.cards(hits, r.user), num(r.p("pageNum"), 1), num(r.p("pageSize"), 20)));
        return ok(d);
    }

    // ---- goods detail ----

    private Object skuDetail(MallServer.Req r) {
        JSONObject sku = state.sku(r.v("skuId"));
        if (sku == null) return fail(20001, "商品不存在或已下架");
        return ok(state.goods(sku, r.user));
    }

    private Object sections(MallServer.Req r) {
        JSONObject sku = state.sku(r.p("skuId"));
        if (sku == null) return fail(20001, "商品不存在或已下架");
        JSONArray out = new JSONArray();
        for (Object o : state.seed.getJSONArray("goodsSections")) {
            JSONObject s = ((JSONObject) o).clone();
            s.put("content", s.getString("content").replace("{name}", sku.getString("name"))
                    .replace("{spec}", sku.getString("specDesc")).replace("{brand}", sku.getString("brandName")));
            out.add(s);
        }
        return ok(out);
    }

    private Object spuDetail(MallServer.Req r) {
        List<JSONObject> list = state.spus.get(r.v("spuId"));
        if (list == null) return fail(20001, "商品不存在或已下架");
        JSONArray out = new JSONArray();
        for (JSONObject s : list) out.add(state.goods(s, r.user));
        return ok(out);
    }

    // ---- collection ----

    private Object collection(MallServer.Req r) {
        List<JSONObject> skus = new ArrayList<>();
        for (Object id : r.user.getJSONArray("collection")) skus.add(state.sku((String) id));
        JSONObject d = new JSONObject(true);
        d.put("list", state.cards(skus, r.user));
        return ok(d);
    }

    private Object collect(MallServer.Req r, boolean add) {
        JSONObject sku = state.sku(r.p("goodId"));
        if (sku == null) return fail(20001, "商品不存在或已下架");
        JSONArray mine = r.user.getJSONArray("collection");
        mine.remove(sku.getString("id"));
        if (add) mine.add(0, sku.getString("id"));
        return ok();
    }

    private Object batchUncollect(MallServer.Req r) {
        JSONObject body = (JSONObject) r.json();
        JSONArray goodIds = body.getJSONArray("goodIds") == null ? new JSONArray() : body.getJSONArray("goodIds");
        JSONArray spuIds = body.getJSONArray("spuIds") == null ? new JSONArray() : body.getJSONArray("spuIds");
        r.user.getJSONArray("collection").removeIf(id -> {
            JSONObject sku = state.sku((String) id);
            return goodIds.contains(id) || sku == null || spuIds.contains(sku.getString("spuId"));
        });
        return ok();
    }

    // ---- often-bought and collection lists ----

    /** Times each SKU was ordered (cancelled orders excluded) and the last order time. */
    private Map<String, JSONObject> history(JSONObject user) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject o : state.ordersOf(user.getString("code"))) {
            if ("50".equals(o.getString("orderStatus"))) continue;
            for (Object i : o.getJSONArray("itemList")) {
                String id = ((JSONObject) i).getString("goodsId");
                JSONObject h = out.get(id);
                if (h == null) {
                    h = new JSONObject();
                    h.put("lastGmtCreate", o.getString("createTime"));
                    out.put(id, h);
                }
                h.put("buyCount", h.getIntValue("buyCount") + 1);
            }
        }
        return out;
    }

    /** A list record: the goods view (or SPU card) with buy history and the row's chosen count. */
    private JSONObject record(JSONObject sku, JSONObject user, Map<String, JSONObject> history, String countKind) {
        JSONObject rec = state.smart(user) ? state.spuCard(sku.getString("spuId"), user) : state.goods(sku, user);
        JSONObject h = history.get(sku.getString("id"));
        rec.put("buyCount", h == null ? 0 : h.getIntValue("buyCount"));
        rec.put("lastGmtCreate", h == null ? "" : h.getString("lastGmtCreate"));
        int count = countKind == null ? user.getJSONObject("cart").getIntValue(sku.getString("id"))
                : user.getJSONObject("listCounts").getIntValue(countKind + ":" + sku.getString("code"));
        rec.put("skuBuyCount", String.valueOf(count));
        return rec;
    }

    /** Sorts records by a snake_case or camelCase field, numerically when the values are numbers. */
    static void sort(List<JSONObject> list, String field, String type) {
        if (field == null || field.isEmpty()) return;
        StringBuilder key = new StringBuilder();
        for (String part : field.split("_")) key.append(key.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        int sign = "asc".equalsIgnoreCase(type) ? 1 : -1;
        list.sort((a, b) -> {
            String x = a.getString(key.toString());
            String y = b.getString(key.toString());
            x = x == null ? "" : x;
            y = y == null ? "" : y;
            try {
                return sign * new BigDecimal(x).compareTo(new BigDecimal(y));
            } catch (NumberFormatException e) {
                return sign * x.compareTo(y);
            }
        });
    }

    private static JSONObject pageOf(List<JSONObject> all, MallServer.Req r, String tip) {
        int pageNum = Math.max(1, num(r.p("pageNum"), 1));
        int size = Math.max(1, num(r.p("pageSize"), 20));
        JSONObject page = new JSONObject(true);
        page.put("current", pageNum);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", Math.max(1, (all.size() + size - 1) / size));
        page.put("searchCount", true);
        page.put("records", MallServer.page(all, pageNum, size));
        JSONObject d = new JSONObject(true);
        d.put("page", page);
        d.put("tip", tip);
        return ok(d);
    }

    private Object oftenBuy(MallServer.Req r) {
        Map<String, JSONObject> history = history(r.user);
        List<JSONObject> records = new ArrayList<>();
        List<String> spusSeen = new ArrayList<>();
        for (String id : history.keySet()) {
            JSONObject sku = state.sku(id);
            String top = state.topCategory(sku.getString("labelId"));
            if (!r.p("labelL1Id").isEmpty() && !r.p("labelL1Id").equals(top)) continue;
            if (state.smart(r.user) && spusSeen.contains(sku.getString("spuId"))) continue;
            spusSeen.add(sku.getString("spuId"));
            records.add(record(sku, r.user, history, "often"));
        }
        sort(records, r.p("sortField"), r.p("sortType"));
        return pageOf(records, r, records.isEmpty() ? "暂无常购商品，快去下单吧" : "共" + records.size() + "种常购商品");
    }

    private Object collectList(MallServer.Req r) {
        Map<String, JSONObject> history = history(r.user);
        List<JSONObject> records = new ArrayList<>();
        List<String> spusSeen = new ArrayList<>();
        for (Object id : r.user.getJSONArray("collection")) {
            JSONObject sku = state.sku((String) id);
            if (r.path.endsWith("-v2") && spusSeen.contains(sku.getString("spuId"))) continue;
            spusSeen.add(sku.getString("spuId"));
            records.add(record(sku, r.user, history, "collect"));
        }
        return pageOf(records, r, records.isEmpty() ? "暂无收藏商品" : "共收藏" + records.size() + "种商品");
    }

    private Object listCount(MallServer.Req r) {
        JSONObject sku = state.sku(r.p("skuCode"));
        if (sku == null) return fail(20001, "商品不存在或已下架");
        int count = num(r.p("num"), -1);
        if (count < 0) return fail(20004, "数量不正确");
        if (dec(sku.getString("availableStock")).compareTo(BigDecimal.valueOf(count)) < 0) return fail(20005, "库存不足");
        String kind = "2".equals(r.p("type")) ? "collect" : "often";
        r.user.getJSONObject("listCounts").put(kind + ":" + sku.getString("code"), count);
        return ok();
    }

    // ---- full-reduction activity ----

    private Object promptRule(MallServer.Req r) {
        Object body = r.json();
        JSONObject rules = state.seed.getJSONObject("promptRules");
        String key = body instanceof String ? (String) body : "ActivitySorting";
        if (body instanceof JSONObject) {
            for (Object v : ((JSONObject) body).values()) {
                if (v instanceof String) key = (String) v;
            }
        }
        if (!rules.containsKey(key)) return fail(20006, "规则不存在");
        JSONObject d = new JSONObject(true);
        d.put("ruleKey", key);
        d.put("content", JSON.toJSONString(rules.get(key)));
        return ok(d);
    }

    private boolean isActivity(String id) {
        return state.activity.getString("id").equals(id);
    }

    private Object activityDetail(MallServer.Req r) {
        if (!isActivity(r.p("prodActivityId"))) return fail(20002, "活动不存在");
        JSONObject a = state.activity;
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"id", "activityName", "activityCode", "activityDescription", "displayStyle", "displayPath", "startDate", "endDate"}) {
            d.put(k, a.get(k));
        }
        long now = System.currentTimeMillis();
        d.put("status", a.getIntValue("status") != 1 || now > a.getLongValue("endDate") ? 2 : now < a.getLongValue("startDate") ? 0 : 1);
        d.put("tieredPriceList", state.tiers());
        return ok(d);
    }

    private Object activityGoods(MallServer.Req r) {
        if (!isActivity(r.p("prodActivityId"))) return fail(20002, "活动不存在");
        Map<String, JSONObject> history = history(r.user);
        List<JSONObject> records = new ArrayList<>();
        List<String> spusSeen = new ArrayList<>();
        for (Object id : state.activity.getJSONArray("skuIds")) {
            JSONObject sku = state.sku((String) id);
            if (state.smart(r.user) && spusSeen.contains(sku.getString("spuId"))) continue;
            spusSeen.add(sku.getString("spuId"));
            records.add(record(sku, r.user, history, null));
        }
        sort(records, r.p("sortField"), r.p("sortType"));
        return pageOf(records, r, null);
    }

    /** "Still X short of Y off" for the activity goods in the cart. */
    private Object activityCalc(MallServer.Req r) {
        if (!isActivity(r.p("prodActivityId"))) return fail(20002, "活动不存在");
        Map<String, BigDecimal> lines = new LinkedHashMap<>();
        JSONObject cart = r.user.getJSONObject("cart");
        for (String id : cart.keySet()) lines.put(id, BigDecimal.valueOf(cart.getIntValue(id)));
        JSONObject fr = state.fullReduction(lines);
        JSONObject reached = fr.getJSONObject("reached");
        JSONObject next = fr.getJSONObject("next");
        BigDecimal current = (BigDecimal) fr.get("discount");
        JSONObject d = new JSONObject(true);
        d.put("type", reached == null ? 1 : next == null ? 3 : 2);
        d.put("currentDiscount", money(current));
        if (next != null) {
            d.put("nextLevelNeed", money(dec(next.getString("fullAmount")).subtract((BigDecimal) fr.get("amount"))));
            d.put("nextLevelAdditionalDiscount", money(dec(next.getString("discountAmount")).subtract(current)));
        }
        return ok(d);
    }
}
