/*
 * Loads first- and second-level categories and the goods for a category, and adds to cart, all
 * through CategoryModel's service interface on the shared Retrofit instance.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.NewCategoryContract2;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;

public class NewCategoryModel2 implements NewCategoryContract2.Model {
    private CategoryModel.CategoryService mService = BaseRetrofit.getInstance().create(CategoryModel.CategoryService.class);


    @Override
    public Call<FirstCategoryBean> getFirstCategory() {
        return mService.getFirstCategory();
    }

    @Override
    public Call<FirstCategoryBean> getSecondCategory(String categoryId) {
        return mService.getSecondCategory(categoryId);
    }

    @Override
    public Call<ThreeCategoryGoodsBean> getSkuList(String categoryId) {
        // When merchant info exists and getSmartSupplyChain returns 1, the SPU goods request is
        // used. A missing merchant or any other value falls back to the plain goods request; for
        // example, a value of 0 takes getThreeGoods.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            return mService.getThreeGoodsSPU(categoryId);
        } else {
            return mService.getThreeGoods(categoryId);
        }
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        // goodsId and num pass through unchanged to the service's cart request.
        return mService.addCart(goodsId, num);
    }
}
