/*
 * Fetches a user's coupon list filtered by a status number, returning an unsent Retrofit Call from
 * a service built on the shared BaseRetrofit instance.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.contract.CouponContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CouponModel implements CouponContract.Model {

    private CouponService mService = BaseRetrofit.getInstance().create(CouponService.class);

    public interface CouponService {
        //我的优惠券列表
        @GET("mall/coupons")
        Call<CouponsBean> getCoupons(@Query("userCode") String userCode, @Query("status") int status);
    }

    @Override
    public Call<CouponsBean> getCoupons(String userCode, int status) {
        return mService.getCoupons(userCode, status);
    }
}
