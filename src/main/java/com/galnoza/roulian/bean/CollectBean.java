/*
 * Collected goods page: data.list reuses GoodsItemsBean.Item, so a change to that Item class
 * changes this list too; either level may be null.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class CollectBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<GoodsItemsBean.Item> list;

        public List<GoodsItemsBean.Item> getList() {
            return list;
        }

        public void setList(List<GoodsItemsBean.Item> list) {
            this.list = list;
        }
    }
}
