/*
 * Five public String fields, read and written directly with no accessors or checks.
 */
package com.galnoza.roulian.bean;

public class BindAreaBean {
    public String operateBy;
    public String defaultMerchantStore;
    public String telNumber;
    public String userCode;
    public String operateName;
}
