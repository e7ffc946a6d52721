/*
 * Models a response whose data is a list of coupons. CouponsBean extends BaseBean and adds only
 * that list. Each coupon is a flat Data record of string fields read through getters and setters.
 * Amounts, times, status and availability all stay as raw text, so they must be parsed before use.
 */
package com.galnoza.roulian.bean;

import java.io.Serializable;
import java.util.List;

public class CouponsBean extends BaseBean {

    /**
     * Null until set. An empty list and a missing one are different states, so callers check for
     * null before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One coupon. Passed back from the coupon picker as an Intent extra. */
    public static class Data implements Serializable {

        /**
         * All fields are String, so serializing a Data needs no other Serializable types. No
         * serialVersionUID is declared, so adding or removing a field changes the one the JVM
         * computes.
         */
        private String couponCode;
        private String couponDiscountAmount;
        private String couponUseCondition;
        private String couponStartTime;
        private String couponEndTime;
        private String status;
        private String available;

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponDiscountAmount() {
            return couponDiscountAmount;
        }

        public void setCouponDiscountAmount(String couponDiscountAmount) {
            this.couponDiscountAmount = couponDiscountAmount;
        }

        public String getCouponUseCondition() {
            return couponUseCondition;
        }

        public void setCouponUseCondition(String couponUseCondition) {
            this.couponUseCondition = couponUseCondition;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }
    }
}
