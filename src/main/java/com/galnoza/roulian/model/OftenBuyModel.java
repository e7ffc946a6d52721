/*
 * Backs the often-bought and collected-goods lists with Retrofit calls: count updates, a paged
 * often-bought listing with label and sort filters, a paged collection listing, batch SPU deletion
 * and SKU code calculation. Every method returns an unexecuted Call from the nested
 * OftenBuyService. The collection listing is the one exception to plain forwarding: it picks its
 * endpoint from the merchant's supply-chain flag.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.BatchSpuDeleteBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.contract.OftenBuyContract;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OftenBuyModel implements OftenBuyContract.Model {
    private OftenBuyService mService = BaseRetrofit.getInstance().create(OftenBuyService.class);

    @Override
    public Call<BaseBean> updateUserSKUCount(String skuCode, int quantity, int num) {
        return mService.updateSKUCount(skuCode, quantity, num);
    }

    @Override
    public Call<OftenBuyGoodsBean> getOftenBuySkus(int pageNum, int pageSize, String labelL1Id ,String sortType,String sortField) {
        return mService.getOftenBuyList(pageNum, pageSize, labelL1Id ,sortType,sortField);
    }

    @Override
    public Call<OftenBuyGoodsBean> getUserCollectSKUs(int pageNum, int pageSize) {
        //智链模式下，0 商品SKU，1 商品SPU
        if (UserInfoHelper.getMerchantInfo() != null && UserInfoHelper.getMerchantInfo().getSmartSupplyChain() == 1) {
            return mService.getUserCollectSKUV2(pageNum, pageSize);
        } else {
            return mService.getUserCollectSKU(pageNum, pageSize);
        }
    }

    @Override
    public Call<BaseBean> batchSpuDelete(BatchSpuDeleteBean bodyParam) {
        return mService.batchSpuDelete(bodyParam);
    }

    @Override
    public Call<CalcSkuCodesBean> getCalcSkuCodes(String skuIdList) {
        return mService.getCalcSkuCodes(skuIdList);
    }

    public interface OftenBuyService {
        @GET("bi/rlw-app/user-sku-count-update")
        Call<BaseBean> updateSKUCount(@Query("skuCode") String skuCode, @Query("num") int num, @Query("type") int type);

        /**
         * @param pageNum     当前页
         * @param pageSize    每页大小
         * @param labelL1Id   爆款标签
         * @param sortType    排序方式
         * @param sortField   排序字段
         * @return
         */
        @GET("bi/rlw-app/user-often-buy-goods-list")
        Call<OftenBuyGoodsBean> getOftenBuyList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("labelL1Id") String labelL1Id,
                                                @Query("sortType") String sortType, @Query("sortField") String sortField);

        @GET("bi/rlw-app/user-collect-goods-list")
        Call<OftenBuyGoodsBean> getUserCollectSKU(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        @GET("bi/rlw-app/user-collect-goods-list-v2")
        Call<OftenBuyGoodsBean> getUserCollectSKUV2(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 批量删除spu
         * @param bodyParam
         * @return
         */
        @POST("mall/collection/batchSpuDelete")
        Call<BaseBean> batchSpuDelete(@Body BatchSpuDeleteBean bodyParam);

        /**
         * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
         * segment of the base URL, unlike the relative paths above.
         */
        @GET("/mall/store/activity/often/skuCodes")
        Call<CalcSkuCodesBean> getCalcSkuCodes(@Query("skuIdList") String skuIdList);
    }
}
