package com.galnoza.roulian;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void explore() {
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.listBtn);
        Screens.settle();
        Screens.settle();
        System.out.println("SCREEN " + Screens.screenTexts(main));
    }
}
