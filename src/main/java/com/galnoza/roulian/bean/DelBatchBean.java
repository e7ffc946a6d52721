/*
 * A single public String field, goodsIds, set and read directly with no parsing here.
 */
package com.galnoza.roulian.bean;

public class DelBatchBean {
    public String goodsIds;
}
