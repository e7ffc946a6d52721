/*
 * Response exposing two public strings, hash and key, beside inherited BaseBean state.
 */
package com.galnoza.roulian.bean;

public class QiNiuImgRes extends BaseBean {

    public String hash;
    public String key;
}
