/*
 * Supplies a favourites and recommendations list: loading favourites, loading recommended goods,
 * adding to cart and removing a favourite, each as an unsent Retrofit Call from one service.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.RecomGoodsBean;
import com.galnoza.roulian.contract.MoreContract;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class MoreModel implements MoreContract.Model {
    private MoreService mService = BaseRetrofit.getInstance().create(MoreService.class);

    /**
     * The recommended goods request here sends no paging parameters, while HomeModel passes
     * pageNum and a size of 20. The favourite removal takes the goods id as a string, while
     * GoodsDetailModel passes a long.
     */
    public interface MoreService {
        //数据获取
        @GET("mall/collection")
        Call<CollectBean> getCollection();


        //获取推荐商品列表
        @GET("mall/store/list-recommend-goods")
        Call<RecomGoodsBean> getRecomGoods();

        //加购添加
        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") String goodsId, @Query("num") int num);
        //取消收藏
        @DELETE("mall/collection")
        Call<BaseBean> delCollect(@Query("goodId") String goodId, @Query("storeCode") String storeCode, @Query("userID") String userId);
    }

    @Override
    public Call<CollectBean> getCollection() {
        return mService.getCollection();
    }

    @Override
    public Call<RecomGoodsBean> getRecomGoods() {
        return mService.getRecomGoods();
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        return mService.addCart(goodsId, num);
    }

    @Override
    public Call<BaseBean> delCollect(String goodsId, String storeCode, String userId) {
        // The argument order is goods id, store code, user id, matching the goodId, storeCode and
        // userID query names.
        return mService.delCollect(goodsId, storeCode, userId);
    }
}
