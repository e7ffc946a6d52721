/*
 * Drives the cart tab of the main screen under Robolectric. Each test starts from Screens.fresh()
 * and logs in as one of the seeded phone numbers. It then opens a page of the tab, taps its views,
 * and checks both the widgets and the MallServer state the taps changed. Pages are found by
 * walking the CartMainFragment's child fragments, rows through the page's SwipeRecyclerView, and
 * labels by a depth-first text search. Server changes arrive asynchronously, so every check after
 * a tap goes through Screens.waitFor or Screens.settle. Every activity passed through login or
 * opened is kept in a list and destroyed after the test.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnoza.roulian.bean.page.PurchaseBean;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.fragment.CarFragment;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.fragment.CartMainFragment;
import com.galnoza.roulian.view.fragment.OftenBuyFragment;
import com.galnoza.roulian.view.fragment.OftenBuyFragment2;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The cart tab's pages (cart, often-bought goods, my collection). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CartTest {

    /**
     * The seeded cart of 13800000001 has two lines, with 10012 at a count of 2 in row 0. So +
     * takes it to 3, − brings it back to 2, and the count dialog sets it outright to 5. Each step
     * waits for the server first and then for the row text, since the row is only redrawn once the
     * reply is in.
     */
    @Test
    public void cartListsLinesAndChangesCounts() {
        MallServer server = Screens.fresh();
        Activity main = login("13800000001");
        View cart = openCart(main);
        List<String> texts = Screens.texts(cart);
        assertTrue(texts.toString(), texts.contains("圣农鸡翅中(1kg/袋)"));
        assertTrue(texts.toString(), texts.contains("上海市浦东新区"));
        assertEquals(2, list(cart).getAdapter().getItemCount());

        Screens.tap(row(cart, 0).findViewById(R.id.addP));
        Screens.waitFor(() -> server.cart("13800000001").get("10012") == 3);
        Screens.waitFor(() -> "3".equals(countText(cart, 0)));

        Screens.tap(row(cart, 0).findViewById(R.id.subP));
        Screens.waitFor(() -> server.cart("13800000001").get("10012") == 2);

        // The count button opens a dialog whose field is typed into directly and then confirmed,
        // instead of being stepped with + or −.
        Screens.tap(row(cart, 0).findViewById(R.id.carCountBtn));
        EditText count = Screens.dialog().findViewById(R.id.salesCount);
        count.setText("5");
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        Screens.waitFor(() -> server.cart("13800000001").get("10012") == 5);
        Screens.waitFor(() -> "5".equals(countText(cart, 0)));
    }

    /**
     * Row 1 goes through the swipe menu, leaving one line. Edit mode (ll_filter2) then relabels
     * the header to 完成 and the pay button to 删除, so the same payNow button deletes the selected
     * row after a confirm dialog. An empty cart shows defaultP.
     */
    @Test
    public void cartDeletesBySwipeAndInEditMode() {
        MallServer server = Screens.fresh();
        Activity main = login("13800000001");
        View cart = openCart(main);

        swipeMenu(cart, 1, "删除");
        Screens.waitFor(() -> server.cart("13800000001").size() == 1);
        Screens.waitFor(() -> list(cart).getAdapter().getItemCount() == 1);
        // The toast is read only after the list has shrunk, so the delete reply has been handled
        // by then.
        assertEquals("删除成功", Screens.toast());

        Screens.tap(cart.findViewById(R.id.ll_filter2));
        assertEquals("完成", ((TextView) cart.findViewById(R.id.tv_filter2)).getText().toString());
        assertEquals("删除", ((TextView) cart.findViewById(R.id.payNow)).getText().toString());
        Screens.tap(row(cart, 0).findViewById(R.id.selectBtn));
        Screens.tap(cart.findViewById(R.id.payNow));
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        Screens.waitFor(() -> server.cart("13800000001").isEmpty());
        Screens.waitFor(() -> cart.findViewById(R.id.defaultP).getVisibility() == View.VISIBLE);
    }

    /**
     * putCart adds one 10008, so the cart holds three lines and four units: 2 × 10012 + 1 × 10015
     * + 1 × 10008. Both the total line (共4件) and the lines handed to SalesDetailActivity confirm
     * this.
     */
    @Test
    public void cartSelectAllChecksActivityAndChecksOut() throws Exception {
        MallServer server = Screens.fresh();
        putCart(server, "13800000001", "10008", 1);
        Activity main = login("13800000001");
        View cart = openCart(main);
        assertEquals(3, list(cart).getAdapter().getItemCount());

        Screens.tap(cart.findViewById(R.id.selectAllBtn));
        // Selecting everything brings up the HaiChaMoney bar; its label texts are compared in view
        // order, including the amount still missing.
        Screens.waitFor(() -> cart.findViewById(R.id.HaiChaMoney).getVisibility() == View.VISIBLE);
        assertEquals("[还差, 74, 元，可减10元, 去凑单, 关闭]", Screens.texts(cart.findViewById(R.id.HaiChaMoney)).toString());
        assertTrue(cart.findViewById(R.id.selectIcon).isActivated());
        String total = ((TextView) cart.findViewById(R.id.bomP).findViewById(R.id.price)).getText().toString();
        assertTrue(total, total.startsWith("共4件，合计:￥260"));

        Screens.tap(cart.findViewById(R.id.payNow));
        // The checkout screen is passed through opened so that closeScreens destroys it with the
        // rest.
        Activity sales = opened(Screens.next(main));
        assertTrue(sales instanceof SalesDetailActivity);
        assertEquals("[10012x2, 10015x1, 10008x1]", lines(sales));
    }

    /**
     * Two users are seeded straight on the server: 13800000097 with 2 units and 13800000096 with
     * 3. The first is refused with the store's no-online-ordering message. The second is refused
     * first with nothing selected, then because 3 units fall short of the 10 required. Neither
     * attempt may start SalesDetailActivity.
     */
    @Test
    public void cartCheckoutChecksRegionAndMinimumQuantity() throws Exception {
        MallServer server = Screens.fresh();
        putCart(server, "13800000097", "10012", 2);
        putCart(server, "13800000096", "10012", 3);

        Activity main = login("13800000097");
        View cart = openCart(main);
        Screens.tap(cart.findViewById(R.id.selectAllBtn));
        Screens.settle();
        Screens.tap(cart.findViewById(R.id.payNow));
        assertEquals("当前店铺不支持在线下单，请联系客服人员", Screens.toast());
        // The first main screen is destroyed here, so only one main screen is alive while the
        // second user's cart loads. closeScreens later skips it because it is already destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);

        main = login("13800000096");
        View cart2 = openCart(main);
        Screens.tap(cart2.findViewById(R.id.payNow));
        assertEquals("请先选择结算的商品", Screens.toast());
        Screens.tap(cart2.findViewById(R.id.selectAllBtn));
        Screens.settle();
        Screens.tap(cart2.findViewById(R.id.payNow));
        assertEquals("商品数量需满足10件，才可以提交订单", Screens.toast());
        // Reads the starts recorded on the second main screen only, where payNow was tapped.
        List<String> started = startedScreens(main);
        assertFalse(started.toString(), started.contains(SalesDetailActivity.class.getName()));
    }


    /**
     * The store of 13800000002 shows defaultP2 instead of defaultP, and the bottom bar bomP stays
     * hidden.
     */
    @Test
    public void smartStoreCartShowsItsOwnEmptyPlaceholder() {
        Screens.fresh();
        Activity main = login("13800000002");
        View cart = openCart(main);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.defaultP2).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.defaultP).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.bomP).getVisibility());
    }

    /**
     * Five goods are listed. The 禽类 chip leaves one row, and 全部 restores all five with 猪后腿肉 first.
     * Chips take the tap on the label's parent, the chip's container.
     */
    @Test
    public void oftenBoughtFiltersByCategoryAndSorts() throws Exception {
        MallServer server = Screens.fresh();
        Activity main = login("13800000001");
        openCart(main);
        View often = openPage(main, R.id.fl_often_buy, OftenBuyFragment.class);
        assertEquals(5, list(often).getAdapter().getItemCount());
        assertEquals("上海市浦东新区", ((TextView) often.findViewById(R.id.address)).getText().toString());

        View chips = often.findViewById(R.id.rv_sku_category);
        assertNotNull(Screens.texts(chips).toString(), find(chips, "禽类"));
        Screens.tap((View) find(chips, "禽类").getParent());
        Screens.waitFor(() -> list(often).getAdapter().getItemCount() == 1);
        assertTrue(goodsName(often, 0), goodsName(often, 0).startsWith("鸡翅中"));
        Screens.settle();
        // The chip list is looked up again from the page, not reused from the earlier chips
        // reference.
        Screens.tap((View) find(often.findViewById(R.id.rv_sku_category), "全部").getParent());
        Screens.waitFor(() -> list(often).getAdapter().getItemCount() == 5);
        assertTrue(goodsName(often, 0).startsWith("猪后腿肉"));

        // 牛腩 (bought 10 days ago) is bought once more, then the list is sorted by times bought.
        order(server, "13800000001", "10008");
        Screens.settle();
        Screens.tap(often.findViewById(R.id.ll_filter));
        // The filter options open in a popup window that is not part of the page view, so it is
        // fetched through the application shadow's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(pop.findViewById(R.id.tv_filter_count));
        Screens.waitFor(() -> goodsName(often, 0).startsWith("牛腩"));
    }

    /**
     * Adding to row 0 (goods 10003) is counted on the server in the user's listCounts under
     * often:G10003. Selecting the row shows the price bar, and checking out sends just that line,
     * 10003x1.
     */
    @Test
    public void oftenBoughtChangesRowCountsAndChecksOut() {
        MallServer server = Screens.fresh();
        Activity main = login("13800000001");
        openCart(main);
        View often = openPage(main, R.id.fl_often_buy, OftenBuyFragment.class);

        Screens.tap(row(often, 0).findViewById(R.id.addP));
        Screens.waitFor(() -> listCount(server, "often:G10003") == 1);
        Screens.waitFor(() -> "1".equals(countText(often, 0)));

        Screens.tap(row(often, 0).findViewById(R.id.selectBtn));
        Screens.waitFor(() -> often.findViewById(R.id.bomP).findViewById(R.id.price).getVisibility() == View.VISIBLE);
        Screens.settle();
        assertEquals("[还差, 52, 元，可减10元, 去凑单, 关闭]", Screens.texts(often.findViewById(R.id.HaiChaMoney)).toString());
        assertEquals("去结算", ((TextView) often.findViewById(R.id.payNow)).getText().toString());
        Screens.tap(often.findViewById(R.id.payNow));
        Activity sales = opened(Screens.next(main));
        assertTrue(sales instanceof SalesDetailActivity);
        assertEquals("[10003x1]", lines(sales));
    }

    /**
     * After 取消收藏 on row 0, only 10011 stays collected. Its + raises collect:G10011 to 2, and in
     * edit mode the selected row checks out as 10011x2.
     */
    @Test
    public void collectionRemovesBySwipeChangesCountsAndChecksOut() {
        MallServer server = Screens.fresh();
        Activity main = login("13800000001");
        openCart(main);
        View mine = openPage(main, R.id.fl_collect, OftenBuyFragment2.class);
        assertEquals(2, list(mine).getAdapter().getItemCount());

        swipeMenu(mine, 0, "取消收藏");
        Screens.waitFor(() -> server.collection("13800000001").equals(java.util.Collections.singletonList("10011")));
        Screens.waitFor(() -> list(mine).getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", Screens.toast());
        // The page reloads its list after the removal; the count changes once that is in.
        Screens.settle();

        // The tap is made only after settle, so it lands on the row of the reloaded list.
        Screens.tap(row(mine, 0).findViewById(R.id.addP));
        Screens.waitFor(() -> listCount(server, "collect:G10011") == 2);
        Screens.waitFor(() -> "2".equals(countText(mine, 0)));

        Screens.tap(mine.findViewById(R.id.ll_filter2));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bomP).getVisibility());
        Screens.tap(row(mine, 0).findViewById(R.id.selectBtn));
        Screens.tap(mine.findViewById(R.id.payNow));
        Activity sales = opened(Screens.next(main));
        assertTrue(sales instanceof SalesDetailActivity);
        assertEquals("[10011x2]", lines(sales));
    }

    /**
     * Visiting the often-bought and collection pages and coming back must leave each page's list
     * loaded. The cart view captured first still has two rows, and the collection page still has
     * two.
     */
    @Test
    public void cartTabPagesSwitchThroughAndBack() {
        Screens.fresh();
        Activity main = login("13800000001");
        View cart = openCart(main);
        openPage(main, R.id.fl_often_buy, OftenBuyFragment.class);
        openPage(main, R.id.fl_collect, OftenBuyFragment2.class);
        Screens.tap(main, R.id.fl_cart);
        Screens.settle();
        assertEquals(2, list(cart).getAdapter().getItemCount());
        View mine = openPage(main, R.id.fl_collect, OftenBuyFragment2.class);
        assertEquals(2, list(mine).getAdapter().getItemCount());
    }

    /**
     * In the store of 13800000002 the collection holds one goods. Edit mode exposes a separate
     * delete button whose confirm dialog removes the selected goods, after which defaultP is
     * shown.
     */
    @Test
    public void smartCollectionRemovesInABatch() {
        MallServer server = Screens.fresh();
        Activity main = login("13800000002");
        openCart(main);
        View mine = openPage(main, R.id.fl_collect, OftenBuyFragment2.class);
        assertEquals(1, list(mine).getAdapter().getItemCount());

        Screens.tap(mine.findViewById(R.id.ll_filter2));
        assertEquals("完成", ((TextView) mine.findViewById(R.id.tv_filter2)).getText().toString());
        Screens.tap(row(mine, 0).findViewById(R.id.selectBtn));
        Screens.tap(mine.findViewById(R.id.delete));
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));
        Screens.waitFor(() -> server.collection("13800000002").isEmpty());
        Screens.waitFor(() -> mine.findViewById(R.id.defaultP).getVisibility() == View.VISIBLE);
    }

    /**
     * The mine tab's collection row starts MainActivity again. The loop drains every started
     * intent and keeps the last one. The intent is then delivered by hand through onNewIntent, and
     * the cart tab's pager must settle on item 2, the collection page.
     */
    @Test
    public void mineCollectionRowOpensMyCollection() {
        Screens.fresh();
        Activity main = login("13800000001");
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        Screens.tap(main, R.id.mineCollect);
        Intent intent = null;
        Intent i;
        while ((i = shadowOf(main).getNextStartedActivity()) != null) {
            intent = i;
        }
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is singleTask: the system hands the intent to the running screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        Screens.waitFor(() -> page(main, OftenBuyFragment2.class) != null && page(main, OftenBuyFragment2.class).getView() != null);
        Screens.waitFor(() -> ((ViewPager) page(main, OftenBuyFragment2.class).getParentFragment().getView().findViewById(R.id.viewPager)).getCurrentItem() == 2);
        View mine = page(main, OftenBuyFragment2.class).getView();
        Screens.waitFor(() -> list(mine).getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(mine).contains("共收藏2种商品"));
    }

    // ---- helpers ----

    private final List<Activity> opened = new ArrayList<>();

    /** Logs in from the launcher; the screens opened are closed after the test (EventBus keeps subscribers across tests). */
    private Activity login(String phone) {
        return opened(Screens.loginAs(phone));
    }

    /**
     * Records the activity for closeScreens and returns it unchanged, so it can wrap any call that
     * yields a screen.
     */
    private Activity opened(Activity activity) {
        opened.add(activity);
        return activity;
    }

    /**
     * Settles first so pending posts and replies finish against live screens. Screens a test
     * already destroyed are skipped, so none is destroyed twice.
     */
    @After
    public void closeScreens() {
        Screens.settle();
        for (Activity a : opened) {
            if (!a.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
    }

    /**
     * Taps a tab and waits until that page's fragment has a view and shows either rows or its
     * placeholder defaultP, so an empty page also returns. The condition reads (visible list &&
     * rows > 0) || placeholder shown, since && binds tighter than ||.
     */
    private static View openPage(Activity main, int tab, Class<? extends Fragment> type) {
        Screens.tap(main, tab);
        Screens.waitFor(() -> page(main, type) != null && page(main, type).getView() != null);
        View view = page(main, type).getView();
        Screens.waitFor(() -> list(view).getVisibility() == View.VISIBLE && list(view).getAdapter().getItemCount() > 0
                || view.findViewById(R.id.defaultP).getVisibility() == View.VISIBLE);
        Screens.settle();
        return view;
    }

    private static String goodsName(View page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.goodsName)).getText().toString();
    }

    /**
     * Always reads the listCounts of 13800000001, whichever user is logged in. The key names the
     * list and goods, for example often:G10003. A missing key gives 0 from getIntValue.
     */
    private static int listCount(MallServer server, String key) {
        return server.user("13800000001").getJSONObject("listCounts").getIntValue(key);
    }

    /**
     * Reads the serializable data extra of the checkout intent and formats each PurchaseBean as
     * goodsId x count, for example [10012x2, 10015x1].
     */
    private static String lines(Activity sales) {
        @SuppressWarnings("unchecked")
        ArrayList<PurchaseBean> lines = (ArrayList<PurchaseBean>) sales.getIntent().getSerializableExtra("data");
        List<String> ids = new ArrayList<>();
        for (PurchaseBean b : lines) {
            ids.add(b.getGoodsId() + "x" + b.getBuyCount());
        }
        return ids.toString();
    }

    /**
     * Each getNextStartedActivity call removes the intent it returns, so the loop empties the
     * record. Intents without a component are skipped.
     */
    private static List<String> startedScreens(Activity from) {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** Opens the cart tab and waits for the cart page to show its reply. */
    private static View openCart(Activity main) {
        Screens.tap(main, R.id.carBtn);
        Screens.waitFor(() -> page(main, CarFragment.class) != null && page(main, CarFragment.class).getView() != null);
        View cart = page(main, CarFragment.class).getView();
        // The smart store shows defaultP2 rather than defaultP, so either placeholder ends the
        // wait.
        Screens.waitFor(() -> list(cart).getVisibility() == View.VISIBLE && list(cart).getAdapter().getItemCount() > 0
                || cart.findViewById(R.id.defaultP).getVisibility() == View.VISIBLE
                || cart.findViewById(R.id.defaultP2).getVisibility() == View.VISIBLE);
        Screens.settle();
        return cart;
    }

    /**
     * Returns the first child of CartMainFragment that is an instance of type, or null while the
     * tab is not built yet. Callers therefore poll it inside waitFor.
     */
    private static Fragment page(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CartMainFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(p)) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private static SwipeRecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the assertion
     * reports that case directly.
     */
    private static View row(View page, int position) {
        RecyclerView.ViewHolder holder = list(page).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is on the screen", holder);
        return holder.itemView;
    }

    private static String countText(View page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.carCount)).getText().toString();
    }

    /** Swipes the row open and taps its menu item. */
    private static void swipeMenu(View page, int position, String item) {
        // The menu opens through the list's own call rather than a simulated drag. settle lets the
        // opening finish before the row is searched for the label.
        list(page).smoothOpenRightMenu(position);
        Screens.settle();
        View label = find(row(page, position), item);
        assertNotNull("the swipe menu shows " + item, label);
        // The label's parent takes the tap.
        Screens.tap((View) label.getParent());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string, or null. contentEquals also matches styled text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Places a self-pickup order for one unit of these goods (POST mall/orders). */
    private static void order(MallServer server, String phone, String goodsId) throws Exception {
        // Sent with the user's own login token, so the order counts toward that user's purchases.
        Screens.call("POST", "mall/orders", server.loginToken(phone), "application/json",
                "{\"goodsBuyInfoList\":[{\"goodsId\":\"" + goodsId + "\",\"num\":\"1\"}],\"pickupMethodOrder\":\"2\"}");
    }

    /** Puts a line in a user's cart the way the app's add-to-cart does (PUT mall/carts). */
    private static void putCart(MallServer server, String phone, String goodsId, int num) throws Exception {
        // goodsId and num travel in the query string, with no body and no content type.
        Screens.call("PUT", "mall/carts?goodsId=" + goodsId + "&num=" + num, server.loginToken(phone), null, null);
    }
}
