/*
 * Fetches one order's detail by sub order id and then root order id, and hands the result to
 * getOrderDetailComplete.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.OrderDetailBean;

import retrofit2.Call;

public interface PayResultContract {
    interface View extends BaseView {
        void getOrderDetailComplete(OrderDetailBean orderDetailBean);
    }

    interface Model {
        Call<OrderDetailBean> getOrderDetail(String subOrderId, String rootOrderId);
    }

    interface Presenter {
        void getOrderDetail(String subOrderId, String rootOrderId);
    }
}
