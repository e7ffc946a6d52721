/*
 * Minimal category contract: the model fetches top-level categories and the view shows them.
 * showUserInfo has no model or presenter counterpart here.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.FirstCategoryBean;

import retrofit2.Call;

public interface NewCategoryContract {
    interface View extends BaseView {
        void showFirstCategory(FirstCategoryBean bean);
        void showUserInfo();
    }

    interface Model {
        Call<FirstCategoryBean> getFirstCategory();
    }

    interface Presenter {
        void getFirstCategory();
    }
}
