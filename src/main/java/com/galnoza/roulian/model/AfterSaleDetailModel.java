/*
 * Fetches the refund detail of one after-sales order by placing its code in the request path,
 * through a Retrofit proxy built once in the constructor; the Call is returned unexecuted.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.RefundDetailBean;
import com.galnoza.roulian.contract.AfterSaleDetailContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class AfterSaleDetailModel implements AfterSaleDetailContract.Model {

    public interface AfterSaleDetailService {
        @GET("mall/after-sales-order/{afterSalesOrderCode}")
        Call<RefundDetailBean> getAfterSaleDetail(@Path("afterSalesOrderCode") String afterSalesOrderCode);
    }

    private AfterSaleDetailService mService;

      public AfterSaleDetailModel() {
        mService = BaseRetrofit.getInstance().create(AfterSaleDetailService.class);
    }

    @Override
    public Call<RefundDetailBean> getAfterSalesDetail(String afterSalesOrderCode) {
        return mService.getAfterSaleDetail(afterSalesOrderCode);
    }
}
