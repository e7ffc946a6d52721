/*
 * Drives LoginActivity under Robolectric against the in-process MallServer that Screens.fresh()
 * hands back, using the shared Screens helpers to type, tap, wait for toasts and dialogs and pick
 * up the next started activity. The server records every SMS code it sends, so the tests read the
 * code back with lastSmsCode instead of knowing it. The @Before step resets the static login flag
 * and waits past the button's tap guard, so no login state or recent tap carries from one test
 * into the next. The cases cover routing by the user's step and review state, automatic login with
 * a stored user, password reset, the update dialog and its download, the device warning and input
 * errors.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.view.CheckingActivity;
import com.galnoza.roulian.view.InviteCodeActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.ManageActivity;
import com.galnoza.roulian.view.ModifyPwdActivity;
import com.galnoza.roulian.view.PostActivity;
import com.galnoza.roulian.view.SelectAreaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Logging in by SMS code or password, automatic login, forgotten password, version check, device warning. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs before every test. Without it, a flag set by an earlier login in the same run would
     * still be set, and the first tap here could fall inside the guard window and be ignored.
     */
    @Before
    public void newProcess() {
        // A static of the app's process: each test starts the app anew.
        Const.LOGIN_FLAG = 0;
        // The login button ignores a tap within 500 ms of the last one (ClickUtil).
        Screens.settle();
    }

    @Test
    public void smsLoginRoutesStepTenUserToInviteCode() {
        // The phone number picks which server-side user logs in. The code is requested first, so
        // the server holds a code for this number when it is read back below.
        MallServer server = Screens.fresh();
        LoginActivity login = Screens.launch();
        Screens.type(login, R.id.phoneNum, "13800000010");
        Screens.tap(login, R.id.getCode);
        // The success toast shows that the server has answered and recorded the code. Reading
        // lastSmsCode before that point could return nothing.
        Screens.waitFor(() -> "验证码发送成功".equals(Screens.toast()));

        Screens.type(login, R.id.codeEdit, server.lastSmsCode("13800000010"));
        // R.id.select is tapped before R.id.login in every login in this class.
        Screens.tap(login, R.id.select);
        Screens.tap(login, R.id.login);

        assertTrue(Screens.next(login) instanceof InviteCodeActivity);
    }

    @Test
    public void loginRoutesByStepAndReview() {
        // Each phone number below maps to a server user in a different step or review state, and
        // each one gets its own clean login through loginAfresh.
        Screens.fresh();
        assertTrue(loginAfresh("13800000020") instanceof ManageActivity);
        assertTrue(loginAfresh("13800000030") instanceof SelectAreaActivity);
        assertTrue(loginAfresh("13800000040") instanceof PostActivity);
        assertTrue(loginAfresh("13800000041") instanceof CheckingActivity);
        // The last user is still stored at this point, so launching again skips the form and goes
        // straight to the checking screen.
        LoginActivity again = Screens.launch();
        assertTrue(Screens.next(again) instanceof CheckingActivity);
        // Unlike the automatic login into MainActivity, the login screen stays open under the
        // checking screen.
        assertFalse(again.isFinishing());
        assertTrue(loginAfresh("13800000043") instanceof PostActivity);
    }

    /** Logs in as on a fresh install: no stored user, no recent tap. */
    private static Activity loginAfresh(String phone) {
        // Clearing the stored user keeps the previous phone's login from triggering an automatic
        // login at launch. Resetting LOGIN_FLAG and settling repeat what @Before does, so each
        // call behaves like the first login of a test.
        UserInfoHelper.clear(RuntimeEnvironment.getApplication());
        Const.LOGIN_FLAG = 0;
        Screens.settle();
        return Screens.loginAs(phone);
    }

    @Test
    public void storedUserIsLoggedInAtLaunch() {
        Screens.fresh();
        // A full login stores the user's info, and that stored info is what the second launch
        // relies on.
        Screens.loginAs("13800000001");
        // Settles between the two launches, so the first login's pending work and its tap guard
        // are over before the screen opens again.
        Screens.settle();

        LoginActivity again = Screens.launch();
        assertTrue(Screens.next(again) instanceof MainActivity);
        // With a stored user the login screen finishes itself after starting MainActivity.
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() {
        MallServer server = Screens.fresh();
        LoginActivity login = Screens.launch();
        // Switches to the password form; forgetPwd is tapped from there.
        Screens.tap(login, R.id.useAccount);
        Screens.tap(login, R.id.forgetPwd);
        // The login screen stays under the reset screen, and the test reuses it after the reset
        // has finished.
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ModifyPwdActivity);

        Screens.type(forget, R.id.checkPhoneNum, "13800000001");
        Screens.tap(forget, R.id.sendCodeBtn);
        // Waits on the server's record rather than on a toast, because only the code itself is
        // needed here.
        Screens.waitFor(() -> server.lastSmsCode("13800000001") != null);
        Screens.type(forget, R.id.codeEdit, server.lastSmsCode("13800000001"));
        Screens.type(forget, R.id.pwdEdit, "654321");
        Screens.type(forget, R.id.newPwdEdit, "654321");
        Screens.tap(forget, R.id.saveModify);
        // On success the reset screen finishes; the success toast is checked only after that.
        Screens.waitFor(forget::isFinishing);
        assertEquals("修改成功", Screens.toast());

        // The same LoginActivity, still on the password form, now logs in with the new password.
        Screens.type(login, R.id.phoneNum, "13800000001");
        Screens.type(login, R.id.pwdEdit, "654321");
        Screens.tap(login, R.id.select);
        Screens.tap(login, R.id.login);
        assertTrue(Screens.next(login) instanceof MainActivity);
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsApk() {
        Screens.fresh();
        // The permission is granted up front, so the download can write its file without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Screens.launch();
        // The update dialog is the one that contains the negtive button. Waiting for that view,
        // not for any dialog, tells it apart from other dialogs at launch.
        Screens.waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.negtive) != null);
        Dialog update = Screens.dialog();
        assertEquals("V2.1.0", Screens.texts(update.findViewById(R.id.version)).get(0));
        // Both buttons are checked: positive is visible and negtive starts the download.
        assertEquals(View.VISIBLE, update.findViewById(R.id.positive).getVisibility());

        // The file the download is expected to write, in the app's external cache directory.
        File apk = new File(login.getExternalCacheDir(), "rou_lw_app.apk");
        Screens.tap(update.findViewById(R.id.negtive));
        assertEquals("后台下载中", Screens.toast());
        // Polls the file's length until it reaches the expected byte count.
        Screens.waitFor(() -> apk.length() == 262144);
    }

    @Test
    public void deviceBoundElsewhereShowsWarningDialog() {
        Screens.fresh();
        LoginActivity login = Screens.launch();
        Screens.tap(login, R.id.useAccount);
        Screens.type(login, R.id.phoneNum, "13800000099");
        Screens.type(login, R.id.pwdEdit, "123456");
        Screens.tap(login, R.id.select);
        Screens.tap(login, R.id.login);

        // The warning dialog is recognised by its tv_androidid view.
        Screens.waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_androidid) != null);
        Dialog warning = Screens.dialog();
        String text = Screens.texts(warning.findViewById(R.id.tv_phone)).get(0);
        assertTrue(text, text.contains("请拨打：02155550100"));
        // The dialog must show this device's id exactly as AppUtil.getUniqueId computes it.
        assertEquals(AppUtil.getUniqueId(login), Screens.texts(warning.findViewById(R.id.tv_androidid)).get(0));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCodeAndShortPhoneShowMessages() {
        MallServer server = Screens.fresh();
        LoginActivity login = Screens.launch();
        // Seven digits are rejected before any request is sent, so the toast can be checked at
        // once without waiting.
        Screens.type(login, R.id.phoneNum, "1380000");
        Screens.tap(login, R.id.getCode);
        assertEquals("请输入正确的手机号", Screens.toast());

        Screens.type(login, R.id.phoneNum, "13800000001");
        Screens.tap(login, R.id.getCode);
        Screens.waitFor(() -> "验证码发送成功".equals(Screens.toast()));
        // Picks a code that can never match the one sent: if the server's code happens to be
        // 000000, 111111 is used instead.
        String wrong = server.lastSmsCode("13800000001").equals("000000") ? "111111" : "000000";
        Screens.type(login, R.id.codeEdit, wrong);
        Screens.tap(login, R.id.select);
        Screens.tap(login, R.id.login);
        Screens.waitFor(() -> "验证码错误或已失效".equals(Screens.toast()));
        // A wrong code leaves the user on the login screen.
        assertFalse(login.isFinishing());
    }
}
