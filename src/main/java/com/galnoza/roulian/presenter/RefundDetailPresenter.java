/*
 * Loads a refund's details for the refund-detail screen and keeps the related order code so a
 * later tap can open that order. getRefundDetail stores the code from a successful response, and
 * handClickLookOrderDetail reads it back. The request is sent only while a view is attached, and
 * failures are ignored.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.contract.RefundDetailContract;
import com.galnoza.roulian.model.RefundDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailPresenter extends BasePresenter<RefundDetailContract.View> implements RefundDetailContract.Presenter {


    private RefundDetailContract.Model mModel;

    public RefundDetailPresenter() {
        mModel = new RefundDetailModel();
    }
    /**
     * Shared between the response callback and the click handler. It stays null until a successful
     * response with data arrives, and keeps its earlier value when a later response has no data.
     */
    private String mOrderCode;

    @Override
    public void getRefundDetail(String orderCode) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getRefundDetail(orderCode).enqueue(new Callback<RefundDetailBean>() {
            @Override
            public void onResponse(Call<RefundDetailBean> call, Response<RefundDetailBean> response) {
                if (response.isSuccessful()) {
                    RefundDetailBean refundDetailBean = response.body();
                    if (refundDetailBean != null && refundDetailBean.getCode() == 0) {
                        if (refundDetailBean.getData() != null) {
                            // Saved before the view callback so that a tap handled right after the
                            // refresh opens this refund's order.
                            mOrderCode = refundDetailBean.getData().getOrderCode();
                        }
                        mView.refundDetailCallback(refundDetailBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundDetailBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void handClickLookOrderDetail() {
        mView.jumpToOrderDetail(mOrderCode);
    }
}
