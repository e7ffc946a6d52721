/*
 * Sets out login by password or by verification code. The Model keeps local state (the countdown
 * seconds, whether code login is selected, and province JSON) and builds Calls for sending a code,
 * logging in, app updates and user info. The Presenter drives the countdown, switches the login
 * mode, checks button state and sends the user to one of several View destinations.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.LoginBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UserBean;

import retrofit2.Call;

public interface LoginContract {
    interface View extends BaseView{
        void showDownLoadView(UpdateBean bean);

        void beginDownTime(int time);

        void switchLoginWay(boolean isCodeLogin);

        void switchLoginBtnStatus(boolean onOff);

        void goMain(int type);

        void goSelectArea();

        void endDownTime();

        void finishPage();

        void goForget();

        void goManagePage();

        void goToCheck();

        void goToCheckResufe();

        void goToPost();

        void showLoginDialog(String msg);

        void goInviteCode();
    }

    interface Model {
        /**
         * Persists the countdown value and getDownTime reads it back, so a running countdown can
         * resume from the saved seconds.
         */
        void saveDownTime(int time);

        /**
         * Carries both the password and the validation code, so one request shape serves both
         * login modes.
         */
        Call<LoginBean> login(String mobile,String pwd, String validateCode,String areaCode, String inviteCode);
        String getProvinceJson();

        void saveProvinceJson(String json);

        Call<BaseBean> sendCode(String mobile);

        int getDownTime();

        /**
         * Remembers the selected mode. switchLoginWay flips it, and the View learns the new mode
         * through its switchLoginWay(boolean).
         */
        void saveCodeLoginStatus(boolean isCodeLogin);

        boolean isCodeLogin();

        Call<UpdateBean> getAppUpdate();

        UserBean.UserInfo getUserInfo();

        Call<UserBean> userInfo(String userCode);
    }

    interface Presenter {
        void initPage(int intentType);

        void beginDownTime();

        void executeDownTime();

        void switchLoginWay();

        void checkLogin(int i);

        void login(String mobile, String pwd, String validateCode, String areaCode, String inviteCode);

        void checkLoginBtnStatus(String pageInfo, String userMobile, String code);
        void sendCode(String userMobile);

        void sendCodeLogic(String userMobile);

        void getAppUpdate();
        /**
         * One input field serves both modes, so pwdOrCodePage tells whether pwdOrCodeInput holds a
         * password or a code.
         */
        void clickLogin(String userMobile, String pwdOrCodePage, String pwdOrCodeInput, String areaCode);

        void userInfo(String mobile);
    }
}
