/*
 * Response carrying one public store code beside inherited BaseBean state.
 */
package com.galnoza.roulian.bean;

public class PostResBean extends BaseBean {

    public String storeCode;
}
