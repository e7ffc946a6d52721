/*
 * Supplies the posting screen with calls to list shipping addresses, get an upload token, upload
 * an image and submit a review, all through the nested PostService. The image upload posts
 * multipart data to a URL the caller supplies, so that request can target a host other than the
 * configured base URL.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseNewBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.PostResBean;
import com.galnoza.roulian.bean.QiNiuImgRes;
import com.galnoza.roulian.bean.QiNiuRes;
import com.galnoza.roulian.contract.PostContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class PostModel implements PostContract.Model {
    private PostService mService = BaseRetrofit.getInstance().create(PostService.class);
    @Override
    public Call<AddRes> getAddList() {
        return mService.getAddress();
    }

    @Override
    public Call<QiNiuImgRes> upLoadImage(String url, Map<String, String> queryMap,
                                         MultipartBody.Part filePart, RequestBody keyBody) {
        return mService.upLoadImage(url, queryMap, filePart, keyBody);
    }

    @Override
    public Call<BaseNewBean<QiNiuRes>> getQiNiuToken() {
        return mService.getQiNiuToken();
    }

    @Override
    public Call<PostResBean> postData(PostReqBean bean) {
        return mService.updateReview(bean);
    }


    public interface PostService {
        @GET("mall/admin/users/shipping-address/list-children")
        Call<AddRes> getAddress();

        @Multipart
        @POST
        Call<QiNiuImgRes> upLoadImage(@Url String url,
                                      @QueryMap Map<String, String> queryMaps,
                                      @Part MultipartBody.Part file,
                                      @Part("key") RequestBody key);

        @GET("/mall/qiniu/token")
        Call<BaseNewBean<QiNiuRes>> getQiNiuToken();

        /**
         * The leading slash resolves the path from the host root rather than under the base URL's
         * path.
         */
        @POST("/mall/user/updateReview")
        Call<PostResBean> updateReview(@Body PostReqBean body);
    }
}
