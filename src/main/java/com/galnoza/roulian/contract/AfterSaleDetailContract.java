/*
 * Sets out one after-sales record: the Presenter loads it by id and the View renders the
 * RefundDetailBean.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.RefundDetailBean;

import retrofit2.Call;

public interface AfterSaleDetailContract {
    interface View extends BaseView {
        void renderLayoutView(RefundDetailBean bean);

        void jumpToOrderDetail(String orderCode);
    }

    interface Model {
        Call<RefundDetailBean> getAfterSalesDetail(String id);
    }

    interface Presenter {
        void getAfterSalesDetail(String id);

        /**
         * Takes no argument, so the order code passed to jumpToOrderDetail must come from state
         * the presenter holds.
         */
        void handClickLookOrderDetail();
    }
}
