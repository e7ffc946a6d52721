/*
 * Takes 13800000001 from the cart through SalesDetailActivity to PayActivity and the paid states.
 * checkout selects the whole cart and waits for the checkout figures. placeOrder and
 * placeOrderLeavable then submit and open the pay page, the latter under an ActivityController so
 * pause and resume can stand in for leaving and coming back. Results from the address and coupon
 * pickers are handed back by giveResult. Each test ends by comparing the screen with the order,
 * balance or credit that MallServer holds.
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

import com.alibaba.fastjson.JSONObject;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.AddressActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.PayActivity;
import com.galnoza.roulian.view.PayResultActivity;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.SelectCouponActivity;
import com.galnoza.roulian.view.fragment.CarFragment;
import com.galnoza.roulian.view.fragment.CartMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Checking out the cart and paying the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private static final String PHONE = "13800000001";

    /**
     * The figures fit together: 149 total, less 15 and a 10 coupon, gives 124 payable with postage
     * 0. Choosing con2 adds 10 postage, making 134. The order records that payable along with
     * coupon CP1001, the memo, pickupMethodOrder 1 and needQuarantineCertificate false.
     */
    @Test
    public void checkoutFromCartCreatesOrderAndOpensPay() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        Activity sales = checkout(main);
        assertEquals("张三", text(sales, R.id.name));
        assertTrue(text(sales, R.id.address).endsWith("张江路100号"));
        assertEquals("149", text(sales, R.id.totalCountTV));
        assertEquals("15", text(sales, R.id.balanceTV));
        assertEquals("10", text(sales, R.id.couponAmount));
        assertEquals("3", text(sales, R.id.bomCount));
        assertEquals(View.VISIBLE, sales.findViewById(R.id.certP).getVisibility());
        assertEquals("0", text(sales, R.id.postCostTV));
        assertEquals("124", text(sales, R.id.bomPrice));

        Screens.tap(sales, R.id.con2);
        Screens.waitFor(() -> "10".equals(text(sales, R.id.postCostTV)));
        assertEquals("134", text(sales, R.id.bomPrice));
        Screens.tap(sales, R.id.selectFalseBtn);
        Screens.type(sales, R.id.buyerMark, "放门口");
        Screens.tap(sales, R.id.bomPurchaseNow);

        Activity pay = Screens.next(sales);
        assertTrue(pay instanceof PayActivity);
        String code = text(pay, R.id.orderNum).substring("订单号 ".length());
        JSONObject order = server.order(code);
        assertEquals("134.00", order.getString("payable"));
        assertEquals("CP1001", order.getString("couponCode"));
        assertEquals("放门口", order.getString("buyerMemo"));
        assertEquals("1", order.getString("pickupMethodOrder"));
        assertEquals("false", order.getString("needQuarantineCertificate"));
        assertEquals("张三", order.getString("receiverName"));
        assertEquals("￥134", text(pay, R.id.orderAmount));
        // The checked-out lines are gone from the server cart once the order is made.
        Screens.waitFor(() -> server.cart(PHONE).isEmpty());
    }

    /**
     * Row 1 of the address list replaces the receiver. Tapping selectP on the only usable coupon
     * leaves none chosen, so the coupon amount is 0 and 149 − 15 = 134. The order is then saved
     * with no couponCode.
     */
    @Test
    public void checkoutTakesPickedAddressAndCoupon() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        Activity sales = checkout(main);

        Screens.tap(sales, R.id.addressP);
        Activity addresses = Screens.next(sales);
        assertTrue(addresses instanceof AddressActivity);
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentP));
        giveResult(sales, addresses);
        assertEquals("李四", text(sales, R.id.name));

        Screens.tap(sales, R.id.couponP);
        Activity coupons = Screens.next(sales);
        assertTrue(coupons instanceof SelectCouponActivity);
        RecyclerView usable = coupons.findViewById(R.id.recyclerView1);
        Screens.waitFor(() -> usable.getAdapter() != null);
        assertEquals(1, usable.getAdapter().getItemCount());
        Screens.tap(coupons, R.id.selectP);
        giveResult(sales, coupons);
        assertEquals("0", text(sales, R.id.couponAmount));
        assertEquals("134", text(sales, R.id.bomPrice));

        Screens.tap(sales, R.id.bomPurchaseNow);
        Activity pay = Screens.next(sales);
        JSONObject order = server.order(text(pay, R.id.orderNum).substring("订单号 ".length()));
        assertEquals("李四", order.getString("receiverName"));
        assertEquals(null, order.getString("couponCode"));
        assertEquals("134.00", order.getString("payable"));
    }

    /**
     * Pays 124 from a balance of 5000, leaving 4876.00, and the order status moves from 10 to 20.
     */
    @Test
    public void payByBalance() {
        MallServer server = Screens.fresh();
        Activity pay = placeOrder();
        String code = orderCode(pay);
        // A coupon was used, so IOU can't be chosen for this order.
        assertEquals(View.GONE, pay.findViewById(R.id.payWaySelect3).getVisibility());

        Screens.tap(pay, R.id.payP1);
        Screens.tap(pay, R.id.bomPurchaseNow);
        Screens.waitFor(() -> "支付完成".equals(Screens.toast()));
        assertOrdersTab(pay);
        assertEquals("20", server.order(code).getString("orderStatus"));
        assertEquals("4876.00", server.balance(PHONE));
    }

    /**
     * Without a coupon the payable is 134 and the IOU option appears. Paying by it takes the
     * credit from 3000 to 2866.00 and leaves the balance at 5000.00.
     */
    @Test
    public void payByIouWithoutCoupon() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs(PHONE);
        Activity sales = checkout(main);
        Screens.tap(sales, R.id.couponP);
        Activity coupons = Screens.next(sales);
        Screens.tap(coupons, R.id.selectP);
        giveResult(sales, coupons);
        Screens.tap(sales, R.id.bomPurchaseNow);
        Activity pay = Screens.next(sales);
        Screens.waitFor(() -> text(pay, R.id.iouAmount).equals("剩余额度￥3000"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payWaySelect3).getVisibility());

        Screens.tap(pay, R.id.payP3);
        Screens.tap(pay, R.id.bomPurchaseNow);
        Screens.waitFor(() -> "白条支付完成".equals(Screens.toast()));
        assertOrdersTab(pay);
        assertEquals("20", server.order(orderCode(pay)).getString("orderStatus"));
        assertEquals("2866.00", server.iouAvailable(PHONE));
        assertEquals("5000.00", server.balance(PHONE));
    }

    /**
     * payP2 leaves for an outside app that is absent here. pause().resume() plays the return,
     * after which the page sends the user to the orders tab while the order stays at 10.
     */
    @Test
    public void payByWechatLeavesOrderUnpaidAndOpensOrdersTab() {
        MallServer server = Screens.fresh();
        ActivityController<PayActivity> pay = placeOrderLeavable();
        Screens.tap(pay.get(), R.id.payP2);
        Screens.tap(pay.get(), R.id.bomPurchaseNow);
        Screens.settle();

        // Back from WeChat (no WeChat app here): the order is still unpaid.
        pay.pause().resume();
        assertOrdersTab(pay.get());
        assertEquals("10", server.order(orderCode(pay.get())).getString("orderStatus"));
    }

    /**
     * The first attempt is cancelled and the order stays at 10. Once payOnServer marks it paid,
     * the next resume opens PayResultActivity. It shows balance payment and ￥124, because
     * payOnServer paid by BALANCE.
     */
    @Test
    public void payByAlipayAnswersUnpaidThenPaidOrderOpensResult() throws Exception {
        MallServer server = Screens.fresh();
        ActivityController<PayActivity> pay = placeOrderLeavable();
        String code = orderCode(pay.get());
        Screens.tap(pay.get(), R.id.payP4);
        Screens.tap(pay.get(), R.id.bomPurchaseNow);
        Screens.waitFor(() -> "支付取消".equals(Screens.toast()));
        pay.pause().resume();
        assertOrdersTab(pay.get());
        assertEquals("10", server.order(code).getString("orderStatus"));

        // The order is then paid elsewhere (e.g. in the mini program); back on the pay page it shows the result.
        payOnServer(server, code);
        pay.pause().resume();
        Activity result = Screens.next(pay.get());
        assertTrue(result instanceof PayResultActivity);
        Screens.waitFor(() -> text(result, R.id.payType).equals("支付方式：余额支付"));
        assertEquals("订单编号：" + code, text(result, R.id.orderNum));
        assertEquals("￥124", text(result, R.id.orderAmount));
    }

    /**
     * The countdown starts at 59 minutes or more. 61 minutes of looper time run it out, after
     * which minute shows - and seconds is hidden.
     */
    @Test
    public void payWindowRunsOutAfterAnHour() {
        Screens.fresh();
        Activity pay = placeOrder();
        Screens.waitFor(() -> !text(pay, R.id.minute).isEmpty());
        assertTrue(Integer.parseInt(text(pay, R.id.minute)) >= 59);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals("-", text(pay, R.id.minute));
        assertEquals(View.GONE, pay.findViewById(R.id.seconds).getVisibility());
    }

    /**
     * Back opens a dialog quoting the minutes read from the page. Confirming it leaves for the
     * orders tab.
     */
    @Test
    public void backShowsOrderBackDialog() {
        Screens.fresh();
        Activity pay = placeOrder();
        Screens.waitFor(() -> !text(pay, R.id.minute).isEmpty());
        String minutes = text(pay, R.id.minute);
        Screens.tap(pay, R.id.back);
        assertNotNull(Screens.dialog());
        assertTrue(Screens.screenTexts(pay).contains("请于" + minutes + "分钟内完成支付，否则订单会被取消？"));
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        assertOrdersTab(pay);
    }

    // ---- helpers ----

    /** Opens the cart tab, selects every line and checks out; returns the loaded checkout page. */
    private static Activity checkout(Activity main) {
        Screens.tap(main, R.id.carBtn);
        // The fragment, its view and the list's adapter may each not exist yet while the tab is
        // being built, so each is checked before counting rows.
        Screens.waitFor(() -> {
            Fragment cart = cartPage(main);
            RecyclerView list = cart == null || cart.getView() == null ? null : cart.getView().findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        Screens.settle();
        View cart = cartPage(main).getView();
        // Every line is selected first, since payNow with nothing selected shows only a toast.
        Screens.tap(cart.findViewById(R.id.selectAllBtn));
        Screens.settle();
        Screens.tap(cart.findViewById(R.id.payNow));
        Activity sales = Screens.next(main);
        assertTrue(sales instanceof SalesDetailActivity);
        // couponAmount and bomCount stay empty until the checkout reply is shown, so waiting on
        // both means the figures are loaded.
        Screens.waitFor(() -> !text(sales, R.id.couponAmount).isEmpty() && !text(sales, R.id.bomCount).isEmpty());
        Screens.settle();
        return sales;
    }

    /**
     * The cart page is a child of CartMainFragment. null means the tab is not built yet.
     */
    private static Fragment cartPage(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CartMainFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (p instanceof CarFragment) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /** Logs in, checks the cart out as it is and submits; returns the pay page once loaded. */
    private static Activity placeOrder() {
        return placeOrderLeavable().get();
    }

    /** As placeOrder, with the pay page under a controller so that the test can leave it and return. */
    private static ActivityController<PayActivity> placeOrderLeavable() {
        // The pay page is built here by Robolectric from the captured intent, so the controller
        // can pause and resume it later. The intent is caught in a one-element array because the
        // lambda can only write through an effectively final variable.
        Activity sales = checkout(Screens.loginAs(PHONE));
        Screens.tap(sales, R.id.bomPurchaseNow);
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(sales).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, started[0]).setup();
        // Returns only after the balance and IOU texts have both loaded, so tests can pick a
        // payment way at once.
        Screens.waitFor(() -> text(pay.get(), R.id.balance).startsWith("剩余余额") && text(pay.get(), R.id.iouAmount).startsWith("剩余额度"));
        return pay;
    }

    private static String orderCode(Activity pay) {
        // Strips the 订单号 prefix from the shown number, leaving the order code the server looks up.
        return text(pay, R.id.orderNum).substring("订单号 ".length());
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void giveResult(Activity parent, Activity child) {
        // The child must already be finishing. Its own intent identifies the request, so the
        // parent receives the child's result code and data.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.settle();
    }

    private static void assertOrdersTab(Activity from) {
        // The last started screen must be MainActivity with pos 3.
        Intent found = Screens.started(from);
        assertEquals(MainActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(3, found.getIntExtra("pos", -1));
    }

    /** Pays the order by balance straight on the server, as another client of the mall would. */
    private static void payOnServer(MallServer server, String code) throws Exception {
        // Uses the token and user code the app stored at login through UserInfoHelper, then checks
        // that the order has reached 20.
        Screens.call("POST", "mall/orders/" + code + "/pay?userCode=" + UserInfoHelper.getUserCode() + "&type=BALANCE",
                UserInfoHelper.getToken(), null, null);
        assertEquals("20", server.order(code).getString("orderStatus"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
