/*
 * Presenter for a user's addresses: modify, delete, add and list all go through AddressEditModel
 * with one shared callback pattern. A request is sent only while a view is attached. A successful
 * HTTP response with code 0 calls the matching view method, and a non-zero code shows the server's
 * message as a toast. A transport failure goes to onError if the view is still attached.
 */
package com.galnoza.roulian.presenter;

import com.galnoza.roulian.base.BasePresenter;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.request.AddressReqBean;
import com.galnoza.roulian.contract.AddressEditContract;
import com.galnoza.roulian.model.AddressEditModel;
import com.galnoza.roulian.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressEditPresenter extends BasePresenter<AddressEditContract.View> implements AddressEditContract.Presenter {

    private AddressEditContract.Model mModel;

    public AddressEditPresenter() {
        mModel = new AddressEditModel();
    }

    @Override
    public void modifyAddress(AddressReqBean addressReqBean) {
        // Checked before enqueuing, so no request starts while no view is attached.
        if (!isViewAttached()) {
            return;
        }

        mModel.modifyAddress(addressReqBean).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx status falls through: neither the view nor a toast is told.
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    // The null check covers an empty body, and only code 0 counts as success;
                    // mView.modifyAddress() carries no data back.
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.modifyAddress();
                    } else if (baseBean != null) {
                        ToastUtil.showToast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Checked again here because the view can detach while the request is in flight.
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void delAddress(String userCode, String addressCode) {
        if (!isViewAttached()) {
            return;
        }

        mModel.delAddress(userCode, addressCode).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    // Deletion is keyed by both the user code and the address code; the result is
                    // handled the same way as in modifyAddress.
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.delAddress();
                    } else if (baseBean != null) {
                        ToastUtil.showToast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void addAddress(AddressReqBean addressReqBean) {
        if (!isViewAttached()) {
            return;
        }

        mModel.addAddress(addressReqBean).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    // For example, HTTP 200 with code 0 calls mView.addAddress(), while HTTP 200
                    // with code 3 and message M only shows M as a toast.
                    if (baseBean != null && baseBean.getCode() == 0) {
                        mView.addAddress();
                    } else if (baseBean != null) {
                        ToastUtil.showToast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }

    @Override
    public void getAddList() {
        if (!isViewAttached()) {
            return;
        }
        mModel.getAddList().enqueue(new Callback<AddRes>() {
            @Override
            public void onResponse(Call<AddRes> call, Response<AddRes> response) {
                if (response.isSuccessful()) {
                    AddRes addRes = response.body();
                    // Unlike the three write calls, the list call hands the whole AddRes to the
                    // view.
                    if (addRes != null && addRes.getCode() == 0) {
                        mView.getAddList(addRes);
                    } else if (addRes != null) {
                        ToastUtil.showToast(addRes.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddRes> call, Throwable t) {
                if (isViewAttached()) {
                    mView.onError(t);
                }
            }
        });
    }
}
