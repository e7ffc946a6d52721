/*
 * Runs the payment screen's server requests and hands each result to the attached
 * PayContract.View. Every request method except userInfo first checks that a view is attached,
 * then enqueues an asynchronous call built by PayModel; userInfo uses LoginModel instead. On a 2xx
 * reply whose body reports code 0, the typed bean goes to a matching view callback, and most
 * methods toast the server message for any other code. pay and uniPay read the raw JSON themselves
 * rather than a typed bean. pay also reports every failure through fail(), while the other methods
 * ignore transport errors.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.bean.CreateOrderReturnBean;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.PayAuthBean;
import com.galnoza.roulian.bean.PayTypeBean;
import com.galnoza.roulian.bean.ServiceTimeBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.bean.WxPayRes;
import com.galnoza.roulian.bean.page.CreateOrderBean;
import com.galnoza.roulian.contract.LoginContract;
import com.galnoza.roulian.contract.PayContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.LoginModel;
import com.galnoza.roulian.model.PayModel;
import com.galnoza.roulian.model.RechargeBean;
import com.galnoza.roulian.utils.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    /**
     * Builds the calls for every payment, order, account and pay-type request; it is assigned only
     * in the constructor.
     */
    private PayContract.Model mModel;
    /**
     * Used only by userInfo, to fetch the current user and merchant profile.
     */
    private LoginContract.Model loginModel;
    public PayPresenter() {
        this.mModel = new PayModel();
        this.loginModel = new LoginModel();
    }

    @Override
    public void getOrderDetail(String orderCode, String orderSequence) {
        // The same guard opens every request method below except userInfo; when no view is
        // attached the method returns without sending anything and the view gets no callback.
        if (!isViewAttached()) {
            return;
        }
        mModel.getOrderDetail(orderCode, orderSequence).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                if (response.isSuccessful()) {
                    OrderDetailBean orderDetailBean = response.body();
                    // Only a 2xx body with code 0 reaches the view; any other code, a null body or
                    // an HTTP error is ignored without a toast, unlike most methods below.
                    if (orderDetailBean != null && orderDetailBean.getCode() == 0) {
                        OrderBean.Data detail = orderDetailBean.getData();
                        // mView is read again at response time, since the attach check above ran
                        // before the request was sent.
                        if (mView != null){
                            mView.getOrderDetailComplete(orderDetailBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void pay(String orderCode, String orderSequence, String amount, String appId,
                    String authCode, String remark, String payType) {
        if (!isViewAttached()) {
            return;
        }
        mModel.pay(orderCode, orderSequence, amount, appId, authCode, remark, payType).enqueue(
                new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors fall through
                // to the else branch and call fail().
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // bytes() reads the whole stream and closes it, so the body can be
                        // consumed only once.
                        String json = new String(body.bytes());
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt gives 0 when code is absent and optString gives an empty string
                        // when message is absent, so a body with neither key takes the success
                        // branch.
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        if (code == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            RechargeBean rechargeBean = new RechargeBean();
                            // A missing data object still produces a RechargeBean, with none of
                            // its setters called, and payComplete receives it.
                            if (data != null) {
                                // Each field is copied from data under its own key, and optString
                                // turns a missing key into an empty string rather than null; for
                                // example {"appid":"a"} gives appId "a" and "" for every other
                                // field.
                                rechargeBean.setAppId(data.optString("appid"));
                                rechargeBean.setNonceStr(data.optString("noncestr"));
                                rechargeBean.setPaySign(data.optString("paySign"));
                                rechargeBean.setTimeStamp(data.optString("timestamp"));
                                rechargeBean.setWxPackage(data.optString("package"));
                                rechargeBean.setPartnerid(data.optString("partnerid"));
                                rechargeBean.setPrepayid(data.optString("prepayid"));
                                String returnMsg = data.optString("returnMsg");
                            }
                            mView.payComplete(rechargeBean);
                        }else {
                            // An empty message skips the toast but still reaches fail(); two
                            // specific server messages are replaced by one fixed text, and any
                            // other message is shown as received.
                            if (!TextUtils.isEmpty(message)) {
                                String toastMsg = message;
                                if (message.equals("已超过商户授信余额") || message.equals("已超过该客户可用余额")) {
                                    toastMsg = "授信额度不足，请需要联系商家进行处理";
                                }
                                ToastUtil.showToast(toastMsg);
                            }
                            mView.fail();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        mView.fail();
                    }
                }else {
                    mView.fail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors such as no connection also end in fail(), so the view is told
                // about them too, unlike the other methods here.
                mView.fail();
            }
        });
    }
    @Override
    public void uniPay(String amount,
                       String authCode,
                       String orderCode,
                       String orderSequence,
                       String remark) {
        if (!isViewAttached()) {
            return;
        }
        mModel.uniPay(amount, authCode, orderCode, orderSequence, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String json = new String(body.bytes());
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            // A reply without data or appPayRequest throws on the following
                            // dereference; the catch below only prints it, and the view is not
                            // called.
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONObject appPayRequest = data.optJSONObject("appPayRequest");
                            String reservedTransactionId = appPayRequest.optString("reservedTransactionId");

                            // payType falls back to 0 and reservedTransactionId to an empty string
                            // when those keys are missing.
                            mView.uniPayComplete(appPayRequest.toString(), data.optInt("payType"), reservedTransactionId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void wxPay() {
        if (!isViewAttached()) {
            return;
        }
        mModel.wxPay().enqueue(new Callback<WxPayRes>() {
            @Override
            public void onResponse(Call<WxPayRes> call, Response<WxPayRes> response) {
                if (response.isSuccessful()) {
                    WxPayRes wxPayRes = response.body();
                    if (wxPayRes != null && wxPayRes.getCode() == 0) {
                        mView.wxPayComplete(wxPayRes);
                    }else if (wxPayRes != null) {
                        ToastUtil.showToast(wxPayRes.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WxPayRes> call, Throwable t) {

            }
        });
    }

    @Override
    public void createOrder(CreateOrderBean orderBean) {
        if (!isViewAttached()) {
            return;
        }
        mModel.createOrder(orderBean).enqueue(new Callback<CreateOrderReturnBean>() {
            @Override
            public void onResponse(Call<CreateOrderReturnBean> call, Response<CreateOrderReturnBean> response) {
                if (response.isSuccessful()) {
                    CreateOrderReturnBean createOrderReturnBean = response.body();
                    if (createOrderReturnBean != null && createOrderReturnBean.getCode() == 0) {
                        mView.createOrder(createOrderReturnBean);
                    }else if (createOrderReturnBean != null) {
                        ToastUtil.showToast(createOrderReturnBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderReturnBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void serviceTime() {
        if (!isViewAttached()) {
            return;
        }
        mModel.serviceTime().enqueue(new Callback<ServiceTimeBean>() {
            @Override
            public void onResponse(Call<ServiceTimeBean> call, Response<ServiceTimeBean> response) {
                if (response.isSuccessful()) {
                    ServiceTimeBean serviceTimeBean = response.body();
                    if (serviceTimeBean != null && serviceTimeBean.getCode() == 0) {
                        mView.serviceTimeCallback(serviceTimeBean);
                    }else if (serviceTimeBean != null) {
                        ToastUtil.showToast(serviceTimeBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceTimeBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getAccount(String orderSequence) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getAccount(orderSequence).enqueue(new Callback<AccountBean>() {
            @Override
            public void onResponse(Call<AccountBean> call, Response<AccountBean> response) {
                if (response.isSuccessful()) {
                    AccountBean accountBean = response.body();
                    if (accountBean != null && accountBean.getCode() == 0) {
                        mView.accountCallback(accountBean);
                    }else if (accountBean != null) {
                        ToastUtil.showToast(accountBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getAvailablePayType() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getAvailablePayType().enqueue(new Callback<PayTypeBean>() {
            @Override
            public void onResponse(Call<PayTypeBean> call, Response<PayTypeBean> response) {
                if (response.isSuccessful()) {
                    PayTypeBean payTypeBean = response.body();
                    if (payTypeBean != null && payTypeBean.getCode() == 0) {
                        mView.availablePayTypeCallback(payTypeBean);
                    }else if (payTypeBean != null) {
                        ToastUtil.showToast(payTypeBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayTypeBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void authParam() {
        if (!isViewAttached()) {
            return;
        }

        mModel.authParam().enqueue(new Callback<PayAuthBean>() {
            @Override
            public void onResponse(Call<PayAuthBean> call, Response<PayAuthBean> response) {
                if (response.isSuccessful()) {
                    PayAuthBean authBean = response.body();
                    if (authBean != null && authBean.getCode() == 0) {
                        mView.authRes(authBean);
                    }else if (authBean != null) {
                        ToastUtil.showToast(authBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayAuthBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void payTPIOU(String orderCode, String orderSeq) {
        if (!isViewAttached()) {
            return;
        }
        mModel.payTPIOU(orderCode, orderSeq).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                if (response.isSuccessful()) {
                    OrderDetailBean orderDetailBean = response.body();
                    if (orderDetailBean != null && orderDetailBean.getCode() == 0) {
                        if (mView != null) {
                            mView.payTPIOUInfo(orderDetailBean);
                        }
                    }else if (orderDetailBean != null) {
                        ToastUtil.showToast(orderDetailBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike the other methods this one has no attached-view check, so the request is sent
     * regardless, and the response still calls mView.updateUserInfo().
     */
    public void userInfo(String token) {
        loginModel.userInfo(token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    // Success needs a 2xx body with code 0; getData() is then dereferenced for
                    // both records, so that body must carry data.
                    if (userBean != null && 0 == userBean.getCode()) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // The token already held by UserInfoHelper is set on the fresh user info
                        // before saving, so the saved login info keeps that token whatever the
                        // response carries.
                        userInfo.setToken(UserInfoHelper.getToken());
                        // Both records go to UserInfoHelper before the view is told, so by the
                        // time updateUserInfo runs the new login and merchant info have already
                        // been saved.
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        mView.updateUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                // Only a transport failure shows this fixed toast; a non-zero code or an HTTP
                // error shows nothing.
                ToastUtil.showToast("获取信息异常！");
            }
        });
    }
}
