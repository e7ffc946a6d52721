/*
 * Presenter for the account book. It asks the model for one page of entries filtered by year and
 * month, enqueues the request and reports the result to the attached view. Both callbacks hide the
 * view's loading indicator before doing anything else.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AccountBookBean;
import com.galnoza.roulian.contract.AccountBookContract;
import com.galnoza.roulian.model.AccountBookModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountBookPresenter extends BasePresenter<AccountBookContract.View> implements AccountBookContract.Presenter{
    private AccountBookContract.Model mModel;
    public AccountBookPresenter(){
        mModel = new AccountBookModel();
    }
    @Override
    public void getAccountBook(int pageNo, int pageSize, String year, String month) {
        // Without an attached view the request is never sent, so neither callback runs for this
        // call.
        if(!isViewAttached()){
            return;
        }

        mModel.getAccountBook(pageNo,pageSize,year,month).enqueue(new Callback<AccountBookBean>() {
            @Override
            public void onResponse(Call<AccountBookBean> call, Response<AccountBookBean> response) {
                mView.hideLoading();
                if(response.isSuccessful()){
                    AccountBookBean accountBookBean = response.body();
                    // A body with a non-zero code is dropped after loading is hidden; the view is
                    // told nothing else.
                    if(accountBookBean.getCode() == 0){
                        mView.getAccountBook(accountBookBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountBookBean> call, Throwable t) {
                mView.hideLoading();
                mView.onError(t);
            }
        });
    }
}
