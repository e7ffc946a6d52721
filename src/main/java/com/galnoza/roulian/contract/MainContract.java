/*
 * Links the main screen to user info and the cart. The Presenter's userInfo takes a mobile number,
 * while the Model's takes merchantType and isSuccess. findCar has no Model method here, but
 * showCartList still expects a CarBean.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.UserBean;

import retrofit2.Call;

public interface MainContract {
    interface View extends BaseView {
        void userInfoCallback();

        void showCartList(CarBean bean);
    }

    interface Model {
        Call<UserBean> userInfo(String merchantType, String isSuccess);
    }

    interface Presenter {
        void userInfo(String mobile);

        void findCar();
    }
}
