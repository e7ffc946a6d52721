/*
 * Sends an invite code to the server through InviteCodeModel and returns a successful result to
 * the attached view. The request starts only while a view is attached. If the HTTP call succeeds
 * and the result code is 0, the bean goes to the view's addInviteCode. Any other code shows the
 * server message as a toast. Transport failures are ignored.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;
import com.galnoza.roulian.contract.InviteCodeContract;
import com.galnoza.roulian.model.InviteCodeModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteCodePresenter extends BasePresenter<InviteCodeContract.View> implements InviteCodeContract.Presenter {

    private InviteCodeContract.Model mModel = new InviteCodeModel();

    @Override
    public void addInviteCode(UpdateUserCode updateUserCode) {
        if (!super.isViewAttached()) {
            return;
        }
        // Retrofit's enqueue delivers the reply later, on its callback. A non-2xx HTTP status
        // matches no branch below, so nothing is shown to the user.
        mModel.addInviteCode(updateUserCode).enqueue(new Callback<UpdateUserBean>() {
            @Override
            public void onResponse(Call<UpdateUserBean> call, Response<UpdateUserBean> response) {
                if (response.isSuccessful()) {
                    UpdateUserBean updateUserBean = response.body();
                    if (updateUserBean.getCode() == 0) {
                        mView.addInviteCode(updateUserBean);
                    } else {
                        ToastUtil.showToast(updateUserBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserBean> call, Throwable t) {

            }
        });
    }
}
