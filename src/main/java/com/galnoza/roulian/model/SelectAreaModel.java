/*
 * Model for the area-selection screen. Each contract method forwards to a Retrofit AreaService
 * that the constructor builds once from the shared BaseRetrofit instance. Each method returns a
 * Call that has not run yet, so the caller chooses to enqueue or execute it. The service fetches
 * cities and the sales regions of a city, binds a user to a store with a form POST, and updates
 * profile fields as query parameters. Login info comes from UserInfoHelper, not from the network.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AreaBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.SelectAreaContract;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SelectAreaModel implements SelectAreaContract.Model {

    /**
     * Retrofit generates the implementation from the annotated interface below; it is created once
     * per model.
     */
    private AreaService mAreaService;

    public SelectAreaModel() {
        mAreaService = BaseRetrofit.getInstance().create(AreaService.class);
    }

    @Override
    public Call<CityBean> getCity() {
        return mAreaService.getCity();
    }

    @Override
    public Call<AreaBean> getArea(String cityCode) {
        return mAreaService.getArea(cityCode);
    }

    @Override
    public Call<BaseBean> bindArea(String userCode, String area, String real_name, int role) {
        // The literal "1" goes into the clientVersion form field and real_name into the telNumber
        // field; area becomes the storeCode path segment.
        return mAreaService.bindArea(userCode, area, 1+"", real_name, role);
    }

    @Override
    public Call<BaseBean> modifyUserInfo(String code, String name, int userType, String avatar, String remark, String staffCode) {
        return mAreaService.modifyUserInfo(code, name, userType, avatar, remark, staffCode);
    }

    @Override
    public UserBean.UserInfo getUserInfo() {
        return UserInfoHelper.getLoginInfo();
    }


    /**
     * These paths have no leading slash, so they resolve relative to the base URL configured in
     * BaseRetrofit.
     */
    public interface AreaService {
        @GET("mall/regions/cities")
        Call<CityBean> getCity();

        @GET("mall/regions/{cityCode}/sales")
        Call<AreaBean> getArea(@Path("cityCode") String cityCode);

        @FormUrlEncoded
        @POST("mall/user/{userCode}/binding/{storeCode}")
        Call<BaseBean> bindArea(@Path("userCode") String userCode,
                                @Path("storeCode") String storeCode,
                                @Field("clientVersion") String clientVersion,
                                @Field("telNumber") String telNumber,
                                @Field("type") int type);

        /**
         * Without FormUrlEncoded, every profile field is sent in the query string of the POST.
         */
        @POST("mall/user/{code}")
        Call<BaseBean> modifyUserInfo(@Path("code") String code,
                                      @Query("name") String name,
                                      @Query("userType") int userType,
                                      @Query("avatar") String avatar,
                                      @Query("remark") String remark,
                                      @Query("staffCode") String staffCode);

    }
}
