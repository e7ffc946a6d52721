/*
 * Sets out category browsing: first-level categories, second-level categories under a given
 * category, the SKU list of a category, and adding a SKU to the cart. Each request is an
 * unexecuted Retrofit Call, and the View has one callback per result.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;

import retrofit2.Call;

public interface CategoryContract {
    interface  View extends BaseView{
        void showFirstCategory(FirstCategoryBean bean);

        /**
         * Receives FirstCategoryBean, the same type as the first level, because the Model returns
         * that type for both levels.
         */
        void showSecondCategory(FirstCategoryBean bean);

        void showSkuList(ThreeCategoryGoodsBean bean);

        void addCartCallback();
    }

    interface Model{
        Call<FirstCategoryBean> getFirstCategory();

        Call<FirstCategoryBean> getSecondCategory(String categoryId);

        Call<ThreeCategoryGoodsBean> getSkuList(String categoryId);

        /**
         * The SKU here is a String, so a numeric id from elsewhere must be converted before
         * calling.
         */
        Call<BaseBean> addCart(String skuId, int num);
    }

    interface Presenter{
        void getFirstCategory();

        void getSecondCategory(String code);

        void getSkuList(String categoryId);

        void addCart(String skuId, int num);
    }
}
