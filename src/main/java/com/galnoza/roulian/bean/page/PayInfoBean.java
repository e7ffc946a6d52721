/*
 * Carries an order's code, totals, coupon type, creation time and auto-cancel window to the pay
 * screen. Implementing Serializable is what lets the bean travel as an Intent extra, so any field
 * added here must also be serializable.
 */
package com.galnoza.roulian.bean.page;

import java.io.Serializable;

/** What the pay screen needs about an order; passed to it as an Intent extra. */
public class PayInfoBean implements Serializable {

    private String orderCode;
    /**
     * Price and count stay as display text; nothing here parses or checks them.
     */
    private String totalPrice;
    private String totalCount;
    private String couponType;
    private String createTime;
    /**
     * Integer rather than int, so an absent value stays null and readers must check it before
     * unboxing.
     */
    private Integer autoCancelHours;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getAutoCancelHours() {
        return autoCancelHours;
    }

    public void setAutoCancelHours(Integer autoCancelHours) {
        this.autoCancelHours = autoCancelHours;
    }
}
