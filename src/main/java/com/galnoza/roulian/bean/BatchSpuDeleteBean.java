/*
 * Request body rather than a response, so it does not extend BaseBean; it carries two separate id
 * lists, and either may be null when not set.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/** Request body for removing collected goods. */
public class BatchSpuDeleteBean {

    private List<String> goodIds;
    private List<String> spuIds;

    public List<String> getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(List<String> goodIds) {
        this.goodIds = goodIds;
    }

    public List<String> getSpuIds() {
        return spuIds;
    }

    public void setSpuIds(List<String> spuIds) {
        this.spuIds = spuIds;
    }
}
