/*
 * Loads a three-level category browser and adds goods to the cart. Each method checks
 * isViewAttached first and then sends one request through a model. For each level, the three
 * loaders keep an MD5 fingerprint of the JSON form of the last data they showed. A reply equal to
 * the previous one is not redrawn, and the view only gets a finish callback. userInfo refreshes
 * the stored login and merchant data. userInfo and the first-level loader share a four-code check
 * that opens the logout dialog. HTTP errors and network failures are dropped without telling the
 * view.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.framework.common.MD5Util;
import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.NewCategoryContract3;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.NewCategoryModel3;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类页面
 */
public class NewCategoryPresenter3 extends BasePresenter<NewCategoryContract3.View> implements NewCategoryContract3.Presenter {

    /**
     * Set to true when a first-level reply is the first one or differs from the stored
     * fingerprint, and set to false when it matches.
     */
    private boolean firstGaiBian = true;
    /**
     * Follows the same rule as firstGaiBian, but for second-level replies.
     */
    private boolean secondGaiBian = true;

    private NewCategoryContract3.Model mModel = new NewCategoryModel3();
    private MainContract.Model mMainModel = new MainModel();

    /**
     * Fetches the user record for userCode. On code 0 it stores the user part and the merchant
     * part, then tells the view.
     */
    public void userInfo(String userCode) {
        if (!isViewAttached()) {
            return;
        }
        mMainModel.userInfo(userCode, "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        UserBean.UserInfo userInfo = bean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = bean.getData().getMerchantInfo();
                        // Copies the token already stored onto the fetched user info before saving
                        // it, so the saved login keeps that token.
                        userInfo.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        mView.showUserInfo();

                    } else if (bean != null && (bean.getCode() == 40000
                            || bean.getCode() == 49000
                            || bean.getCode() == 40002
                            || bean.getCode() == 41000)) {
                        // Codes 40000, 49000, 40002 and 41000 open the logout dialog; any other
                        // non-zero code is ignored.
                        DialogHelper.showLogoutDialog(bean);

                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
            }
        });
    }

    /**
     * Fingerprint of the last first-level data shown. It is null until the first code-0 reply,
     * which is why the empty check takes the first branch on that reply.
     */
    private String firstMd5;

    @Override
    public void getFirstCategory() {
        if (!isViewAttached()) {
            return;
        }

        mModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {

                        // Example: reply A is hashed to h(A) and shown. A second reply A gives the
                        // same hash, so finishOne is called and showFirstCategory is skipped. A
                        // later reply B gives a new hash, replaces firstMd5 and is shown.
                        if (StringUtil.isEmpty(firstMd5)) {
                            firstGaiBian = true;
                            firstMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));

                        } else {
                            String newMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            if (firstMd5.equals(newMd5)) {
                                firstGaiBian = false;
                                mView.finishOne();
                                // Returning here skips the logout check below, which can only
                                // match non-zero codes anyway.
                                return;
                            } else {
                                firstGaiBian = true;
                                firstMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            }
                        }

                        mView.showFirstCategory(bean);
                    }
                    // This is a separate test rather than an else branch, so it runs after the
                    // code-0 block. Only the four listed codes trigger the logout dialog.
                    if (bean != null && (bean.getCode() == 40000 || bean.getCode() == 49000 || bean.getCode() == 40002 || bean.getCode() == 41000)) {
                        DialogHelper.showLogoutDialog(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {
            }
        });
    }

    /**
     * Fingerprint of the last second-level data shown. It is one value for every categoryCode. So
     * if a different parent category returns children that serialize identically, the result is
     * finishTwo rather than a redraw.
     */
    public String secondMd5;

    @Override
    public void getSecondCategory(String categoryCode) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getSecondCategory(categoryCode).enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {

                        // Unlike getFirstCategory, this method checks no logout codes, so any
                        // non-zero code is silently dropped.
                        if (StringUtil.isEmpty(secondMd5)) {
                            secondMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            secondGaiBian = true;
                        } else {
                            String newMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            if (secondMd5.equals(newMd5)) {
                                secondGaiBian = false;
                                mView.finishTwo();
                                return;
                            } else {
                                secondGaiBian = true;
                                secondMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            }
                        }
                        mView.showSecondCategory(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {
            }
        });
    }

    /**
     * Fingerprint for the goods list. Like secondMd5, it is a single value shared by all
     * categoryId arguments, and no changed/unchanged flag is kept for this level.
     */
    private String threeeMd5;

    @Override
    public void getSkuList(String categoryId) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getSkuList(categoryId).enqueue(new Callback<ThreeCategoryGoodsBean>() {
            @Override
            public void onResponse(Call<ThreeCategoryGoodsBean> call, Response<ThreeCategoryGoodsBean> response) {
                if (response.isSuccessful()) {
                    ThreeCategoryGoodsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {

                        // On a repeat reply, finishThree is called instead of showSkuList. On the
                        // first reply or a changed one, the hash is stored and the list is shown.
                        if (StringUtil.isEmpty(threeeMd5)) {
                            threeeMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                        } else {
                            String newMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            if (threeeMd5.equals(newMd5)) {
                                mView.finishThree();
                                return;
                            } else {
                                threeeMd5 = MD5Util.encryptByJdk(JsonUtil.toJson(bean.getData()));
                            }
                        }

                        mView.showSkuList(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreeCategoryGoodsBean> call, Throwable t) {
            }
        });
    }

    /**
     * A code-0 reply calls addCartCallback. Any other parsed reply shows its message as a toast
     * when the message is non-empty, and then shows the cart warning.
     */
    @Override
    public void addCart(String skuCode, int count) {
        if (!isViewAttached()) {
            return;
        }
        mModel.addCart(skuCode, count).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.addCartCallback();
                    } else if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            ToastUtil.showToast(bean.getMessage());
                        }
                        // Reached even when the message is empty, so the warning appears for every
                        // non-zero code.
                        DialogHelper.showCarWarning();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

}
