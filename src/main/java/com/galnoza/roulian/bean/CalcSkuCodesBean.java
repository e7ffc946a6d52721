/*
 * Result of a price calculation for a set of SKUs: the activity it applied to, diff and
 * additionalDiscount as text, discountTotal as a boxed Double, and per-SKU final prices. The mixed
 * types matter: the text fields need parsing, discountTotal can be null, and Item.finalPrice is a
 * primitive that reads 0.0 when absent.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class CalcSkuCodesBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String activityId;
        private String diff;
        private String additionalDiscount;
        /**
         * Boxed, so auto-unboxing a null into a double throws NullPointerException.
         */
        private Double discountTotal;
        private List<Item> items;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getAdditionalDiscount() {
            return additionalDiscount;
        }

        public void setAdditionalDiscount(String additionalDiscount) {
            this.additionalDiscount = additionalDiscount;
        }

        public Double getDiscountTotal() {
            return discountTotal;
        }

        public void setDiscountTotal(Double discountTotal) {
            this.discountTotal = discountTotal;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        /**
         * One SKU's calculated price; the items list is null rather than empty when unset.
         */
        public static class Item {

            private String skuId;
            /**
             * A binary double: 0.1 + 0.2 gives 0.30000000000000004, so sums of several prices can
             * differ in the last digits from a decimal total.
             */
            private double finalPrice;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public double getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(double finalPrice) {
                this.finalPrice = finalPrice;
            }
        }
    }
}
