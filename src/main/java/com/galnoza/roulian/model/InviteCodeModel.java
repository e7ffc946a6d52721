/*
 * Submits an invite code by posting an UpdateUserCode as the request body and returns the unsent
 * Retrofit Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.contract.InviteCodeContract;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class InviteCodeModel implements InviteCodeContract.Model {
    private InviteCodeService mService = BaseRetrofit.getInstance().create(InviteCodeService.class);

    public interface InviteCodeService {
        /**
         * ManageModel.addManageCode uses this same endpoint and the same body type.
         */
        @POST("mall/admin/users/smallApp/updateUserInfo")
        Call<UpdateUserBean> addInviteCode(@Body UpdateUserCode code);
    }

    @Override
    public Call<UpdateUserBean> addInviteCode(UpdateUserCode code) {
        return mService.addInviteCode(code);
    }
}
