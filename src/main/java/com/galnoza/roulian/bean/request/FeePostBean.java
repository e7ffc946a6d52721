/*
 * Describes an order for a delivery-fee request: the user, the pickup method, and one
 * OrderPostFeeItem per goods line with its quantity. The list and its items are plain mutable
 * objects assembled by the caller before the body is sent.
 */
package com.galnoza.roulian.bean.request;

import java.util.List;

/** Request body for the delivery cost of an order. */
public class FeePostBean {

    private String userCode;
    private String pickupMethodOrder;
    /**
     * The setter stores the caller's list itself, not a copy, so changes the caller makes after
     * setting it show up in the body.
     */
    private List<OrderPostFeeItem> orderPostFeeList;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPickupMethodOrder() {
        return pickupMethodOrder;
    }

    public void setPickupMethodOrder(String pickupMethodOrder) {
        this.pickupMethodOrder = pickupMethodOrder;
    }

    public List<OrderPostFeeItem> getOrderPostFeeList() {
        return orderPostFeeList;
    }

    public void setOrderPostFeeList(List<OrderPostFeeItem> orderPostFeeList) {
        this.orderPostFeeList = orderPostFeeList;
    }

    public static class OrderPostFeeItem {

        private String goodsId;
        /**
         * buyNum is an int, so an item whose count was never set carries 0.
         */
        private int buyNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }
}
