/*
 * Sets out adding, modifying and deleting addresses, plus loading an AddRes list. The Model
 * returns unexecuted Calls. The View's add, modify and delete callbacks take no argument, so they
 * signal only that an operation finished, not what the server returned.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.request.AddressReqBean;

import retrofit2.Call;

public interface AddressEditContract {
    interface View extends BaseView {
        void addAddress();

        void modifyAddress();

        void delAddress();

        void getAddList(AddRes bean);
    }

    interface Model {
        Call<BaseBean> addAddress(AddressReqBean bean);

        Call<BaseBean> modifyAddress(AddressReqBean bean);

        /**
         * Takes userCode first and id second.
         */
        Call<BaseBean> delAddress(String userCode, String id);

        Call<AddRes> getAddList();
    }

    interface Presenter {
        void addAddress(AddressReqBean bean);

        void modifyAddress(AddressReqBean bean);

        /**
         * Takes the id first and userCode second, the reverse of Model.delAddress. Both are
         * Strings, so a forwarding implementation must swap them, and the compiler cannot catch a
         * mix-up.
         */
        void delAddress(String id, String userCode);

        void getAddList();
    }
}
