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
import com.galnoza.roulian.view.fragment.OrderSubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Issue 5: the main screen after login, its five tabs, the cart badge, review routing on resume and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void loginOpensHomeAndEachButtonShowsItsTab() {
        Screens.fresh();
        MainActivity main = (MainActivity) Screens.loginAs("13800000001");
        assertTrue(main.mCurFragment instanceof NewHomeFragment);
        assertTrue(main.findViewById(R.id.homeBtn).isActivated());
        assertTrue(tabTexts(main).contains("上海市浦东新区"));

        Screens.tap(main, R.id.listBtn);
        assertTrue(main.mCurFragment instanceof NewCategoryFragment3);
        assertTrue(tabTexts(main).contains("牛羊肉"));

        Screens.tap(main, R.id.carBtn);
        Screens.settle();
        assertTrue(main.mCurFragment instanceof CartMainFragment);
        assertTrue(tabTexts(main).contains("常购清单"));

        Screens.tap(main, R.id.orderBtn);
        Screens.settle();
        assertTrue(main.mCurFragment instanceof OrderSubFragment);
        assertTrue(tabTexts(main).contains("再次购买"));

        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        assertTrue(main.mCurFragment instanceof MineFragment);
        assertTrue(tabTexts(main).contains("浦东鲜肉铺"));
        assertTrue(main.findViewById(R.id.mineBtn).isActivated());
        assertFalse(main.findViewById(R.id.homeBtn).isActivated());

        Screens.tap(main, R.id.homeBtn);
        assertTrue(main.mCurFragment instanceof NewHomeFragment);
    }

    @Test
    public void cartBadgeShowsTheGoodsInTheServersCart() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        int total = 0;
        for (int n : server.cart("13800000001").values()) {
            total += n;
        }
        TextView badge = main.findViewById(R.id.carCount);
        Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(total), badge.getText().toString());
    }

    @Test
    public void onResumeAChangedReviewSendsUserToPostOrChecking() throws Exception {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        String user = UserInfoHelper.getUserCode();

        // Bound to a new store elsewhere: its qualification is still to be sent.
        call("POST", "mall/user/" + user + "/binding/S3001", "type=1", "application/x-www-form-urlencoded");
        resume(main);
        assertEquals(PostActivity.class.getName(), started(main));

        // Qualification sent: under review.
        call("POST", "mall/user/updateReview",
                "{\"name\":\"西湖门店\",\"photoUrl\":\"a.jpg\",\"addressCO\":{\"address\":\"文三路1号\"}}", "application/json");
        resume(main);
        assertEquals(CheckingActivity.class.getName(), started(main));
    }

    @Test
    public void pressingBackTwiceLeaves() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        back(main);
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static List<String> tabTexts(Activity main) {
        return Screens.texts(main.findViewById(R.id.container));
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle();
    }

    /** The app comes back to the foreground. */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Waits for the activity to start another app screen and names it. */
    private static String started(Activity from) {
        String[] found = new String[1];
        Screens.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    found[0] = i.getComponent().getClassName();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A request to the stand-in server as the logged-in user, made outside the app. */
    private static void call(String method, String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("auth-token", UserInfoHelper.getToken());
        c.setRequestProperty("Content-Type", type);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":0"));
    }
}
