/*
 * Provides the order detail screen with three Retrofit calls: fetch one order by code for a user,
 * re-add an order's goods through buy-again, and read the server timestamp. Each returns the
 * unexecuted Call from the nested OrderDetailService.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.contract.OrderDetailContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class OrderDetailModel implements OrderDetailContract.Model {
    private OrderDetailService mService = BaseRetrofit.getInstance().create(OrderDetailService.class);

    @Override
    public Call<OrderDetailBean> getOrderDetail(String orderCode, String userCode) {
        return mService.getOrderDetail(orderCode, userCode);
    }

    @Override
    public Call<BaseBean> buyAgain(String orderCode) {
        // Buy-again is a GET keyed only by the order code; no user code is sent.
        return mService.buyAgain(orderCode);
    }
    @Override
    public Call<ServiceTimeBean> serviceTime() {
        return mService.serviceTime();
    }
    public interface OrderDetailService {
        @GET("mall/orders/{orderCode}")
        Call<OrderDetailBean> getOrderDetail(@Path("orderCode") String orderCode, @Query("userCode") String userCode);

        @GET("mall/orders/buyAgain/{orderCode}")
        Call<BaseBean> buyAgain(@Path("orderCode") String orderCode);

        @GET("mall/system/timestamp")
        Call<ServiceTimeBean> serviceTime();
    }
}
