/*
 * Response holder for related search results: data wraps a list of Item, each a small set of
 * display strings with no logic.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class SearchRelativeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null if the response omits it, so a missing list and an empty one look different to
         * callers.
         */
        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    /**
     * Separate from GoodsItemsBean.Item; it carries only display text and no ids or prices.
     */
    public static class Item {

        private String name;
        private String brandName;
        private String specDesc;
        /**
         * Any of these strings may be null, so text assembled from them needs a check per field.
         */
        private String salesPromotionTitle;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public String getSalesPromotionTitle() {
            return salesPromotionTitle;
        }

        public void setSalesPromotionTitle(String salesPromotionTitle) {
            this.salesPromotionTitle = salesPromotionTitle;
        }
    }
}
