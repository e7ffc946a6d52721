/*
 * Drives a frequently-bought and collected-goods list screen. It covers user info, first-level
 * categories, paged often-bought and collected goods, per-item count updates, uncollecting, batch
 * deletion and a calculation over a JSON array string. Each method sends one request through one
 * of four models and passes the parsed reply to a view callback. Caller arguments such as a list
 * position are echoed back so the view can match the reply to an item. The list loaders hide the
 * loading indicator on every unsuccessful outcome, and getCalcSkuCodes hides it on every reply.
 * getOftenBuySkus also clears the static OftenBuyFragment.shuaXinKaiShi flag whenever no list is
 * shown.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.BatchSpuDeleteBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.bean.OftenBuyGoodsBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.contract.MainContract;
import com.galnoza.roulian.contract.NewCategoryContract;
import com.galnoza.roulian.contract.OftenBuyContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.model.GoodsDetailModel;
import com.galnoza.roulian.model.MainModel;
import com.galnoza.roulian.model.NewCategoryModel;
import com.galnoza.roulian.model.OftenBuyModel;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.fragment.OftenBuyFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OftenBuyPresenter extends BasePresenter<OftenBuyContract.View> implements OftenBuyContract.Presenter {

    /**
     * Four models: categories, often-bought lists and counts, collection removal through the
     * goods-detail model, and the user record.
     */
    private NewCategoryContract.Model mCategoryModel = new NewCategoryModel();
    private OftenBuyContract.Model mModel = new OftenBuyModel();
    private GoodsDetailModel goodsDetailModel = new GoodsDetailModel();
    private MainContract.Model mMainModel = new MainModel();


    /**
     * Uses the user code saved by UserInfoHelper. Unlike NewCategoryPresenter3.userInfo, it stores
     * nothing and hands the whole bean to the view.
     */
    @Override
    public void getUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        mMainModel.userInfo(UserInfoHelper.getUserCode(), "").enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    UserBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showUserInfo(bean);
                    } else if (bean != null && (bean.getCode() == 40000
                            || bean.getCode() == 49000
                            || bean.getCode() == 40002
                            || bean.getCode() == 41000)) {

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
     * On code 0 the view gets the categories, and the four logout codes open the logout dialog.
     * There is no fingerprinting here, so every successful reply is passed to the view.
     */
    @Override
    public void getFirstCategory() {

        if (!isViewAttached()) return;

        mCategoryModel.getFirstCategory().enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()) {
                    FirstCategoryBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showFirstCategory(bean);
                    }
                    if (bean != null && (bean.getCode() == 40000
                            || bean.getCode() == 49000
                            || bean.getCode() == 40002
                            || bean.getCode() == 41000)) {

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
     * pos is not sent to the server. It and flag are captured by the callback and returned through
     * onUpdateUserSKUCount, so the view knows which item and which flag the reply belongs to. A
     * failing code shows the server message only when it is non-empty.
     */
    @Override
    public void updateUserSKUCount(int pos, String skuCode, int flag, int count) {
        if (!isViewAttached()) {
            return;
        }
        mModel.updateUserSKUCount(skuCode, flag, count).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.onUpdateUserSKUCount(pos, flag);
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
     * Any outcome other than a code-0 body sets OftenBuyFragment.shuaXinKaiShi to false and hides
     * loading. That includes a non-zero code, an HTTP error or a network failure. On success the
     * flag is not touched here.
     */
    @Override
    public void getOftenBuySkus(int page, int size, String cateId, String cateName, String sortName) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getOftenBuySkus(page, size, cateId, cateName, sortName).enqueue(new Callback<OftenBuyGoodsBean>() {
            @Override
            public void onResponse(Call<OftenBuyGoodsBean> call, Response<OftenBuyGoodsBean> response) {
                if (response.isSuccessful()) {
                    OftenBuyGoodsBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.showOftenBuyList(bean);
                    } else {
                        mView.hideLoading();
                        OftenBuyFragment.shuaXinKaiShi = false;
                    }
                } else {
                    mView.hideLoading();
                    OftenBuyFragment.shuaXinKaiShi = false;
                }
            }

            @Override
            public void onFailure(Call<OftenBuyGoodsBean> call, Throwable t) {
                mView.hideLoading();
                OftenBuyFragment.shuaXinKaiShi = false;
            }
        });
    }

    /**
     * Same pattern as getOftenBuySkus for the collected list, but without touching the fragment
     * flag.
     */
    @Override
    public void getUserCollectSKUs(int page, int size) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getUserCollectSKUs(page, size).enqueue(new Callback<OftenBuyGoodsBean>() {
            @Override
            public void onResponse(Call<OftenBuyGoodsBean> call, Response<OftenBuyGoodsBean> response) {
                if (response.isSuccessful()) {
                    OftenBuyGoodsBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.showUserCollectList(bean);
                    } else {
                        mView.hideLoading();
                    }
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<OftenBuyGoodsBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    /**
     * User code and id are read from UserInfoHelper when the call is made. On code 0 the view gets
     * back pos and skuId. Non-zero codes and failures produce no callback.
     */
    @Override
    public void cancelCollectSKU(int pos, long skuId) {
        if (!isViewAttached()) {
            return;
        }
        String userCode = UserInfoHelper.getUserCode();
        String userId = UserInfoHelper.getUserId();
        goodsDetailModel.delCollect(skuId, userCode, userId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.onCancelCollectSKU(pos, skuId);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }



    /**
     * positions reaches the view only through the callback. dealDel2 receives it together with the
     * response body, because the local bean inside onResponse shadows the request parameter.
     */
    @Override
    public void batchSpuDelete(final List<Integer> positions, BatchSpuDeleteBean bean) {
        mModel.batchSpuDelete( bean).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.dealDel2(positions, bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void getCalcSkuCodes(String jsonArrStr) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getCalcSkuCodes(jsonArrStr).enqueue(new Callback<CalcSkuCodesBean>() {
            @Override
            public void onResponse(Call<CalcSkuCodesBean> call, Response<CalcSkuCodesBean> response) {
                // Loading is hidden before the status is checked, so it closes on every reply.
                // Only code 0 reaches delCalcSkuCodesBean.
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
}
