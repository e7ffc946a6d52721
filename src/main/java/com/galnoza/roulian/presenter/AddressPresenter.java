/*
 * Presenter for the address list. findAllAddress fetches a user's addresses filtered by status and
 * shows them when the code is 0. initCityJson and getProvinceCityArea hand the context and the
 * three region codes to AddressModel and return its result.
 */
package com.galnoza.roulian.presenter;

import android.content.Context;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.contract.AddressContract;
import com.galnoza.roulian.model.AddressModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    private AddressContract.Model mModel;

    public AddressPresenter() {
        mModel = new AddressModel();
    }

    @Override
    public void findAllAddress(String userCode, String status) {
        if (!isViewAttached()) {
            return;
        }

        mModel.findAllAddress(userCode, status).enqueue(new Callback<AllAddressBean>() {
            @Override
            public void onResponse(Call<AllAddressBean> call, Response<AllAddressBean> response) {
                // Loading is hidden before the checks, so a non-2xx or non-zero result still
                // clears the indicator but shows no addresses.
                mView.hideLoading();
                if (response.isSuccessful()) {
                    AllAddressBean allAddressBean = response.body();
                    if (allAddressBean != null && allAddressBean.getCode() == 0) {
                        mView.showAddress(allAddressBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllAddressBean> call, Throwable t) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void initCityJson(Context context) {
        // Unlike the other methods, this one has no attached-view check.
        mModel.initCityJson(context);
    }

    @Override
    public String getProvinceCityArea(String provinceCode, String cityCode, String areaCode) {
        // With no attached view, an empty string is returned and the model is not consulted.
        if (!isViewAttached()) {
            return "";
        }
        String areaResult = mModel.getProvinceCityArea(provinceCode, cityCode, areaCode);

        return areaResult;
    }
}
