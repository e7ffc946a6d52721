/*
 * Fetches one refund record's detail with a single Retrofit GET and returns the unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.contract.RefundDetailContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class RefundDetailModel implements RefundDetailContract.Model {
    private RefundDetailService mService = BaseRetrofit.getInstance().create(RefundDetailService.class);

    @Override
    public Call<RefundDetailBean> getRefundDetail(String refundOrderCode) {
        return mService.getRefundDetail(refundOrderCode);
    }

    public interface RefundDetailService {
        @GET("mall/refunds/{refundOrderCode}")
        Call<RefundDetailBean> getRefundDetail(@Path("refundOrderCode") String refundOrderCode);
    }
}
