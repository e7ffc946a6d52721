/*
 * Fetches one page of coupons filtered by status and passes the result to the view together with
 * the page number it was requested for.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.CouponsBean;
import com.galnoza.roulian.contract.CouponContract;
import com.galnoza.roulian.model.CouponModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    private CouponContract.Model mModel = new CouponModel();

    @Override
    public void getCoupons(String status, int pageNum) {
        // Returns without sending when no view is attached, so no loading state is left to hide.
        if (!isViewAttached()) {
            return;
        }
        mModel.getCoupons(status, pageNum).enqueue(new Callback<CouponsBean>() {
            @Override
            public void onResponse(Call<CouponsBean> call, Response<CouponsBean> response) {
                // Loading is hidden on every response while the view is attached. Coupons are shown only on code 0.
                if (!isViewAttached()) {
                    return;
                }
                mView.hideLoading();
                if (response.isSuccessful()) {
                    CouponsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        // pageNum is captured from the call, so the view learns which page each
                        // response belongs to even when replies for different pages arrive out of
                        // order.
                        mView.showCoupons(bean, pageNum);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponsBean> call, Throwable t) {
                mView.hideLoading();
            }
        });

    }
}
