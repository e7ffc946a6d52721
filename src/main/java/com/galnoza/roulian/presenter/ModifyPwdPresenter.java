/*
 * Drives a password reset over the network for a view. sendCode asks for a verification code for a
 * phone number, and forgetPwd submits the phone, the code and a new password, each through a
 * Retrofit call from ModifyPwdModel that is enqueued asynchronously. The view hears back through
 * sendCodeCallback or forgetPwdCallback only when the response is HTTP-successful, has a body and
 * carries code 0; other outcomes at most show a toast.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.contract.ModifyPwdContract;
import com.galnoza.roulian.model.ModifyPwdModel;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View> implements ModifyPwdContract.Presenter {
    /**
     * Made once per presenter; the model only builds the Call objects, and this presenter enqueues
     * them.
     */
    private ModifyPwdModel mModel = new ModifyPwdModel();

    @Override
    public void sendCode(String phone) {
        // Without an attached view the request is never made, so no result can arrive for a view
        // that is gone.
        if (!isViewAttached())
            return;

        mModel.sendCode(phone).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null) {
                        // Code 0 in the body is the only success signal, so an HTTP-successful
                        // response with a non-zero code falls to the else branch.
                        if (baseBean.getCode() == 0) {
                            ToastUtil.showToast("验证码发送成功");
                            mView.sendCodeCallback();
                        } else {
                            if (!TextUtils.isEmpty(baseBean.getMessage()))
                                ToastUtil.showToast(baseBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void forgetPwd(String phone, String code, String password) {
        if (!isViewAttached())
            return;

        // The model receives the StringUtil.toMd5 result, not the password as it was typed.
        mModel.forgetPwd(phone, code, StringUtil.toMd5(password)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null) {
                        if (baseBean.getCode() == 0) {
                            mView.forgetPwdCallback();
                        } else {
                            // Unlike sendCode, a non-zero code here always produces a toast: the
                            // server message when there is one, otherwise a fixed fallback text.
                            if (TextUtils.isEmpty(baseBean.getMessage()))
                                ToastUtil.showToast("修改失败");
                            else
                                ToastUtil.showToast(baseBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
