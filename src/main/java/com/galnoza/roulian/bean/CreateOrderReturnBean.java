/*
 * Wraps the single Data record returned after an order is created: an order code, a creation time,
 * a payable amount and a total buy count, all held as strings.
 */
package com.galnoza.roulian.bean;

public class CreateOrderReturnBean extends BaseBean {

    /**
     * Null until set, so a response without data makes getData() return null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String orderCode;
        private String createTime;
        /**
         * payable and totalBuyNum are text. Arithmetic on them needs parsing first, and parsing
         * throws on null or non-numeric values.
         */
        private String payable;
        private String totalBuyNum;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public String getTotalBuyNum() {
            return totalBuyNum;
        }

        public void setTotalBuyNum(String totalBuyNum) {
            this.totalBuyNum = totalBuyNum;
        }
    }
}
