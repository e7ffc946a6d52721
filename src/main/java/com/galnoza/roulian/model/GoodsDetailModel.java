/*
 * Serves the product detail page: the SKU detail and its section list, adding and removing a
 * favourite, and adding to cart. Each method returns an unsent Retrofit Call from one service
 * built on the shared BaseRetrofit instance, and no state is kept between calls.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.GoodsDetailBean;
import com.galnoza.roulian.bean.SquGoodDetailsBean;
import com.galnoza.roulian.contract.GoodsDetailContract;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class GoodsDetailModel implements GoodsDetailContract.Model {

    private GoodsDetailService mService = BaseRetrofit.getInstance().create(GoodsDetailService.class);

    /**
     * Adding and removing a favourite use the same mall/collection path and the same three query
     * parameters; only POST versus DELETE separates them. In the detail request, skuId is a path
     * segment rather than a query parameter.
     */
    public interface GoodsDetailService {
        //获取商品详情
        @GET("mall/store/{skuId}/getB3SkuDetail")
        Call<GoodsDetailBean> getGoodsDetail(@Path("skuId") long skuId);

        //获取商品分段列表
        @GET("mall/store/goods-section/list")
        Call<SquGoodDetailsBean> squGoodDetails(@Query("skuId") long skuId);
        //添加收藏
        @POST("mall/collection")
        Call<BaseBean> addCollect(@Query("goodId") long goodId, @Query("storeCode") String storeCode
                , @Query("userID") String userId);
        //取消收藏
        @DELETE("mall/collection")
        Call<BaseBean> delCollect(@Query("goodId") long goodId, @Query("storeCode") String storeCode
                , @Query("userID") String userId);

        //加购添加
        @PUT("mall/carts")
        Call<BaseBean> addCarts(@Query("goodsId") long skuId, @Query("num") int num);
    }

    @Override
    public Call<GoodsDetailBean> getGoodsDetail(long skuId) {
        return mService.getGoodsDetail(skuId);
    }

    @Override
    public Call<SquGoodDetailsBean> squGoodDetails(long skuId) {
        return mService.squGoodDetails(skuId);
    }

    @Override
    public Call<BaseBean> addCollect(long goodId, String storeCode, String userID) {
        // The three values become the goodId, storeCode and userID query parameters, and Retrofit
        // drops a null storeCode or userID from the URL.
        return mService.addCollect(goodId, storeCode, userID);
    }

    @Override
    public Call<BaseBean> delCollect(long goodId, String storeCode, String userID) {
        return mService.delCollect(goodId, storeCode, userID);
    }

    @Override
    public Call<BaseBean> addCarts(long goodsId, int num) {
        // The long id is sent as the goodsId query parameter and num as the quantity to add.
        return mService.addCarts(goodsId, num);
    }
}
