/*
 * Holds app-wide constants and mutable static state: response codes, labels and code arrays for
 * lists, and shared flags read and written across the app. getPayTypeStr maps a payment-type code
 * to its display label.
 */
package com.galnoza.roulian.base;

import android.text.TextUtils;

import com.galnoza.roulian.R;

public class Const {

    public static final boolean DEBUG = false;
    public static final String BUY_LIMIT_CODE = "0";//购买数量达到上限
    /**
     * Not final: LOGIN_FLAG and the non-final static fields below can be changed at runtime by any
     * code, and every reader sees the latest value.
     */
    public static int LOGIN_FLAG = 0;//登录标志
    public static final int BUSINESS_CODE = 0;//请求成功返回码
    public static final int BUSINESS_CODE2 = 42000;//请求成功返回码
    public static final int PAST_CODE = 40000;//登录过期
    public static final int PAST_CODE1 = 49000;//登录已过期
    public static final int PAST_CODE2 = 40002;//购物车不存在
    public static final int PAST_CODE3 = 41000;//购物车不存在
    public static String OLD_AREA_Code = "";//切换小区前小区编号
    public static String OLD_AREA_NAME = "";//切换小区前小区名称
    public static boolean REFRESH_CATEGORY = false;//分类
    public static boolean EDIT_FLAG = false;
    public static int VIEWPAGER_POSITION = 0;//viewpager位置
    public static final String appId = "WECHAT_APP_ID_PLACEHOLDER";//微信
    public static String[] SERVICE_TYPE = new String[]{"菜市场", "超市便利店", "批发", "小冷库", "批零店",
            "加工型客户", "单位团膳", "配送公司", "中小餐饮", "特色美食",
            "熟食烤鸭店", "烧烤店", "其他"};//服务类型
    /**
     * ORDER_STATUS_NAME, ORDER_STATUS_CODE and ORDER_STATUS_COLOR are parallel six-entry arrays
     * matched by index: index 1 pairs the second label with code "10" and color _FD862C, while
     * index 0 has the empty code.
     */
    public static String[] ORDER_STATUS_NAME = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};
    public static String[] ORDER_STATUS_CODE = {"", "10", "20", "30", "40", "50"};
    public static int[] ORDER_STATUS_COLOR = {R.color.white, R.color._FD862C, R.color._666666, R.color._666666,
            R.color._A7C251, R.color._8C8C8C};
    public static String[] ACCOUNT_BOOK = new String[]{"订单支付", "充值", "订单退款", "售后", "提现", "结转", "校正", "订单退款", "财务打款"};
    public static String[] PAY_TYPE = {"1", "2", "3", "4", "5", "6"};//支付方式
    public static String[] REPAY_STATUS = {"10", "20", "30"};//赊账还款类型 10 还款  20 冲账， 30 销账
    public static String[] STORE_PROPERTY = {"0", "1", "2"};//营业执照类型 0 公司类型 1 个体户 2 个人类型
    public static int[] LINK_TYPE = {1, 2, 3, 4, 5, 6};//跳转类型
    public static String[] REFUND_STATUS = {"1", "2", "3", "4", "5"};//售后状态


    /**
     * Returns "" for null or empty input and for any code other than "1" to "6"; codes "4" and "5"
     * share one label, so a label cannot be mapped back to a single code.
     */
    public static String getPayTypeStr(String payType) {
        if (TextUtils.isEmpty(payType)) return "";
        String typeStr = "";
        switch (payType) {
            case "1":
                typeStr = "微信支付";
                break;
            case "2":
                typeStr = "支付宝支付";
                break;
            case "3":
                typeStr = "余额支付";
                break;
            case "4":
            case "5":
                typeStr = "白条支付";
                break;
            case "6":
                typeStr = "线下支付";
                break;
        }
        return typeStr;
    }
}
