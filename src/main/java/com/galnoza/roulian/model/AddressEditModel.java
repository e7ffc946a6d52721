/*
 * Creates, updates, deletes and lists shipping addresses. The add and modify methods flatten an
 * AddressReqBean into separate query parameters, turning its two boolean flags into "true"/"false"
 * strings by concatenation, while delete takes the address code and user code directly. All calls
 * go through one Retrofit proxy made in the constructor from BaseRetrofit and are returned
 * unexecuted.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.bean.AddRes;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.request.AddressReqBean;
import com.galnoza.roulian.contract.AddressEditContract;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class AddressEditModel implements AddressEditContract.Model {

    public interface AddressEditService {

        /**
         * The {code} path segment and the code query parameter both carry the address code;
         * modifyAddress fills both from the same getter, so the two always match.
         */
        @PUT("mall/user/shipping-address/{code}")
        Call<BaseBean> modifyAddress(@Path("code") String path,
                          @Query("routeId") String routeId,
                          @Query("addressId") String addressId,
                          @Query("routeName") String routeName,
                          @Query("userCode") String userCode,
                          @Query("code") String code,
                          @Query("mnemonics") String mnemonics,
                          @Query("consignee") String consignee,
                          @Query("tel") String tel,
                          @Query("provinceCode") String provinceCode,
                          @Query("cityCode") String cityCode,
                          @Query("districtCode") String districtCode,
                          @Query("address") String address,
                          @Query("defaults") String defaults,
                          @Query("priority") String priority);

        /**
         * The first argument fills the path segment and selects which address is removed, while
         * userCode travels in the query string.
         */
        @DELETE("mall/user/shipping-address/{code}")
        Call<BaseBean> delAddress(@Path("code") String code, @Query("userCode") String userCode);

        /**
         * Same parameter list as modifyAddress minus the path segment, so a new address is
         * described entirely by query parameters.
         */
        @POST("mall/user/shipping-address")
        Call<BaseBean> addAddress(@Query("routeId") String routeId,
                          @Query("addressId") String addressId,
                          @Query("routeName") String routeName,
                          @Query("userCode") String userCode,
                          @Query("code") String code,
                          @Query("mnemonics") String mnemonics,
                          @Query("consignee") String consignee,
                          @Query("tel") String tel,
                          @Query("provinceCode") String provinceCode,
                          @Query("cityCode") String cityCode,
                          @Query("districtCode") String districtCode,
                          @Query("address") String address,
                          @Query("defaults") String defaults,
                          @Query("priority") String priority);

        /**
         * Takes no arguments and is exposed through getAddList; the only per-user data the client
         * sends with it is what the shared interceptor in BaseRetrofit adds as headers.
         */
        @GET("mall/admin/users/shipping-address/list-children")
        Call<AddRes> getAddress();

    }

    private AddressEditService mService;

    public AddressEditModel() {
        mService = BaseRetrofit.getInstance().create(AddressEditService.class);
    }

    @Override
    public Call<BaseBean> modifyAddress(AddressReqBean addressBook) {
       // Argument order must match the service signature exactly: the address code is passed
       // twice, first for the path and again as the code query parameter, and shifting any
       // argument would send a value under the wrong name.
       return mService.modifyAddress(addressBook.getCode(),
                addressBook.getRouteId(),
                addressBook.getAddressId(),
                addressBook.getRouteName(),
                addressBook.getUserCode(),
                addressBook.getCode(),
                addressBook.getMnemonics(),
                addressBook.getConsignee(),
                addressBook.getTel(),
                addressBook.getProvinceCode(),
                addressBook.getCityCode(),
                addressBook.getDistrictCode(),
                addressBook.getAddress(),
                ""+addressBook.isDefaults(),
                ""+addressBook.isPriority());
    }

    @Override
    public Call<BaseBean> delAddress(String code,String userCode) {
       return mService.delAddress(code,userCode);
    }

    @Override
    public Call<BaseBean> addAddress(AddressReqBean addReqBean) {
        // The flags become strings through concatenation, e.g. isDefaults() returning true is sent
        // as defaults=true and false as defaults=false.
        return mService.addAddress(addReqBean.getRouteId(),
                addReqBean.getAddressId(),
                addReqBean.getRouteName(),
                addReqBean.getUserCode(),
                addReqBean.getCode(),
                addReqBean.getMnemonics(),
                addReqBean.getConsignee(),
                addReqBean.getTel(),
                addReqBean.getProvinceCode(),
                addReqBean.getCityCode(),
                addReqBean.getDistrictCode(),
                addReqBean.getAddress(),
                ""+addReqBean.isDefaults(),
                ""+addReqBean.isPriority());
    }

    /**
     * The contract's getAddList maps onto the service method getAddress.
     */
    @Override
    public Call<AddRes> getAddList() {
        return mService.getAddress();
    }
}
