/*
 * Response holder for a single refund: data holds the refund's header values and a list of Item
 * rows, one per refunded goods line. Every value is a string, so the class does no conversion, and
 * all parsing, formatting and null checks fall to the code that reads it. The header fields mirror
 * RefundBean.Item, but the rows use their own, wider Item type rather than RefundBean.ItemInfo.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class RefundDetailBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * All fields default to null, so a partial response leaves the missing ones null rather than
     * empty.
     */
    public static class Data {

        private String code;
        /**
         * Kept beside code as a separate string; nothing here derives one from the other.
         */
        private String orderCode;
        private String merchantName;
        private String status;
        private String totalFee;
        private String refundRecvAccout;
        /**
         * create and endTime are raw strings with no format enforced, so comparing or displaying
         * them needs the caller to parse them in whatever format the server sends.
         */
        private String create;
        private String endTime;
        /**
         * Uses the nested Item below, so detail rows carry names, units, prices and refund
         * quantities instead of just an image and a count.
         */
        private List<Item> itemInfoList;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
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

        public String getCreate() {
            return create;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<Item> getItemInfoList() {
            return itemInfoList;
        }

        public void setItemInfoList(List<Item> itemInfoList) {
            this.itemInfoList = itemInfoList;
        }
    }

    /**
     * One refunded goods line; every field is text exactly as received, including the
     * numeric-looking ones.
     */
    public static class Item {

        private String goodsName;
        private String goodsOtherName;
        private String goodsSpec;
        private String brandName;
        private String goodsDefaultImage;
        private String standardGoods;
        /**
         * num and refundNum are separate strings; nothing here checks that the refund count stays
         * within the original count.
         */
        private String num;
        /**
         * Two unit strings kept side by side; the class holds no conversion between them.
         */
        private String primaryUnit;
        private String deputyUnit;
        /**
         * Prices and the discount stay as text, so a computed total such as price times quantity
         * must parse these first, and a null or non-numeric value fails at that parse, not here.
         */
        private String auxiliaryPrice;
        private String memberDiscount;
        private String fee;
        private String refundNum;
        /**
         * refundWeight sits beside refundNum without either being derived from the other, so
         * callers decide which one applies to a row.
         */
        private String refundWeight;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsOtherName() {
            return goodsOtherName;
        }

        public void setGoodsOtherName(String goodsOtherName) {
            this.goodsOtherName = goodsOtherName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getGoodsDefaultImage() {
            return goodsDefaultImage;
        }

        public void setGoodsDefaultImage(String goodsDefaultImage) {
            this.goodsDefaultImage = goodsDefaultImage;
        }

        public String getStandardGoods() {
            return standardGoods;
        }

        public void setStandardGoods(String standardGoods) {
            this.standardGoods = standardGoods;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public String getDeputyUnit() {
            return deputyUnit;
        }

        public void setDeputyUnit(String deputyUnit) {
            this.deputyUnit = deputyUnit;
        }

        public String getAuxiliaryPrice() {
            return auxiliaryPrice;
        }

        public void setAuxiliaryPrice(String auxiliaryPrice) {
            this.auxiliaryPrice = auxiliaryPrice;
        }

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public void setMemberDiscount(String memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(String refundNum) {
            this.refundNum = refundNum;
        }

        public String getRefundWeight() {
            return refundWeight;
        }

        public void setRefundWeight(String refundWeight) {
            this.refundWeight = refundWeight;
        }
    }
}
