/*
 * Loads refunds one page at a time by page number and pageSize, and passes each RefundBean page to
 * the view's getRefund.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.RefundBean;

import retrofit2.Call;

public interface RefundContract {
    interface View extends BaseView {
        void getRefund(RefundBean refundBean);
    }

    interface Model {
        Call<RefundBean> getRefund(int page, int pageSize);
    }

    interface Presenter {
        void getRefund(int page, int pageSize);
    }
}
