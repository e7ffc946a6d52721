/*
 * Defines int action codes that tag events passed between screens, such as cart count changes,
 * category selection and closing pages. Only the number carries meaning, so a new code needs a
 * value not already used here.
 */
package com.galnoza.roulian.base;

public class EventActions {

    public static final int ACCOUNT_PAY_SUCCESS = 1;//白条余额还款成功
    public static final int CHANGE_CART_NUM = 2;//刷新购物车图标
    public static final int COLLECTION_STATUS_CHANGE = 3;//商品的收藏状态改变

    public static final int ACTIONS_TO_DEL_CART = 4;//购物车存在已失效的商品
    public static final int ACTIONS_HOME_CAR_TIP_COUNT = 5;//更改购物车小红点数量

    public static final int ACTIONS_LOCATION_SECOND_CATEGORY = 6;//分类 - 二级菜单选中位置
    public static final int ACTIONS_LOCATION_THREE_CATEGORY = 7;//分类 - 三级菜单选中位置
    public static final int ACTIONS_LOCATION_FIRST_CATEGORY = 8;//分类 - 一级菜单选中位置
    public static final int ACTIONS_REFRESH_CATEGORY = 9;//登录分类切换小区刷新

    public static final int ACTIONS_BUY_AGAIN_TO_CART = 10;//再次购买跳转购物车币
    /**
     * ACTIONS_REFRESH_CART through ACTIONS_REFRESH_CART_5 hold separate values, so a receiver can
     * react to one kind of cart refresh without matching the others.
     */
    public static final int ACTIONS_REFRESH_CART = 11;
    public static final int ACTIONS_REFRESH_CART_2 = 12;
    public static final int ACTIONS_REFRESH_CART_3 = 13;
    public static final int CHANGE_CART_NUM2 = 14;
    public static final int ACTIONS_REFRESH_CART_4 = 15;
    public static final int ACTIONS_REFRESH_CART_5 = 16;
    public static final int FINISH = 17;

    public static final int XIAYIGEFRAGMENT = 18;
    public static final int XIAYIGEFRAGMENT2 = 19;
    public static final int SECOND_LIST = 20;
    public static final int THREE_LIST = 21;

    public static final int HuiDaoDingBu = 22;


    public static final int LOCATION_SECOND_CATEGORY = 23;//分类 - 二级菜单选中位置
    public static final int SEARCH_FINISH = 24;
    public static final int FINISH_PREVIOUS_ACTIVITY = 25;

    public static final int MAIN_ZHEGAIN = 25;
}
