/*
 * Gathers a title, a String list, several typed lists and three single objects into public fields.
 * All of them are null until assigned.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class HomeHeadBean {

    public String recommendTitle;

    public List<String> urls;
    public List<FirstCategoryBean.Data> cateDatas;
    public List<GoodsItemsBean.Item> collectDatas;
    public List<RecomGoodsPageBean.GgenerationSQLParamsBean.ModuleListBean> moduleListBeans;
    public BannerBean.Banner gifBean;
    public HotAreaBeanNew hotAreaBean;
    public JiFenBean data;
}
