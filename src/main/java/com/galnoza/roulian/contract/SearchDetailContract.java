/*
 * Shows paged search results for a search string and keywords, lets a SKU be added to the cart,
 * and shows the cart through showCartList.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.bean.SearchDetailBean;

import retrofit2.Call;

public interface SearchDetailContract {
    interface View extends BaseView {
        void addCartCallback();
        void dealList(SearchDetailBean searchDetailBean);
        void showCartList(CarBean carBean);

    }

    interface Model {
        Call<SearchDetailBean> searchList(String search, String keywords, int index, int size);
        Call<BaseBean> addCart(String skuCode, int qty);
    }

    interface Presenter {
        void searchList(String search, String keywords, int index, int size);
        void addCart(String skuCode, int qty);
        /**
         * findCar has no Model counterpart in this contract, so the CarBean for showCartList comes
         * from outside this Model.
         */
        void findCar();
    }
}
