/*
 * Fetches a single order's detail for the pay result screen through one Retrofit GET and returns
 * the unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.contract.PayResultContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class PayResultModel implements PayResultContract.Model {
    private PayResultService mService = BaseRetrofit.getInstance().create(PayResultService.class);

    @Override
    public Call<OrderDetailBean> getOrderDetail(String orderCode, String userCode) {
        return mService.getOrderDetail(orderCode, userCode);
    }

    public interface PayResultService {
        @GET("mall/orders/{orderCode}")
        Call<OrderDetailBean> getOrderDetail(@Path("orderCode") String orderCode, @Query("userCode") String userCode);
    }
}
