/*
 * Groups the view, model and presenter interfaces for loading a channel list and submitting an
 * UpdateUserCode. Model methods return Retrofit calls that the caller still has to execute or
 * enqueue. Presenter methods return void, so results reach the screen only through View callbacks.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.ChannelBean;
import com.galnoza.roulian.bean.UpdateUserBean;
import com.galnoza.roulian.bean.UpdateUserCode;

import retrofit2.Call;

public interface ManageContract {
    interface View extends BaseView {

        void getChannelList(ChannelBean channelBean);
        void addManageCode(UpdateUserBean updateUserBean);
        void goToLogin();
    }

    interface Model {
        Call<ChannelBean> getChannelList();

        Call<UpdateUserBean> addManageCode(UpdateUserCode updateUserCode);
    }

    interface Presenter {
        void getChannelList();
        void addManageCode(UpdateUserCode updateUserCode);

    }
}
