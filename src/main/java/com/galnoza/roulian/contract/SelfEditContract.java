/*
 * Declares the model, view and presenter roles for editing the user's own profile. It covers
 * logout, a user-info lookup, and a profile update that takes account, phone, avatar, nickname,
 * sex and birthdate as strings.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.UserBean;

import retrofit2.Call;

public interface SelfEditContract {

    interface Model {
        Call<BaseBean> logout(String sign);

        Call<UserBean> userInfo(String foo);

        Call<BaseBean> modifyUserInfo(String account, String mobilePhone, String headImg,
                                                 String nickname, String sex, String birthdate);
    }

    /**
     * The view callbacks take no arguments, so the beans returned by the model calls are not
     * passed through them.
     */
    interface View extends BaseView {

        void logout();

        void userInfo();

        void modifyUserInfoCallback();
    }

    interface Presenter {
        void logout(String sign);

        void userInfo(String foo);

        void modifyUserInfo(String account, String mobilePhone, String headImg,
                            String nickname, String sex, String birthdate);
    }
}
