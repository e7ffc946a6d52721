/*
 * Cart operations: paged listing, single and batch deletion, adding a quantity of goods and an SKU
 * calculation request, each forwarded through one Retrofit proxy created in the constructor and
 * returned as an unexecuted Call.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CalcSkuCodesBean;
import com.galnoza.roulian.bean.CarBean;
import com.galnoza.roulian.contract.CarContract;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class CarModel implements CarContract.Model {

    public interface CarService {
        @GET("mall/carts/list-new")
        Call<CarBean> findCart(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        @DELETE("mall/carts")
        Call<BaseBean> delCart(@Query("goodsId") String code);

        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * part of the base URL, unlike the slash-less paths beside it.
         */
        @DELETE("/mall/carts/batch")
        Call<BaseBean> delBatchCart(@Query("goodsIds") String goodsIds);

        /**
         * Also rooted at the host; all SKU ids travel as one skuIdList string.
         */
        @GET("/mall/store/activity/calc/skuCodes")
        Call<CalcSkuCodesBean> getCalcSkuCodes(@Query("skuIdList") String skuIdList);

        /**
         * A PUT with goodsId as a long here, while CategoryModel sends goodsId as a String to the
         * same path.
         */
        @PUT("mall/carts")
        Call<BaseBean> addCart(@Query("goodsId") long code, @Query("num") int num);

    }

    private CarService mService;

    public CarModel() {
        mService = BaseRetrofit.getInstance().create(CarService.class);
    }

    @Override
    public Call<BaseBean> addCart(long goodsId, int num) {
        return mService.addCart(goodsId, num);
    }

    @Override
    public Call<BaseBean> delCart(String code) {
        return mService.delCart(code);
    }

    @Override
    public Call<BaseBean> delBatchCart(String goodsIds) {
        return mService.delBatchCart(goodsIds);
    }

    @Override
    public Call<CarBean> findCar(int pageNo,int pageSize) {
        return mService.findCart(pageNo,pageSize);
    }

    @Override
    public Call<CalcSkuCodesBean> getCalcSkuCodes(String skuIdList) {
        return mService.getCalcSkuCodes(skuIdList);
    }

}
