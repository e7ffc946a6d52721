/*
 * Generic envelope: callers pick the data type through T instead of writing a subclass.
 */
package com.galnoza.roulian.bean;

/** Envelope with a typed data payload. */
public class BaseNewBean<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
