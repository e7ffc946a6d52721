/*
 * Offers the same category browsing and add-to-cart flow as NewCategoryContract2, with identical
 * Model and Presenter methods. The View adds finishOne, finishTwo and finishThree next to finish.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;

import retrofit2.Call;

public interface NewCategoryContract3 {
    interface View extends BaseView {
        void showFirstCategory(FirstCategoryBean bean);
        void showSecondCategory(FirstCategoryBean bean);
        void showUserInfo();
        void showSkuList(ThreeCategoryGoodsBean bean);
        void finish();
        /**
         * These take no arguments, so which one to call is decided entirely by the implementing
         * presenter.
         */
        void finishOne();
        void finishTwo();
        void finishThree();
        void addCartCallback();
    }

    interface Model {
        Call<FirstCategoryBean> getFirstCategory();
        Call<FirstCategoryBean> getSecondCategory(String categoryCode);
        /**
         * Takes a categoryCode like getSecondCategory, but answers with ThreeCategoryGoodsBean
         * instead of a category tree.
         */
        Call<ThreeCategoryGoodsBean> getSkuList(String categoryCode);
        Call<BaseBean> addCart(String skuCode, int qty);
    }

    interface Presenter {
        void getFirstCategory();
        void getSecondCategory(String categoryCode);
        void getSkuList(String categoryCode);
        void addCart(String skuCode, int qty);
    }
}
