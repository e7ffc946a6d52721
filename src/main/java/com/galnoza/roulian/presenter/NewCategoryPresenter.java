/*
 * Loads the top-level category list and refreshes the stored user profile for a category screen.
 * userInfo fetches the profile through MainModel, writes the user and merchant records through
 * UserInfoHelper, and then notifies the view. getFirstCategory passes a code-0 category bean
 * straight to the view. Both are asynchronous Retrofit requests, and both ignore network failures.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.NewCategoryContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.NewCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCategoryPresenter extends BasePresenter<NewCategoryContract.View> implements NewCategoryContract.Presenter {
    private NewCategoryContract.Model mModel = new NewCategoryModel();
    /**
     * A second model, from the main contract, held only so that userInfo can reuse its profile
     * request.
     */
    private MainContract.Model mMainModel = new MainModel();

    public void userInfo(final String from) {
        if (!isViewAttached())
            return;

        // The second argument is always an empty string here, while from is passed through as
        // given.
        mMainModel.userInfo(from, "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // The token is copied from the stored session into the fresh record before
                        // saving, so saveLoginInfo keeps the current token together with the new
                        // profile.
                        userInfo.setToken(UserInfoHelper.getToken());

                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);

                        mView.showUserInfo();
                    }else {
                        // Only these four non-zero codes open the logout dialog, which receives
                        // the whole bean; any other non-zero code is ignored.
                        if (userBean != null && (userBean.getCode() == 40000 || userBean.getCode() == 49000|| userBean.getCode() == 40002|| userBean.getCode() == 41000)) {
                            DialogHelper.showLogoutDialog(userBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void getFirstCategory() {
        if (!isViewAttached())
            return;

        mModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean categoryBean = response.body();
                    if (categoryBean != null && categoryBean.getCode() == 0) {
                        mView.showFirstCategory(categoryBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {

            }
        });
    }
}
