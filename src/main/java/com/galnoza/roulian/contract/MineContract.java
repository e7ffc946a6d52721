/*
 * Pairs a user-info view and a version-check flag with model calls for a banner and the latest app
 * version.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AppVersionBean;
import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.bean.UserBean;

import retrofit2.Call;

public interface MineContract {

    interface View extends BaseView {
        void showUserInfo(UserBean userBean);
        void showNotLeastVersionView(boolean isChecking);
    }

    interface Model {
        /**
         * Presenter.getBanner has no parameter, so the implementing presenter decides which type
         * value is passed here.
         */
        Call<BannerBean> getBanner(int type);
        Call<AppVersionBean> checkLeastVersion();
    }

    interface Presenter {
        void getUserInfo();
        void getBanner();
        void checkLeastVersion();
    }
}
