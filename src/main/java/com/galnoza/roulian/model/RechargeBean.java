/*
 * Plain holder of the values a WeChat PayReq is filled from; each getter returns exactly what was
 * set, with no formatting. paySign is computed over the other values, so they must reach the
 * PayReq unchanged or the payment is refused.
 */
package com.galnoza.roulian.model;

/** WeChat app-pay parameters read from the backend's answer, for a PayReq. */
public class RechargeBean {

    private String appId;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * timeStamp is kept as text, the form the request takes; nothing checks that it is numeric.
     */
    private String timeStamp;
    /**
     * Named wxPackage because package is a Java keyword; it holds the value for the request's
     * package field.
     */
    private String wxPackage;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
