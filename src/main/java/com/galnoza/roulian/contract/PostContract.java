/*
 * Supports submitting a post with attached files in steps: loading the AddRes list, requesting a
 * token, uploading a multipart file, and finally sending a PostReqBean through postData. Each
 * presenter method returns void and answers through the View method of matching name.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseNewBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.PostResBean;
import com.galnoza.roulian.bean.QiNiuImgRes;
import com.galnoza.roulian.bean.QiNiuRes;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Part;

public interface PostContract {
    interface View extends BaseView {
        void getAddList(AddRes res);
        void getQiNiuToken(QiNiuRes res);
        void uploadFile(QiNiuImgRes res);
        void postRes(PostResBean postResBean);
    }

    interface Model {
        Call<AddRes> getAddList();
        /**
         * The token arrives wrapped in BaseNewBean, while the View's getQiNiuToken takes the bare
         * QiNiuRes, so it is unwrapped before reaching the view.
         */
        Call<BaseNewBean<QiNiuRes>> getQiNiuToken();
        /**
         * Presenter.uploadFile has no host parameter, so the presenter chooses the host passed
         * here, and the upload target varies per call.
         */
        Call<QiNiuImgRes> upLoadImage(String host, Map<String, String> params, MultipartBody.Part file, @Part("key") RequestBody map);
        Call<PostResBean> postData(PostReqBean postReqBean);
    }

    interface Presenter {
        void getAddList();
        void getQiNiuToken();
        void uploadFile(Map<String, String> params,MultipartBody.Part file, RequestBody map);
        void postData(PostReqBean postReqBean);
    }
}
