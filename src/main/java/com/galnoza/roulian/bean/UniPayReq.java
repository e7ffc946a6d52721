/*
 * Request-side holder with no base class, unlike the response beans beside it; each getter names
 * one key of the outgoing body.
 */
package com.galnoza.roulian.bean;

/** UnionPay request, serialized with JSON.toJSONString. */
public class UniPayReq {

    /**
     * Unset fields stay null, and fastjson leaves null values out of its output by default, so an
     * unset field is absent from the body rather than sent as null.
     */
    private String type;
    private String payType;
    private String openId;
    private String buyerId;
    private String returnUrl;
    private String showUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
}
