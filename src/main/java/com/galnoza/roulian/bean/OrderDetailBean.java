/*
 * Wraps a single OrderBean.Data as its payload, reusing that type rather than defining its own.
 */
package com.galnoza.roulian.bean;

public class OrderDetailBean extends BaseBean {

    private OrderBean.Data data;


    public OrderBean.Data getData() {
        return data;
    }

    public void setData(OrderBean.Data data) {
        this.data = data;
    }
}
