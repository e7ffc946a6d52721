/*
 * Loads the channel list and submits a manage code by posting an UpdateUserCode. Both return
 * unsent Retrofit Calls from one service built on the shared BaseRetrofit instance.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.ChannelBean;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.contract.ManageContract;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class ManageModel implements ManageContract.Model {
    private ManageService mService = BaseRetrofit.getInstance().create(ManageService.class);

    /**
     * The channel request takes no parameters and uses the invoicing path, not the mall path the
     * other requests use.
     */
    public interface ManageService {
        // 获取渠道
        @GET("invoicing/smallApp/queryChannelList")
        Call<ChannelBean> getChannelList();


        /**
         * Shares its endpoint and body type with InviteCodeModel.addInviteCode.
         */
        @POST("mall/admin/users/smallApp/updateUserInfo")
        Call<UpdateUserBean> addManageCode(@Body UpdateUserCode code);
    }

    @Override
    public Call<ChannelBean> getChannelList() {
        return mService.getChannelList();
    }

    @Override
    public Call<UpdateUserBean> addManageCode(UpdateUserCode code) {
        return mService.addManageCode(code);
    }
}
