/*
 * Response whose payload is a single boolean, so a missing value reads as false.
 */
package com.galnoza.roulian.bean;

public class UpdateUserBean extends BaseBean {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
