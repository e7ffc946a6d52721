/*
 * Supplies the profile screen with the latest Android app version and banners for a given image
 * position, as unsent Retrofit Calls.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AppVersionBean;
import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.contract.MineContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class MineModel implements MineContract.Model {
    private MineService mService = BaseRetrofit.getInstance().create(MineService.class);

    public interface MineService {
        //获取app的最新版本
        @GET("mall/app/latest-version")
        Call<AppVersionBean> checkLeastVersion(@Query("platformName") String platform);

        //广告获取
        @GET("mall/store/banners")
        Call<BannerBean> getBanner(@Query("imgPosition") int position);
    }

    @Override
    public Call<AppVersionBean> checkLeastVersion() {
        // The platform is always ANDROID, and the reply is parsed as AppVersionBean, while
        // HomeModel and LoginModel parse the same endpoint as UpdateBean.
        return mService.checkLeastVersion("ANDROID");
    }

    @Override
    public Call<BannerBean> getBanner(int imgPosition) {
        // imgPosition is sent unchanged as the imgPosition query parameter, the same banner
        // endpoint HomeModel uses.
        return  mService.getBanner(imgPosition);
    }
}
