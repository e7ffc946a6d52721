/*
 * Robolectric tests that drive the Mine tab and the screens it opens, checking what each screen
 * shows, the toast it raises and the records it leaves in the MallServer returned by
 * Screens.fresh(). Every test starts with Screens.fresh(), then logs in and walks from screen to
 * screen with the private helpers, which tap a view and pick up the activity it starts. Replies
 * that arrive later are awaited with Screens.waitFor or Screens.settle rather than checked at
 * once. One test swaps WXAPIFactory for ShadowWXApi so the pay request built from the server's
 * reply is captured in a static field instead of opening WeChat.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.utils.PreferencesUtil;
import com.galnoza.roulian.view.CouponActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab and the settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Account that mine() logs in as, and whose server records for addresses, user and SMS codes
     * the tests read back.
     */
    private static final String PHONE = "13800000001";

    /**
     * The account starts with two addresses, which is why the count rises to 3 and the new entry
     * is read at index 2.
     */
    @Test
    public void addAddressWithRegionPicker() {
        MallServer server = Screens.fresh();
        Activity list = open(mine(), R.id.mineAddress);
        assertTrue(Screens.screenTexts(list).contains("上海市上海市闵行区"));

        Activity edit = open(list, R.id.addAddress);
        Screens.type(edit, R.id.nameEdit, "王五");
        Screens.type(edit, R.id.phoneEdit, "13700000003");
        Screens.type(edit, R.id.addressDetailEdit, "南京东路1号");
        Screens.tap(edit, R.id.selectCityP);
        // wheelLabels walks the dialog's whole view tree, so the list follows child order: the
        // first wheel found comes first.
        assertEquals("[上海市, 上海市, 黄浦区]", wheelLabels(Screens.dialog().getWindow().getDecorView()).toString());
        Screens.click(edit, "确定");
        assertEquals("上海市上海市黄浦区", ((TextView) edit.findViewById(R.id.cityTV)).getText().toString());
        Screens.tap(edit, R.id.confirm);

        // Screens.next(edit) yields the activity the edit screen started after saving, which is
        // the address list again.
        Activity back = Screens.next(edit);
        assertEquals("添加地址成功", Screens.toast());
        assertEquals(3, ((RecyclerView) back.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        JSONObject added = server.addresses(PHONE).getJSONObject(2);
        assertEquals("王五", added.getString("consignee"));
        // Checks that the code behind the picked district is what gets stored, not just the text
        // shown in cityTV.
        assertEquals("310101", added.getString("districtCode"));
    }

    /**
     * Row 1 is the seeded address with code A1002, found through address() once the edit is saved.
     */
    @Test
    public void editThenDeleteAddress() {
        MallServer server = Screens.fresh();
        Activity list = open(mine(), R.id.mineAddress);
        Screens.tap(row(list, 1).findViewById(R.id.edit));
        Activity edit = Screens.next(list);
        assertEquals("李四", ((TextView) edit.findViewById(R.id.nameEdit)).getText().toString());
        Screens.type(edit, R.id.nameEdit, "李四四");
        Screens.tap(edit, R.id.confirm);
        list = Screens.next(edit);
        assertEquals("修改地址成功", Screens.toast());
        assertEquals("李四四", address(server, "A1002").getString("consignee"));
        assertTrue(Screens.screenTexts(list).contains("李四四"));

        Screens.tap(row(list, 1).findViewById(R.id.edit));
        Activity again = Screens.next(list);
        Screens.tap(again, R.id.deleteAddress);
        Activity rest = Screens.next(again);
        assertEquals("删除地址成功", Screens.toast());
        // Deleting one of the two seeded addresses leaves one, the row at position 0 used next.
        assertEquals(1, server.addresses(PHONE).size());

        // The list screen is singleTask: deleting the last address hands the intent back to it, and it keeps its rows.
        Screens.tap(row(rest, 0).findViewById(R.id.edit));
        Activity last = Screens.next(rest);
        Screens.tap(last, R.id.deleteAddress);
        // Delivers the intent the last edit screen started to the existing list activity through
        // onNewIntent, as the system would for a singleTask activity, rather than building a new
        // list screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rest, Screens.started(last));
        View placeholder = rest.findViewById(R.id.defaultP), rows = rest.findViewById(R.id.recyclerView);
        // The placeholder's visibility changes only after the list reloads, so the test waits
        // instead of checking at once.
        Screens.waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        ViewGroup area = (ViewGroup) placeholder.getParent();
        // The placeholder must be the list's next sibling in the same parent and as tall as the
        // list, so it fills the list's space.
        assertEquals(area.indexOfChild(rows) + 1, area.indexOfChild(placeholder));
        assertEquals(rows.getHeight(), placeholder.getHeight());
    }

    /**
     * Two failed saves in a row: first with no name, then with a ten-digit phone; the count still
     * being 2 shows neither reached the server.
     */
    @Test
    public void addressFormNeedsNameAndElevenDigitPhone() {
        MallServer server = Screens.fresh();
        Activity edit = open(open(mine(), R.id.mineAddress), R.id.addAddress);
        Screens.type(edit, R.id.phoneEdit, "13700000003");
        Screens.type(edit, R.id.addressDetailEdit, "南京东路1号");
        Screens.tap(edit, R.id.confirm);
        assertEquals("请填写联系人姓名", Screens.toast());

        Screens.type(edit, R.id.nameEdit, "王五");
        Screens.type(edit, R.id.phoneEdit, "1370000000");
        waitOver(1000); // the confirm button ignores a second tap within a second
        Screens.tap(edit, R.id.confirm);
        assertEquals("请填写正确的手机号", Screens.toast());
        assertEquals(2, server.addresses(PHONE).size());
    }

    @Test
    public void couponsByStatus() {
        Screens.fresh();
        Activity coupons = open(mine(), R.id.mineCoupon);
        List<String> unused = Screens.texts(coupons.findViewById(R.id.recyclerView1));
        assertTrue(unused.contains("满100元立减") && unused.contains("满500元立减"));

        // The third tab is picked before the second tab's reply arrives; each reply fills its own tab.
        ((CouponActivity) coupons).clickEvent(coupons.findViewById(R.id.titleP2));
        Screens.tap(coupons, R.id.titleP3);
        RecyclerView second = coupons.findViewById(R.id.recyclerView2);
        RecyclerView third = coupons.findViewById(R.id.recyclerView3);
        // Waits for both replies: the second tab has an adapter and the third shows its coupon.
        Screens.waitFor(() -> second.getAdapter() != null && Screens.texts(third).contains("满200元立减"));
        // Coupons from the first tab and from the second must not leak into the third tab's list.
        assertFalse(Screens.texts(third).contains("满100元立减"));
        assertFalse(Screens.texts(third).contains("满50元立减"));
        Screens.tap(coupons, R.id.titleP2);
        Screens.waitFor(() -> Screens.texts(second).contains("满50元立减"));
    }

    /**
     * The shadow takes effect only for this test, through the Config annotation.
     */
    @Test
    @Config(shadows = ShadowWXApi.class)
    public void rechargeHandsServerPayParametersToWeChat() {
        Screens.fresh();
        Activity account = open(mine(), R.id.accountBalance);
        assertEquals("5000", ((TextView) account.findViewById(R.id.account)).getText().toString());
        // Recharge stays disabled until an amount is typed.
        assertFalse(account.findViewById(R.id.confirmRecharge).isEnabled());

        Screens.type(account, R.id.rechargeAmount, "200");
        Screens.tap(account, R.id.confirmRecharge);
        Screens.waitFor(() -> ShadowWXApi.sent != null);

        assertEquals("调起微信支付", Screens.toast());
        PayReq pay = (PayReq) ShadowWXApi.sent;
        assertEquals("WECHAT_APP_ID_PLACEHOLDER", pay.appId);
        assertEquals("1900000109", pay.partnerId);
        assertEquals("Sign=WXPay", pay.packageValue);
        assertTrue(pay.prepayId.startsWith("wx"));
        // checkArgs is the SDK's own check that the request carries the fields a pay call needs.
        assertTrue(pay.checkArgs());
    }

    @Test
    public void weChatPayAnswerReloadsTheBalance() {
        MallServer server = Screens.fresh();
        Activity account = open(mine(), R.id.accountBalance);
        Screens.type(account, R.id.rechargeAmount, "200");
        Screens.tap(account, R.id.confirmRecharge);
        Screens.waitFor(() -> "调起微信支付".equals(Screens.toast()));
        // Marks the account's recharge as paid on the server, so the reload that follows the pay
        // answer finds the new balance.
        server.rechargesPaid(PHONE);

        // WeChat hands its pay answer to the app's entry activity the way its SDK sends it.
        Bundle answer = new Bundle();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // toBundle writes the response fields in the SDK's format, and the token key is added as
        // the SDK would add it.
        paid.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = account.getPackageName();
        args.targetClassName = account.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(account, args));
        // Robolectric records a started activity without running it, so the intent is taken and
        // WXPayEntryActivity is built from it by hand.
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        // 5000 before the recharge plus the 200 paid gives the expected 5200 once the balance
        // reloads.
        Screens.waitFor(() -> "5200".equals(((TextView) account.findViewById(R.id.account)).getText().toString()));
    }

    @Test
    public void accountBookListsBalanceLog() {
        Screens.fresh();
        Activity book = open(mine(), R.id.account);
        // Screens.texts flattens every row's TextViews into one list, so the indexes depend on how
        // many texts each row shows and on row order.
        List<String> texts = Screens.texts(book.findViewById(R.id.recyclerView));
        assertEquals("订单退款", texts.get(3));
        assertEquals("392", texts.get(5));
        assertEquals("订单支付", texts.get(7));
        assertEquals("充值", texts.get(11));
    }

    @Test
    public void accountBookLoadsTheNextPageByPullingUp() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000002");
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        Activity book = open(main, R.id.account);
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        // The first load stops at 20 rows, so this account must have more than 20 entries.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 20);

        // Pulling with true loads the next page and adds one row (20 to 21); pulling with false
        // reloads from the first page, back to 20.
        Screens.pull(book.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        Screens.pull(book.findViewById(R.id.refreshLayout), false);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void editProfileNameAndPush() {
        MallServer server = Screens.fresh();
        Activity self = open(mine(), R.id.userInfoP);
        Screens.type(self, R.id.usernameEdit, "张江鲜肉铺");
        Screens.tap(self, R.id.switch_tog);
        Screens.tap(self, R.id.saveModify);

        // Saving the profile leads back to MainActivity, not to the Mine settings screen.
        Activity main = Screens.next(self);
        assertTrue(main instanceof MainActivity);
        assertEquals("修改成功", Screens.toast());
        assertEquals("张江鲜肉铺", server.user(PHONE).getString("name"));
        // The push switch was tapped once, so the stored flag is true.
        assertTrue(PreferencesUtil.getBoolean(self, "push"));
        assertEquals("张江鲜肉铺", UserInfoHelper.getUsername());
    }

    @Test
    public void modifyPasswordWithSmsCode() throws Exception {
        MallServer server = Screens.fresh();
        Activity pwd = open(open(mine(), R.id.userInfoP), R.id.modifyPwdP);
        // The phone row is hidden because the user is already logged in.
        assertEquals(View.GONE, pwd.findViewById(R.id.phoneP).getVisibility());
        Screens.tap(pwd, R.id.sendCodeBtn);
        // The send-code button turns disabled once the countdown starts, which shows the code was
        // sent.
        Screens.waitFor(() -> !pwd.findViewById(R.id.sendCode).isEnabled());
        String code = server.lastSmsCode(PHONE);
        // A tap during the countdown sends no second code and starts no second countdown.
        Screens.tap(pwd, R.id.sendCodeBtn);
        Screens.settle();
        // Moves the paused main looper's clock ahead one second, running the countdown callbacks
        // due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送(59秒倒计时)", ((TextView) pwd.findViewById(R.id.sendCode)).getText().toString());
        // The code on the server is unchanged, so the second tap sent nothing.
        assertEquals(code, server.lastSmsCode(PHONE));

        Screens.type(pwd, R.id.codeEdit, server.lastSmsCode(PHONE));
        Screens.type(pwd, R.id.pwdEdit, "654321");
        Screens.type(pwd, R.id.newPwdEdit, "654321");
        Screens.tap(pwd, R.id.saveModify);
        Screens.waitFor(pwd::isFinishing);

        assertEquals("修改成功", Screens.toast());
        // The server stores the password as a hex MD5 digest, so the check compares against md5()
        // of the new one.
        assertEquals(md5("654321"), server.user(PHONE).getString("password"));
    }

    @Test
    public void logoutClearsLoginAndCart() {
        Screens.fresh();
        Activity self = open(mine(), R.id.userInfoP);
        // Logging in leaves items in the cart, so an empty cart afterwards shows logout cleared
        // it.
        assertFalse(CartHelper.getCartMap().isEmpty());

        Screens.tap(self, R.id.logout);

        assertTrue(Screens.next(self) instanceof LoginActivity);
        assertTrue(CartHelper.getCartMap().isEmpty());
        assertEquals("", UserInfoHelper.getToken());
    }

    @Test
    public void cancelAccount() {
        MallServer server = Screens.fresh();
        Activity self = open(mine(), R.id.userInfoP);
        assertEquals(View.VISIBLE, self.findViewById(R.id.logout_view).getVisibility());
        Screens.tap(self, R.id.logout_view);
        // The cancel button opens a confirm dialog, and only confirming it cancels the account.
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));

        assertTrue(Screens.next(self) instanceof LoginActivity);
        assertTrue(server.user(PHONE).getBooleanValue("cancelled"));
    }

    @Test
    public void contactUsDialogLinksPhone() {
        Screens.fresh();
        Activity main = mine();
        Screens.tap(main, R.id.contact_us);
        Dialog dialog = Screens.dialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("客服热线：021-55550100\n服务时间"));

        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // Exactly one link is made from the dialog text, and it is the hotline as a tel: URL.
        assertEquals(1, links.length);
        assertEquals("tel:021-55550100", links[0].getURL());
        // Clicking the span must start an activity whose data is that same tel: URL.
        links[0].onClick(content);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:021-55550100", dial.getDataString());
    }

    @Test
    public void notLatestVersionRowShows() {
        Screens.fresh();
        Activity main = mine();
        // The row's visibility changes only after the screen loads, so the test waits for it.
        Screens.waitFor(() -> main.findViewById(R.id.leastVersionP).getVisibility() == View.VISIBLE);
        assertTrue(Screens.screenTexts(main).contains("当前不是最新版本"));
    }

    /**
     * Logs in, switches to the Mine tab and lets pending work run, returning MainActivity, which
     * hosts the tab.
     */
    private static Activity mine() {
        Activity main = Screens.loginAs(PHONE);
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        return main;
    }

    /**
     * Taps the view with that id and returns whatever activity the tap started.
     */
    private static Activity open(Activity from, int id) {
        Screens.tap(from, id);
        return Screens.next(from);
    }

    /**
     * Sleeps in real time, not looper time; an interrupt becomes an AssertionError so the test
     * fails instead of going on early.
     */
    private static void waitOver(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Linear scan of the account's addresses by their code field; returns null when no entry
     * matches.
     */
    private static JSONObject address(MallServer server, String code) {
        JSONArray list = server.addresses(PHONE);
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.getJSONObject(i).getString("code"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * %032x zero-pads the hex, since BigInteger drops leading zeros: a digest starting with byte
     * 0x0f would otherwise print 31 digits.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** The labels the region picker's wheels show at their current values. */
    private static List<String> wheelLabels(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) v;
            // The wheel's value is used as an index into its displayed values, so values are taken
            // to start at zero.
            out.add(wheel.getDisplayedValues()[wheel.getValue()]);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(wheelLabels(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions; assertNotNull fails fast when
     * fewer rows are on screen.
     */
    private static View row(Activity list, int position) {
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(position);
        assertNotNull(row);
        return row;
    }

    /** Stands in for the WeChat app: the API it hands out records the request instead of opening WeChat. */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class ShadowWXApi {
        /**
         * Last request passed to sendReq; tests wait until it is set.
         */
        static BaseReq sent;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Returns a dynamic proxy for every IWXAPI call: sendReq records its request and
            // answers true, other boolean methods answer false and the rest return null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            sent = (BaseReq) args[0];
                            return true;
                        }
                        return method.getReturnType() == boolean.class ? false : null;
                    });
        }
    }
}
