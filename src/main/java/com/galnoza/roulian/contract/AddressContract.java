/*
 * Sets out the address list. The Model searches addresses by user code and search text through a
 * Retrofit Call, and also offers two local, synchronous methods: one loads city data with a
 * Context, the other returns a province-city-area string. The Presenter exposes the same three
 * signatures, and the View receives the AllAddressBean.
 */
package com.galnoza.roulian.contract;

import android.content.Context;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AllAddressBean;

import retrofit2.Call;

public interface AddressContract {

    interface View extends BaseView{
        void showAddress(AllAddressBean bean);
    }

    interface Model{
        Call<AllAddressBean> findAllAddress(String userCode, String searchValue);

        /**
         * Returns its String directly instead of a Call, so calling it runs on the caller's
         * thread. The parameters come in area, district, province order.
         */
        String getProvinceCityArea(String areaId, String districtId, String provinceId);

        void initCityJson(Context context);
    }

    interface Presenter{
        void findAllAddress(String userCode, String searchValue);

        String getProvinceCityArea(String areaId, String districtId, String provinceId);

        void initCityJson(Context context);
    }
}
