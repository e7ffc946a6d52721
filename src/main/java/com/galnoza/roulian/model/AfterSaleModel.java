/*
 * Requests one page of after-sales orders, sending page number and page size as query parameters
 * through a Retrofit proxy created once in the constructor; the caller runs the returned Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.RefundBean;
import com.galnoza.roulian.contract.AfterSaleContract;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AfterSaleModel implements AfterSaleContract.Model {

    public interface AfterSaleService {
        @GET("mall/after-sales-order")
        Call<RefundBean> getAfterSale(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    }

    private AfterSaleService mService;

      public AfterSaleModel() {
        mService = BaseRetrofit.getInstance().create(AfterSaleService.class);
    }

    @Override
    public Call<RefundBean> getAfterSales(int pageNum, int pageSize) {
         return mService.getAfterSale(pageNum, pageSize);
    }
}
