/*
 * Response holder for a refund list: data wraps a list of Item, each holding one refund's summary
 * fields as strings plus a list of ItemInfo entries with only an image and a count.
 * RefundDetailBean repeats the same summary fields for a single refund but with a fuller goods
 * type, so a field added to one class is not seen in the other.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class RefundBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null when the response has no list, so callers should check before iterating.
         */
        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    public static class Item {

        private String code;
        private String merchantName;
        private String status;
        /**
         * Held as text, so any arithmetic on the amount needs the caller to parse it first.
         */
        private String totalFee;
        private String refundRecvAccout;
        /**
         * Each entry is an ItemInfo, not RefundDetailBean.Item, so only an image and a count are
         * available at list level.
         */
        private List<ItemInfo> itemInfoList;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getRefundRecvAccout() {
            return refundRecvAccout;
        }

        public void setRefundRecvAccout(String refundRecvAccout) {
            this.refundRecvAccout = refundRecvAccout;
        }

        public List<ItemInfo> getItemInfoList() {
            return itemInfoList;
        }

        public void setItemInfoList(List<ItemInfo> itemInfoList) {
            this.itemInfoList = itemInfoList;
        }
    }

    public static class ItemInfo {

        private String goodsDefaultImage;
        /**
         * The count is a string too, so sorting or summing it needs parsing.
         */
        private String num;

        public String getGoodsDefaultImage() {
            return goodsDefaultImage;
        }

        public void setGoodsDefaultImage(String goodsDefaultImage) {
            this.goodsDefaultImage = goodsDefaultImage;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
