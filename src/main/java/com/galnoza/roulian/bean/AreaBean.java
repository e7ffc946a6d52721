/*
 * List of areas, each pairing a display name with a storeCode; the list is null when the answer
 * had no data. AreaBeanNew carries the same storeCode under merchantName instead of name.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class AreaBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String name;
        private String storeCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }
    }
}
