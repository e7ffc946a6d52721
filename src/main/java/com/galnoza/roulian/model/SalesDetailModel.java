/*
 * Gathers what the order confirmation step needs: the shipping address, goods details for the
 * chosen ids and quantities, the delivery fee, coupons and the best usable coupon, store services
 * and user info, then order creation. Every method forwards to the nested SalesService and returns
 * an unexecuted Call. Nothing is cached, so each executed Call reaches the server again.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.DeliveryCostBean;
import com.galnoza.roulian.bean.GoodsItemsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.bean.ServiceBean;
import com.galnoza.roulian.bean.UserAddressBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.bean.request.FeePostBean;
import com.galnoza.roulian.contract.SalesDetailContract;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SalesDetailModel implements SalesDetailContract.Model {
    private SalesService mService = BaseRetrofit.getInstance().create(SalesService.class);

    @Override
    public Call<UserAddressBean> getUserAddress(String userCode, boolean priority) {
        return mService.getUserAddress(userCode, priority);
    }

    @Override
    public Call<GoodsItemsBean> getGoodsItemsInfo(String goodsIds, String numList) {
        return mService.getGoodsItemsInfo(goodsIds, numList);
    }

    @Override
    public Call<DeliveryCostBean> getDeliveryCost(FeePostBean bean) {
        return mService.getDeliveryCost(bean);
    }

    @Override
    public Call<CouponsBean> getCoupons(String userCode, int status) {
        return mService.getCoupons(userCode, status);
    }

    @Override
    public Call<ServiceBean> getStoreService() {
        return mService.getStoreService();
    }

    @Override
    public Call<CreateOrderReturnBean> createOrder(CreateOrderBean bean) {
        return mService.createOrder(bean);
    }

    @Override
    public Call<OptimalCouponsBean> findOptimalCoupon(String userCode, String money) {
        return mService.findOptimalCoupon(userCode, money);
    }

    @Override
    public Call<UserBean> userInfo(String code, String userCode) {
        return mService.userInfo(code);
    }


    public interface SalesService {
        @GET("mall/user/{userCode}/shipping-address")
        Call<UserAddressBean> getUserAddress(@Path("userCode") String userCode, @Query("priority") boolean priority);

        @GET("mall/store/list-by-goods-ids-activity")
        Call<GoodsItemsBean> getGoodsItemsInfo(@Query("goodsIds") String goodsIds, @Query("numList") String numList);

        @POST("mall/store/postfee-with-presell")
        Call<DeliveryCostBean> getDeliveryCost(@Body FeePostBean body);

        /**
         * 获取优惠券
         *
         * @param code      用户编码
         * @param useStatus 优惠券状态
         * @return
         */
        @GET("mall/coupons")
        Call<CouponsBean> getCoupons(@Query("userCode") String code, @Query("status") int useStatus);

        @GET("mall/store/service")
        Call<ServiceBean> getStoreService();

        /**
         * 下单
         *
         * @param body
         * @return
         */
        @POST("mall/orders")
        Call<CreateOrderReturnBean> createOrder(@Body CreateOrderBean body);

        //优惠券查询
        @GET("mall/coupons/unused")
        Call<OptimalCouponsBean> findOptimalCoupon(@Query("userCode") String code, @Query("money") String money);

        @GET("mall/user/{code}")
        Call<UserBean> userInfo(@Path("code") String userCode);

        /**
         * The leading slash resolves this path from the host root rather than under the base URL's
         * path.
         */
        @GET("/mall/store/activity/calc/skuCodes")
        Call<CalcSkuCodesBean> getCalcSkuCodes(@Query("skuIdList") String skuIdList);
    }
}
