/*
 * List of cities, each a cityCode and cityName pair in the BaseBean envelope; the list is null
 * rather than empty when data is absent. Unlike AddRes, it holds one level only, with no children.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class CityBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
