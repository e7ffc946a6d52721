/*
 * Fetches detail for a set of items by id and submits a batch of cart entries, each through an
 * enqueued Retrofit call from NewCarModel. When the body has code 0, the view gets either
 * showNewCartList with the whole bean or showAddCart. For a non-zero code the server message is
 * toasted when it is present.
 */
package com.galnoza.roulian.presenter;

import android.text.TextUtils;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.NewGetAddCarDetailBean;
import com.galnoza.roulian.bean.request.NewAddCarBean;
import com.galnoza.roulian.contract.NewCarContract;
import com.galnoza.roulian.model.NewCarModel;
import com.galnoza.roulian.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCarPresenter extends BasePresenter<NewCarContract.View> implements NewCarContract.Presenter {

    private NewCarContract.Model mModel = new NewCarModel();

    @Override
    public void getNewCarDetail(String ids) {
        if (!isViewAttached())
            return;

        mModel.getNewCarDetail(ids).enqueue(new Callback<NewGetAddCarDetailBean>() {
            @Override
            public void onResponse(Call<NewGetAddCarDetailBean> call, Response<NewGetAddCarDetailBean> response) {
                if (response.isSuccessful()){
                    NewGetAddCarDetailBean baseBean = response.body();
                    // The else branch also runs for a null body, so the null check is repeated
                    // before the message is read.
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.showNewCartList(baseBean);
                    } else {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage()))
                            ToastUtil.showToast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewGetAddCarDetailBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void newAddCart(List<NewAddCarBean> cart) {
        if (!isViewAttached())
            return;

        mModel.newAddCart(cart).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.showAddCart();
                    } else {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage()))
                            ToastUtil.showToast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
