/*
 * Presenter for the profile editing screen, with three separate SelfEditModel requests: saving
 * store, branch, company and receiver fields, reloading the user, and logging out. Each one calls
 * back into the view only when the HTTP response succeeds with code 0. Failures and other codes
 * show nothing. Reloading is the only call that writes to UserInfoHelper.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.SelfEditContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.SelfEditModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelfEditPresenter extends BasePresenter<SelfEditContract
        .View> implements SelfEditContract.Presenter {
    private SelfEditContract.Model mModel;

    public SelfEditPresenter() {
        mModel = new SelfEditModel();
    }

    /**
     * All six values go to the model as given, and no request is made without a view.
     * modifyUserInfoCallback carries no data, so the view gets no updated values from this call.
     */
    @Override
    public void modifyUserInfo(String userCode, String storeCode, String branchCode, String companyCode, String receiverPhone, String receiverName) {
        if (!isViewAttached()) {
            return;
        }
        mModel.modifyUserInfo(userCode, storeCode, branchCode, companyCode, receiverPhone, receiverName).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.modifyUserInfoCallback();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void userInfo(String userCode) {
        // The fetched user gets the saved token before it replaces the saved login info.
        // Afterwards, view.userInfo() is called with no arguments.
        mModel.userInfo(userCode).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        UserBean.UserInfo user =bean.getData().getUserInfo();
                        user.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(user);
                        mView.userInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void logout(String userCode) {
        // Only a code-0 reply reaches mView.logout; the presenter clears no local state itself.
        mModel.logout(userCode).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

}
