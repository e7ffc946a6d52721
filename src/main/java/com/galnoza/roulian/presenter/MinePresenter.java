/*
 * Backs the mine page with three requests: the app version check, the user profile and the banner.
 * checkLeastVersion uses BaseCallback's success hook, tells the view through dealAppVersion
 * whether the app is outdated, then opens the logout dialog for the four session codes.
 * getUserInfo asks MainModel for the profile of the stored user code with an empty store code, and
 * shows a code-0 reply without saving it. getBanner calls MineModel.getBanner(0) and acts only on
 * session codes. Each call returns at once when no view is attached.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BaseCallback;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AppVersionBean;
import com.galnoza.roulian.bean.BannerBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.MineContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.MineModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private MineModel mModel = new MineModel();
    private MainContract.Model mMainModel = new MainModel();

    @Override
    public void checkLeastVersion() {
        if (!isViewAttached()) return;
        mModel.checkLeastVersion().enqueue(new BaseCallback<AppVersionBean>() {
            @Override
            public void success(Response<AppVersionBean> response) {
                AppVersionBean appVersionBean = response.body();
                // dealAppVersion runs before the session-code check. So the outdated flag still
                // reaches the view on a reply that then opens the logout dialog, as long as that
                // reply has data.
                dealAppVersion(appVersionBean);
                if (appVersionBean != null && (appVersionBean.getCode() == 40000
                        || appVersionBean.getCode() == 49000
                        || appVersionBean.getCode() == 40002
                        || appVersionBean.getCode() == 41000)) {
                    DialogHelper.showLogoutDialog(appVersionBean);
                }
            }
        });
    }

    private void dealAppVersion(final AppVersionBean appVersionBean) {
        if (appVersionBean.getData() != null) {
            // The flag is inverted: isLatest true hides the not-latest view and false shows it.
            // With no data, the view is not updated.
            mView.showNotLeastVersionView(!appVersionBean.getData().isLatest());
        }
    }

    @Override
    public void getUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        mMainModel.userInfo(UserInfoHelper.getUserCode(), "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        // The profile goes to the view as received; unlike the login and main
                        // presenters, nothing is written to UserInfoHelper here.
                        mView.showUserInfo(userBean);
                    } else if (userBean != null && (userBean.getCode() == 40000
                            || userBean.getCode() == 49000
                            || userBean.getCode() == 40002
                            || userBean.getCode() == 41000)) {
                        DialogHelper.showLogoutDialog(userBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void getBanner() {
        if (!isViewAttached()) return;
        mModel.getBanner(0).enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                if (response.isSuccessful()) {
                    BannerBean bannerBean = response.body();
                    // Only the session codes are handled; a banner reply with any other code is
                    // not passed to the view, and failures are ignored.
                    if (bannerBean != null && (bannerBean.getCode() == 40000
                            || bannerBean.getCode() == 49000
                            || bannerBean.getCode() == 40002
                            || bannerBean.getCode() == 41000)) {
                        DialogHelper.showLogoutDialog(bannerBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
            }
        });
    }
}
