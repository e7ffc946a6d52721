/*
 * Exercises the orders tab, order detail, after-sales and refund screens under Robolectric against
 * a fresh MallServer seeded with orders for one merchant. Tests log in as PHONE, may add orders
 * straight through the server's HTTP API with placeOrder, and reach screens through the bottom
 * buttons. openOrders, openCart and checkout return only once loaded data fills their lists.
 * Because MainActivity is singleTask, a child screen that returns to a main tab goes through
 * backToMain, which delivers the intent to the existing main activity. fragment() finds pages in
 * the main fragment manager and looks into the cart and orders pagers for the page on show.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.AfterSaleActivity;
import com.galnoza.roulian.view.AfterSaleDetailActivity;
import com.galnoza.roulian.view.OrderDetailActivity;
import com.galnoza.roulian.view.PayActivity;
import com.galnoza.roulian.view.RefundActivity;
import com.galnoza.roulian.view.RefundDetailActivity;
import com.galnoza.roulian.view.adapter.CarAdapter;
import com.galnoza.roulian.view.adapter.OrderSubAdapter;
import com.galnoza.roulian.view.fragment.CarFragment;
import com.galnoza.roulian.view.fragment.CartMainFragment;
import com.galnoza.roulian.view.fragment.OrderFragment;
import com.galnoza.roulian.view.fragment.OrderSubFragment;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The orders tab, order detail, after-sales and refunds. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The seeded merchant that every test logs in as; placeOrder also sends this account's login
     * token.
     */
    private static final String PHONE = "13800000001";
    /** Seeded: delivering (30), paid by IOU, with a driver; lines 10012 x3 and 10015 x2. */
    private static final String DELIVERING = "1000000000000002";
    /** Seeded: completed (40), with an after-sale and a refund. */
    private static final String COMPLETED = "1000000000000001";

    @Test
    public void orderListLoadsInPages() throws Exception {
        MallServer server = Screens.fresh();
        for (int i = 0; i < 18; i++) {
            placeOrder(server);
        }
        Activity main = Screens.loginAs(PHONE);
        OrderSubFragment orders = openOrders(main, 0);
        assertEquals(20, adapter(orders).getItemCount());
        assertEquals("待付款", rowText(orders, 0, R.id.orderStatus));
        assertEquals(View.INVISIBLE, orders.getView().findViewById(R.id.tv_loading_end).getVisibility());

        // This pull is what fetches the second page, since the count only reaches 22 after it.
        Screens.pull(orders.getView().findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> adapter(orders).getItemCount() == 22);
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.tv_loading_end).getVisibility());
        List<String> statuses = new ArrayList<>();
        // Rows 18 to 21 are expected to be the four seeded orders, each given as code:status in
        // the order the assertion lists.
        for (OrderBean.Data d : adapter(orders).getDatas().subList(18, 22)) {
            statuses.add(d.getOrderCode() + ":" + d.getOrderStatus());
        }
        assertEquals("[1000000000000003:20, " + DELIVERING + ":30, 1000000000000004:50, " + COMPLETED + ":40]", statuses.toString());
    }

    @Test
    public void cancelUnpaidOrderFromCheckout() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        // Check the cart out, then leave the pay page: it opens the orders tab.
        Activity sales = checkout(main);
        Screens.tap(sales, R.id.bomPurchaseNow);
        Activity pay = Screens.next(sales);
        Screens.settle();
        Screens.tap(pay, R.id.back);
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        // Main tab 3 is the orders tab; the intent is started by the pay page, so that is where
        // backToMain looks for it.
        OrderSubFragment orders = backToMain(main, pay, 3, OrderSubFragment.class);
        String code = adapter(orders).getDatas().get(0).getOrderCode();
        assertEquals("10", server.order(code).getString("orderStatus"));
        assertEquals("待付款", rowText(orders, 0, R.id.orderStatus));

        Screens.tap(row(orders, 0).findViewById(R.id.cancelOrder));
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        Screens.waitFor(() -> "取消订单成功".equals(Screens.toast()));
        assertEquals("已取消", rowText(orders, 0, R.id.orderStatus));
        assertEquals("50", server.order(code).getString("orderStatus"));
    }

    @Test
    public void unpaidTabListsOnlyUnpaidOrdersAndCancelRemovesTheRow() throws Exception {
        MallServer server = Screens.fresh();
        String code = placeOrder(server);
        Activity main = Screens.loginAs(PHONE);
        OrderSubFragment unpaid = openOrders(main, 1);
        assertEquals(1, adapter(unpaid).getItemCount());
        assertEquals(code, adapter(unpaid).getDatas().get(0).getOrderCode());
        assertEquals("待付款", rowText(unpaid, 0, R.id.orderStatus));
        assertEquals(View.GONE, row(unpaid, 0).findViewById(R.id.buyAgain).getVisibility());

        Screens.tap(row(unpaid, 0).findViewById(R.id.cancelOrder));
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        Screens.waitFor(() -> "取消订单成功".equals(Screens.toast()));
        assertEquals(0, adapter(unpaid).getItemCount());
        assertEquals("50", server.order(code).getString("orderStatus"));
    }

    @Test
    public void buyAgainPutsLinesInCartAndSelectsThem() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        openCart(main);
        OrderSubFragment orders = openOrders(main, 0);
        int pos = positionOf(orders, DELIVERING);
        Screens.tap(row(orders, pos).findViewById(R.id.buyAgain));
        Screens.waitFor(() -> server.cart(PHONE).get("10012") == 5);
        assertEquals(3, (int) server.cart(PHONE).get("10015"));

        // from is main itself because the order list is a fragment inside it, so main starts the
        // intent that shows the cart tab (2).
        CarFragment cart = backToMain(main, main, 2, CarFragment.class);
        Screens.waitFor(() -> selected(cart).size() == 2);
        assertEquals("[10012, 10015]", selected(cart).toString());
    }

    @Test
    public void payFromListOpensPay() throws Exception {
        MallServer server = Screens.fresh();
        String code = placeOrder(server);
        Activity main = Screens.loginAs(PHONE);
        OrderSubFragment orders = openOrders(main, 0);
        Screens.tap(row(orders, 0).findViewById(R.id.payNow));
        Activity pay = Screens.next(main);
        assertTrue(pay instanceof PayActivity);
        assertEquals("订单号 " + code, text(pay, R.id.orderNum));
        assertEquals("￥" + server.order(code).getString("payable").replace(".00", ""), text(pay, R.id.orderAmount));
    }

    @Test
    public void unpaidOrderDetailCountsDownAndPays() throws Exception {
        MallServer server = Screens.fresh();
        String code = placeOrder(server);
        Activity main = Screens.loginAs(PHONE);
        OrderSubFragment orders = openOrders(main, 0);
        Screens.tap(row(orders, 0).findViewById(R.id.rootP));
        Activity detail = Screens.next(main);
        assertTrue(detail instanceof OrderDetailActivity);
        Screens.waitFor(() -> text(detail, R.id.orderItem2).startsWith("剩余支付时间：5"));
        assertEquals("待付款", text(detail, R.id.orderStatus));
        assertEquals("订单编号：" + code, text(detail, R.id.orderItem1));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("42", text(detail, R.id.goodsTotalPrice));
        assertEquals("10", text(detail, R.id.deliveryPrice));
        assertEquals("48", text(detail, R.id.priceBom1));

        Screens.tap(detail, R.id.bomPurchaseNow);
        Activity pay = Screens.next(detail);
        assertTrue(pay instanceof PayActivity);
        assertEquals("订单号 " + code, text(pay, R.id.orderNum));

        // The order's hour to pay runs out: the pay page and the detail close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals("支付时间已过，请重新下单", Screens.toast());
        assertTrue(pay.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void orderDetailBuysAgainAndCallsDriver() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        OrderSubFragment orders = openOrders(main, 0);
        Screens.tap(row(orders, positionOf(orders, DELIVERING)).findViewById(R.id.rootP));
        Activity detail = Screens.next(main);
        Screens.waitFor(() -> "待收货".equals(text(detail, R.id.orderStatus)));
        assertEquals("王师傅 13900000001", text(detail, R.id.tv_driver_info));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Screens.tap(detail, R.id.ll_driver_info);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        Screens.tap(detail, R.id.bomBuyAgain);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes it from the queue and it cannot be fetched a second time.
        Screens.waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(2, next[0].getIntExtra("pos", -1));
        assertEquals(5, (int) server.cart(PHONE).get("10012"));
    }

    @Test
    public void afterSaleListAndDetailLeadToOrder() {
        Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        Screens.tap(main, R.id.afterSale);
        Activity list = Screens.next(main);
        assertTrue(list instanceof AfterSaleActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(rows).contains("售后单编号 AS2024110001"));

        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootP));
        Activity detail = Screens.next(list);
        assertTrue(detail instanceof AfterSaleDetailActivity);
        Screens.waitFor(() -> "退款中".equals(text(detail, R.id.statusText)));
        assertTrue(Screens.screenTexts(detail).contains("订单编号：" + COMPLETED));

        Screens.tap(detail, R.id.lookForOrderDetail);
        Activity order = Screens.next(detail);
        assertTrue(order instanceof OrderDetailActivity);
        Screens.waitFor(() -> ("订单编号：" + COMPLETED).equals(text(order, R.id.orderItem1)));
        assertEquals("已完成", text(order, R.id.orderStatus));
        assertTrue(Screens.screenTexts(order).toString(), Screens.screenTexts(order).containsAll(java.util.Arrays.asList("2件", "1袋")));
    }

    @Test
    public void refundListAndDetail() {
        Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        Screens.tap(main, R.id.refundAccount);
        Activity list = Screens.next(main);
        assertTrue(list instanceof RefundActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootP));
        Activity detail = Screens.next(list);
        assertTrue(detail instanceof RefundDetailActivity);
        Screens.waitFor(() -> "退款中".equals(text(detail, R.id.statusText)));
        List<String> texts = Screens.screenTexts(detail);
        assertTrue(texts.contains("退款单编号：RF2024110001"));
        assertTrue(texts.contains("订单编号：" + COMPLETED));
        assertEquals("138", text(detail, R.id.bomPrice));
    }

    // ---- helpers ----

    /** Creates an unpaid order of one 10012 for delivery to A1001 straight on the server; returns its code. */
    private static String placeOrder(MallServer server) throws Exception {
        String body = "{\"addressCode\":\"A1001\",\"cod\":\"false\",\"userCode\":\"U1001\",\"pickupMethodOrder\":\"1\","
                + "\"goodsBuyInfoList\":[{\"goodsId\":\"10012\",\"num\":\"1\"}]}";
        // The request goes straight to the server with PHONE's login token, not through the UI, so
        // the order already exists when the list first loads.
        String answer = Screens.call("POST", "mall/orders", server.loginToken(PHONE), "application/json", body);
        return JSON.parseObject(answer).getJSONObject("data").getString("orderCode");
    }

    /** Opens the orders tab and taps the status tab at this index; returns its page once it lists orders. */
    private static OrderSubFragment openOrders(Activity main, int tab) {
        Screens.tap(main, R.id.orderBtn);
        // The tab layout belongs to the orders fragment, so it is absent until that fragment's
        // view is attached.
        Screens.waitFor(() -> main.findViewById(R.id.tabLayout) != null);
        TabLayout.Tab status = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab);
        // Checking the title against Const.ORDER_STATUS_NAME makes a tab index that no longer
        // matches the expected status fail here rather than later.
        assertEquals(Const.ORDER_STATUS_NAME[tab], status.getText().toString());
        Screens.tap(status.view);
        // The page is returned only once its adapter has rows, so a status tab with no orders
        // never passes this wait.
        Screens.waitFor(() -> {
            OrderSubFragment f = fragment(main, OrderSubFragment.class);
            return f != null && f.getView() != null && adapter(f).getItemCount() > 0;
        });
        Screens.settle();
        return fragment(main, OrderSubFragment.class);
    }

    /**
     * Opens the cart tab and returns its page once the list shows at least one line; an empty cart
     * would never pass the wait.
     */
    private static CarFragment openCart(Activity main) {
        Screens.tap(main, R.id.carBtn);
        Screens.waitFor(() -> {
            CarFragment f = fragment(main, CarFragment.class);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        Screens.settle();
        return fragment(main, CarFragment.class);
    }

    /** Selects the whole cart and checks it out; returns the loaded checkout page. */
    private static Activity checkout(Activity main) {
        View cart = openCart(main).getView();
        Screens.tap(cart.findViewById(R.id.selectAllBtn));
        Screens.settle();
        Screens.tap(cart.findViewById(R.id.payNow));
        Activity sales = Screens.next(main);
        // Coupon amount and item count are filled after the page loads, so both must be non-empty
        // before the page counts as ready.
        Screens.waitFor(() -> !text(sales, R.id.couponAmount).isEmpty() && !text(sales, R.id.bomCount).isEmpty());
        Screens.settle();
        return sales;
    }

    /**
     * MainActivity is singleTask: the screen the app opens next from {@code from} is the existing main
     * screen, which gets the intent; returns the tab's fragment once it shows.
     */
    private static <T extends Fragment> T backToMain(Activity main, Activity from, int tab, Class<T> type) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            Intent i;
            // Drains the intents started by from until one targets main's class; any other started
            // screens are thrown away.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(main.getClass().getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The pos extra names the main tab to show, for example 3 for orders or 2 for the cart in
        // these tests.
        assertEquals(tab, found[0].getIntExtra("pos", -1));
        // The intent is delivered by hand through onNewIntent, which is how the existing
        // singleTask main screen receives it here.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, found[0]);
        Screens.settle();
        Screens.waitFor(() -> fragment(main, type) != null && fragment(main, type).isVisible());
        Screens.settle();
        return fragment(main, type);
    }

    /**
     * Returns the first top-level fragment of the wanted type, or the page on show inside the cart
     * or orders pager, or null if neither exists yet.
     */
    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f instanceof CartMainFragment || f instanceof OrderFragment) {
                // The pager's page on show is the one with its menu visible.
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(p) && p.isMenuVisible()) {
                        return type.cast(p);
                    }
                }
            }
        }
        return null;
    }

    private static OrderSubAdapter adapter(OrderSubFragment orders) {
        // Assumes the page's view exists; calling this before the fragment has a view throws.
        return (OrderSubAdapter) ((RecyclerView) orders.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Searches the loaded rows by order code and throws an AssertionError instead of returning -1,
     * so a missing seeded order fails the test at once.
     */
    private static int positionOf(OrderSubFragment orders, String code) {
        List<OrderBean.Data> datas = adapter(orders).getDatas();
        for (int i = 0; i < datas.size(); i++) {
            if (code.equals(datas.get(i).getOrderCode())) {
                return i;
            }
        }
        throw new AssertionError("no order " + code);
    }

    /**
     * Scrolls to the position and settles so that the RecyclerView binds a holder for it. An
     * off-screen position has no holder, which assertNotNull reports with the position.
     */
    private static View row(OrderSubFragment orders, int position) {
        RecyclerView list = orders.getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        Screens.settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is on the screen", holder);
        return holder.itemView;
    }

    private static String rowText(OrderSubFragment orders, int position, int id) {
        return ((TextView) row(orders, position).findViewById(id)).getText().toString();
    }

    /**
     * Collects the goods ids of the selected cart lines in adapter order, such as [10012, 10015],
     * reading the data through the SwipeRecyclerView's origin adapter.
     */
    private static List<String> selected(CarFragment cart) {
        SwipeRecyclerView list = cart.getView().findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        for (CarAdapter.Data d : ((CarAdapter) list.getOriginAdapter()).getDatas()) {
            if (d.isSelected()) {
                ids.add(d.getCarGoods().getGoodsCenterInfo().getId());
            }
        }
        return ids;
    }

    /**
     * The id must name a TextView in the activity's layout, otherwise the cast or the null view
     * fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
