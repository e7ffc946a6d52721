/*
 * Sets out the paged account-book flow in three roles. The Presenter takes page number, page size,
 * account type and creation time, the Model turns them into an unexecuted Retrofit Call, and the
 * View gets the AccountBookBean.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AccountBookBean;

import retrofit2.Call;

public interface AccountBookContract {
    interface View extends BaseView {
        void getAccountBook(AccountBookBean bean);
    }

    interface Model {
        Call<AccountBookBean> getAccountBook(int pageNum, int pageSize, String accountType, String createTime);
    }

    interface Presenter {
        void getAccountBook(int pageNum, int pageSize, String accountType, String createTime);
    }
}
