/*
 * Looks up a user's shipping addresses and resolves region codes to names using a three-level
 * province, city and district table read from the bundled data.json. getCityJson fills three
 * parallel lists once, then getInitPos searches them for the stored codes, so initCityJson must
 * run before getProvinceCityArea, which returns an empty string while the province list is still
 * empty. The address list itself comes from a Retrofit proxy created in the constructor.
 */
package com.galnoza.roulian.model;

import android.content.Context;
import android.text.TextUtils;

import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.bean.CitySelectBean;
import com.galnoza.roulian.contract.AddressContract;
import com.galnoza.roulian.utils.FileIOUtil;
import com.galnoza.roulian.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class AddressModel implements AddressContract.Model {

    public interface AddressService {
        @GET("mall/user/{userCode}/shipping-address")
        Call<AllAddressBean> findAllAddress(@Path("userCode") String userCode, @Query("priority") String priority);
    }

    /**
     * Codes that getInitPos searches for; when one is empty the matching position falls back to 0.
     */
    private String areaCode;
    private String cityCode;
    private String provinceCode;
    /**
     * The three lists form one tree flattened by index: cityItems.get(i) holds the cities of
     * provinceItems.get(i), and areaItems.get(i).get(j) holds the districts of that province's
     * j-th city.
     */
    private List<CitySelectBean> provinceItems = new ArrayList<>();
    private List<List<CitySelectBean>> cityItems = new ArrayList<>();
    private List<List<List<CitySelectBean>>> areaItems = new ArrayList<>();
    /**
     * Set by getInitPos; cityPos and areaPos are indexes inside one inner list, not positions
     * across all provinces.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;

    private AddressService mService;

    public AddressModel() {
        mService = BaseRetrofit.getInstance().create(AddressService.class);
    }

    @Override
    public Call<AllAddressBean> findAllAddress(String userCode, String priority) {
        return mService.findAllAddress(userCode,priority);
    }

    @Override
    public void initCityJson(Context context) {
        // Loading must come first because getInitPos only searches what getCityJson has filled.
        getCityJson(context);
        getInitPos();
    }

    @Override
    public String getProvinceCityArea(String provinceCode, String cityCode, String areaCode) {
        if (provinceItems.isEmpty()) {
            return "";
        }
        String province = "";
        for (int i = 0; i < provinceItems.size(); i++) {
                CitySelectBean proBean = provinceItems.get(i);
                if (proBean.getCode().equals(provinceCode)) {
                    province = proBean.getText();
                    break;
                }
            }
        String city="";
        // The break only leaves the inner loop, so the outer loop keeps scanning the other
        // provinces' cities; if a code appeared twice, the last match would win.
        for (int i = 0; i < cityItems.size(); i++) {
            List<CitySelectBean> cityList = cityItems.get(i);
            for (int j = 0; j < cityList.size(); j++) {
                CitySelectBean cityBean = cityList.get(j);
                if (cityBean.getCode().equals(cityCode)) {
                    city = cityBean.getText();
                    break;
                }
            }
        }
        String area="";
        // As with cities, the break exits only the innermost loop and scanning continues through
        // the remaining provinces and cities.
        for (int i = 0; i < areaItems.size(); i++) {
            List<List<CitySelectBean>> areaList = areaItems.get(i);
            for (int j = 0; j < areaList.size(); j++) {
                List<CitySelectBean> areaListChild = areaList.get(j);
                for (int z = 0; z < areaListChild.size(); z++) {
                    CitySelectBean areaBean = areaListChild.get(z);
                    if (areaBean.getCode().equals(areaCode)) {
                        area = areaBean.getText();
                        break;
                    }

                }
            }
        }
        // Parts that are not found add empty strings, e.g. a known province and city with an
        // unknown district code yields just the province and city text joined with no separator.
        return province+city+area;
    }

    public void getCityJson(Context context) {
        // Parsing happens once per instance; later calls see a non-empty province list and skip
        // the file.
        if (provinceItems.isEmpty()) {
            String ageJson = FileIOUtil.getAssetJson("data.json");
            Map<Object, Object> map = JsonUtil.jsonToMap(ageJson);

            // The key "86" holds the top-level map from province code to name; every lower level
            // is found by using a parent's code as a key into the same flat map.
            Map<Object, Object> provinceMap = (Map<Object, Object>) map.get("86");
            Iterator<Object> keyIt = provinceMap.keySet().iterator();

            while (keyIt.hasNext()) {
                Object key = keyIt.next();
                CitySelectBean customProBean = new CitySelectBean();
                // Concatenating with "" turns whatever key type the JSON parser produced into a
                // String, so the later equals checks compare strings.
                customProBean.setCode("" + key);
                customProBean.setText("" + provinceMap.get(key));
                provinceItems.add(customProBean);
            }

            for (int i = 0; i < provinceItems.size(); i++) {
                Map<Object, Object> cityMap = (Map<Object, Object>) map
                        .get(provinceItems.get(i).getCode());

                List<CitySelectBean> cityChild = new ArrayList<>();
                List<List<CitySelectBean>> areaParent = new ArrayList<>();

                // A province with no entry still gets an empty city list and an empty district
                // list added below, keeping the three lists index-aligned.
                if (cityMap != null) {
                    Iterator<Object> keyCity = cityMap.keySet().iterator();

                    while (keyCity.hasNext()) {
                        Object key = keyCity.next();

                        CitySelectBean customCityBean = new CitySelectBean();
                        customCityBean.setCode("" + key);
                        customCityBean.setText("" + cityMap.get(key));
                        cityChild.add(customCityBean);

                        List<CitySelectBean> cityAreaChild = new ArrayList<>();
                        // The city's own code is the key for its districts in the same top-level
                        // map; with no entry the city gets an empty district list.
                        Map<Object, Object> areaMap = (Map<Object, Object>) map
                                .get(key);
                        if (areaMap != null) {
                            Iterator<Object> obc = areaMap.keySet().iterator();

                            while (obc.hasNext()) {
                                Object cObj = obc.next();

                                CitySelectBean cityBean = new CitySelectBean();
                                cityBean.setCode("" + cObj);
                                cityBean.setText("" + areaMap.get(cObj));

                                cityAreaChild.add(cityBean);
                            }
                        }
                        // One district list is added per city even when empty, so
                        // areaParent.get(j) always belongs to cityChild.get(j).
                        areaParent.add(cityAreaChild);
                    }
                }
                areaItems.add(areaParent);
                cityItems.add(cityChild);
            }
        }
    }

    /**
     * None of these loops break, so the last match wins; a province code that matches nothing
     * leaves provincePos at its previous value, which starts at 0.
     */
    public void getInitPos(){
        if (TextUtils.isEmpty(provinceCode)) {
            provincePos=0;
        }else{
            for (int i = 0; i < provinceItems.size(); i++) {
                if (provinceItems.get(i).getCode().equals(provinceCode)) {
                    provincePos=i;
                }
            }
        }

        if (TextUtils.isEmpty(cityCode)) {
            cityPos=0;
        }else{
            for (int i = 0; i < cityItems.size(); i++) {
                List<CitySelectBean> cityList = cityItems.get(i);
                for (int j = 0; j < cityList.size(); j++) {
                    // Only the index j within the matching province's city list is kept, not which
                    // province it was found under.
                    if (cityList.get(j).getCode().equals(cityCode)) {
                        cityPos=j;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(areaCode)) {
            areaPos=0;
        }else{
            for (int i = 0; i < areaItems.size(); i++) {
                List<List<CitySelectBean>> areaList = areaItems.get(i);
                for (int j = 0; j < areaList.size(); j++) {
                    List<CitySelectBean> areaListChild = areaList.get(j);
                    for (int k = 0; k < areaListChild.size(); k++) {
                        if (areaListChild.get(k).getCode().equals(areaCode)) {
                            areaPos=k;
                        }
                    }
                }
            }
        }
    }

}
