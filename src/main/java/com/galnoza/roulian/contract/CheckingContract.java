/*
 * The smallest load cycle: the Presenter takes no input, the Model supplies a Call for AddRes, and
 * the View receives the bean.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AddRes;

import retrofit2.Call;

public interface CheckingContract {
    interface View extends BaseView {
        void getAddList(AddRes addRes);
    }

    interface Model {
        Call<AddRes> getAddList();
    }

    interface Presenter {
        void getAddList();
    }
}
