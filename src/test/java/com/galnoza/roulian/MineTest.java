package com.galnoza.roulian;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void explore() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        System.out.println("MINE: " + Screens.screenTexts(main));
        int[] ids = {R.id.mineAddress, R.id.mineCoupon, R.id.accountBalance, R.id.account, R.id.userInfoP, R.id.fl_change_shop};
        for (int id : ids) {
            Screens.tap(main, id);
            try {
                Activity a = Screens.next(main);
                System.out.println("SCREEN " + a.getClass().getSimpleName() + ": " + Screens.screenTexts(a));
            } catch (Throwable t) {
                System.out.println("FAIL " + id + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
