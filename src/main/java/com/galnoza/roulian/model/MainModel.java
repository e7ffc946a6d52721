/*
 * Fetches a user's info by code, scoped to a store code, through one Retrofit endpoint built on
 * the shared BaseRetrofit instance.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class MainModel implements MainContract.Model {
    MainRequestService mService = BaseRetrofit.getInstance().create(MainRequestService.class);

    public interface MainRequestService {
        /**
         * This is the same path as LoginModel's user request, with storeCode added as a query
         * parameter; Retrofit leaves a null storeCode out of the URL.
         */
        @GET("mall/user/{code}")
        Call<UserBean> userInfo(@Path("code") String code, @Query("storeCode") String storeCode);
    }

    @Override
    public Call<UserBean> userInfo(String code, String storeCode) {
        return mService.userInfo(code, storeCode);
    }
}
