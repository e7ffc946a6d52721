/*
 * Holds three plain strings, a storeCode with cityStr and areaStr text, set and read through
 * accessors; unlike most beans here it does not extend BaseBean.
 */
package com.galnoza.roulian.bean;

public class ConfirmAreaBean {

    private String storeCode;
    private String cityStr;
    private String areaStr;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getAreaStr() {
        return areaStr;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
    }
}
