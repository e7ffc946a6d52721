/*
 * Exercises the category tab under Robolectric for a plain store account and a smart store
 * account. The plain store browses first- and second-level categories in a ViewPager2, while the
 * smart store lists goods by label. The helpers reach the shown NewCategoryFragment3, its current
 * page fragment by pager tag, and that page's visible goods pane, then find views by visible text.
 * Replies come in asynchronously, so each step is followed by pump. Purchase tests check the count
 * and spec dialogs, then the cart held on the server and the badge.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.PayActivity;
import com.galnoza.roulian.view.SalesDetailActivity;
import com.galnoza.roulian.view.fragment.NewCategoryFragment3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The category tab, adding to the cart from its lists, and buying at once. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Picking 牛羊肉 from the grid closes it and lands the pager on item 1. The later pulls move it
     * to item 2 and back to item 1, checked by the goods each page lists.
     */
    @Test
    public void plainStoreBrowsesCategories() {
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.listBtn);
        pump();
        assertTrue(Screens.texts(category(main).getView()).containsAll(List.of("猪肉", "牛羊肉", "禽类", "冻品", "水产", "调味品")));
        assertTrue(Screens.texts(page(main)).containsAll(List.of("鲜猪肉", "猪副产品", "猪腿肉", "双汇猪前腿肉(5kg/件)")));
        // More than five categories: the "all" grid opens over the tabs; a cell opens its category.
        View grid = main.findViewById(R.id.conFirstMore);
        assertEquals(View.VISIBLE, grid.getVisibility());
        Screens.tap(item(find(grid, "牛羊肉")));
        pump();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(1, pager(main).getCurrentItem());
        assertTrue(Screens.texts(page(main)).containsAll(List.of("牛肉", "羊肉", "牛腩", "科尔沁牛腩(2kg/袋)")));

        Screens.tap(item(find(page(main), "羊肉")));
        pump();
        assertTrue(Screens.texts(goods(main)).contains("小肥羊羊肉卷(2.5kg/袋)"));
        // Pulling up on the last second-level category moves on to the next first-level one,
        // pulling down on the first one goes back.
        pull(goods(main), true);
        assertEquals(2, pager(main).getCurrentItem());
        assertTrue(Screens.texts(goods(main)).contains("圣农鸡翅中(1kg/袋)"));
        pull(goods(main), false);
        assertEquals(1, pager(main).getCurrentItem());
        assertTrue(Screens.texts(goods(main)).contains("科尔沁牛腩(2kg/袋)"));
    }

    /**
     * Name, spec, price range and promotion label all appear as texts in the smart store's goods
     * pane.
     */
    @Test
    public void smartStoreBrowsesGoodsByLabel() {
        Activity main = Screens.loginAs("13800000002");
        Screens.tap(main, R.id.listBtn);
        pump();
        List<String> texts = Screens.texts(goods(main));
        assertTrue(texts.containsAll(List.of("猪腿肉", "猪前腿肉（5kg/件）", "￥138.00~￥270.00", "冬季肉品满减节")));
    }

    /**
     * The badge starts at 3. Adding 4 units of 10011 takes the server cart to 10011 → 4 and the
     * badge to 3 + 4 = 7.
     */
    @Test
    public void plainStoreAddsToCartThroughCountDialog() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.listBtn);
        pump();
        TextView badge = main.findViewById(R.id.carCount);
        assertEquals("3", badge.getText().toString());
        Screens.tap(item(find(main.findViewById(R.id.conFirstMore), "牛羊肉")));
        pump();
        Screens.tap(item(find(page(main), "羊肉")));
        pump();

        // Sold by 2: the count starts at 2 and + adds 2.
        Screens.tap(car(goods(main), "小肥羊羊肉卷(2.5kg/袋)"));
        View dialog = Screens.dialog().getWindow().getDecorView();
        TextView count = dialog.findViewById(R.id.salesCount);
        assertEquals("2", count.getText().toString());
        Screens.tap(dialog.findViewById(R.id.addP));
        assertEquals("4", count.getText().toString());
        // The dialog is confirmed by clicking its label.
        Screens.click(main, "确定");
        pump();

        assertEquals("添加成功", Screens.toast());
        assertEquals(Integer.valueOf(4), Screens.server().cart("13800000001").get("10011"));
        assertEquals("7", badge.getText().toString());
    }

    @Test
    public void countDialogEnforcesPurchaseLimitAndStock() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.listBtn);
        pump();
        Screens.tap(main, R.id.dianJiShouQi);
        // A count past the purchase limit is cut back to it with the app's message.
        Screens.tap(item(find(goods(main), "猪排骨")));
        pump();
        Screens.tap(car(goods(main), "雨润猪肋排(2kg/袋)"));
        TextView count = Screens.dialog().findViewById(R.id.salesCount);
        // No pump runs before the assertion, so the field must already be capped at the limit of 5
        // by the time setText returns.
        count.setText("9");
        assertEquals("5", count.getText().toString());
        assertTrue(Screens.toast(), Screens.toast().startsWith("此商品限购5件"));
        Screens.click(main, "取消");

        // Goods out of stock open no dialog.
        Screens.tap(item(find(page(main), "猪副产品")));
        pump();
        // Out-of-stock goods (10004) get only a toast, and nothing reaches the server cart.
        Screens.tap(car(goods(main), "雨润猪蹄(1kg/袋)"));
        assertNull(Screens.dialog());
        assertEquals("库存不足", Screens.toast());
        assertNull(Screens.server().cart("13800000001").get("10004"));
    }

    /**
     * Row 0 is added once, and row 1 is added twice and reduced once, so each ends at 1. The
     * server cart becomes 10001 → 1 and 10002 → 1, and the badge shows the two units.
     */
    @Test
    public void smartStoreAddsSpecsToCart() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000002");
        Screens.tap(main, R.id.listBtn);
        pump();
        TextView badge = main.findViewById(R.id.carCount);
        assertTrue(Screens.server().cart("13800000002").isEmpty());

        Screens.tap(car(goods(main), "猪前腿肉"));
        pump();
        View dialog = Screens.dialog().getWindow().getDecorView();
        Screens.tap(row(dialog, 0).findViewById(R.id.addImg));
        Screens.tap(row(dialog, 1).findViewById(R.id.addImg));
        Screens.tap(row(dialog, 1).findViewById(R.id.addImg));
        Screens.tap(row(dialog, 1).findViewById(R.id.delImg));
        assertEquals("1", ((TextView) row(dialog, 1).findViewById(R.id.numText)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.addCar));
        pump();

        assertEquals(Map.of("10001", 1, "10002", 1), Screens.server().cart("13800000002"));
        assertEquals("2", badge.getText().toString());
    }

    /**
     * The cart is seeded with 10012 × 2 first. Buying at once from the spec dialog opens
     * SalesDetailActivity with position 1 and only the chosen 5 kg spec. Once PayActivity opens,
     * the cart still holds exactly 10012 × 2.
     */
    @Test
    public void buyNowFromSpecDialogOpensCheckoutWithChosenLines() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs("13800000002");
        Screens.call("PUT", "mall/carts?goodsId=10012&num=2", server.loginToken("13800000002"), null, null);
        Screens.tap(main, R.id.listBtn);
        pump();
        Screens.tap(car(goods(main), "猪前腿肉"));
        pump();
        View dialog = Screens.dialog().getWindow().getDecorView();
        Screens.tap(row(dialog, 0).findViewById(R.id.addImg));
        Screens.tap(dialog.findViewById(R.id.buy));

        Activity sales = Screens.next(main);
        assertTrue(sales instanceof SalesDetailActivity);
        assertEquals(1, sales.getIntent().getIntExtra("position", 0));
        List<String> texts = Screens.screenTexts(sales);
        assertTrue(texts.toString(), texts.contains("双汇猪前腿肉(5kg/件)"));
        assertTrue(!texts.contains("双汇猪前腿肉(10kg/箱)"));

        // The order leaves the other cart lines in place.
        Screens.waitFor(() -> !((TextView) sales.findViewById(R.id.bomCount)).getText().toString().isEmpty());
        Screens.tap(sales, R.id.bomPurchaseNow);
        assertTrue(Screens.next(sales) instanceof PayActivity);
        assertEquals(Map.of("10012", 2), server.cart("13800000002"));
    }

    // ---- helpers ----

    /** Lets time pass on the main looper (layout passes, animations, delayed posts) while replies arrive. */
    private static void pump() {
        // Fifteen rounds each advance the main looper's clock by 40 ms, then sleep 20 ms of real
        // time. Looper time thus moves 600 ms, while work outside the main looper gets about 300
        // ms to post its results back.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Hidden NewCategoryFragment3 instances are skipped. The test fails when none is shown.
     */
    private static NewCategoryFragment3 category(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCategoryFragment3 && !f.isHidden()) {
                return (NewCategoryFragment3) f;
            }
        }
        throw new AssertionError("category tab not shown");
    }

    private static ViewPager2 pager(Activity main) {
        return category(main).getView().findViewById(R.id.viewPager);
    }

    /** The current first-level page (second-level list on the left, goods on the right). */
    private static View page(Activity main) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so finding the
        // current page by the current position assumes the ids are positions.
        Fragment f = category(main).getChildFragmentManager().findFragmentByTag("f" + pager(main).getCurrentItem());
        return f.getView();
    }

    /** The goods pane showing in the current page. */
    private static View goods(Activity main) {
        // The first child that is added, not hidden and has a view is taken as the goods pane.
        Fragment f = category(main).getChildFragmentManager().findFragmentByTag("f" + pager(main).getCurrentItem());
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c.isAdded() && !c.isHidden() && c.getView() != null) {
                return c.getView();
            }
        }
        throw new AssertionError("no goods pane");
    }

    /** The add-to-cart button of the goods row showing this name. */
    private static View car(View pane, String name) {
        // Polls up to 20 times, pumping each time, for a visible text starting with the name, so
        // 猪前腿肉 also matches a longer title.
        View v = null;
        for (int i = 0; i < 20 && v == null; i++) {
            pump();
            v = find(pane, name, true);
        }
        // Climbs to the row root rootP. The row holds two add buttons, car and car2, and whichever
        // is shown is returned.
        while (v.getId() != R.id.rootP) {
            v = (View) v.getParent();
        }
        View car = v.findViewById(R.id.car);
        return car.isShown() ? car : v.findViewById(R.id.car2);
    }

    /** Pulls the goods list up (to load more) or down (to refresh) as far as it goes. */
    private static void pull(View pane, boolean up) {
        // autoLoadMore and autoRefresh start the load the layout would start at its end or start.
        // Two pumps leave time for the load and the page change it causes.
        SmartRefreshLayout refresh = pane.findViewById(R.id.refreshLayout);
        if (up) {
            refresh.autoLoadMore();
        } else {
            refresh.autoRefresh();
        }
        pump();
        pump();
    }

    /** The list row holding this view. */
    private static View item(View v) {
        // Climbs until the parent is a RecyclerView, so the result is the row item itself, which
        // then takes the tap.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        return find(v, text, false);
    }

    /**
     * Views that are not VISIBLE are skipped along with their children, so hidden rows and a
     * closed grid never match. prefix switches from an exact match to startsWith.
     */
    private static View find(View v, String text, boolean prefix) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (prefix ? ((TextView) v).getText().toString().startsWith(text)
                : text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, prefix);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Row n of the spec list in the add-and-buy dialog, scrolled into view. */
    private static View row(View dialog, int n) {
        // scrollToPosition and a pump must come first, since findViewHolderForAdapterPosition
        // returns null for rows not yet laid out.
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.scrollToPosition(n);
        pump();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }
}
