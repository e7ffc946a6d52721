/*
 * List of stores, each a merchantName with its storeCode, inside the BaseBean envelope. It mirrors
 * AreaBean except for the label field, so a screen switching between the two must read a different
 * getter for its text.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class AreaBeanNew extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String merchantName;
        private String storeCode;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }
    }
}
