// Stand-in for the China UMS unified pay plugin (com.chinaums.pppay.unify), which no registry serves.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;

    public String payData;
}
