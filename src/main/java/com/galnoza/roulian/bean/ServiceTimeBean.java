/*
 * Response holder that keeps its single value as a string, so callers parse it before any
 * arithmetic.
 */
package com.galnoza.roulian.bean;

/** Server time in seconds, as text. */
public class ServiceTimeBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
