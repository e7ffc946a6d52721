/*
 * Turns province, city and area codes into one joined place name, using a region tree that is
 * loaded once into static lists. The first getPCAStr call fills the lists through getCityJson,
 * either from a stored JSON string or from a bundled asset, and later calls reuse them. cityItems
 * and areaItems run parallel to provinceItems, so index i in each list belongs to the same
 * province.
 */
package com.galnoza.roulian.helper;

import android.text.TextUtils;

import com.galnoza.roulian.bean.CitySelectBean;
import com.galnoza.roulian.utils.FileIOUtil;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProvinceHelper {

    public static List<CitySelectBean> provinceItems = new ArrayList<>();
    public static List<List<CitySelectBean>> cityItems = new ArrayList<>();
    /**
     * areaItems.get(i).get(j) holds the areas of city j of province i.
     */
    public static List<List<List<CitySelectBean>>> areaItems = new ArrayList<>();

    /**
     * 获取省市区字符串
     */
    public static String getPCAStr(String pCode, String cCode, String aCode) {
        if (provinceItems.isEmpty()) {
            getCityJson();
        }
        //省市区
        String province = "";
        String city = "";
        String area = "";
        for (int i = 0; i < provinceItems.size(); i++) {
            final CitySelectBean provinceBean = provinceItems.get(i);
            if (provinceBean.getCode().equals(pCode)) {
                province = provinceBean.getText();
                break;
            }
        }
        // Each code is searched on its own, so a city code need not sit under the matched
        // province. A code that is not found leaves its part empty; for example, a known province
        // with an unknown city gives just the province name.
        for (int j = 0; j < cityItems.size(); j++) {
            List<CitySelectBean> vos = cityItems.get(j);
            for (int k = 0; k < vos.size(); k++) {
                CitySelectBean v1 = vos.get(k);
                if (v1.getCode().equals(cCode)) {
                    city = v1.getText();
                    break;
                }
            }
        }
        for (int w = 0; w < areaItems.size(); w++) {
            List<List<CitySelectBean>> areaWs = areaItems.get(w);
            for (int ww = 0; ww < areaWs.size(); ww++) {
                List<CitySelectBean> areaC = areaWs.get(ww);
                for (int m = 0; m < areaC.size(); m++) {
                    CitySelectBean areaCVo = areaC.get(m);
                    if (areaCVo.getCode().equals(aCode)) {
                        area = areaCVo.getText();
                        break;
                    }
                }
            }
        }
        return province + city + area;
    }

    /**
     * 获取城市列表
     */
    private static void getCityJson() {
        if (provinceItems.isEmpty()) {
            final String cityStr = PreferencesUtil.getString("PROVINCE_CITY_AREA", "");// sp中存省市区的json
            List<CitySelectBean> list = new ArrayList<>();
            // Saved preference text takes priority. The asset data.json is read only when nothing
            // is stored.
            final Map<Object, Object> json2Map = JsonUtil.jsonToMap(TextUtils.isEmpty(cityStr) ? FileIOUtil.getAssetJson("data.json") : cityStr);
            // The entry under "86" maps each province code to its name, and every other code maps
            // its children in the same way.
            final Map<Object, Object> cityMap1 = (Map<Object, Object>) json2Map.get("86");
            final Set<Object> keyS = cityMap1.keySet();
            for (Object key : keyS) {
                CitySelectBean vo = new CitySelectBean();
                vo.setCode("" + key);
                vo.setText("" + cityMap1.get(key));
                list.add(vo);
            }
            provinceItems.addAll(list);

            // For each province, its code looks up its cities, and each city code looks up its
            // areas in the same flat map.
            for (int i = 0; i < provinceItems.size(); i++) {
                final Map<Object, Object> pMap1 = (Map<Object, Object>) json2Map.get(provinceItems.get(i).getCode());
                final List<CitySelectBean> list1 = new ArrayList<>();
                final List<List<CitySelectBean>> list4 = new ArrayList<>();
                // A province with no entry still gets empty lists added, which keeps the three
                // lists aligned by index.
                if (pMap1 != null) {
                    Set<Object> keyS1 = pMap1.keySet();
                    for (Object key1 : keyS1) {
                        CitySelectBean vo1 = new CitySelectBean();
                        vo1.setCode("" + key1);
                        vo1.setText("" + pMap1.get(key1));
                        list1.add(vo1);
                        final List<CitySelectBean> list2 = new ArrayList<>();
                        final Map<Object, Object> aMap = (Map<Object, Object>) json2Map.get(key1);
                        if (aMap != null) {
                            Set<Object> keyS2 = aMap.keySet();
                            for (Object key2 : keyS2) {
                                CitySelectBean vo2 = new CitySelectBean();
                                vo2.setCode("" + key2);
                                vo2.setText("" + aMap.get(key2));
                                list2.add(vo2);
                            }
                        }
                        // This is added even when empty, so list4 stays aligned with list1 city by
                        // city.
                        list4.add(list2);
                    }
                }
                areaItems.add(list4);
                cityItems.add(list1);
            }
        }
    }


}
