/*
 * Carries an order-creation request in serializable form. Order-wide values (memo, coupon, pickup
 * method, address and user identifiers) sit beside a list of per-goods Data lines. Every value,
 * counts and prices included, is a String, so conversion and validation happen wherever the bean
 * is filled or read.
 */
package com.galnoza.roulian.bean.page;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean implements Serializable {

    private String buyerMemo; //备注
    private String cod;
    private String couponCode; //优惠券码
    /**
     * A String rather than a boolean, so whatever text the caller sets is sent unchanged.
     */
    private String needQuarantineCertificate;
    private String userCode;  //客户code
    /**
     * Both addressId and addressCode are held, and nothing here checks that they refer to the same
     * address.
     */
    private String addressId;
    private String pickupMethodOrder; //提货方式
    private String addressCode;

    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show up here.
     */
    private List<Data> goodsBuyInfoList;

    public String getPickupMethodOrder() {
        return pickupMethodOrder;
    }

    public void setPickupMethodOrder(String pickupMethodOrder) {
        this.pickupMethodOrder = pickupMethodOrder;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBuyerMemo() {
        return buyerMemo;
    }

    public void setBuyerMemo(String buyerMemo) {
        this.buyerMemo = buyerMemo;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getNeedQuarantineCertificate() {
        return needQuarantineCertificate;
    }

    public void setNeedQuarantineCertificate(String needQuarantineCertificate) {
        this.needQuarantineCertificate = needQuarantineCertificate;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<Data> getGoodsBuyInfoList() {
        return goodsBuyInfoList;
    }

    public void setGoodsBuyInfoList(List<Data> goodsBuyInfoList) {
        this.goodsBuyInfoList = goodsBuyInfoList;
    }


    /**
     * Implements Serializable so that the outer bean's goods list can be serialized, because Java
     * serialization fails on any element that is not serializable.
     */
    public static class Data implements Serializable{
        private String goodsId;     //商品id
        /**
         * The count is a String, so a value such as "3" must be parsed before use, and a blank or
         * non-numeric value is not rejected here.
         */
        private String num;         //数量
        private String preferentialPrice;   //优惠价格
        private String price;       //单价
        /**
         * Kept separately from price and preferentialPrice, and all three are plain strings with
         * no cross-check.
         */
        private String consignWeight;   //分拣重量

        public String getConsignWeight() {
            return consignWeight;
        }

        public void setConsignWeight(String consignWeight) {
            this.consignWeight = consignWeight;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
