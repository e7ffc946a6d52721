/*
 * Fetches one page of balance log entries between a start and end time string by handing all four
 * arguments to a Retrofit proxy built once in the constructor from the shared BaseRetrofit
 * instance; the Call is returned unexecuted, so the caller enqueues or executes it.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AccountBookBean;
import com.galnoza.roulian.contract.AccountBookContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AccountBookModel implements AccountBookContract.Model {

    public interface AccountBookService {
        @GET("mall/balance/log")
        Call<AccountBookBean> getAccountBook(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("startTime") String startTime, @Query("endTime") String endTime);
    }

    private AccountBookService mService;

      public AccountBookModel() {
        mService = BaseRetrofit.getInstance().create(AccountBookService.class);
    }

    @Override
    public Call<AccountBookBean> getAccountBook(int pageNum, int pageSize,String startTime,String endTime) {
        return mService.getAccountBook(pageNum,pageSize,startTime,endTime);
    }
}
