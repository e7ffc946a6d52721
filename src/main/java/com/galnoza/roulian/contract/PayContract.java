/*
 * Covers paying for an order: order detail and account lookups, available pay types, order
 * creation, and several payment paths (pay, payTPIOU, wxPay alongside authParam, uniPay). Each
 * path reports through its own View callback, and fail gives the view one error hook. pay and
 * uniPay return a raw ResponseBody rather than a bean, so their responses are read by the caller
 * instead of being mapped by Retrofit's converter. payComplete receives a RechargeBean, while
 * uniPayComplete gets a status string, a pay type and an outOrderNo.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.PayAuthBean;
import com.galnoza.roulian.bean.PayTypeBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.bean.WxPayRes;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.model.RechargeBean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PayContract {
    interface View extends BaseView {
        void updateUserInfo();
        void payComplete(RechargeBean res);
        void getOrderDetailComplete(OrderDetailBean orderDetailBean);
        void fail();
        void serviceTimeCallback(ServiceTimeBean serviceTimeBean);
        void payTPIOUInfo(OrderDetailBean orderDetailBean);
        void availablePayTypeCallback(PayTypeBean orderDetailBean);
        void authRes(PayAuthBean bean);
        void wxPayComplete(WxPayRes bean);
        void createOrder(CreateOrderReturnBean createOrderReturnBean);
        void uniPayComplete(String status,int payType,String outOrderNo);
        void accountCallback(AccountBean accountBean);
    }

    interface Model {
        /**
         * Presenter.pay puts a transNo third and has no captchaVerification, so its arguments line
         * up with these by name, not by position.
         */
        Call<ResponseBody> pay(String subOrderId
                , String rootOrderId
                , String checkCode
                , String siid
                , String captchaVerification
                , String step
                , String payload);
        /**
         * The sub order id comes first here, the reverse of OrderDetailContract's getOrderDetail.
         */
        Call<OrderDetailBean> getOrderDetail(String subOrderId, String rootOrderId);
        Call<ServiceTimeBean> serviceTime();
        Call<OrderDetailBean> payTPIOU(String orderId, String tpTransNo);
        Call<PayTypeBean> getAvailablePayType();
        Call<PayAuthBean> authParam();//授权第三方参数
        Call<WxPayRes> wxPay();
        Call<CreateOrderReturnBean> createOrder(CreateOrderBean createOrderBean);
        /**
         * Needs both order numbers and three platform identifiers. None of the amounts the
         * presenter receives have a slot here.
         */
        Call<ResponseBody> uniPay(String rootOrderNo,
                                  String subOrderNo,
                                  String appId,
                                  String openId,
                                  String platformId);
        /**
         * Keyed by userId alone, and the result goes to accountCallback.
         */
        Call<AccountBean> getAccount(String userId);
    }

    interface Presenter {
        void pay(String subOrderId,
                 String rootOrderId,
                 String transNo,
                 String checkCode,
                 String siid,
                 String step,
                 String payload);
        void getOrderDetail(String subOrderId, String rootOrderId);
        void serviceTime();
        void payTPIOU(String orderId, String tpTransNo);
        void getAvailablePayType();
        void authParam();
        void wxPay();
        void createOrder(CreateOrderBean createOrderBean);
        /**
         * Takes no order numbers, although Model.uniPay requires rootOrderNo and subOrderNo, so
         * the presenter must supply them from its own state. TotalAmount and paymentAmount are
         * strings, not numbers.
         */
        void uniPay(final String AppId,
                    final String OpenId,
                    final String PlatformId,
                    final String TotalAmount,
                    final String paymentAmount);
        void getAccount(String userId);
    }
}
