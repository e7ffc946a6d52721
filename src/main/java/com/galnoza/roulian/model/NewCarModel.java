/*
 * Supports a batch add-to-cart view. It loads an SPU's detail by id, then sends a list of per-SKU
 * cart entries in one PUT. Both methods return unsent Retrofit Calls.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.NewGetAddCarDetailBean;
import com.galnoza.roulian.bean.request.NewAddCarBean;
import com.galnoza.roulian.contract.NewCarContract;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class NewCarModel implements NewCarContract.Model {

    private CarService mService = BaseRetrofit.getInstance().create(CarService.class);

    /**
     * spuId fills the path of an auth-scoped detail URL. The batch add sends the whole list as the
     * request body, so a single request covers every chosen entry.
     */
    public interface CarService {
        // 根据SpuCode查询B3端Spu详情
        @GET("mall/store/auth/{spuId}/getB3SpuDetail")
        Call<NewGetAddCarDetailBean> getNewCarDetail(@Path("spuId") String spuId);

        // 批量加购
        @PUT("mall/carts/batchAdd")
        Call<BaseBean> newAddCart(@Body List<NewAddCarBean> skuCarts);
    }

    @Override
    public Call<NewGetAddCarDetailBean> getNewCarDetail(String spuId) {
        return mService.getNewCarDetail(spuId);
    }

    @Override
    public Call<BaseBean> newAddCart(List<NewAddCarBean> skuCarts) {
        // The list is passed through as given; this method does no filtering, and an empty list is
        // still sent.
        return mService.newAddCart(skuCarts);
    }
}
