/*
 * Presenter for the goods list of one category: it loads the SKUs for a category id and adds a SKU
 * to the cart through ThreeCategoryModel. Both requests start only when a view is attached.
 * Results reach the view only on a successful HTTP response with code 0. A failed list load goes
 * to onError, while a rejected cart add shows the server message and a warning dialog.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.ThreeCategoryGoodsBean;
import com.galnoza.roulian.contract.ThreeCategoryContract;
import com.galnoza.roulian.helper.DialogHelper;
import com.galnoza.roulian.model.ThreeCategoryModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeCategoryPresenter extends BasePresenter<ThreeCategoryContract.View> implements ThreeCategoryContract.Presenter {
    private ThreeCategoryContract.Model mModel;

    public ThreeCategoryPresenter() {
        mModel = new ThreeCategoryModel();
    }

    @Override
    public void getSkuList(String showMoreCategoryId) {
        if (!isViewAttached()) {
            return;
        }
        mModel.getSkuList(showMoreCategoryId).enqueue(new Callback<ThreeCategoryGoodsBean>() {
            @Override
            public void onResponse(Call<ThreeCategoryGoodsBean> call, Response<ThreeCategoryGoodsBean> response) {
                if (response.isSuccessful()) {
                    ThreeCategoryGoodsBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showSkuList(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreeCategoryGoodsBean> call, Throwable t) {
                // The network error reaches onError only if a view is still attached when the
                // callback runs.
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void addCart(String skuCode, int quantity) {
        if (!isViewAttached()) {
            return;
        }
        mModel.addCart(skuCode, quantity).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    // Code 0 confirms the add; any other code toasts the message when present and
                    // always opens the cart warning dialog through DialogHelper.
                    if (bean != null && bean.getCode() == 0) {
                        mView.addCartCallback();
                    } else if(bean != null){
                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            ToastUtil.showToast(bean.getMessage());
                        }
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
