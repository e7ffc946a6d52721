/*
 * Like DialogItemListener, plus clickToAddCar, which receives a whole GoodsItemsBean.Item.
 */
package com.galnoza.roulian.widget;

import com.galnoza.roulian.bean.GoodsItemsBean;

public interface DialogItemListener2 {
    void itemClick(String url);
    void clickToAddCar(GoodsItemsBean.Item item);

}
