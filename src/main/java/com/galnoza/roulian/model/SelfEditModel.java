/*
 * Model for the profile-edit screen, forwarding each call to a Retrofit SelfEditService created
 * once from BaseRetrofit. It updates profile fields, fetches a user by code and posts to the
 * cancel endpoint. All three endpoints are keyed by the same user code in the path, and every
 * method returns an unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.SelfEditContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SelfEditModel implements SelfEditContract.Model {

    private SelfEditService mService;

    public SelfEditModel() {
        mService = BaseRetrofit.getInstance().create(SelfEditService.class);
    }

    @Override
    public Call<BaseBean> modifyUserInfo(String code, String name, String userType, String avatar, String remark, String staffCode) {
        return mService.modifyUserInfo(code, name, userType, avatar, remark, staffCode);
    }

    @Override
    public Call<UserBean> userInfo(String code) {
        return mService.userInfo(code);
    }

    @Override
    public Call<BaseBean> logout(String code) {
        return mService.logout(code);
    }

    public interface SelfEditService {
        /**
         * Same POST path as modifyUserInfo in the area models, but userType is declared as a
         * String here, so the caller supplies its text form.
         */
        @POST("mall/user/{code}")
        Call<BaseBean> modifyUserInfo(@Path("code") String code,
                                      @Query("name") String name,
                                      @Query("userType") String userType,
                                      @Query("avatar") String avatar,
                                      @Query("remark") String remark,
                                      @Query("staffCode") String staffCode);

        @GET("mall/user/{code}")
        Call<UserBean> userInfo(@Path("code") String code);

        /**
         * The logout method maps to the cancel path for the given user code.
         */
        @POST("mall/user/cancel/{code}")
        Call<BaseBean> logout(@Path("code") String code);
    }
}
