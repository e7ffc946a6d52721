/*
 * Sets out coupon loading filtered by status and product type.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.CouponsBean;

import retrofit2.Call;

public interface CouponContract {
    interface View extends BaseView {
        /**
         * Here status is an int, while the request takes it as a String, so the presenter converts
         * between the two forms.
         */
        void showCoupons(CouponsBean bean, int status);
    }

    interface Model {
        Call<CouponsBean> getCoupons(String status,int productType);
    }

    interface Presenter {
        void getCoupons(String status,int productType);
    }
}
