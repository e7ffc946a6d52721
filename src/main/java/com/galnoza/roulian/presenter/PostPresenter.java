/*
 * Drives a posting screen: it loads a list, gets an upload token, uploads files and submits a
 * PostReqBean, each through PostModel. Every method sends its request only while a view is
 * attached. On a 2xx body with code 0 the result goes to a matching view callback, and for any
 * other code the server message is toasted. Transport failures reach the view through onError, but
 * only if it is still attached, and HTTP errors with no body are silent.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseNewBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.PostResBean;
import com.galnoza.roulian.bean.QiNiuImgRes;
import com.galnoza.roulian.bean.QiNiuRes;
import com.galnoza.roulian.contract.PostContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.PostModel;
import com.galnoza.roulian.utils.ToastUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter {

    /**
     * Supplies every call this presenter enqueues; it is assigned only in the constructor.
     */
    private PostContract.Model mModel;

    public PostPresenter() {
        mModel = new PostModel();
    }

    @Override
    public void getAddList() {
        if (!isViewAttached()) {
            return;
        }
        // The whole AddRes goes to getAddList on success, not just its data.
        mModel.getAddList().enqueue(new Callback<AddRes>() {
            @Override
            public void onResponse(Call<AddRes> call, Response<AddRes> response) {
                if (response.isSuccessful()) {
                    AddRes addRes = response.body();
                    if (addRes != null && addRes.getCode() == 0) {
                        mView.getAddList(addRes);
                    }else if (addRes != null) {
                        ToastUtil.showToast(addRes.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddRes> call, Throwable t) {
                // The view is checked again because the attach check above ran before the request
                // was sent.
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void getQiNiuToken() {
        if (!isViewAttached()) {
            return;
        }
        // The response is wrapped in BaseNewBean, so on success only its data, the QiNiuRes, is
        // passed on.
        mModel.getQiNiuToken().enqueue(new Callback<BaseNewBean<QiNiuRes>>() {
            @Override
            public void onResponse(Call<BaseNewBean<QiNiuRes>> call, Response<BaseNewBean<QiNiuRes>> response) {
                if (response.isSuccessful()) {
                    BaseNewBean<QiNiuRes> qiNiuRes = response.body();
                    if (qiNiuRes != null && qiNiuRes.getCode() == 0) {
                        mView.getQiNiuToken(qiNiuRes.getData());
                    }else if (qiNiuRes != null) {
                        ToastUtil.showToast(qiNiuRes.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewBean<QiNiuRes>> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    /**
     * The request bean is captured by the callback, so its addressCO and storeCode are read when
     * the response arrives, not when the call is made.
     */
    @Override
    public void postData(PostReqBean postReqBean) {
        if (!isViewAttached()) {
            return;
        }
        mModel.postData(postReqBean).enqueue(new Callback<PostResBean>() {
            @Override
            public void onResponse(Call<PostResBean> call, Response<PostResBean> response) {
                if (response.isSuccessful()) {
                    PostResBean postResBean = response.body();
                    if (postResBean != null && postResBean.getCode() == 0) {
                        // The address from the request is saved only after the server accepts the
                        // post, so a rejected or failed post leaves the stored address unchanged.
                        UserInfoHelper.setUserDataAddress(postReqBean.addressCO);
                        // storeCode is copied from the request onto the response so the view gets
                        // it with the result.
                        postResBean.storeCode = postReqBean.storeCode;
                        mView.postRes(postResBean);
                    }else if (postResBean != null){
                        ToastUtil.showToast(postResBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResBean> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    /**
     * Sends one multipart file plus the given form values and request body in a single upload
     * request.
     */
    @Override
    public void uploadFile(Map<String, String> values,
                           MultipartBody.Part file,
                           RequestBody rBody) {
        if (!isViewAttached()) {
            return;
        }
        // The upload endpoint comes from the system property roulian.uploadUrl and falls back to a
        // built-in default when that property is unset.
        mModel.upLoadImage(System.getProperty("roulian.uploadUrl", "https://upload.qiniup.com/"), values, file, rBody).enqueue(new Callback<QiNiuImgRes>() {
            @Override
            public void onResponse(Call<QiNiuImgRes> call, Response<QiNiuImgRes> response) {
                if (response.isSuccessful()) {
                    QiNiuImgRes qiNiuImgRes = response.body();
                    // An upload counts as successful only when the reply body also reports code 0,
                    // not just on a 2xx status.
                    if (qiNiuImgRes != null && qiNiuImgRes.getCode() == 0) {
                        mView.uploadFile(qiNiuImgRes);
                    }else if (qiNiuImgRes != null){
                        ToastUtil.showToast(qiNiuImgRes.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<QiNiuImgRes> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }
}
