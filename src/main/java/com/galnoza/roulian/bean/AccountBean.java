/*
 * Backend answer whose payload is a single balance string; getData returns null when the answer
 * had none.
 */
package com.galnoza.roulian.bean;

/** Account balance; data is the amount as text. */
public class AccountBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
