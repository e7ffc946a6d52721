/*
 * Loads the address list for the checking screen, optionally refreshing the stored user profile
 * first. userInfo fetches the profile through MainModel, saves user, merchant and first address
 * into UserInfoHelper, and only then calls getAddList. getAddList uses CheckingModel, hands code 0
 * results to the view and toasts the server message otherwise.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.CheckingContract;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.CheckingModel;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckingPresenter extends BasePresenter<CheckingContract.View> implements CheckingContract.Presenter {

    /**
     * Model for the address list request.
     */
    private CheckingContract.Model mModel = new CheckingModel();

    /**
     * Model used only by userInfo.
     */
    private MainContract.Model mMainModel = new MainModel();

    @Override
    public void getAddList() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getAddList().enqueue(new Callback<AddRes>() {
            @Override
            public void onResponse(Call<AddRes> call, Response<AddRes> response) {
                if (response.isSuccessful()) {
                    AddRes bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        // The view is checked again because the response arrives after the earlier
                        // attachment check.
                        if(mView != null)
                            mView.getAddList(bean);
                    }else if (bean != null) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddRes> call, Throwable t) {
                // On network failure the throwable goes to onError, but only while a view is
                // attached.
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    /**
     * Takes token and account in that order and passes them to the model unchanged; no attachment
     * check is made before sending.
     */
    public void userInfo(String token, String account) {
        mMainModel.userInfo(token, account).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        UserBean.UserInfo userInfo = bean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = bean.getData().getMerchantInfo();
                        userInfo.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        // Only the first address is saved, and only when the list has at least one
                        // entry; a null or empty list leaves the stored address untouched.
                        if (bean.getData().getAddressList() != null && bean.getData().getAddressList().size() > 0) {
                            UserInfoHelper.setUserDataAddress((PostReqBean.AddressCO) bean.getData().getAddressList().get(0));
                        }
                        // On this path the address list is requested only after a successful
                        // profile save; a non-zero code or a failure skips it.
                        getAddList();
                    } else if (bean != null) {
                        ToastUtil.showToast(bean.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                ToastUtil.showToast("获取信息异常！");
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }
}
