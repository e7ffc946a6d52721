/*
 * Fetches the child categories for the parent id pid through the model and passes the result to
 * showSecondCategory. This happens only when the HTTP status is successful, the body is non-null
 * and its code is 0. Every other outcome, including a network failure, produces no view call.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.FirstCategoryBean;
import com.galnoza.roulian.contract.SecondCategoryContract;
import com.galnoza.roulian.model.SecondCategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondCategoryPresenter extends BasePresenter<SecondCategoryContract.View> implements SecondCategoryContract.Presenter {

    private SecondCategoryContract.Model mModel;

    public SecondCategoryPresenter() {
        mModel = new SecondCategoryModel();
    }

    @Override
    public void getSecondCategory(String pid) {
        if (!isViewAttached()){
            return;
        }
        // The reply is parsed into the same bean type that holds first-level categories.
        mModel.getSecondCategory(pid).enqueue(new Callback<FirstCategoryBean>() {
            @Override
            public void onResponse(Call<FirstCategoryBean> call, Response<FirstCategoryBean> response) {
                if (response.isSuccessful()){
                    FirstCategoryBean result = response.body();
                    if (result != null) {
                        int code = result.getCode();
                        if (code == 0) {
                            mView.showSecondCategory(result);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FirstCategoryBean> call, Throwable t) {
            }
        });
    }
}
