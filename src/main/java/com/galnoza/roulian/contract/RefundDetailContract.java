/*
 * Fetches a refund's detail by custServiceId. handClickLookOrderDetail takes no argument, so the
 * presenter supplies the orderId for jumpToOrderDetail from state it already holds.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.RefundDetailBean;

import retrofit2.Call;

public interface RefundDetailContract {
    interface View extends BaseView {
        void refundDetailCallback(RefundDetailBean refundDetailBean);
        void jumpToOrderDetail(String orderId);
    }

    interface Model {
        Call<RefundDetailBean> getRefundDetail(String custServiceId);
    }

    interface Presenter {
        void getRefundDetail(String custServiceId);
        void handClickLookOrderDetail();
    }
}
