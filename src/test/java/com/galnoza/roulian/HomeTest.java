/*
 * Robolectric tests of the home tab for a plain and a smart store user. They check its sections,
 * the paging of the recommended list and where banners, hot zones and the points logo lead, judged
 * by the started intent or MainActivity.mCurFragment. Each test usually resets the server with
 * Screens.fresh() and then either logs in through the login screen with Screens.loginAs, or stores
 * a login the way a previous run would and relaunches with autoLogin to take the automatic-login
 * path. The gate tests cover a device bound elsewhere, an expired token and a blocked user, each
 * ending back on LoginActivity with the stored login cleared.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.FullReductionActivity;
import com.galnoza.roulian.view.GoodsDetailActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.UserProtocolNewActivity;
import com.galnoza.roulian.view.WebViewActivity;
import com.galnoza.roulian.view.fragment.NewCategoryFragment3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home tab of a plain and a smart store, its links, the points mall and the home gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void plainStoreHomeShowsItsSections() {
        Screens.fresh();
        // loginAs returns the screen reached after login, which is cast to MainActivity so
        // mCurFragment can be read.
        MainActivity main = (MainActivity) Screens.loginAs("13800000001");

        assertEquals("上海市浦东新区", ((TextView) main.findViewById(R.id.address)).getText().toString());
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getRealCount() excludes the loop copies the banner adds.
        assertEquals(5, banner.getRealCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.jifen_image).getVisibility());
        assertTrue(Screens.texts(main.findViewById(R.id.categoryViewPager)).containsAll(Arrays.asList("猪肉", "牛羊肉", "禽类", "冻品")));
        RecyclerView zones = main.findViewById(R.id.customAreaP);
        assertEquals("热门专区", ((TextView) zones.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The first zone holds five entries and the second holds one, which the hot-zone test maps
        // to link types.
        assertEquals(5, ((RecyclerView) zones.getChildAt(0).findViewById(R.id.recycelrView)).getChildCount());
        assertEquals(1, ((RecyclerView) zones.getChildAt(1).findViewById(R.id.recycelrView)).getChildCount());

        RecyclerView tabs = main.findViewById(R.id.tvRecomRecyclerView);
        assertEquals(2, tabs.getAdapter().getItemCount());
        RecyclerView goods = main.findViewById(R.id.rvContent2);
        // 20 goods plus one footer row. The footer shows 没有更多了 once the list has ended.
        assertEquals(20 + 1, goods.getAdapter().getItemCount());
        assertEquals("圣农鸡翅中(1kg/袋)", name(goods, 0));
        // A manual login skips the version check, unlike the automatic login below.
        assertNull("no version check after a manual login", Screens.dialog());

        // A full page of 20 leaves the list open: pulling up appends the second page, which ends it.
        assertFalse(Screens.texts(goods).contains("没有更多了"));
        Screens.pull(main.findViewById(R.id.refreshLayout), true);
        // The second page holds two goods, so the count goes from 21 to 22 + 1 and the list ends.
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 22 + 1);
        assertEquals("獐子岛罗非鱼片(1kg/袋)", name(goods, 21));
        assertTrue(Screens.texts(goods).contains("没有更多了"));
        // Pulling down reloads the home from the first page.
        Screens.pull(main.findViewById(R.id.refreshLayout), false);
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 20 + 1);

        // The second tab lists its own goods.
        tabs.scrollToPosition(1);
        Screens.settle();
        Screens.tap(tabs.findViewHolderForAdapterPosition(1).itemView);
        // The second tab replaces the list with its four goods plus the footer.
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 4 + 1);

        // A page shorter than 20 is the last one: the list ends and pulling up loads no more.
        assertTrue(Screens.texts(goods).contains("没有更多了"));
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoLoadMore());

        // Back on the first tab, pulling up pages again.
        tabs.scrollToPosition(0);
        Screens.settle();
        Screens.tap(tabs.findViewHolderForAdapterPosition(0).itemView);
        // Switching back resets paging, so a later pull up loads the second page again.
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 20 + 1);
        Screens.pull(main.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 22 + 1);
    }

    @Test
    public void smartStoreCardsShowTheCartCountOfEachSpu() throws Exception {
        MallServer server = Screens.fresh();
        // The cart is filled on the server before login: 3 of 10001 and 2 of 10002.
        Screens.call("PUT", "mall/carts/batchAdd", server.loginToken("13800000002"), "application/json",
                "[{\"tenantGoodsId\":\"10001\",\"num\":3},{\"tenantGoodsId\":\"10002\",\"num\":2}]");
        MainActivity main = (MainActivity) Screens.loginAs("13800000002");

        assertEquals("南京市鼓楼区", ((TextView) main.findViewById(R.id.address)).getText().toString());
        RecyclerView goods = main.findViewById(R.id.rvContent2);
        Screens.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        // Both specs of the SPU count on its card.
        assertEquals("5", cartCount(card(goods, "双汇猪前腿肉(5kg/件)")));
        // Goods not in the cart show no visible badge, so cartCount returns null.
        assertNull(cartCount(card(goods, "科尔沁牛腩(2kg/袋)")));
    }

    @Test
    public void bannersOpenWhatTheirLinkTypeSays() {
        Screens.fresh();
        MainActivity main = (MainActivity) Screens.loginAs("13800000001");
        Banner banner = main.findViewById(R.id.banner);

        tapBanner(banner, 0);
        Activity web = Screens.next(main);
        assertTrue(web instanceof WebViewActivity);
        // Link type web opens WebViewActivity with the notice page under the server's base URL.
        assertEquals(Screens.server().baseUrl() + "h5/notice.html", web.getIntent().getStringExtra("url"));

        tapBanner(banner, 1);
        Intent detail = Screens.started(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods link passes the SKU as a long extra, which is why 0 is the default.
        assertEquals(10001L, detail.getLongExtra("skuId", 0));

        tapBanner(banner, 2);
        // Category links switch MainActivity to the category fragment. homeBtn brings back the
        // home tab that holds the banner before the next tap.
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        Screens.tap(main, R.id.homeBtn);

        tapBanner(banner, 3);
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        Screens.tap(main, R.id.homeBtn);

        tapBanner(banner, 4);
        Intent full = Screens.started(main);
        assertEquals(FullReductionActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("9001", full.getStringExtra("activityId"));

        // The GIF banner has its own link handling.
        Screens.tap(main, R.id.jifen_image);
        // The GIF banner has its own link, which leads to a different goods than banner 1.
        Intent gif = Screens.started(main);
        assertEquals(GoodsDetailActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals(10008L, gif.getLongExtra("skuId", 0));
    }

    @Test
    public void hotZonesOpenWhatTheirJumpTypeSays() {
        Screens.fresh();
        MainActivity main = (MainActivity) Screens.loginAs("13800000001");
        RecyclerView zones = main.findViewById(R.id.customAreaP);
        // Children 0 to 4 of the first zone's row map to goods detail, category, web page,
        // category and full reduction.
        RecyclerView row = zones.getChildAt(0).findViewById(R.id.recycelrView);

        Screens.tap(row.getChildAt(0));
        Intent detail = Screens.started(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10008L, detail.getLongExtra("skuId", 0));

        Screens.tap(row.getChildAt(1));
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        Screens.tap(main, R.id.homeBtn);

        Screens.tap(row.getChildAt(2));
        Activity web = Screens.next(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals(Screens.server().baseUrl() + "h5/delivery.html", web.getIntent().getStringExtra("url"));

        Screens.tap(row.getChildAt(3));
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        Screens.tap(main, R.id.homeBtn);

        Screens.tap(row.getChildAt(4));
        Intent full = Screens.started(main);
        assertEquals(FullReductionActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("9001", full.getStringExtra("activityId"));
    }

    @Test
    public void pointsLogoOpensThePointsMall() {
        Screens.fresh();
        MainActivity main = (MainActivity) Screens.loginAs("13800000001");
        View logo = main.findViewById(R.id.jifen_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        Screens.tap(logo);
        Activity web = Screens.next(main);
        assertTrue(web instanceof WebViewActivity);
        // The points mall URL ends with the user's phone as its code parameter.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("&code=13800000001"));
    }

    @Test
    public void loginScreenOpensUserAgreementAndPrivacyPage() {
        // With no stored login, launching shows LoginActivity.
        LoginActivity login = Screens.launch();
        Screens.tap(login, R.id.userProtocol);
        Activity agreement = Screens.next(login);
        assertTrue(agreement instanceof UserProtocolNewActivity);
        assertTrue(((TextView) agreement.findViewById(R.id.content)).getText().toString().startsWith("欢迎使用本应用"));
        Screens.tap(login, R.id.userProtocolNew);
        // The second link opens the privacy page in a web view, not in UserProtocolNewActivity.
        assertTrue(Screens.next(login) instanceof WebViewActivity);
    }

    @Test
    public void deviceBoundElsewhereShowsTheWarningAndGoesBackToLogin() throws Exception {
        Screens.fresh();
        // The server reports this user as bound to another device, which only shows up on
        // automatic login.
        MainActivity main = (MainActivity) autoLogin("13800000099");
        Screens.waitFor(() -> Screens.dialog() != null);
        Dialog warning = Screens.dialog();
        assertTrue(String.join("", Screens.texts(warning.getWindow().getDecorView())).contains("该账号已在其他设备登录"));
        Screens.tap(warning.findViewById(R.id.tv_btn));
        assertEquals(LoginActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        // Confirming the warning clears the stored login and finishes the home screen.
        assertNull(UserInfoHelper.getLoginInfo());
        assertTrue(main.isFinishing());
    }

    @Test
    public void endedSessionShowsTheLogoutDialogAndGoesBackToLogin() {
        Screens.fresh();
        Screens.loginAs("13800000001");
        // settle() lets the cart sync fill CartHelper, so the later empty check proves logout
        // cleared it.
        Screens.settle();
        assertFalse(CartHelper.getCartMap().isEmpty());
        // The server restarts: the stored token is no longer known.
        Screens.fresh();
        // The login is still stored locally, so the launcher goes straight to MainActivity. The
        // restarted server then rejects the old token.
        MainActivity main = (MainActivity) Screens.next(Screens.launch());
        Screens.waitFor(() -> Screens.dialog() != null);
        Dialog logout = Screens.dialog();
        assertEquals("您的登录已失效\n请重新登录", ((TextView) logout.findViewById(R.id.content)).getText().toString());
        Screens.tap(logout.findViewById(R.id.confirm));
        assertEquals(LoginActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        assertNull(UserInfoHelper.getLoginInfo());
        // Logging out also empties the local cart map.
        assertTrue(CartHelper.getCartMap().isEmpty());
    }

    @Test
    public void automaticLoginRunsTheVersionCheckOnHome() throws Exception {
        Screens.fresh();
        Activity main = autoLogin("13800000001");
        assertTrue(main instanceof MainActivity);
        Screens.waitFor(() -> Screens.dialog() != null);
        // Automatic login leads to the version dialog, which a manual login does not.
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("V2.1.0"));
    }

    @Test
    public void userNotAllowedSeesTheBlockedHomeAndCanLogOut() {
        Screens.fresh();
        MainActivity main = (MainActivity) Screens.loginAs("13800000098");
        // The blocked user's home shows the empty view and overlay instead of the content list.
        Screens.waitFor(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewZheGai).getVisibility());
        // outLogin clears the login and returns to the login screen.
        Screens.tap(main, R.id.outLogin);
        assertEquals(LoginActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        assertNull(UserInfoHelper.getLoginInfo());
    }

    private static View card(RecyclerView goods, String name) {
        // Only attached children are scanned, so the card must be on screen. A missing card fails
        // with its name.
        for (int i = 0; i < goods.getChildCount(); i++) {
            TextView n = goods.getChildAt(i).findViewById(R.id.goodsName);
            if (n != null && name.contentEquals(n.getText())) {
                return goods.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** The cart count shown on a goods card, or null. */
    private static String cartCount(View card) {
        // A card uses one of two badge views. The first visible one gives the count, and null
        // means neither is shown.
        for (int id : new int[]{R.id.carNum, R.id.carNum2}) {
            TextView t = card.findViewById(id);
            if (t.getVisibility() == View.VISIBLE) {
                return t.getText().toString();
            }
        }
        return null;
    }

    private static String name(RecyclerView goods, int position) {
        // The holder must be bound. A position that is off screen fails with a
        // NullPointerException.
        return ((TextView) goods.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goodsName)).getText().toString();
    }

    /** Shows the banner's page and taps it. */
    private static void tapBanner(Banner banner, int index) {
        // With looping, adapter position 0 holds a copy of the last page, so real page index sits
        // at index + 1. The jump is not animated so it settles at once.
        banner.setCurrentItem(index + 1, false);
        Screens.settle();
        // ViewPager2's first child is its internal RecyclerView, which gives access to the bound
        // page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Screens.tap(pages.getLayoutManager().findViewByPosition(index + 1));
    }

    /** Stores the user's login as an earlier run of the app left it, then opens the app from the launcher. */
    private static Activity autoLogin(String phone) throws Exception {
        // The stored login must be in place before launch so the launcher takes the
        // automatic-login path.
        storeLogin(phone);
        return Screens.next(Screens.launch());
    }

    private static void storeLogin(String phone) throws Exception {
        MallServer server = Screens.server();
        String token = server.loginToken(phone);
        // User and merchant details are fetched with a fresh server token, as the login flow would
        // return them.
        UserBean bean = JSON.parseObject(Screens.call("GET", "mall/user/" + server.userCode(phone), token, null, null), UserBean.class);
        UserBean.UserInfo info = bean.getData().getUserInfo();
        // The token is put into the user info so later requests use it.
        info.setToken(token);
        UserInfoHelper.saveLoginInfo(info);
        UserInfoHelper.saveMerchantInfo(bean.getData().getMerchantInfo());
        // Set on the app's first run, before any login was stored.
        SPUtil.setSPData(RuntimeEnvironment.getApplication(), "isClear", "1");
    }
}
