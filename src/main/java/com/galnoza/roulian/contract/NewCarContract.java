/*
 * Covers fetching cart details for an ids string and adding a list of NewAddCarBean entries to the
 * cart in one request.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.NewGetAddCarDetailBean;
import com.galnoza.roulian.bean.request.NewAddCarBean;

import java.util.List;

import retrofit2.Call;

public interface NewCarContract {
    interface View extends BaseView {
        void showAddCart();
        void showNewCartList(NewGetAddCarDetailBean bean);
    }

    interface Model {
        /**
         * All ids travel in a single String, so one call covers the whole lookup.
         */
        Call<NewGetAddCarDetailBean> getNewCarDetail(String ids);
        /**
         * showAddCart takes no arguments, so the view only learns that this call finished.
         */
        Call<BaseBean> newAddCart(List<NewAddCarBean> cartList);
    }

    interface Presenter {
        void getNewCarDetail(String ids);
        void newAddCart(List<NewAddCarBean> cartList);
    }
}
