/*
 * Model for the second area-selection flow, forwarding to a Retrofit AreaService created once from
 * BaseRetrofit. Unlike SelectAreaModel, it fills in the current user itself from UserInfoHelper.
 * getArea queries merchant references for that user with a fixed status. bindArea builds a
 * BindAreaBean body in which the same user is both operator and target. getCity and modifyUserInfo
 * pass their arguments straight through, and modifyUserInfo adds a storeCode query parameter.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AreaBeanNew;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.BindAreaBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.SelectAreaContractNew;
import com.galnoza.roulian.helper.UserInfoHelper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SelectAreaNewModel implements SelectAreaContractNew.Model {

    private AreaService mAreaService;

    public SelectAreaNewModel() {
        mAreaService = BaseRetrofit.getInstance().create(AreaService.class);
    }

    @Override
    public Call<CityBean> getCity() {
        return mAreaService.getCity();
    }

    @Override
    public Call<AreaBeanNew> getArea() {
        // The status filter is fixed at "1". The user code is read when the Call is created, so it
        // reflects whoever is logged in at that moment.
        return mAreaService.getArea(UserInfoHelper.getUserCode(), "1");
    }

    @Override
    public Call<BaseBean> bindArea(String reasonId, String defaultMerchantStore, String mobile) {
        // Only the operator, user, store and phone fields are set here; other BindAreaBean fields
        // keep their defaults. The same user code fills both operateBy and userCode.
        BindAreaBean bindAreaBean = new BindAreaBean();
        bindAreaBean.operateName = UserInfoHelper.getUsername();
        bindAreaBean.operateBy = UserInfoHelper.getUserCode();
        bindAreaBean.userCode = UserInfoHelper.getUserCode();
        bindAreaBean.defaultMerchantStore = defaultMerchantStore;
        bindAreaBean.telNumber = mobile;
        return mAreaService.bindArea(bindAreaBean);
    }

    @Override
    public Call<BaseBean> modifyUserInfo(String code, String name, int userType, String avatar, String remark, String staffCode, String storeCode) {
        return mAreaService.modifyUserInfo(code, name, userType, avatar, remark, staffCode, storeCode);
    }

    @Override
    public UserBean.UserInfo getUserInfo() {
        return UserInfoHelper.getLoginInfo();
    }


    public interface AreaService {
        @GET("mall/regions/cities")
        Call<CityBean> getCity();

        /**
         * With a leading slash, Retrofit resolves this path from the host root and drops any path
         * segment of the base URL, unlike the relative paths in this interface.
         */
        @GET("/mall/admin/users/merchant-ref/query")
        Call<AreaBeanNew> getArea(@Query("userCode") String userCode,
                                  @Query("status") String status);

        @POST("/mall/admin/users/merchant-ref/submit")
        Call<BaseBean> bindArea(@Body BindAreaBean reason);

        @POST("mall/user/{code}")
        Call<BaseBean> modifyUserInfo(@Path("code") String code,
                                      @Query("name") String name,
                                      @Query("userType") int userType,
                                      @Query("avatar") String avatar,
                                      @Query("remark") String remark,
                                      @Query("staffCode") String staffCode,
                                      @Query("storeCode") String storeCode);

    }
}
