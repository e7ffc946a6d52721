/*
 * Resets a forgotten password in two steps. sendCode asks for an SMS code for the phone, and
 * forgetPwd then sends the phone, that code and the new password. Both return unsent Retrofit
 * Calls.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.contract.ModifyPwdContract;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class ModifyPwdModel implements ModifyPwdContract.Model {
    private ModifyService mService = BaseRetrofit.getInstance().create(ModifyService.class);

    public interface ModifyService {
        /**
         * The new password travels as a URL query parameter, not in the request body.
         */
        @PUT("mall/user/forgetPassword")
        Call<BaseBean> forgetPwd(@Query("tel") String tel, @Query("smsCode") String smsCode,
                                 @Query("newPassword") String newPwd);

        /**
         * Uses the forgetPswNew SMS path, which differs from the loginNew path that LoginModel
         * uses.
         */
        @POST("mall/sms/forgetPswNew")
        Call<BaseBean> sendCode(@Query("tel") String phone);
    }

    @Override
    public Call<BaseBean> sendCode(String phone) {
        return mService.sendCode(phone);
    }

    @Override
    public Call<BaseBean> forgetPwd(String phone, String code, String pwd) {
        // The arguments map in order to tel, smsCode and newPassword.
        return mService.forgetPwd(phone, code, pwd);
    }
}
