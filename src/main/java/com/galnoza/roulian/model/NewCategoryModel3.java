/*
 * Supplies the new category screen with Retrofit calls for first- and second-level categories,
 * third-level goods and add-to-cart. All of them go through one CategoryModel.CategoryService
 * proxy created when the instance is built. Each method only returns an unexecuted Call, so the
 * caller decides when to enqueue it.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.NewCategoryContract3;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;

//新分类
public class NewCategoryModel3 implements NewCategoryContract3.Model {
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
        //智链模式下，0 商品SKU，1 商品SPU
        if (UserInfoHelper.getMerchantInfo()!=null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            return mService.getThreeGoodsSPU(categoryId);
        } else {
            return mService.getThreeGoods(categoryId);
        }
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        return mService.addCart(goodsId, num);
    }
}
