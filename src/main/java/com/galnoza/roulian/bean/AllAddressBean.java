/*
 * List of the user's delivery addresses in the BaseBean envelope. Each Data entry carries the
 * consignee, phone, province, city and district codes, a street line, mnemonics and the defaults
 * flag. Because Data is Serializable, every field type it gains must stay serializable or the
 * Intent extra will fail to write.
 */
package com.galnoza.roulian.bean;

import java.io.Serializable;
import java.util.List;

public class AllAddressBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One delivery address. Passed between screens as an Intent extra. defaults is "true" or
     * "false".
     */
    public static class Data implements Serializable {

        private String addressId;
        private String code;
        private String consignee;
        private String tel;
        /**
         * The region is held only as codes, never as names, so showing it needs a separate lookup.
         */
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        /**
         * address is the free-text line kept beside the three region codes.
         */
        private String address;
        private String mnemonics;
        /**
         * A String, not a boolean: "true".equals(getDefaults()) reads it, and null counts as not
         * default.
         */
        private String defaults;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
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

        public String getDefaults() {
            return defaults;
        }

        public void setDefaults(String defaults) {
            this.defaults = defaults;
        }
    }
}
