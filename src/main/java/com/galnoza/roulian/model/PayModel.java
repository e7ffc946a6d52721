/*
 * Wraps the payment flow's Retrofit calls: order creation, order lookup, balance, available pay
 * types, pay authorization parameters, server time and two payment routes. pay puts every field on
 * the URL as query parameters. uniPay instead assembles a UniPayReq, serializes it to JSON with
 * fastjson and posts it as a raw body. Both payment routes return the raw ResponseBody, so the
 * caller parses the result itself.
 */
package com.galnoza.roulian.model;

import com.alibaba.fastjson.JSON;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.PayAuthBean;
import com.galnoza.roulian.bean.PayTypeBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.bean.UniPayReq;
import com.galnoza.roulian.bean.WxPayRes;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.contract.PayContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class PayModel implements PayContract.Model {
    private PayService mService = BaseRetrofit.getInstance().create(PayService.class);

    @Override
    public Call<ResponseBody> pay(String orderCode, String userCode, String merchantCode, String wxPayType,
                                  String openId, String deviceInfo, String type) {
        return mService.pay(orderCode, userCode, merchantCode, wxPayType, openId, deviceInfo, type);
    }

    /**
     * 统一支付，如微信，和小程序
     * @param orderCode
     * @param payType
     * @param unifiedType
     * @param openId
     * @param buyerId
     * @return
     */
    @Override
    public Call<ResponseBody> uniPay(String orderCode, String payType, String unifiedType, String openId, String buyerId) {
        // The JSON media type set here becomes the Content-Type of the body built below.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        UniPayReq req = new UniPayReq();
        req.setOpenId(openId);
        req.setPayType(payType);
        // The return and show URLs are fixed values, not taken from the arguments.
        req.setReturnUrl("http://shop.example");
        req.setShowUrl("http://shop.example");
        req.setType(unifiedType);
        req.setBuyerId(buyerId);
        // fastjson writes the bean's properties as a JSON string, which is then encoded with the
        // media type's UTF-8 charset.
        RequestBody body = RequestBody.create(mediaType,  JSON.toJSONString(req));
        return mService.uniPay(orderCode, body);
    }

    @Override
    public Call<OrderDetailBean> getOrderDetail(String orderCode, String userCode) {
        return mService.getOrderDetail(orderCode, userCode);
    }

    @Override
    public Call<WxPayRes> wxPay() {
        return mService.wxPay();
    }
    /**
     * 下单
     *
     * @param body
     * @return
     */
    @Override
    public Call<CreateOrderReturnBean> createOrder(CreateOrderBean body) {
        return mService.createOrder(body);
    }

    @Override
    public Call<ServiceTimeBean> serviceTime() {
        return mService.serviceTime();
    }

    @Override
    public Call<AccountBean> getAccount(String userCode) {
        return mService.getAccount(userCode);
    }

    @Override
    public Call<PayTypeBean> getAvailablePayType() {
        return mService.getAvailablePayType();
    }

    @Override
    public Call<PayAuthBean> authParam() {
        return mService.authParam();
    }

    @Override
    public Call<OrderDetailBean> payTPIOU(String orderCode, String userCode) {
        return mService.payTPIOU(orderCode, userCode);
    }

    public interface PayService {
        @POST("mall/orders/{orderCode}/pay")
        Call<ResponseBody> pay(@Path("orderCode") String orderCode,
                               @Query("userCode") String userCode,
                               @Query("merchantCode") String merchantCode,
                               @Query("wxPayType") String wxPayType,
                               @Query("openId") String openId,
                               @Query("deviceInfo") String deviceInfo,
                               @Query("type") String type);

        /**
         * This header declares JSON for the body, alongside the media type already set on the
         * RequestBody that uniPay builds.
         */
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/mall/orders/{orderCode}/unified-pay")
        Call<ResponseBody> uniPay(@Path("orderCode") String orderCode,
                                  @Body RequestBody req);

        @GET("/mall/mini-app-config/order-pay")
        Call<WxPayRes> wxPay();
        /**
         * 下单
         *
         * @param body
         * @return
         */
        @POST("mall/orders")
        Call<CreateOrderReturnBean> createOrder(@Body CreateOrderBean body);

        @GET("mall/system/timestamp")
        Call<ServiceTimeBean> serviceTime();

        @GET("mall/balance")
        Call<AccountBean> getAccount(@Query("userCode") String userCode);

        /**
         * 获取可用支付方式
         *
         * @return
         */
        @GET("mall/user/available-payment")
        Call<PayTypeBean> getAvailablePayType();
        /**
         * 获取充值授权信息
         * @return
         */
        @GET("qinpay/payment/fuiou/auth-param")
        Call<PayAuthBean> authParam();

        @GET("mall/orders/{orderCode}")
        Call<OrderDetailBean> getOrderDetail(@Path("orderCode") String orderCode, @Query("userCode") String userCode);

        @GET("mall/orders/{orderCode}")
        Call<OrderDetailBean> payTPIOU(@Path("orderCode") String orderCode, @Query("userCode") String userCode);
    }
}
