/*
 * Serves the order list screen with three calls: a paged order lookup filtered by user and status,
 * cancellation with a reason, and buy-again. Each is forwarded unchanged to the nested
 * OrderService and returned as an unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.contract.OrderContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class OrderModel implements OrderContract.Model {
    private OrderService mService = BaseRetrofit.getInstance().create(OrderService.class);

    @Override
    public Call<OrderBean> findOrders(String userCode, String orderStatus, int page, int pageSize) {
        return mService.findOrders(userCode, orderStatus, page, pageSize);
    }



    @Override
    public Call<BaseBean> cancelOrder(String orderCode, String userCode, String reason) {
        return mService.cancelOrders(orderCode, userCode, reason);
    }

    @Override
    public Call<BaseBean> buyAgain(String orderCode) {
        return mService.buyAgain(orderCode);
    }

    public interface OrderService {
        @GET("mall/orders")
        Call<OrderBean> findOrders(@Query("userCode") String userCode, @Query("orderStatus") String orderStatus,
                                   @Query("pageNum") int page, @Query("pageSize") int pageSize)    ;

        @PUT("mall/orders/{orderCode}/cancel")
        Call<BaseBean> cancelOrders(@Path("orderCode") String orderCode, @Query("userCode") String userCode, @Query("reason") String reason);

        /**
         * This is the same GET endpoint that OrderDetailModel declares for buy-again.
         */
        @GET("mall/orders/buyAgain/{orderCode}")
        Call<BaseBean> buyAgain(@Path("orderCode") String orderCode);
    }
}
