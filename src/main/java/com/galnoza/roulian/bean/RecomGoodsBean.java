/*
 * Carries its payload directly as a list of GoodsItemsBean.Item with no wrapper object; the list
 * is null until set and is returned by reference.
 */
package com.galnoza.roulian.bean;

import java.util.List;

// 猜你喜欢
public class RecomGoodsBean extends BaseBean {

    private List<GoodsItemsBean.Item> data;

    public List<GoodsItemsBean.Item> getData() {
        return data;
    }

    public void setData(List<GoodsItemsBean.Item> data) {
        this.data = data;
    }
}
