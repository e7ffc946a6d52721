/*
 * Presenter that fetches a total SPU count from TotalSpuNumModel and passes the bean to the view.
 * A successful response with code 0 delivers the bean, and a network failure delivers null, so
 * showTotalSpuNum must accept null. Other outcomes deliver nothing.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.contract.TotalSpuNumContract;
import com.galnoza.roulian.model.TotalSpuNumModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalSpuNumPresenter extends BasePresenter<TotalSpuNumContract.View> implements TotalSpuNumContract.Presenter {

    private TotalSpuNumContract.Model mModel;

    public TotalSpuNumPresenter() {
        mModel = new TotalSpuNumModel();
    }


    @Override
    public void getTotalSpuNum() {
        // The request starts only with an attached view.
        if (!isViewAttached()) {
            return;
        }
        mModel.getTotalSpuNum().enqueue(new Callback<TotalSpuNumBean>() {
            @Override
            public void onResponse(Call<TotalSpuNumBean> call, Response<TotalSpuNumBean> response) {
                if (response.isSuccessful()) {
                    TotalSpuNumBean bean = response.body();
                    if (bean != null && bean.getCode() == 0) {
                        mView.showTotalSpuNum(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<TotalSpuNumBean> call, Throwable t) {
                // Null marks the failure for the view, since the success path never passes null.
                mView.showTotalSpuNum(null);
            }
        });
    }
}
