/*
 * Sends checkout-related requests through a model and hands each usable reply to the attached
 * view. It covers the user's address, goods details, delivery cost, coupons, the best coupon,
 * store services, user info and order creation. Each public method returns without sending
 * anything when the view is not attached, and otherwise enqueues the model's Retrofit Call so the
 * result arrives later in a callback. A reply reaches the view only when the HTTP status is
 * successful and the body's code is 0. Only the goods-details and order-creation callbacks call
 * hideLoading, and they do so on their non-success paths; every other failure produces no view
 * call at all.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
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
import com.galnoza.roulian.model.SalesDetailModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesDetailPresenter extends BasePresenter<SalesDetailContract.View> implements SalesDetailContract.Presenter {

    /**
     * Created once in the constructor and shared by every request below; each model method returns
     * a Call that is enqueued, not executed inline.
     */
    private SalesDetailContract.Model mModel;

    public SalesDetailPresenter() {
        mModel = new SalesDetailModel();
    }

    @Override
    public void getUserAddress(String userId, boolean alldelivery) {
        // The attachment check happens only here, before the request is enqueued; the callbacks
        // use mView without checking again.
        if (!isViewAttached()) {
            return;
        }
        mModel.getUserAddress(userId, alldelivery).enqueue(new Callback<UserAddressBean>() {
            @Override
            public void onResponse(Call<UserAddressBean> call, Response<UserAddressBean> response) {
                // Only a successful status with code 0 reaches dealAddress; a non-zero code, an
                // HTTP error or a network failure results in no view call.
                if (response.isSuccessful()){
                    UserAddressBean result = response.body();
                    int code = result.getCode();
                    if (code == 0){
                        mView.dealAddress(result);
                    }
                }
            }
            @Override
            public void onFailure(Call<UserAddressBean> call, Throwable t) {
            }
        });

    }

    @Override
    public void getGoodsItemsInfo(String itemIds, String store) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getGoodsItemsInfo(itemIds, store).enqueue(new Callback<GoodsItemsBean>() {
            @Override
            public void onResponse(Call<GoodsItemsBean> call, Response<GoodsItemsBean> response) {
                // Every path except success with code 0 calls hideLoading: a non-zero code, an
                // HTTP error status and a network failure. On success, only dealGoodsItemsInfo is
                // called.
                if (response.isSuccessful()){
                    GoodsItemsBean result = response.body();
                    int code = result.getCode();
                    if (code == 0){
                        mView.dealGoodsItemsInfo(result);
                    }else{
                        mView.hideLoading();
                    }
                }else{
                    mView.hideLoading();
                }
            }
            @Override
            public void onFailure(Call<GoodsItemsBean> call, Throwable t) {
                mView.hideLoading();
            }
        });

    }

    @Override
    public void getDeliveryCost(FeePostBean feePostBean) {
        if (!isViewAttached()) {
            return;
        }

        mModel.getDeliveryCost(feePostBean).enqueue(new Callback<DeliveryCostBean>() {
            @Override
            public void onResponse(Call<DeliveryCostBean> call, Response<DeliveryCostBean> response) {
                if (response.isSuccessful()){
                    DeliveryCostBean result = response.body();
                    // The body is checked for null before its code is read, so an empty successful
                    // reply is dropped without a view call.
                    if(result != null) {
                        int code = result.getCode();
                        if (code == 0) {
                            mView.dealDeliveryCost(result);
                        }
                    }
                }
            }

            // A network failure here gives the view no signal, so it receives neither a cost nor a
            // hideLoading call.
            @Override
            public void onFailure(Call<DeliveryCostBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getCoupons(String goodsId, int state) {
        if (!isViewAttached()){
            return;
        }
        mModel.getCoupons(goodsId, state).enqueue(new Callback<CouponsBean>() {
            @Override
            public void onResponse(Call<CouponsBean> call, Response<CouponsBean> response) {
                if (response.isSuccessful()){
                    CouponsBean result = response.body();
                    int code = result.getCode();
                    if (code == 0){
                        mView.dealCoupons(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponsBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void getStoreService() {
        if (!isViewAttached()){
            return;
        }
        mModel.getStoreService().enqueue(new Callback<ServiceBean>() {
            @Override
            public void onResponse(Call<ServiceBean> call, Response<ServiceBean> response) {
                if (response.isSuccessful()){
                    ServiceBean result = response.body();
                    int code = result.getCode();
                    if (code == 0){
                        // The result goes to the view method that has the same name as this
                        // presenter method.
                        mView.getStoreService(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void createOrder(CreateOrderBean bean) {
        if (!isViewAttached()){
            return;
        }
        mModel.createOrder(bean).enqueue(new Callback<CreateOrderReturnBean>() {
            @Override
            public void onResponse(Call<CreateOrderReturnBean> call, Response<CreateOrderReturnBean> response) {
                // There are three outcomes. Code 0 passes the reply to createOrderCall. A non-zero
                // code shows the server's message, if there is one, and then hides loading. A null
                // body, an HTTP error or a network failure only hides loading.
                if (response.isSuccessful()){
                    CreateOrderReturnBean result = response.body();
                    if(result != null) {
                        int code = result.getCode();
                        if (code == 0){
                            mView.createOrderCall(result);
                        }else{
                            String message = result.getMessage();
                            // TextUtils.isEmpty is true for both null and "", so no toast appears
                            // when the server sends no message text.
                            if (!TextUtils.isEmpty(message)){
                                ToastUtil.showToast(message);
                            }
                            mView.hideLoading();
                        }
                    }else{
                        mView.hideLoading();
                    }
                }else{
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<CreateOrderReturnBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void findOptimalCoupon(String storeId, String goodsId) {
        if (isViewAttached() == false){
            return;
        }
        mModel.findOptimalCoupon(storeId, goodsId).enqueue(new Callback<OptimalCouponsBean>() {
            @Override
            public void onResponse(Call<OptimalCouponsBean> call, Response<OptimalCouponsBean> response) {
                if (response.isSuccessful()){
                    OptimalCouponsBean result = response.body();
                    // Only code 0 is forwarded to optimalCouponCallback, and no path in this
                    // callback touches the loading state.
                    if (result != null){
                        int code = result.getCode();
                        if (code == 0){
                            mView.optimalCouponCallback(result);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OptimalCouponsBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void userInfo(String userId, String token){
        if (isViewAttached() == false){
            return;
        }
        // userId and token are passed to the model unchanged. A non-null body with code 0 is the
        // only result that reaches userInfoCallback.
        mModel.userInfo(userId, token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()){
                    UserBean bean = response.body();
                    if (bean != null){
                        int code = bean.getCode();
                        if (code == 0){
                            mView.userInfoCallback(bean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
            }
        });
    }
}
