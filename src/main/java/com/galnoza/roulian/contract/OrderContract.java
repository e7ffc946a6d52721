/*
 * Lists orders page by page, filtered by type and rootOrderNo. It also offers re-ordering and
 * cancelling a root order with a reason and a remark.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.OrderBean;

import retrofit2.Call;

public interface OrderContract {
    interface View extends BaseView {
        void showOrders(OrderBean orderBean);
        void buyAgainCallback(BaseBean baseBean);
        void cancelOrderCallback(BaseBean baseBean);
    }
    interface Model {
        Call<OrderBean> findOrders(String type, String rootOrderNo, int pageIndex, int pageSize);
        /**
         * buyAgain and cancelOrder are keyed on rootOrderNo alone. Their View callbacks receive
         * the raw BaseBean, so the screen sees the server's full answer.
         */
        Call<BaseBean> buyAgain(String rootOrderNo);
        Call<BaseBean> cancelOrder(String rootOrderNo, String reason, String remark);
    }
    interface Presenter {
        void findOrders(String type, String rootOrderNo, int pageIndex, int pageSize);
        void buyAgain(String rootOrderNo);
        void cancelOrder(String rootOrderNo, String reason, String remark);
    }
}
