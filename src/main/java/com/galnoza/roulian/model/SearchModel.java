/*
 * Feeds the search screen from two sources. Hot searches and keyword matches come from Retrofit
 * calls, while history is read synchronously from HistorySearchHelper for the given user id.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.HotSearchBean;
import com.galnoza.roulian.bean.SearchRelativeBean;
import com.galnoza.roulian.contract.SearchContract;
import com.galnoza.roulian.helper.HistorySearchHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SearchModel implements SearchContract.Model {
    private SearchService mService = BaseRetrofit.getInstance().create(SearchService.class);

    @Override
    public Call<HotSearchBean> getHotSearch() {
        return mService.getHot();
    }

    @Override
    public List<String> getHistorySearch(String userId) {
        // Returns a list directly rather than a Call, so the read runs on the calling thread.
        return HistorySearchHelper.readSearchKey(userId);
    }

    @Override
    public Call<SearchRelativeBean> searchList(String key, int pageNum, int pageSize) {
        // Unlike in SearchDetailModel, the key is sent untrimmed.
        return mService.searchList(key, pageNum, pageSize);
    }

    public interface SearchService {
        /**
         * The hot search list is served by the orders sales-count endpoint.
         */
        @GET("mall/orders/salesCount")
        Call<HotSearchBean> getHot();

        @GET("mall/store/search")
        Call<SearchRelativeBean> searchList(@Query("keyword") String key,
                                            @Query("pageNum") int pageNum,
                                            @Query("pageSize") int pageSize);
    }
}
