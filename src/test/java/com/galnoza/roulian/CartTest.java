package com.galnoza.roulian;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void explore() {
        Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.carBtn);
        Screens.settle();
        System.out.println("CART: " + Screens.screenTexts(main));
        Screens.tap(main, R.id.fl_often_buy);
        Screens.settle();
        System.out.println("OFTEN: " + Screens.screenTexts(main));
        Screens.tap(main, R.id.fl_collect);
        Screens.settle();
        System.out.println("COLLECT: " + Screens.screenTexts(main));
    }
}
