/*
 * Describes a two-step password reset: sendCode asks for a code for the phone, then forgetPwd
 * submits the phone, that code and the new password. The View callback for each step carries no
 * data.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;

import retrofit2.Call;

public interface ModifyPwdContract {
    interface View extends BaseView {
        void sendCodeCallback();
        void forgetPwdCallback();
    }

    interface Model {
        Call<BaseBean> sendCode(String phone);
        Call<BaseBean> forgetPwd(String phone, String code, String pwd);
    }

    interface Presenter {
        void sendCode(String phone);
        void forgetPwd(String phone, String code, String pwd);
    }
}
