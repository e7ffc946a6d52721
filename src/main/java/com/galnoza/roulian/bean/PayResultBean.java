package com.galnoza.roulian.bean;

/**
 * Package-private, so it is visible only inside com.galnoza.roulian.bean.
 */
class PayResultBean {

    private String resultMsg;
}
