/*
 * Declares the model, view and presenter roles for a category goods list: fetch the SKUs of one
 * category id, and add a quantity of one SKU to the cart.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;

import retrofit2.Call;

public interface ThreeCategoryContract {

    interface Model {
        Call<ThreeCategoryGoodsBean> getSkuList(String goodsCategoryId);

        Call<BaseBean> addCart(String skuNumber, int buyNum);
    }

    interface View extends BaseView {

        /**
         * Receives the whole bean, but addCartCallback takes nothing, so the add-to-cart response
         * body does not reach the view.
         */
        void showSkuList(ThreeCategoryGoodsBean threeCategoryGoodsBean);

        void addCartCallback();
    }

    interface Presenter {
        void getSkuList(String goodsCategoryId);

        void addCart(String skuNumber, int buyNum);
    }
}
