package com.galnoza.roulian.bean;

/*余额白条*/
public class PayTPIOUBean extends BaseBean {
}
