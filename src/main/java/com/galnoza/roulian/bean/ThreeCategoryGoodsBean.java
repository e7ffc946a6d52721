/*
 * Response holder listing labelled groups, each with an id, a label and its goods as
 * GoodsItemsBean.Item, the same item type that RecomGoodsPageBean uses.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class ThreeCategoryGoodsBean extends BaseBean {

    /**
     * Null when the response carries no data.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String id;
        private String labelName;
        /**
         * May be null or empty for a group, and callers rendering groups should handle both cases.
         */
        private List<GoodsItemsBean.Item> goodsList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<GoodsItemsBean.Item> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsItemsBean.Item> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
