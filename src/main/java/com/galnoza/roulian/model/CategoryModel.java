/*
 * Loads first and second level category labels and the goods under a label, and adds goods to the
 * cart. getSkuList chooses between two endpoints by the merchant's smart supply chain flag, so the
 * same contract method can hit either a mall or a bi path with different query parameter names.
 * Everything is forwarded through a Retrofit proxy built once in the constructor.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.GoodsBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.CategoryContract;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class CategoryModel implements CategoryContract.Model {

    public interface CategoryService {
        @GET("mall/store/showParentLabel")
        Call<FirstCategoryBean> getFirstCategory();

        @GET("mall/store/{parentId}/list-show-labels")
        Call<FirstCategoryBean> getSecondCategory(@Path("parentId") String parentId);

        @GET("mall/store/{labelId}/list-goods")
        Call<GoodsBean> getSkuList(@Path("labelId") int labelId);

        @GET("mall/store/list-label-and-goods")
        Call<ThreeCategoryGoodsBean> getThreeGoods(@Query("parentLabelId") String parentLabelCode);

        @GET("bi/rlw-app/find-category-goods-by-label")
        Call<ThreeCategoryGoodsBean> getThreeGoodsSPU(@Query("level2Id") String labelCode);

        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") String goodsCode, @Query("num") int num);
    }

    private CategoryService mService;

    public CategoryModel() {
        mService = BaseRetrofit.getInstance().create(CategoryService.class);
    }

    @Override
    public Call<FirstCategoryBean> getSecondCategory(String category1labelId) {
        return mService.getSecondCategory(category1labelId);
    }

    @Override
    public Call<FirstCategoryBean> getFirstCategory() {
        return mService.getFirstCategory();
    }

    @Override
    public Call<ThreeCategoryGoodsBean> getSkuList(String labelId) {
        // getMerchantInfo is called twice here; a null merchant or any flag other than 1 falls
        // through to the mall endpoint, e.g. flag 1 sends the label as level2Id to the bi path,
        // while flag 0 sends it as parentLabelId.
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            return mService.getThreeGoodsSPU(labelId);
        } else {
            return mService.getThreeGoods(labelId);
        }
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        return mService.addCart(goodsId, num);
    }
}
