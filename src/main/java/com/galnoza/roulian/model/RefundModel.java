/*
 * Loads the paged refund list through one Retrofit GET and returns the unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.contract.RefundContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RefundModel implements RefundContract.Model {
    private RefundService mService = BaseRetrofit.getInstance().create(RefundService.class);

    @Override
    public Call<RefundBean> getRefund(int page, int pageSize) {
        return mService.getRefund(page, pageSize);
    }

    public interface RefundService {
        @GET("mall/refunds")
        Call<RefundBean> getRefund(@Query("pageNum") int page, @Query("pageSize") int pageSize);
    }
}
