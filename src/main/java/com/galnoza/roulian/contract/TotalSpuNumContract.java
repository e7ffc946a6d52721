/*
 * Declares a one-call model, view and presenter set that fetches a total SPU count with no
 * arguments and hands the resulting bean to showTotalSpuNum.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.TotalSpuNumBean;

import retrofit2.Call;

public interface TotalSpuNumContract {

    interface Model {

        Call<TotalSpuNumBean> getTotalSpuNum();
    }

    interface View extends BaseView {

        void showTotalSpuNum(TotalSpuNumBean totalSpuNumBean);
    }

    interface Presenter {
        void getTotalSpuNum();
    }
}
