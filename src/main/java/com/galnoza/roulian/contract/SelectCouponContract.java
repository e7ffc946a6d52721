/*
 * Declares the model, view and presenter roles for choosing coupons: finding the best coupon for a
 * product list, and listing coupons by state and goods type. The view has one callback for each
 * model call, and each callback takes the bean that its call yields.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;

import retrofit2.Call;

public interface SelectCouponContract {

    interface Model {

        /**
         * productList is a single String, so the caller encodes the whole product list before
         * passing it.
         */
        Call<OptimalCouponsBean> findOptimalCoupon(String productList);

        Call<CouponsBean> getCoupons(String currentState, int goodsType);
    }

    interface View extends BaseView {

        void optimalCallback(OptimalCouponsBean findOptimalCouponBean);

        void showCoupons(CouponsBean couponsBean); // 展示优惠券列表
    }

    interface Presenter {

        void findOptimalCoupon(String productList);

        void getCoupons(String currentState, int goodsType);
    }
}
