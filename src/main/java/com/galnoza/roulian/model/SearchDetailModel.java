/*
 * Runs a paged product search with an optional activity filter and adds goods to the cart, both
 * through the nested SearchDetailService.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.SearchDetailBean;
import com.galnoza.roulian.contract.SearchDetailContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class SearchDetailModel implements SearchDetailContract.Model {
    private SearchDetailService mService = BaseRetrofit.getInstance().create(SearchDetailService.class);


    @Override
    public Call<SearchDetailBean> searchList(String keyword, String prodActivityId,
                                             int pageNum, int pageSize) {
        // The keyword is trimmed before sending, so surrounding spaces do not change the search. A
        // null keyword throws NullPointerException here, before any Call is created.
        return mService.searchList(keyword.trim(), prodActivityId, pageNum, pageSize);
    }

    @Override
    public Call<BaseBean> addCart(String goodsId, int num) {
        return mService.addCart(goodsId, num);
    }

    public interface SearchDetailService {
        @GET("mall/store/search")
        Call<SearchDetailBean> searchList(@Query("keyword") String keyword,
                                          @Query("prodActivityId") String prodActivityId,
                                          @Query("pageNum") int pageNum,
                                          @Query("pageSize") int pageSize);

        /**
         * Adding to the cart is a PUT with the goods id and quantity as query parameters and no
         * body.
         */
        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") String goodsId, @Query("num") int num);
    }
}
