/*
 * Loads one page of refunds through RefundModel and hands a successful result to the view. The
 * loading indicator is hidden whatever the outcome, and a non-zero code shows no message.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.contract.RefundContract;
import com.galnoza.roulian.model.RefundModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundPresenter extends BasePresenter<RefundContract.View> implements RefundContract.Presenter {


    private RefundContract.Model mModel;

    public RefundPresenter() {
        mModel = new RefundModel();
    }

    @Override
    public void getRefund(final int page, int pageSize) {
        mModel.getRefund(page, pageSize).enqueue(new Callback<RefundBean>() {
            @Override
            public void onResponse(Call<RefundBean> call, Response<RefundBean> response) {
                // Hiding the loader first means it clears even when the body is null or reports a
                // non-zero code.
                mView.hideLoading();
                if (response.isSuccessful()) {
                    RefundBean refundBean = response.body();
                    if (refundBean != null && refundBean.getCode() == 0) {
                        mView.getRefund(refundBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundBean> call, Throwable t) {
                // Failure only hides the loader; the view gets no error callback.
                mView.hideLoading();
            }
        });
    }
}
