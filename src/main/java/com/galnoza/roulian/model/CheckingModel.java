/*
 * Fetches the user's shipping address list through a Retrofit service built from the shared
 * BaseRetrofit instance; getAddList returns an unsent Call that the caller must enqueue or
 * execute.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.contract.CheckingContract;

import retrofit2.Call;
import retrofit2.http.GET;

public class CheckingModel implements CheckingContract.Model {
    private CheckingService mService = BaseRetrofit.getInstance().create(CheckingService.class);

    public interface CheckingService {
        @GET("mall/admin/users/shipping-address/list-children")
        Call<AddRes> getAddress();
    }

    @Override
    public Call<AddRes> getAddList() {
        return mService.getAddress();
    }
}
