/*
 * Drives the shopping cart screen. Each public method checks that a view is attached, sends one
 * asynchronous Retrofit request through a model, and routes the parsed body back to
 * CarContract.View. Cart requests go through CarModel, while userInfo goes through MainModel and
 * writes user and merchant data into UserInfoHelper, which doShowOrHiddenTopTip later reads. A
 * body code of 0 means success; other codes show a toast, hide loading or, for four listed codes,
 * open the logout dialog.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarPresenter extends BasePresenter<CarContract.View> implements CarContract.Presenter {

    /**
     * Model for the cart endpoints; every cart request below is sent through it.
     */
    private CarContract.Model mModel = new CarModel();
    /**
     * Model used only by userInfo.
     */
    private MainContract.Model mMainModel = new MainModel();

    /**
     * Refreshes the stored profile. On code 0 it saves user and merchant info and then calls
     * showUserInfo, so the view reads the new values. An empty string is passed as the model's
     * second argument, and network failures are ignored.
     */
    public void userInfo(String account) {
        if (!isViewAttached()) {
            return;
        }
        mMainModel.userInfo(account, "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = response.body();
                    if (userBean != null && userBean.getCode() == 0) {
                        UserBean.UserInfo userInfo = userBean.getData().getUserInfo();
                        UserBean.MerchantInfo merchantInfo = userBean.getData().getMerchantInfo();
                        // Copies the token already held by UserInfoHelper onto the fresh user info
                        // before saving, so saving does not replace the stored token with whatever
                        // the response carries.
                        userInfo.setToken(UserInfoHelper.getToken());
                        UserInfoHelper.saveLoginInfo(userInfo);
                        UserInfoHelper.saveMerchantInfo(merchantInfo);
                        //保存个人信息
                        mView.showUserInfo();
                    }else if(userBean != null && (userBean.getCode() == 40000 ||
                            userBean.getCode() == 49000 ||
                            userBean.getCode() == 40002 ||
                            userBean.getCode() == 41000
                            )){
                        //登录失效，弹出重新登录提示
                        DialogHelper.showLogoutDialog(userBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {

            }
        });
    }

    /**
     * Adds quantity of the SKU with this numeric skuId. Code 0 calls the view's addCart, any other
     * code with a non-empty message shows it as a toast, and HTTP or network failures are silent.
     */
    @Override
    public void addCart(long skuId, int quantity) {
        if (!isViewAttached()) {
            return;
        }
        mModel.addCart(skuId, quantity).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.addCart();
                    } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loading is hidden on every response and on failure, and delCart is called only for an HTTP
     * success with code 0.
     */
    @Override
    public void delCart(String id) {
        if (!isViewAttached()) {
            return;
        }
        mModel.delCart(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                mView.hideLoading();
                if (response.isSuccessful() && response.body().getCode() == 0) {
                    mView.delCart();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * ids is one string passed unchanged to the model. Every path except code 0 hides loading; on
     * code 0 the view's delBatchCart is called instead.
     */
    @Override
    public void delBatchCart(String ids) {
        if (!isViewAttached()) {
            return;
        }
        mModel.delBatchCart(ids).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        mView.delBatchCart();
                    } else {
                        mView.hideLoading();
                    }
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * Loads a page of the cart with the caller's pageNum and pageSize; FullReductionPresenter
     * calls the same model method with 1 and 200.
     */
    @Override
    public void findCar(int pageNum, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mModel.findCar(pageNum, pageSize).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                if (response.isSuccessful()) {
                    CarBean bean = response.body();
                    // Code 0 shows the list. The login-expired codes open the logout dialog. Any
                    // non-zero code hides loading instead of showing the list.
                    if (bean.getCode() == 0) {
                        mView.showCartList(bean);
                    } else {
                        mView.hideLoading();
                    }
                    //登录失效，弹出重新登录提示
                    if(bean.getCode() == 40000 ||
                            bean.getCode() == 49000 ||
                            bean.getCode() == 40002 ||
                            bean.getCode() == 41000
                            ){
                        DialogHelper.showLogoutDialog(bean);
                    }
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * Loading is hidden before the body is examined, so it is hidden for every outcome; only code
     * 0 hands the bean to delCalcSkuCodesBean.
     */
    @Override
    public void getCalcSkuCodes(String params) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getCalcSkuCodes(params).enqueue(new Callback<CalcSkuCodesBean>() {
            @Override
            public void onResponse(Call<CalcSkuCodesBean> call, Response<CalcSkuCodesBean> response) {
                mView.hideLoading();
                if (response.isSuccessful()) {
                    CalcSkuCodesBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.delCalcSkuCodesBean(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CalcSkuCodesBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * Reads the merchant info saved by userInfo. The tip is shown only when merchant info exists
     * and its systemSync equals "9", and is hidden otherwise, including when nothing is stored.
     */
    @Override
    public void doShowOrHiddenTopTip() {
        if(UserInfoHelper.getMerchantInfo() != null && TextUtils.equals(UserInfoHelper.getMerchantInfo().getSystemSync(), "9")){
            mView.showTopTip(true);
        }else {
            mView.showTopTip(false);
        }
    }

}
