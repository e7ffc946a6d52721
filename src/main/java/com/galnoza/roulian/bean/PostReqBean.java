/*
 * Request body built from public fields: contact details, a photo URL, a store code and a nested
 * address object; any field not assigned stays null.
 */
package com.galnoza.roulian.bean;

import java.io.Serializable;

public class PostReqBean {

    public String name;
    public String telNumber;
    public String code;
    public String photoUrl;

    public AddressCO addressCO;
    public String storeCode;


    public static class AddressCO implements Serializable
    {
        public String code;
        public String address;
        public String provinceCode;
        public String cityCode;
        public String districtCode;
    }


}
