/*
 * Response holder whose whole payload is a single string in data, left unparsed here.
 */
package com.galnoza.roulian.bean;

public class PayAuthBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
