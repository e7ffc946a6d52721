// Stand-in for the mall backend's trade side: the cart, discounts, checkout (lines, postage,
// coupons), order creation and payment, the order list, after-sales and refunds.
package com.galnoza.roulian.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galnoza.roulian.server.MallServer.fail;
import static com.galnoza.roulian.server.MallServer.num;
import static com.galnoza.roulian.server.MallServer.ok;
import static com.galnoza.roulian.server.MallState.dec;
import static com.galnoza.roulian.server.MallState.money;

final class OrderApi {

    private final MallServer server;
    private final MallState state;

    OrderApi(MallServer server, MallState state) {
        this.server = server;
        this.state = state;
    }

    void register() {
        server.get("mall/carts/list-new", this::cartList);
        server.get("mall/carts/total-spu-num", this::spuTotals);
        server.put("mall/carts", this::setCart);
        server.put("mall/carts/batchAdd", this::batchSet);
        server.delete("mall/carts", r -> removeCart(r, r.p("goodsId")));
        server.delete("mall/carts/batch", r -> removeCart(r, r.p("goodsIds")));
        server.get("mall/store/activity/calc/skuCodes", r -> calc(r, null));
        server.get("mall/store/activity/often/skuCodes", r -> calc(r, "often"));
        server.get("mall/store/list-by-goods-ids-activity", this::checkoutLines);
        server.get("mall/store/service", this::storeService);
        server.post("mall/store/postfee-with-presell", this::postage);
        server.get("mall/coupons/unused", this::usableCoupons);
        server.post("mall/orders", this::createOrder);
        server.get("mall/mini-app-config/order-pay", r -> ok(state.seed.getJSONObject("miniApp")));
        server.get("mall/orders", this::orderList);
        server.get("mall/orders/buyAgain/{orderCode}", this::buyAgain);
        server.get("mall/orders/{orderCode}", r -> withOrder(r, o -> ok(o)));
        server.post("mall/orders/{orderCode}/pay", r -> withOrder(r, o -> pay(r, o)));
        server.post("mall/orders/{orderCode}/unified-pay", r -> withOrder(r, o -> unifiedPay(r, o)));
        server.put("mall/orders/{orderCode}/cancel", r -> withOrder(r, this::cancel));
        server.get("mall/after-sales-order", r -> serviceList(r, state.afterSales));
        server.get("mall/after-sales-order/{code}", r -> serviceDetail(r, state.afterSales));
        server.get("mall/refunds", r -> serviceList(r, state.refunds));
        server.get("mall/refunds/{code}", r -> serviceDetail(r, state.refunds));
    }

    // ---- cart ----

    /** Why this count of the SKU can't be held, or null when it can. */
    private String refuse(JSONObject user, JSONObject sku, int count) {
        if (sku == null || !"1".equals(sku.getString("available"))) return "商品已下架";
        if (dec(sku.getString("availableStock")).compareTo(BigDecimal.valueOf(count)) < 0) return "库存不足";
        if ("0".equals(sku.getString("isBuyLimit"))) {
            BigDecimal left = dec(sku.getString("buyLimitNum")).subtract(state.bought(user, sku.getString("id")));
            if (left.compareTo(BigDecimal.valueOf(count)) < 0) return "超过限购数量，剩余可购" + left.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString() + sku.getString("deputyUnit");
        }
        return null;
    }

    private Object setCart(MallServer.Req r) {
        JSONObject sku = state.sku(r.p("goodsId"));
        int count = num(r.p("num"), 0);
        JSONObject cart = r.user.getJSONObject("cart");
        if (count <= 0) {
            if (sku != null) cart.remove(sku.getString("id"));
            return ok();
        }
        String why = refuse(r.user, sku, count);
        if (why != null) return fail(30010, why);
        cart.put(sku.getString("id"), count);
        return ok();
    }

    /** Sets the count of every listed SKU (rows at 0 leave the cart); all or nothing. */
    private Object batchSet(MallServer.Req r) {
        JSONArray rows = (JSONArray) r.json();
        if (rows == null || rows.isEmpty()) return fail(30011, "请选择商品");
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            int count = num(row.getString("num"), 0);
            JSONObject sku = state.sku(row.getString("tenantGoodsId"));
            if (sku == null) return fail(30010, "商品已下架");
            String why = count > 0 ? refuse(r.user, sku, count) : null;
            if (why != null) return fail(30010, sku.getString("name") + why);
        }
        JSONObject cart = r.user.getJSONObject("cart");
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            String id = state.sku(row.getString("tenantGoodsId")).getString("id");
            int count = num(row.getString("num"), 0);
            if (count > 0) cart.put(id, count);
            else cart.remove(id);
        }
        return ok();
    }

    private Object removeCart(MallServer.Req r, String ids) {
        JSONObject cart = r.user.getJSONObject("cart");
        for (String id : ids.split(",")) cart.remove(id.trim());
        return ok();
    }

    private Object cartList(MallServer.Req r) {
        JSONObject cart = r.user.getJSONObject("cart");
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : cart.keySet()) {
            JSONObject sku = state.sku(id);
            JSONObject row = new JSONObject(true);
            row.put("num", String.valueOf(cart.getIntValue(id)));
            row.put("goodsCenterInfo", state.goods(sku, r.user));
            rows.add(row);
            total = total.add(dec(sku.getString("preferentialPrice")).multiply(BigDecimal.valueOf(cart.getIntValue(id))));
        }
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("pageNum", Math.max(1, num(r.p("pageNo"), 1)));
        pageInfo.put("pageSize", num(r.p("pageSize"), 200));
        pageInfo.put("total", rows.size());
        pageInfo.put("list", MallServer.page(rows, num(r.p("pageNo"), 1), num(r.p("pageSize"), 200)));
        JSONObject d = new JSONObject(true);
        d.put("pageInfo", pageInfo);
        JSONObject store = state.storeOf(r.user);
        if (store != null && !rows.isEmpty()) {
            BigDecimal free = dec(store.getString("freePostageAmount"));
            JSONObject tip = new JSONObject(true);
            tip.put("mergeOrderTip", total.compareTo(free) >= 0 ? "已满" + money(free) + "元，免运费"
                    : "满" + money(free) + "元免运费，还差" + money(free.subtract(total)) + "元");
            tip.put("totalAmountTip", "购物车商品合计￥" + money(total));
            d.put("tipCO", tip);
        }
        return ok(d);
    }

    private Object spuTotals(MallServer.Req r) {
        JSONObject cart = r.user.getJSONObject("cart");
        Map<String, Long> totals = new LinkedHashMap<>();
        for (String id : cart.keySet()) totals.merge(state.sku(id).getString("spuId"), (long) cart.getIntValue(id), Long::sum);
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Long> e : totals.entrySet()) {
            JSONObject t = new JSONObject(true);
            t.put("spuId", e.getKey());
            t.put("totalNum", e.getValue());
            out.add(t);
        }
        return ok(out);
    }

    // ---- discounts ----

    /**
     * Full reduction over these lines: per-line final unit prices (the discount shared by value
     * across the activity goods), the discount reached and what is still short of the next tier.
     */
    private JSONObject discount(Map<String, BigDecimal> lines) {
        JSONObject fr = state.fullReduction(lines);
        BigDecimal amount = (BigDecimal) fr.get("amount");
        BigDecimal discount = (BigDecimal) fr.get("discount");
        JSONObject next = fr.getJSONObject("next");
        JSONArray items = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : lines.entrySet()) {
            JSONObject sku = state.sku(e.getKey());
            if (sku == null) continue;
            BigDecimal price = dec(sku.getString("preferentialPrice"));
            if (state.inActivity(sku) && discount.signum() > 0) {
                price = price.subtract(price.multiply(discount).divide(amount, 2, RoundingMode.HALF_UP));
            }
            JSONObject item = new JSONObject(true);
            item.put("skuId", sku.getString("id"));
            item.put("finalPrice", money(price));
            items.add(item);
        }
        JSONObject d = new JSONObject(true);
        d.put("activityId", next != null && amount.signum() > 0 ? state.activity.getString("id") : null);
        if (next != null) {
            d.put("diff", money(dec(next.getString("fullAmount")).subtract(amount)));
            d.put("additionalDiscount", money(dec(next.getString("discountAmount")).subtract(discount)));
        }
        d.put("discountTotal", money(discount));
        d.put("items", items);
        return d;
    }

    private Object calc(MallServer.Req r, String listKind) {
        JSONObject cart = r.user.getJSONObject("cart");
        JSONObject counts = r.user.getJSONObject("listCounts");
        Map<String, BigDecimal> lines = new LinkedHashMap<>();
        for (String id : r.p("skuIdList").split(",")) {
            JSONObject sku = state.sku(id.trim());
            if (sku == null) continue;
            int n = listKind == null ? cart.getIntValue(sku.getString("id"))
                    : Math.max(counts.getIntValue("often:" + sku.getString("code")), counts.getIntValue("collect:" + sku.getString("code")));
            lines.put(sku.getString("id"), BigDecimal.valueOf(n));
        }
        return ok(discount(lines));
    }

    // ---- checkout ----

    private Object checkoutLines(MallServer.Req r) {
        String[] ids = r.p("goodsIds").split(",");
        String[] nums = r.p("numList").split(",");
        Map<String, BigDecimal> lines = new LinkedHashMap<>();
        JSONArray list = new JSONArray();
        String presell = null;
        for (int i = 0; i < ids.length; i++) {
            JSONObject sku = state.sku(ids[i].trim());
            if (sku == null) continue;
            lines.put(sku.getString("id"), dec(i < nums.length ? nums[i].trim() : "0"));
            list.add(state.goods(sku, r.user));
            JSONObject p = sku.getJSONObject("goodsRulePresellDTO");
            if (p != null) presell = "本单含有预售商品，" + p.getString("sendOutGoodsDesc");
        }
        if (list.isEmpty()) return fail(30012, "商品已下架");
        JSONObject d = discount(lines);
        d.remove("activityId");
        d.put("list", list);
        d.put("sendOutGoodsDesc", presell);
        return ok(d);
    }

    private Object storeService(MallServer.Req r) {
        JSONObject store = state.storeOf(r.user);
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"provideQuarantineCert", "supportCod", "supportOfflinePay"}) d.put(k, store == null ? "0" : store.getString(k));
        return ok(d);
    }

    private Object postage(MallServer.Req r) {
        JSONObject body = (JSONObject) r.json();
        BigDecimal amount = BigDecimal.ZERO;
        JSONArray rows = body.getJSONArray("orderPostFeeList");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject sku = state.sku(row.getString("goodsId"));
            if (sku != null) amount = amount.add(dec(sku.getString("preferentialPrice")).multiply(dec(row.getString("buyNum"))));
        }
        JSONObject store = state.storeOf(r.user);
        BigDecimal fee = state.postFee(store, amount, body.getString("pickupMethodOrder"));
        JSONObject d = new JSONObject(true);
        d.put("postFee", money(fee));
        if (fee.signum() > 0) {
            BigDecimal free = dec(store.getString("freePostageAmount"));
            d.put("tip", "再买" + money(free.subtract(amount)) + "元即可免运费&&1");
            JSONObject link = new JSONObject(true);
            link.put("type", 1);
            link.put("value", "");
            d.put("hrefLink", link);
        }
        return ok(d);
    }

    private Object usableCoupons(MallServer.Req r) {
        BigDecimal money = r.p("money").isEmpty() ? BigDecimal.ZERO : dec(r.p("money"));
        List<JSONObject> usable = state.usableCoupons(r.user.getString("code"), money);
        JSONArray unusable = new JSONArray();
        for (JSONObject c : state.couponsOf(r.user.getString("code"))) {
            if ("0".equals(c.getString("status")) && !usable.contains(c)) unusable.add(c);
        }
        JSONObject d = new JSONObject(true);
        d.put("available", usable);
        d.put("unavailable", unusable);
        return ok(d);
    }

    private Object createOrder(MallServer.Req r) {
        JSONObject body = (JSONObject) r.json();
        JSONArray rows = body.getJSONArray("goodsBuyInfoList");
        if (rows == null || rows.isEmpty()) return fail(30013, "请选择要购买的商品");
        if (state.storeOf(r.user) == null) return fail(30014, "请先选择店铺");
        JSONArray lines = new JSONArray();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            JSONObject sku = state.sku(row.getString("goodsId"));
            int count = num(row.getString("num"), 0);
            if (count <= 0) continue;
            String why = refuse(r.user, sku, count);
            if (why != null) return fail(30010, (sku == null ? "" : sku.getString("name")) + why);
            if (count < num(sku.getString("minSaleNum"), 1)) return fail(30015, sku.getString("name") + "至少购买" + sku.getString("minSaleNum") + sku.getString("deputyUnit"));
            JSONObject line = new JSONObject();
            line.put("goodsId", sku.getString("id"));
            line.put("num", String.valueOf(count));
            lines.add(line);
        }
        if (lines.isEmpty()) return fail(30013, "请选择要购买的商品");
        JSONObject address = null;
        for (Object o : r.user.getJSONArray("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("code").equals(body.getString("addressCode")) || a.getString("addressId").equals(body.getString("addressId"))) address = a;
        }
        if (address == null && !"2".equals(body.getString("pickupMethodOrder"))) return fail(30016, "请选择收货地址");
        JSONObject order = state.buildOrder(r.user, address, lines, body.getString("couponCode"), body.getString("buyerMemo"),
                body.getString("pickupMethodOrder"));
        order.put("needQuarantineCertificate", body.getString("needQuarantineCertificate"));
        state.orders.add(order);
        // The ordered lines leave the user's cart, as a mall backend does.
        for (Object o : lines) r.user.getJSONObject("cart").remove(((JSONObject) o).getString("goodsId"));
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"orderCode", "createTime", "totalBuyNum", "payable"}) d.put(k, order.getString(k));
        return ok(d);
    }

    // ---- orders ----

    interface OrderAction {
        Object run(JSONObject order) throws Exception;
    }

    /** Runs the action on the user's order from the path, after closing it if its hour to pay ran out. */
    private Object withOrder(MallServer.Req r, OrderAction action) throws Exception {
        JSONObject order = state.order(r.v("orderCode"));
        if (order == null || !order.getString("userCode").equals(r.user.getString("code"))) return fail(30020, "订单不存在");
        expire(order);
        return action.run(order);
    }

    private void expire(JSONObject order) {
        if ("10".equals(order.getString("orderStatus")) && MallState.now() - order.getLongValue("createTime") > 3600) {
            order.put("orderStatus", "50");
            order.put("endTime", String.valueOf(order.getLongValue("createTime") + 3600));
            state.release(order);
        }
    }

    private Object orderList(MallServer.Req r) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : state.ordersOf(r.user.getString("code"))) {
            expire(o);
            if (r.p("orderStatus").isEmpty() || r.p("orderStatus").equals(o.getString("orderStatus"))) mine.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", MallServer.page(mine, num(r.p("pageNum"), 1), num(r.p("pageSize"), 20)));
        d.put("total", mine.size());
        return ok(d);
    }

    private Object pay(MallServer.Req r, JSONObject order) {
        if (!"10".equals(order.getString("orderStatus"))) return fail(30021, "订单已支付或已关闭");
        BigDecimal payable = dec(order.getString("payable"));
        JSONObject u = r.user;
        String type = r.p("type");
        String paymentType;
        if ("BALANCE".equals(type)) {
            BigDecimal balance = dec(u.getString("balance"));
            if (balance.compareTo(payable) < 0) return fail(30022, "余额不足");
            u.put("balance", money(balance.subtract(payable)));
            state.log(u, "0", "-" + money(payable), order.getString("orderCode"));
            paymentType = "3";
        } else if ("IOU".equals(type) || "TPIOU".equals(type)) {
            JSONObject iou = u.getJSONObject("iou");
            if ("TPIOU".equals(type) && order.getIntValue("isIouSupport") != 1) return fail(30023, "当前店铺不支持白条支付");
            if (!"1".equals(iou.getString("available"))) return fail(30023, "未开通白条支付");
            BigDecimal left = dec(iou.getString("availableAmount"));
            if (left.compareTo(payable) < 0) return fail(30024, "已超过该客户可用余额");
            iou.put("availableAmount", money(left.subtract(payable)));
            order.put("repaymentFee", "0");
            order.put("repaymentStatus", "");
            paymentType = "IOU".equals(type) ? "4" : "5";
        } else {
            return fail(30025, "不支持的支付方式");
        }
        order.put("orderStatus", "20");
        order.put("paymentType", paymentType);
        order.put("payTime", String.valueOf(MallState.now()));
        order.put("payment", money(payable));
        order.put("havePayFee", money(payable));
        JSONObject d = new JSONObject(true);
        d.put("orderCode", order.getString("orderCode"));
        d.put("returnMsg", "支付成功");
        return ok(d);
    }

    /** Starts an Alipay payment through the UnionPay plugin; the order stays unpaid until that answers. */
    private Object unifiedPay(MallServer.Req r, JSONObject order) {
        if (!"10".equals(order.getString("orderStatus"))) return fail(30021, "订单已支付或已关闭");
        JSONObject req = new JSONObject(true);
        req.put("merOrderId", order.getString("orderCode"));
        req.put("totalAmount", dec(order.getString("payable")).movePointRight(2).intValue());
        req.put("reservedTransactionId", state.nextCode("T"));
        JSONObject d = new JSONObject(true);
        d.put("appPayRequest", req);
        d.put("payType", 2);
        return ok(d);
    }

    private Object cancel(JSONObject order) {
        if (!"10".equals(order.getString("orderStatus"))) return fail(30026, "当前订单状态不可取消");
        order.put("orderStatus", "50");
        order.put("endTime", String.valueOf(MallState.now()));
        state.release(order);
        return ok();
    }

    /** Puts the order's goods back in the cart (added to what is there), skipping goods no longer on sale. */
    private Object buyAgain(MallServer.Req r) throws Exception {
        return withOrder(r, order -> {
            JSONObject cart = r.user.getJSONObject("cart");
            int added = 0;
            for (Object i : order.getJSONArray("itemList")) {
                JSONObject item = (JSONObject) i;
                JSONObject sku = state.sku(item.getString("goodsId"));
                int count = cart.getIntValue(item.getString("goodsId")) + dec(item.getString("num")).intValue();
                if (refuse(r.user, sku, count) != null) continue;
                cart.put(sku.getString("id"), count);
                added++;
            }
            return added == 0 ? fail(30027, "订单中的商品已下架或库存不足") : ok();
        });
    }

    // ---- after-sales and refunds ----

    private Object serviceList(MallServer.Req r, JSONArray all) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("userCode").equals(r.user.getString("code"))) mine.add(a);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", MallServer.page(mine, num(r.p("pageNum"), 1), num(r.p("pageSize"), 20)));
        d.put("total", mine.size());
        return ok(d);
    }

    private Object serviceDetail(MallServer.Req r, JSONArray all) {
        for (Object o : all) {
            JSONObject a = (JSONObject) o;
            if (a.getString("code").equals(r.v("code")) && a.getString("userCode").equals(r.user.getString("code"))) return ok(a);
        }
        return fail(30030, "售后单不存在");
    }
}
