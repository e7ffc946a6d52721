/*
 * Wraps one address record, the same nested Data type that AllAddressBean uses, on top of
 * BaseBean's fields.
 */
package com.galnoza.roulian.bean;

public class UserAddressBean extends BaseBean {


    private AllAddressBean.Data data;

    public AllAddressBean.Data getData() {
        return data;
    }

    public void setData(AllAddressBean.Data data) {
        this.data = data;
    }
}
