/*
 * Presenter for a single after-sale refund record. It loads the detail, keeps the order code from
 * it, and hands that code to the view when the user asks for the related order.
 * handClickLookOrderDetail passes a non-null code only after getAfterSalesDetail has received a
 * body that contains data.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.contract.AfterSaleDetailContract;
import com.galnoza.roulian.model.AfterSaleDetailModel;

import retrofit2.Response;

public class AfterSaleDetailPresenter extends BasePresenter<AfterSaleDetailContract.View> implements AfterSaleDetailContract.Presenter{

    private AfterSaleDetailContract.Model mModel;
    /**
     * Set only from a loaded detail; it stays null until then and keeps the last value across
     * reloads.
     */
    private String mOrderCode;

    public AfterSaleDetailPresenter(){
        mModel = new AfterSaleDetailModel();
    }

    @Override
    public void getAfterSalesDetail(String code) {
        if(!isViewAttached()){
            return;
        }

        mModel.getAfterSalesDetail(code).enqueue(new BaseCallback<RefundDetailBean>() {
            @Override
            public void success(Response<RefundDetailBean> response) {
                RefundDetailBean refundDetailBean = response.body();
                // Both the body and its data must be present; otherwise neither the order code nor
                // the view changes.
                if(refundDetailBean != null && refundDetailBean.getData() != null){
                    mOrderCode = refundDetailBean.getData().getOrderCode();
                    mView.renderLayoutView(refundDetailBean);
                }
            }
        });
    }

    @Override
    public void handClickLookOrderDetail() {
        // No attachment check here; the view receives null if no detail has loaded yet.
        mView.jumpToOrderDetail(mOrderCode);
    }

}
