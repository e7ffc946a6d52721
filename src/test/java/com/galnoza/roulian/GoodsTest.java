/*
 * Robolectric UI tests that drive search, goods detail, collecting and the full-reduction page
 * through the Screens helper against the MallServer test server. Most tests first call
 * Screens.fresh() to reset server state, then log in as one of two store users. They move through
 * activities with Screens.next, wait for asynchronous loads with Screens.waitFor, and check both
 * the views and the server's cart or collection. The private helpers find rows, texts, dialogs and
 * nested fragments in the view tree, and row() scrolls a list when a holder is not bound yet. A
 * @Before step swaps out EventBus's default bus so screens left over from earlier tests stop
 * receiving events.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.view.fragment.OftenBuyFragment2;
import com.galnoza.roulian.view.newadapter.HomeAreaImageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Search, goods detail, collecting and the full-reduction page (jobs B15, B16, B17, C23). */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Login phones the test server knows. With SMART the detail page shows per-spec rows with add
     * and delete steppers. With PLAIN the detail page shows a single add-to-cart button.
     */
    private static final String PLAIN = "13800000001";
    private static final String SMART = "13800000002";

    /** Screens of earlier tests are never destroyed and would still get this test's events. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        // The private static field is set to null by reflection, so the next EventBus.getDefault()
        // builds a new bus with none of the old subscribers. This depends on the library's
        // internal field name.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void searchFromHomeShowsHotWordsSuggestionsResultsAndAddsToCart() {
        // Resets the server, so cart and search state from earlier tests cannot change the counts
        // asserted below.
        Screens.fresh();
        Activity main = Screens.loginAs(PLAIN);
        Screens.tap(main, R.id.searchBg);
        Activity search = Screens.next(main);
        ViewGroup hot = search.findViewById(R.id.searchHotKey);
        Screens.waitFor(() -> hot.getChildCount() > 0);
        // Hot words arrive asynchronously, so the wait above must come before reading the first
        // label.
        assertEquals("鸡翅中", Screens.texts(hot).get(0));

        Screens.type(search, R.id.searchET, "猪");
        RecyclerView suggestions = search.findViewById(R.id.recycler_view);
        // Suggestions load after typing. The adapter is null until the first response, so both
        // conditions are checked, and settle() lets the rows lay out before their texts are read.
        Screens.waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        Screens.settle();
        assertEquals("双汇猪前腿肉(5kg/件)", Screens.texts(suggestions).get(0));

        // enter() sends the key event that submits the query and starts the results screen, which
        // next() picks up.
        enter(search);
        Activity results = Screens.next(search);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_often_buy_show_count).getVisibility());

        // The cart button inside the first result row opens a confirm dialog, and the click on 确定
        // below accepts it.
        Screens.tap(row(list, 0).findViewById(R.id.car));
        Screens.click(results, "确定");
        Screens.waitFor(() -> "添加成功".equals(Screens.toast()));
        // The server cart now holds quantity 1 of goods 10001, which shows the add went through
        // the network and not just into the view.
        assertEquals(Integer.valueOf(1), Screens.server().cart(PLAIN).get("10001"));
        Screens.settle();
        // The count badge is looked up through the cart icon's parent because it sits beside the
        // icon. It shows the cart total after the add, so it is larger than the one item added
        // here.
        assertEquals("4", text((View) results.findViewById(R.id.gouWuChe).getParent(), R.id.carNum));
    }

    @Test
    public void searchResultsLoadTheNextPageByPullingUp() {
        Screens.fresh();
        Activity main = Screens.loginAs(PLAIN);
        Screens.tap(main, R.id.searchBg);
        Activity search = Screens.next(main);
        Screens.type(search, R.id.searchET, "kg");
        enter(search);
        Activity results = Screens.next(search);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // A full first page is 20 rows for this query.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // pull(view, true) pulls up to load the next page. pull(view, false) pulls down to
        // refresh.
        Screens.pull(results.findViewById(R.id.refreshLayout), true);
        // The second page adds only one row, fewer than a full page, so it is the last one.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // autoLoadMore() returns false once the short page has marked the list as finished.
        assertFalse(((SmartRefreshLayout) results.findViewById(R.id.refreshLayout)).autoLoadMore());
    }

    @Test
    public void searchHistoryIsSavedShownNewestFirstAndCleared() throws Exception {
        Screens.fresh();
        Activity main = Screens.loginAs(PLAIN);
        Screens.tap(main, R.id.searchBg);
        Activity search = Screens.next(main);
        Screens.type(search, R.id.searchET, "猪");
        enter(search);
        // Cancel on the results screen returns to the search page, and the query is kept in
        // history.
        Screens.tap(Screens.next(search), R.id.cancelBtn);
        ViewGroup hot = search.findViewById(R.id.searchHotKey);
        Screens.waitFor(() -> hot.getChildCount() > 0);
        // Tapping a hot word also runs a search and is recorded like a typed query.
        Screens.tap(hot.getChildAt(0).findViewById(R.id.content));
        Screens.tap(Screens.next(search), R.id.cancelBtn);
        // Leaving the search page triggers writing the history file.
        Screens.tap(search, R.id.back);

        // History is kept per user in the app's files directory, named by the logged-in user id.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "search_history_" + UserInfoHelper.getUserId() + ".txt");
        // The file is written asynchronously. The wait ends only when the later entry is present,
        // so reading it cannot see a half-written history.
        Screens.waitFor(() -> file.exists() && read(file).contains("鸡翅中"));
        // The file keeps entries oldest first, while the history view below lists them newest
        // first.
        assertEquals(Arrays.asList("猪", "鸡翅中"), read(file));

        Screens.tap(main, R.id.searchBg);
        Activity again = Screens.next(main);
        ViewGroup history = again.findViewById(R.id.searchHistoryKey);
        assertEquals(Arrays.asList("鸡翅中", "猪"), Screens.texts(history));
        Screens.type(again, R.id.searchET, "牛");
        enter(again);
        Screens.tap(Screens.next(again), R.id.cancelBtn);
        // A new term is appended at the end of the file. The file already exists here, so read()
        // cannot fail inside the wait.
        Screens.waitFor(() -> read(file).contains("牛"));
        assertEquals(Arrays.asList("猪", "鸡翅中", "牛"), read(file));

        // Clearing empties the view, deletes the file and disables the clear button, and all three
        // are checked.
        Screens.tap(again, R.id.clearSearchHistory);
        assertEquals(0, history.getChildCount());
        assertFalse(file.exists());
        assertFalse(again.findViewById(R.id.clearSearchHistory).isEnabled());
    }

    @Test
    public void blankSearchAsksForAName() {
        // No fresh() is needed: the test only checks a toast and that nothing was started, neither
        // of which depends on server state.
        Activity main = Screens.loginAs(PLAIN);
        Screens.tap(main, R.id.searchBg);
        Activity search = Screens.next(main);
        // Input made only of spaces counts as blank.
        Screens.type(search, R.id.searchET, "  ");
        enter(search);
        Screens.settle();
        assertEquals("请输入商品名称", Screens.toast());
        // A blank query must not open the results screen.
        assertNull(org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void goodsDetailFromHomeCardShowsTheGoods() {
        Activity main = Screens.loginAs(PLAIN);
        // Position 6 of the home recommended list is the goods checked below.
        Activity goods = openCard(main, 6);
        // The name stays empty until the detail response arrives, so it serves as the load signal.
        Screens.waitFor(() -> ((TextView) goods.findViewById(R.id.goodsName)).length() > 0);
        Screens.settle();
        assertEquals("雨润猪肋排(2kg/袋)", text(goods, R.id.goodsName));
        // getRealCount() counts the images without the banner's loop copies.
        assertEquals(2, ((com.youth.banner.Banner) goods.findViewById(R.id.banner)).getRealCount());
        assertEquals("88", text(goods, R.id.price));
        assertEquals("￥98", text(goods, R.id.oldPrice));
        assertEquals("库存：60", text(goods, R.id.goodsDesc));
        assertEquals("限购5件", text(goods, R.id.limitText));
        assertEquals(1, ((ViewGroup) goods.findViewById(R.id.h5P)).getChildCount());
        List<String> sections = Screens.texts(goods.findViewById(R.id.recyclerView2));
        // The section list is passed as the failure message so a mismatch shows what was found.
        assertTrue(sections.toString(), sections.contains("商品详情") && sections.contains("售后说明"));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.addCar).getVisibility());
    }

    @Test
    public void smartGoodsDetailStepsSpecRowsAndAddsThem() {
        Screens.fresh();
        Activity main = Screens.loginAs(SMART);
        Activity goods = openCard(main, 0);
        RecyclerView specs = goods.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> specs.getAdapter().getItemCount() > 0);
        Screens.settle();
        assertEquals(2, specs.getAdapter().getItemCount());
        // Rows are fetched again for each tap because a tap may rebind the holder. Add, add,
        // delete must net to 1 on the first spec.
        View first = row(specs, 0);
        Screens.tap(first.findViewById(R.id.addImg));
        Screens.tap(row(specs, 0).findViewById(R.id.addImg));
        Screens.tap(row(specs, 0).findViewById(R.id.delImg));
        assertEquals("1", ((TextView) row(specs, 0).findViewById(R.id.numText)).getText().toString());

        Screens.tap(goods, R.id.addCar);
        Screens.waitFor(() -> "加入购物车成功".equals(Screens.toast()));
        // The spec quantity of 1 reaches the server cart under goods 10012.
        assertEquals(Integer.valueOf(1), Screens.server().cart(SMART).get("10012"));
    }

    @Test
    public void collectAndUncollectFromDetailUpdatesTheCollectionList() {
        Screens.fresh();
        Activity main = Screens.loginAs(PLAIN);
        // The cart tab is opened first, then the collect tab inside it, which hosts
        // OftenBuyFragment2.
        Screens.tap(main, R.id.carBtn);
        Screens.tap(main, R.id.fl_collect);
        // The fragment may be nested in a child fragment manager, so the search recurses.
        OftenBuyFragment2 collection = fragment((FragmentActivity) main, OftenBuyFragment2.class);
        TextView tip = collection.getView().findViewById(R.id.tv_tip);
        // A fresh server starts this user with two collected goods.
        Screens.waitFor(() -> "共收藏2种商品".equals(tip.getText().toString()));
        Screens.tap(main, R.id.homeBtn);

        Activity goods = openCard(main, 0);
        View collect = goods.findViewById(R.id.collect);
        Screens.settle();
        assertFalse(collect.isActivated());
        Screens.tap(collect);
        Screens.waitFor(collect::isActivated);
        assertEquals("收藏成功", Screens.toast());
        // The newest collection is at index 0 of the server list.
        assertEquals("10012", Screens.server().collection(PLAIN).get(0));
        // The collection tab, still alive behind the detail page, updates its count without being
        // reopened.
        Screens.waitFor(() -> "共收藏3种商品".equals(tip.getText().toString()));

        // The list ignores a second refresh within 200 ms, so pause as a user would.
        Screens.settle();
        Screens.tap(collect);
        Screens.waitFor(() -> !collect.isActivated());
        assertEquals("已取消", Screens.toast());
        assertFalse(Screens.server().collection(PLAIN).contains("10012"));
        Screens.waitFor(() -> "共收藏2种商品".equals(tip.getText().toString()));
    }

    @Test
    public void fullReductionPageFromHotZone() {
        Screens.fresh();
        Activity main = Screens.loginAs(SMART);
        // Opens the activity page through the fifth hot zone and waits for its money field to
        // fill.
        Activity page = openActivityZone(main);
        RecyclerView goods = page.findViewById(R.id.rvContent);
        Screens.waitFor(() -> goods.getAdapter().getItemCount() > 0);
        Screens.settle();
        assertEquals("冬季肉品满减节", text(page, R.id.activityName));
        // Three tiers come from the activity's rules, listed from the lowest threshold up.
        assertEquals(Arrays.asList("满200减10", "满500减30", "满1000减80"), Screens.texts(page.findViewById(R.id.guiZeRecyclerView)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.conJuJieShu).getVisibility());
        assertEquals("29", text(page, R.id.dayTime2));
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_often_buy_show_count).getVisibility());
        // With nothing from the activity in the cart, the bar shows the full 200 still needed for
        // the first tier.
        assertEquals("还差200元，可减10元", bar(page));

        RecyclerView tabs = page.findViewById(R.id.tvRecomRecyclerView);
        assertEquals(Arrays.asList("综合推荐", "热销榜", "我买过", "价格"), Screens.texts(tabs));
        // The fourth tab sorts by price from low to high, and the filter label below reflects
        // that.
        Screens.tap(row(tabs, 3));
        Screens.settle();
        assertEquals("猪肋排 2kg/袋", text(row(goods, 0), R.id.goodsName));
        assertEquals("价格从低到高", text(page, R.id.tv_filter));

        // 牛腩 is second by price: two 2kg bags (252) reach the 200 tier.
        Screens.tap(row(goods, 1).findViewById(R.id.conViewCar));
        Screens.settle();
        // The cart button opens a spec dialog. Its list is read from the dialog window, not the
        // activity.
        RecyclerView specs = dialogView().findViewById(R.id.recyclerView);
        Screens.tap(row(specs, 0).findViewById(R.id.addImg));
        Screens.tap(row(specs, 0).findViewById(R.id.addImg));
        Screens.tap(dialogView().findViewById(R.id.addCar));
        // The dialog's add goes to the server first. The bar is then recomputed, so both waits are
        // needed.
        Screens.waitFor(() -> Screens.server().cart(SMART).containsKey("10008"));
        Screens.waitFor(() -> bar(page).startsWith("已减"));
        // Worked case: 252 reaches the 200 tier for 10 off. The next tier is 500, which is 500 −
        // 252 = 248 away, and it gives 30, which is 20 more than the 10 already taken.
        assertEquals("已减10，还差248元，可减20元", bar(page));
    }

    @Test
    public void searchInsideTheActivityAndBackToIt() {
        Activity main = Screens.loginAs(PLAIN);
        Activity page = openActivityZone(main);
        Screens.tap(page, R.id.searchBg);
        Activity search = Screens.next(page);
        // Search opened from an activity page uses its own hint and hides the hot words.
        assertEquals("搜索本满减活动的可用商品", ((TextView) search.findViewById(R.id.searchET)).getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.searchHotP).getVisibility());
        Screens.type(search, R.id.searchET, "牛");
        enter(search);
        Activity results = Screens.next(search);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("科尔沁牛腩(2kg/袋)", "科尔沁牛腩(5kg/件)"),
                Arrays.asList(text(row(list, 0), R.id.goodsName), text(row(list, 1), R.id.goodsName)));
        // Only the activity's goods match, so the query returns exactly the two beef items.
        assertEquals(2, list.getAdapter().getItemCount());

        // 返回活动 finishes both the results and search screens and leaves the activity page open.
        Screens.click(results, "返回活动");
        assertTrue(results.isFinishing());
        assertTrue(search.isFinishing());
        assertFalse(page.isFinishing());
    }

    private static void enter(Activity search) {
        // Only an ACTION_UP event is sent, so this relies on the search box reacting to Enter on
        // key up.
        search.findViewById(R.id.searchET).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Opens the goods card at this position of the home tab's recommended goods. */
    private static Activity openCard(Activity main, int position) {
        RecyclerView cards = main.findViewById(R.id.rvContent2);
        // Waits until the list holds more than position items, because the cards load
        // asynchronously after login.
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > position);
        Screens.settle();
        // The tap goes to the row's itemP view, which carries the click listener, not to the row
        // root.
        Screens.tap(row(cards, position).findViewById(R.id.itemP));
        return Screens.next(main);
    }

    /** Taps the home hot zone that links to the full-reduction activity (jump type 6). */
    private static Activity openActivityZone(Activity main) {
        // A one-element array lets the lambda assign the found list, since captured locals must be
        // effectively final.
        RecyclerView[] zone = new RecyclerView[1];
        // The decor view is searched again on every poll because the zone list may not exist yet.
        // More than four items are needed so that index 4 is bound.
        Screens.waitFor(() -> (zone[0] = find(main.getWindow().getDecorView())) != null && zone[0].getAdapter().getItemCount() > 4);
        Screens.settle();
        // Position 4 is the zone whose tap starts the full-reduction page.
        Screens.tap(row(zone[0], 4));
        Activity page = Screens.next(main);
        // The money text fills once the activity data has loaded, so the returned page is ready to
        // read.
        Screens.waitFor(() -> ((TextView) page.findViewById(R.id.money)).length() > 0);
        return page;
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is a HomeAreaImageAdapter. It
     * returns null when none is attached yet.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HomeAreaImageAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null when the position is not laid out. The list is scrolled there and
        // settled once before retrying, and a position that is still unbound fails with a
        // NullPointerException.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            Screens.settle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static View dialogView() {
        // Reads the views of the dialog Screens reports as showing, such as the spec picker.
        return Screens.dialog().getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The "still X short of Y off" bar as one line. */
    private static String bar(Activity page) {
        // The bar is built from several text views, so their texts are joined with no separator
        // into one comparable line.
        return String.join("", Screens.texts(page.findViewById(R.id.HaiChaMoney)));
    }

    private static List<String> read(File file) {
        // IO errors become AssertionError so this can run inside waitFor lambdas. A missing file
        // fails the test.
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches every fragment of the activity, including fragments nested in child managers.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are descended into, because getChildFragmentManager() throws on
            // a fragment that is not attached.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
