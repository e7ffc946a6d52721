/*
 * Loads the data for a screen that lists collected items and recommended goods, and handles adding
 * to the cart and removing collected items. Each method checks that a view is attached and
 * enqueues a Retrofit call from MoreModel. When a response is HTTP-successful and its body has
 * code 0, the method calls one matching view callback. Only the two loading calls report network
 * failure to the view through onError; the cart and delete calls ignore failures, and only addCart
 * shows a server message.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CollectBean;
import com.galnoza.roulian.bean.RecomGoodsBean;
import com.galnoza.roulian.contract.MoreContract;
import com.galnoza.roulian.model.MoreModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter {
    /**
     * Typed to the contract interface, so this presenter relies only on MoreContract.Model; each
     * presenter gets its own MoreModel.
     */
    private MoreContract.Model mModel = new MoreModel();

    @Override
    public void getCollection() {
        if (!isViewAttached())
            return;

        mModel.getCollection().enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                if (response.isSuccessful()) {
                    CollectBean collectBean = response.body();
                    // A null body or a non-zero code is dropped silently, so the view hears
                    // nothing for that request.
                    if (collectBean != null && collectBean.getCode() == 0) {
                        mView.collectCallback(collectBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {
                // The view can be detached while the request is in flight, so it is checked again
                // before onError is called.
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void getRecomGoods() {
        if (!isViewAttached())
            return;

        mModel.getRecomGoods().enqueue(new Callback<RecomGoodsBean>() {
            @Override
            public void onResponse(Call<RecomGoodsBean> call, Response<RecomGoodsBean> response) {
                if (response.isSuccessful()) {
                    RecomGoodsBean recomGoodsBean = response.body();
                    if (recomGoodsBean != null && recomGoodsBean.getCode() == 0) {
                        mView.recomCallback(recomGoodsBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecomGoodsBean> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void addCart(String skuId, int quantity) {
        if (!isViewAttached())
            return;

        mModel.addCart(skuId, quantity).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null) {
                        if (baseBean.getCode() == 0) {
                            mView.addCartCallback();
                        } else {
                            // A non-zero code shows the server's message only if it is non-empty;
                            // an empty message gives no feedback at all.
                            if (!TextUtils.isEmpty(baseBean.getMessage()))
                                ToastUtil.showToast(baseBean.getMessage());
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
    public void delCollect(String anInt, String type, String ids) {
        if (!isViewAttached())
            return;

        mModel.delCollect(anInt, type, ids).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.cancelCallback();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
