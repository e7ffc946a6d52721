/*
 * Sets out a goods detail page: loading the detail by numeric id, adding to the cart, collecting
 * and uncollecting, and a detail lookup by SKU code. Ids are long throughout. The Model returns
 * unexecuted Calls and the View has a callback per result.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GoodsDetailBean;
import com.galnoza.roulian.bean.SquGoodDetailsBean;

import retrofit2.Call;

public interface GoodsDetailContract {
    interface View extends BaseView {
        void dealGoodsDetail(GoodsDetailBean bean);

        void showCartList(CarBean carBean);

        void addCarts(BaseBean bean);

        void dealAdd(BaseBean bean);

        void dealDel(BaseBean bean);

        void squGoodDetailsSuccess(SquGoodDetailsBean bean);
    }

    interface Model {
        Call<GoodsDetailBean> getGoodsDetail(long id);

        Call<BaseBean> addCarts(long id, int num);

        /**
         * Collecting needs the SKU, the user code and the supplier code together. The same three
         * values identify the entry that delCollect removes.
         */
        Call<BaseBean> addCollect(long skuId, String userCode, String supplierCode);

        Call<BaseBean> delCollect(long skuId, String userCode,String supplierCode);

        Call<SquGoodDetailsBean> squGoodDetails(long skuCode);
    }

    interface Presenter {
        void getGoodsDetail(long id);

        /**
         * No Model method backs this, yet the View's showCartList expects a CarBean, so cart data
         * comes from outside this Model.
         */
        void findCar();

        void addCarts(long id,int num);

        void addCollect(long id, String userCode,String supplierCode);

        void delCollect(long id, String userCode,String supplierCode);

        void squGoodDetails(long skuCode);
    }
}
