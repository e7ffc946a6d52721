/*
 * Backs the login screen. Over Retrofit it sends an SMS code, logs in, fetches user info and
 * checks the latest Android version. It also holds screen state in memory and caches a province,
 * city and area JSON in preferences. The countdown and the login-mode flag last only as long as
 * this model instance, while the region JSON survives restarts.
 */
package com.galnoza.roulian.model;

import android.text.TextUtils;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.LoginBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.LoginContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.FileIOUtil;
import com.galnoza.roulian.utils.PreferencesUtil;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class LoginModel implements LoginContract.Model {
    /**
     * Seconds left in the resend countdown. It starts at 60 and changes only through saveDownTime.
     */
    private int mTime = 60;
    /**
     * true means SMS-code login; the value changes only through saveCodeLoginStatus.
     */
    private boolean mCodeLogin = true;
    private LoginRequestService service = BaseRetrofit.getInstance().create(LoginRequestService.class);

    public interface LoginRequestService {
        @GET("mall/app/latest-version")
        Call<UpdateBean> checkLeastVersion(@Query("platformName") String platform);

        @POST("mall/sms/loginNew")
        Call<BaseBean> sendCode(@Query("tel") String phone);

        @POST("mall/login")
        Call<LoginBean> login(@Query("tel") String tel, @Query("smsCode") String smsCode, @Query("type") String type,
                              @Query("password") String pass, @Query("clientVersion") String version,
                              @Query("telNumber") String deviceId);

        /**
         * The user code fills the path segment, and no store code is sent, unlike MainModel's
         * request to the same path.
         */
        @GET("mall/user/{code}")
        Call<UserBean> userInfo(@Path("code") String code);
    }

    @Override
    public Call<BaseBean> sendCode(String phone) {
        return service.sendCode(phone);
    }

    @Override
    public Call<LoginBean> login(String tel, String smsCode, String type, String pass, String deviceId) {
        // The client version is always sent as the string "1", and deviceId travels in the query
        // parameter named telNumber.
        return service.login(tel, smsCode, type, pass, "1", deviceId);
    }

    @Override
    public Call<UserBean> userInfo(String code) {
        return service.userInfo(code);
    }

    @Override
    public String getProvinceJson() {
        String json = PreferencesUtil.getString("PROVINCE_CITY_AREA");
        // A missing or empty preference falls back to the bundled data.json asset. The fallback is
        // not written back, so the asset is read again on each call until saveProvinceJson stores
        // a value.
        if (TextUtils.isEmpty(json)) {
            return FileIOUtil.getAssetJson("data.json");
        }
        return json;
    }

    @Override
    public void saveProvinceJson(String json) {
        // Uses the same PROVINCE_CITY_AREA key that getProvinceJson reads, so a stored value
        // replaces the asset from then on.
        PreferencesUtil.putString("PROVINCE_CITY_AREA", json);
    }

    @Override
    public boolean isCodeLogin() {
        return mCodeLogin;
    }

    @Override
    public void saveCodeLoginStatus(boolean b) {
        mCodeLogin = b;
    }

    @Override
    public int getDownTime() {
        return mTime;
    }

    @Override
    public void saveDownTime(int time) {
        mTime = time;
    }

    @Override
    public UserBean.UserInfo getUserInfo() {
        return UserInfoHelper.getLoginInfo();
    }

    @Override
    public Call<UpdateBean> getAppUpdate() {
        // The platform name is always ANDROID.
        return service.checkLeastVersion("ANDROID");
    }
}
