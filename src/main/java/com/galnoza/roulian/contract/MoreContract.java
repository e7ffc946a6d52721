/*
 * Describes a screen that lists recommended goods and the user's collection, with actions to
 * remove a collected item and to add a SKU to the cart.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.RecomGoodsBean;

import retrofit2.Call;

public interface MoreContract {
    interface View extends BaseView {
        void recomCallback(RecomGoodsBean bean);
        void collectCallback(CollectBean bean);
        void addCartCallback();
        void cancelCallback();
    }

    interface Model {
        Call<RecomGoodsBean> getRecomGoods();
        Call<CollectBean> getCollection();
        /**
         * Both write calls answer with a plain BaseBean, and the View's addCartCallback and
         * cancelCallback take no arguments, so no server data reaches the screen through them.
         */
        Call<BaseBean> delCollect(String id, String skuCode, String payload);
        Call<BaseBean> addCart(String skuCode, int qty);
    }

    interface Presenter {
        void getRecomGoods();
        void getCollection();
        void delCollect(String id, String skuCode, String payload);
        void addCart(String skuCode, int qty);
    }
}
