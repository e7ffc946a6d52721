/*
 * Loads the channel list for the manage screen and submits a manage code, refreshing the profile
 * before it confirms to the view. addManageCode posts through ManageModel. On code 0 it calls
 * userInfo with the stored user and store codes. userInfo saves the user, merchant and first
 * address through UserInfoHelper, and only then passes the original UpdateUserBean to the view's
 * addManageCode. getChannelList sends code 0 to the view, sends code 49000 back to login, and
 * toasts any other non-empty message. Transport failures of these two calls go to the view's
 * onError.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.ChannelBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.ManageContract;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.ManageModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagePresenter extends BasePresenter<ManageContract.View> implements ManageContract.Presenter {

    private ManageContract.Model mModel = new ManageModel();
    private MainContract.Model mMainModel = new MainModel();

    /**
     * Has no attach check. It keeps the update reply in its closure, so the view gets it only
     * after the profile is saved. A nonzero profile code toasts the message, and in that case the
     * update reply is never delivered.
     */
    public void userInfo(String userCode, String storeCode, UpdateUserBean bean) {
        mMainModel.userInfo(userCode, storeCode).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // The stored token is copied onto the fresh profile before it is saved.
                        userInfo.setToken(UserInfoHelper.getToken());
                        //保存用户信息
                        UserInfoHelper.saveLoginInfo(userInfo);
                        //保存商户信息
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        //保存地址列表信息
                        if (userBean.getData().getAddressList() != null && userBean.getData().getAddressList().size() > 0) {
                            UserInfoHelper.setUserDataAddress((PostReqBean.AddressCO) userBean.getData().getAddressList().get(0));
                        }
                        // Reached only after the three saves, so the view sees the refreshed user
                        // and merchant data when it handles the update.
                        mView.addManageCode(bean);
                    } else if (userBean != null) {
                        ToastUtil.showToast(userBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                ToastUtil.showToast("获取信息异常！");
            }
        });
    }

    @Override
    public void getChannelList() {
        if (!isViewAttached()) return;
        mModel.getChannelList().enqueue(new Callback<ChannelBean>() {
            @Override
            public void onResponse(Call<ChannelBean> call, Response<ChannelBean> response) {
                if (response.isSuccessful()) {
                    ChannelBean channelBean = response.body();
                    if (channelBean.getCode() == 0) {
                        mView.getChannelList(channelBean);
                    } else if (channelBean.getCode() == 49000) {
                        mView.goToLogin();
                    } else if (!TextUtils.isEmpty(channelBean.getMessage())) {
                        ToastUtil.showToast(channelBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChannelBean> call, Throwable t) {
                mView.onError(t);
            }
        });
    }

    @Override
    public void addManageCode(UpdateUserCode updateUserCode) {
        if (!super.isViewAttached()) {
            return;
        }
        mModel.addManageCode(updateUserCode).enqueue(new Callback<UpdateUserBean>() {
            @Override
            public void onResponse(Call<UpdateUserBean> call, Response<UpdateUserBean> response) {
                if (response.isSuccessful()) {
                    UpdateUserBean updateUserBean = response.body();
                    if (updateUserBean.getCode() == 0) {
                        // The profile is refreshed with the stored store code before the view
                        // hears of the update. A non-2xx status or a nonzero code does nothing.
                        userInfo(UserInfoHelper.getUserCode(), UserInfoHelper.getStoreCode(), updateUserBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserBean> call, Throwable t) {
                mView.onError(t);
            }
        });
    }
}
