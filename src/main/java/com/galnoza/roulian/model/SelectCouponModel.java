/*
 * Model for choosing coupons. Both calls go through a Retrofit SelectCouponService created once
 * from BaseRetrofit: one lists a user's coupons by status, the other asks the server for unused
 * coupons matching an order amount.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.contract.SelectCouponContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SelectCouponModel implements SelectCouponContract.Model {

    private SelectCouponService mService;

    public SelectCouponModel() {
        mService = BaseRetrofit.getInstance().create(SelectCouponService.class);
    }

    public @Override
    Call<CouponsBean> getCoupons(String userCode, int status) {
        return mService.getCoupons(userCode, status);
    }

    @Override
    public Call<OptimalCouponsBean> findOptimalCoupon(String price) {
        return mService.findOptimalCoupon(price);
    }

    public interface SelectCouponService {
        @GET("mall/coupons")
        Call<CouponsBean> getCoupons(@Query("userCode") String userCode,
                @Query("status") int status);

        @GET("mall/coupons/unused")
        Call<OptimalCouponsBean> findOptimalCoupon(@Query("money") String price);
    }
}
