/*
 * Holds data as a plain list of strings, null until set, with no nested types.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class HotSearchBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
