/*
 * Sets out the account screen's three operations: balance info, account by type and recharge. The
 * Model builds an unexecuted Retrofit Call for each, and the Presenter mirrors the arguments
 * without returning anything. Results reach the screen only through the matching View callbacks.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.model.RechargeBean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AccountContract {
    interface View extends BaseView {
        void getAccount(AccountBean bean);

        /**
         * Receives the same AccountBean type as getAccount, so a View tells the two results apart
         * by which callback fires.
         */
        void getBalanceInfo(AccountBean accountBean);

        void rechargeCallback(RechargeBean newRechargeBean);

    }

    interface Model {
        Call<AccountBean> getBalanceInfo();

        Call<AccountBean> getAccount(String accountType);

        /**
         * Returns the raw response body rather than a parsed bean. Whoever runs it must read that
         * one-shot body once and convert it into the RechargeBean that rechargeCallback expects.
         */
        Call<ResponseBody> recharge(String amount, String rechargeType, String rechargeChannel, String bank, String pageUrl);

    }

    interface Presenter {
        void getBalanceInfo();

        void getAccount(String accountType);

        void recharge(String amount, String rechargeType, String rechargeChannel, String bank, String pageUrl);
    }
}
