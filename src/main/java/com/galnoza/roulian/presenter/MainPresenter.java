/*
 * Refreshes the signed-in user's profile and loads the cart list for the main screen. userInfo
 * asks MainModel for the profile with an empty store code. It saves the user, merchant and first
 * address through UserInfoHelper with the stored token, then calls the view's userInfoCallback.
 * The four session codes open the logout dialog. findCar calls CarModel.findCar(1, 200) and passes
 * a code-0 reply to showCartList. Both calls return at once when no view is attached, and both
 * ignore transport failures.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private MainContract.Model mModel = new MainModel();
    private CarContract.Model mCarModel = new CarModel();

    @Override
    public void userInfo(String userCode) {
        if (!isViewAttached()) return;
        //刷新用户信息
        mModel.userInfo(userCode, "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // The token stored in UserInfoHelper is copied onto the fetched profile
                        // before the profile is saved over the login info.
                        userInfo.setToken(UserInfoHelper.getToken());
                        //保存用户信息
                        UserInfoHelper.saveLoginInfo(userInfo);
                        //保存商户信息
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        //保存地址列表信息
                        if (userBean.getData().getAddressList() != null && userBean.getData().getAddressList().size() > 0) {
                            // Only the first address entry is kept, cast to PostReqBean.AddressCO.
                            UserInfoHelper.setUserDataAddress((PostReqBean.AddressCO) userBean.getData().getAddressList().get(0));
                        }
                        // userInfoCallback runs after all three saves, so UserInfoHelper already
                        // holds the new values when the view reacts. Nonzero codes outside the
                        // session set are dropped silently.
                        mView.userInfoCallback();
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
    public void findCar() {
        if (!isViewAttached()) return;
        mCarModel.findCar(1, 200).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                if (response.isSuccessful()) {
                    CarBean carBean = response.body();
                    // Only code 0 reaches the view; any other code, or a non-2xx status, shows
                    // nothing.
                    if (carBean.getCode() == 0) {
                        mView.showCartList(carBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {
            }
        });
    }
}
