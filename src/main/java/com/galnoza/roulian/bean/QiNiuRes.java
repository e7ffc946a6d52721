/*
 * Holds public domain and token strings and, unlike QiNiuImgRes, does not extend BaseBean.
 */
package com.galnoza.roulian.bean;

public class QiNiuRes {

    public String domain;
    public String token;
}
