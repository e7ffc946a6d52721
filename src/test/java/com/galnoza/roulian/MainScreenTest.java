/*
 * Logs in through Screens.loginAs and checks MainActivity. Each bottom button swaps mCurFragment
 * and moves the activated state to itself, and the cart badge sums the server's cart. When the
 * review changes on the server, onResume sends the user to another screen, and two back presses
 * finish the activity. Tab content is checked by gathering every text under R.id.container. Server
 * state is changed directly with raw HTTP calls through Screens.call, using the logged-in user's
 * token.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.CheckingActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.PostActivity;
import com.galnoza.roulian.view.fragment.CartMainFragment;
import com.galnoza.roulian.view.fragment.MineFragment;
import com.galnoza.roulian.view.fragment.NewCategoryFragment3;
import com.galnoza.roulian.view.fragment.NewHomeFragment;
import com.galnoza.roulian.view.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The main screen after login, its five tabs, the cart badge, review routing on resume and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each tab is checked by a text that comes from the server's data for this user, so every
     * check also shows that the fragment loaded its content.
     */
    @Test
    public void loginOpensHomeAndEachButtonShowsItsTab() {
        Screens.fresh();
        Activity next = Screens.loginAs("13800000001");
        assertTrue(next instanceof MainActivity);
        MainActivity main = (MainActivity) next;
        assertTrue(main.mCurFragment instanceof NewHomeFragment);
        assertTrue(main.findViewById(R.id.homeBtn).isActivated());
        assertTrue(tabTexts(main).contains("上海市浦东新区"));

        Screens.tap(main, R.id.listBtn);
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        assertTrue(tabTexts(main).contains("牛羊肉"));

        Screens.tap(main, R.id.carBtn);
        // The cart, order and mine tabs are settled before they are checked; home and category are
        // checked right after the tap.
        Screens.settle();
        assertTrue(main.mCurFragment instanceof CartMainFragment);
        assertTrue(tabTexts(main).contains("常购清单"));

        Screens.tap(main, R.id.orderBtn);
        Screens.settle();
        assertTrue(main.mCurFragment instanceof OrderFragment);
        assertTrue(tabTexts(main).contains("再次购买"));

        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        assertTrue(main.mCurFragment instanceof MineFragment);
        assertTrue(tabTexts(main).contains("浦东鲜肉铺"));
        assertTrue(main.findViewById(R.id.mineBtn).isActivated());
        // Only the button of the shown tab stays activated.
        assertFalse(main.findViewById(R.id.homeBtn).isActivated());

        Screens.tap(main, R.id.homeBtn);
        assertTrue(main.mCurFragment instanceof NewHomeFragment);
    }

    @Test
    public void cartBadgeShowsTheGoodsInTheServersCart() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        int total = 0;
        // The badge shows the total quantity, not the number of lines. For example, lines of 2 and
        // 3 items give "5".
        for (int n : server.cart("13800000001").values()) {
            total += n;
        }
        TextView badge = main.findViewById(R.id.carCount);
        // The badge becomes visible only once the cart count has arrived, so the test waits before
        // reading its text.
        Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(total), badge.getText().toString());
    }

    @Test
    public void onResumeAChangedReviewSendsUserToPostOrChecking() throws Exception {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        String user = UserInfoHelper.getUserCode();

        // Bound to a new store elsewhere: its qualification is still to be sent.
        Screens.call("POST", "mall/user/" + user + "/binding/S3001", UserInfoHelper.getToken(), "application/x-www-form-urlencoded", "type=1");
        resume(main);
        // Screens.started returns the intent the activity last started; only its target class is
        // compared.
        assertEquals(PostActivity.class.getName(), Screens.started(main).getComponent().getClassName());

        // Qualification sent: under review.
        Screens.call("POST", "mall/user/updateReview", UserInfoHelper.getToken(), "application/json",
                "{\"name\":\"西湖门店\",\"photoUrl\":\"a.jpg\",\"addressCO\":{\"address\":\"文三路1号\"}}");
        resume(main);
        assertEquals(CheckingActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    @Test
    public void pressingBackTwiceLeaves() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        back(main);
        // The first press only warns with a toast and keeps the screen open.
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(main.isFinishing());
        // The second press comes right after the first and finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static List<String> tabTexts(Activity main) {
        // R.id.container holds the current fragment, so this collects the texts of the shown tab.
        return Screens.texts(main.findViewById(R.id.container));
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent; settle then runs the work it queued.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle();
    }

    /** The app comes back to the foreground. */
    private static void resume(Activity activity) {
        // Pause comes before resume, so the activity goes through the same pair of callbacks as on
        // returning to the foreground.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
