/*
 * Backs a goods detail screen by sending asynchronous Retrofit requests through two models and
 * passing the results to the attached view. Each request is enqueued, and its callback checks the
 * HTTP success flag, a non-null body and a code of 0 before calling the matching view method; most
 * other outcomes are dropped without notice. Both models are built in the constructor: one for
 * goods detail, collecting and adding to the cart, the other for listing the cart. Callbacks run
 * after the request completes, when the view may be gone, so several of them check mView for null
 * first.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.GoodsDetailBean;
import com.galnoza.roulian.bean.SquGoodDetailsBean;
import com.galnoza.roulian.contract.CarContract;
import com.galnoza.roulian.contract.GoodsDetailContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.model.CarModel;
import com.galnoza.roulian.model.GoodsDetailModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    /**
     * Handles every request in this presenter except the cart listing.
     */
    private GoodsDetailContract.Model mModel;
    /**
     * Used only by findCar.
     */
    private CarContract.Model mCarModel;

    public GoodsDetailPresenter() {
        mModel = new GoodsDetailModel();
        mCarModel = new CarModel();
    }

    @Override
    public void getGoodsDetail(long id) {
        // Only this request manages the loading indicator. hideLoading runs for code 0, for any
        // other code, for an HTTP error and for a network failure, so the indicator is cleared
        // once whatever the outcome.
        mModel.getGoodsDetail(id).enqueue(new Callback<GoodsDetailBean>() {
            @Override
            public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                if (response.isSuccessful()) {
                    GoodsDetailBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        if (mView != null) {
                            mView.dealGoodsDetail(bean);
                        }
                    } else if (bean != null && (bean.getCode() == 40000 || bean.getCode() == 49000 || bean.getCode() == 40002 ||
                            bean.getCode() == 41000)) {
                        // session invalid or expired: ask the user to log in again
                        DialogHelper.showLogoutDialog(bean);
                    }

                }
                // This sits outside the isSuccessful check so that an HTTP error such as 500 still
                // clears the loading state.
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void squGoodDetails(long id) {
        // Unlike getGoodsDetail, a non-zero code or a network failure produces no view call and no
        // dialog, so the view gets no signal that the request ended.
        mModel.squGoodDetails(id).enqueue(new Callback<SquGoodDetailsBean>() {
            @Override
            public void onResponse(Call<SquGoodDetailsBean> call, Response<SquGoodDetailsBean> response) {
                if (response.isSuccessful()) {
                    SquGoodDetailsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        if (mView != null) {
                            mView.squGoodDetailsSuccess(bean);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SquGoodDetailsBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void addCollect(long id, String type, String code) {
        // id, type and code go to the model unchanged. The view hears only of success (code 0),
        // through dealAdd.
        mModel.addCollect(id, type, code).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0 && mView != null) {
                        mView.dealAdd(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void delCollect(long id, String type, String code) {
        // Mirrors addCollect. Only a code of 0 reaches the view, through dealDel.
        mModel.delCollect(id, type, code).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0 && mView != null) {
                        mView.dealDel(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void addCarts(long id, int count) {
        // This is the only request here that shows a non-zero code to the user. The server message
        // is toasted when it is non-empty; otherwise the failure passes silently.
        mModel.addCarts(id, count).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.addCarts(bean);
                    } else {
                        if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                            ToastUtil.showToast(bean.getMessage());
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
    public void findCar() {
        // Returns before any request is sent when no view is attached, so a detached screen starts
        // no network call.
        if (!isViewAttached()) return;
        // The arguments 1 and 200 are fixed, so every call sends the same request. The result
        // reaches showCartList only when the code is 0.
        mCarModel.findCar(1, 200).enqueue(new Callback<CarBean>() {
            @Override
            public void onResponse(Call<CarBean> call, Response<CarBean> response) {
                if (response.isSuccessful()) {
                    CarBean bean = response.body();
                    if (bean.getCode() == 0) {
                        mView.showCartList(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CarBean> call, Throwable t) {

            }
        });
    }
}
