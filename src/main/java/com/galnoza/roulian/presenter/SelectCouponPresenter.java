/*
 * Presenter for a coupon picker that asks SelectCouponModel for the user's coupons and for the
 * best coupon for an order, and forwards each result to the view. Both calls reach the view only
 * when the HTTP response succeeds and the body's code is 0. Any other outcome, including a network
 * failure, leaves the view unchanged.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.bean.OptimalCouponsBean;
import com.galnoza.roulian.contract.SelectCouponContract;
import com.galnoza.roulian.model.SelectCouponModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCouponPresenter extends BasePresenter<SelectCouponContract.View> implements SelectCouponContract.Presenter {
    private SelectCouponContract.Model mModel;

    public SelectCouponPresenter() {
        mModel = new SelectCouponModel();
    }

    /**
     * validFlag goes to the model unchanged, and no request is made without an attached view.
     */
    @Override
    public void getCoupons(String userCode, int validFlag) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getCoupons(userCode, validFlag).enqueue(new Callback<CouponsBean>() {
            @Override
            public void onResponse(Call<CouponsBean> call, Response<CouponsBean> response) {
                if (response.isSuccessful()) {
                    CouponsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showCoupons(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponsBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the most suitable coupon for orderNo and hands the whole bean to optimalCallback.
     */
    @Override
    public void findOptimalCoupon(String orderNo) {
        if (!isViewAttached()) {
            return;
        }
        mModel.findOptimalCoupon(orderNo).enqueue(new Callback<OptimalCouponsBean>() {
            @Override
            public void onResponse(Call<OptimalCouponsBean> call, Response<OptimalCouponsBean> response) {
                if (response.isSuccessful()) {
                    OptimalCouponsBean bean = response.body();
                    // A null body or a non-zero code ends here silently.
                    if (bean != null && bean.getCode() == 0) {
                        mView.optimalCallback(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<OptimalCouponsBean> call, Throwable t) {

            }
        });
    }
}
