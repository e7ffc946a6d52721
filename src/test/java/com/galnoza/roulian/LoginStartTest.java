/*
 * Starts LoginActivity the way the launcher does and checks the first-start privacy dialog.
 * Confirming it must close the dialog, store the consent under the "xieyi" preference key and
 * leave the login form's fields visible.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first start asks for privacy consent; agreeing stores it and shows the login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Test
    public void agreeingToPrivacyShowsLoginForm() {
        Screens.server();
        // Built with the launcher's action and category, as a start from the home screen would be.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        android.app.Dialog consent = Screens.dialog();
        assertNotNull(consent);

        consent.findViewById(R.id.confirm).performClick();
        // Lets the work queued by the confirm click run before the checks.
        Screens.settle();

        assertFalse(consent.isShowing());
        assertEquals("xieyi", SPUtil.getSPData(login, "xieyi", ""));
        // All four controls that an SMS login needs must be visible once consent is given.
        for (int id : new int[]{R.id.phoneNum, R.id.getCode, R.id.select, R.id.login}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
