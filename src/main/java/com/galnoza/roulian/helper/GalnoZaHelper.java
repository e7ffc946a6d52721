/*
 * Small static checks for goods display and pricing: a status flag test, a comparison of decimal
 * strings, a free-shipping threshold test and the title text for a goods item. Amounts arrive as
 * strings and are compared through BigDecimal.
 */
package com.galnoza.roulian.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.galnoza.roulian.bean.CalGoodsNameBean;

import java.math.BigDecimal;

public class GalnoZaHelper {

    public static boolean isLimitBuy(String status) {
        return !TextUtils.isEmpty(status) && "0".equals(status);
    }

    public static boolean isFirstThan(String code1, String code2) {
        code1 = TextUtils.isEmpty(code1) ? "0" : code1;
        code2 = TextUtils.isEmpty(code2) ? "0" : code2;
        BigDecimal bd1 = new BigDecimal(code1);
        BigDecimal bd2 = new BigDecimal(code2);
        // Empty codes count as 0. BigDecimal.compareTo returns -1, 0 or 1, so "10" against "9.5"
        // is true and "2.0" against "2" is false. Non-numeric text throws NumberFormatException.
        return 1 == bd1.compareTo(bd2);
    }

    public static void setGoodsName(TextView mTvGoodsName, CalGoodsNameBean bean) {
        if (!TextUtils.isEmpty(bean.getSalesPromotionTitle())) {
            mTvGoodsName.setText(bean.getSalesPromotionTitle());
        } else {
            String value = "";
            if (!TextUtils.isEmpty(bean.getBrandName()) && !"\u65e0\u54c1\u724c".equals(bean.getBrandName())) {
                value += bean.getBrandName();
            }
            value += bean.getName();
            value += "(" + bean.getSpecDesc() + ")";
            mTvGoodsName.setText(value);
        }
    }

    /**
     * true-包邮     false-不包邮
     */
    public static boolean isPost(String deliveryFreeAmount, String payPrice) {
        if (TextUtils.isEmpty(payPrice)) {
            return false;
        }
        if (TextUtils.isEmpty(deliveryFreeAmount)) {
            return true;
        }
        // An empty price means shipping is not free, and an empty threshold means it is free. "99"
        // against "99.00" compares equal, so that case counts as free.
        return new BigDecimal(payPrice).compareTo(new BigDecimal(deliveryFreeAmount)) >= 0;
    }
}
