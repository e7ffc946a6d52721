/*
 * Wraps a single int data value that is 0 until it is set.
 */
package com.galnoza.roulian.bean;

/** data is 1 when the points entry is shown. */
public class JiFenBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
