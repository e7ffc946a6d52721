/*
 * Wraps three balance endpoints: reading a user's balance, posting a recharge request and reading
 * the balance explanation. Each method forwards its arguments unchanged to a Retrofit proxy
 * created once in the constructor and returns the unexecuted Call to the caller.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AccountBean;
import com.galnoza.roulian.contract.AccountContract;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AccountModel implements AccountContract.Model {

    public interface AccountService {
        @GET("mall/balance")
        Call<AccountBean> getAccount(@Query("userCode") String userCode);

        /**
         * All five recharge values travel as query parameters on the POST rather than in a body,
         * and the raw ResponseBody is returned so the caller parses the reply itself.
         */
        @POST("mall/balance/recharge")
        Call<ResponseBody> recharge(@Query("userCode")String userCode,
                                @Query("amount")String amount,
                                @Query("wxPayType")String wxPayType,
                                @Query("openId")String openId,
                                @Query("deviceInfo")String deviceInfo);

        @GET("mall/balance/explain")
        Call<AccountBean> getBalanceInfo();
    }

    private AccountService mService;

      public AccountModel() {
        mService = BaseRetrofit.getInstance().create(AccountService.class);
    }

    @Override
    public Call<AccountBean> getAccount(String userCode) {
        return mService.getAccount(userCode);
    }

    @Override
    public Call<ResponseBody> recharge(String userCode, String amount, String wxPayType, String openId, String deviceInfo) {
        return mService.recharge(userCode,amount,wxPayType,openId,deviceInfo);
    }

    @Override
    public Call<AccountBean> getBalanceInfo() {
        return mService.getBalanceInfo();
    }
}
