/*
 * Submits an invite code. The Presenter and Model take an UpdateUserCode, the Model returns a Call
 * for UpdateUserBean, and the View either receives the bean or is sent to login by goToLogin.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;

import retrofit2.Call;

public interface InviteCodeContract {
    interface View extends BaseView{
        void addInviteCode(UpdateUserBean bean);

        void goToLogin();
    }

    interface Model{
        Call<UpdateUserBean> addInviteCode(UpdateUserCode bean);

    }

    interface Presenter {
        void addInviteCode(UpdateUserCode bean);

    }
}
