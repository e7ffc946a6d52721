/*
 * Model for third-level category goods that reuses CategoryModel's Retrofit service instead of
 * declaring its own. getSkuList picks the endpoint from the logged-in merchant's settings, and
 * addCart forwards a SKU and quantity unchanged.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.ThreeCategoryContract;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;

public class ThreeCategoryModel implements ThreeCategoryContract.Model {

    private CategoryModel.CategoryService mService;

    public ThreeCategoryModel() {
        mService = BaseRetrofit.getInstance().create(CategoryModel.CategoryService.class);
    }

    @Override
    public Call<ThreeCategoryGoodsBean> getSkuList(String categoryCode) {
        // Only a merchant whose getSmartSupplyChain() equals 1 gets the SPU endpoint; with no
        // merchant info, or with any other value, the plain goods endpoint is used.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            return mService.getThreeGoodsSPU(categoryCode);
        } else {
            return mService.getThreeGoods(categoryCode);
        }
    }

    @Override
    public Call<BaseBean> addCart(String skuCode, int qty) {
        return mService.addCart(skuCode, qty);
    }
}
