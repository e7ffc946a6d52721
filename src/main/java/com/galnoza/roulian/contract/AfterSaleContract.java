/*
 * Sets out the paged after-sales list. The Model needs a page number and size, but the Presenter's
 * getAfterSales and onRefresh take none, so paging position lives in the presenter. The View gets
 * pages through updateList and signals empty or exhausted states through its other methods.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.RefundBean;

import java.util.List;

import retrofit2.Call;

public interface AfterSaleContract {
    interface View extends BaseView {
        /**
         * isRefresh tells the View whether to replace its current items or append the new page to
         * them.
         */
        void updateList(List<RefundBean.Item> list, boolean isRefresh);

        /**
         * Lets the presenter read the items the View already holds, for example to tell an empty
         * list from one that simply has no more pages.
         */
        List<RefundBean.Item> getAdapterData();

        void showDefaultLayout(boolean isShow);

        void noMoreData();

        void finishRequest();
    }

    interface Model {
        Call<RefundBean> getAfterSales(int pageNum, int pageSize);
    }

    interface Presenter {
        void getAfterSales();

        void onRefresh();
    }
}
