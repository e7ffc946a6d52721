/*
 * Model that fetches the cart's total SPU count through a one-method Retrofit service created once
 * from BaseRetrofit; the returned Call has not run yet.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.contract.TotalSpuNumContract;

import retrofit2.Call;
import retrofit2.http.GET;

public class TotalSpuNumModel implements TotalSpuNumContract.Model {
    private TotalSpuNumService mService;

    public TotalSpuNumModel() {
        mService = BaseRetrofit.getInstance().create(TotalSpuNumService.class);
    }

    @Override
    public Call<TotalSpuNumBean> getTotalSpuNum() {
        return mService.getTotalSpuNum();
    }


    public interface TotalSpuNumService {
        @GET("mall/carts/total-spu-num")
        Call<TotalSpuNumBean> getTotalSpuNum();
    }
}
