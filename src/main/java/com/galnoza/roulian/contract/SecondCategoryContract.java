/*
 * Fetches second-level categories for a categoryCode and shows them. The result reuses
 * FirstCategoryBean, the same type as the first-level list.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.FirstCategoryBean;

import retrofit2.Call;

public interface SecondCategoryContract {
    interface View extends BaseView {
        void showSecondCategory(FirstCategoryBean bean);
    }

    interface Model {
        Call<FirstCategoryBean> getSecondCategory(String categoryCode);
    }
    
    interface Presenter {
        void getSecondCategory(String categoryCode);
    }
}
