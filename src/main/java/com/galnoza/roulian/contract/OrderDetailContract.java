/*
 * Shows one order's detail, fetched by root and sub order ids, with re-ordering, a service-time
 * lookup and navigation to after-sales or refund detail pages.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderDetailBean;
import com.galnoza.roulian.bean.ServiceTimeBean;

import retrofit2.Call;

public interface OrderDetailContract {
    interface View extends BaseView {
        void showOrderDetail(OrderDetailBean orderDetailBean);
        void buyAgain();
        void serviceTime(ServiceTimeBean serviceTimeBean);
        void jumpToAfterSalesDetail(String orderSn);
        void jumpToRefundDetail(String orderSn);
    }

    interface Model {
        /**
         * The root id comes first here, the reverse of getOrderDetail in PayContract and
         * PayResultContract.
         */
        Call<OrderDetailBean> getOrderDetail(String rootOrderId, String subOrderId);
        Call<BaseBean> buyAgain(String body);
        Call<ServiceTimeBean> serviceTime();
    }

    interface Presenter {
        void getOrderDetail(String rootOrderId, String subOrderId);
        void buyAgain(String body);
        void serviceTime();
        /**
         * These click handlers take no arguments, while the View jump methods need an orderSn, so
         * the presenter has to supply the order number from state it already holds.
         */
        void handClickCheckAfterSales();
        void handClickCheckRefund();
    }
}
