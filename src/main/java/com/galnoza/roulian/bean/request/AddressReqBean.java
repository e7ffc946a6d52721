/*
 * Flat holder of one address's fields: strings for ids, contact, region codes and route, plus two
 * flags. No setter validates a value or links one field to another, so whatever the caller sets is
 * exactly what the getters hand back for sending.
 */
package com.galnoza.roulian.bean.request;

/** Address being added or edited; AddressEditModel sends its values as query parameters. */
public class AddressReqBean {

    private String addressId;
    private String userCode;
    private String code;
    private String consignee;
    private String tel;
    /**
     * Province, city and district codes are stored separately; nothing here checks that the city
     * lies in the province or the district in the city, so whatever picks them must keep them
     * consistent.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String address;
    private String mnemonics;
    /**
     * routeId and routeName are independent fields; nothing keeps the name in step with the id.
     */
    private String routeId;
    private String routeName;
    /**
     * Primitive booleans, so an untouched bean reports false for both and there is no way to leave
     * them unset.
     */
    private boolean defaults;
    private boolean priority;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMnemonics() {
        return mnemonics;
    }

    public void setMnemonics(String mnemonics) {
        this.mnemonics = mnemonics;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * A boolean getter named isX, as the JavaBeans convention expects, so bean-reading tools see
     * the property as defaults, not isDefaults.
     */
    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }

    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }
}
