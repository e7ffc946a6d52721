/*
 * Loads one order's details for the payment-result screen through PayResultModel and forwards them
 * to the view. The request is sent only while a view is attached, and only a 2xx body with code 0
 * reaches the view. Any other outcome, including transport failure, is ignored.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.OrderBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.contract.PayResultContract;
import com.galnoza.roulian.model.PayResultModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResultPresenter extends BasePresenter<PayResultContract.View>
        implements PayResultContract.Presenter {
    private PayResultContract.Model mModel;

    public PayResultPresenter() {
        mModel = new PayResultModel();
    }

    @Override
    public void getOrderDetail(String orderCode, String orderSequence) {
        if (!isViewAttached()) {
            return;
        }
        // Both orderCode and orderSequence are needed to identify the order.
        mModel.getOrderDetail(orderCode, orderSequence).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                if (response.isSuccessful()) {
                    OrderDetailBean orderDetailBean = response.body();
                    // A non-zero code or a null body produces no toast and no callback.
                    if (orderDetailBean != null && orderDetailBean.getCode() == 0) {
                        OrderBean.Data orderDetail = orderDetailBean.getData();
                        // mView is not re-checked here, unlike the attach check made before
                        // sending.
                        mView.getOrderDetailComplete(orderDetailBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
            }
        });
    }
}
