/*
 * Plain holder of four strings, not a response envelope; any of them may be null.
 * CarBean.GoodsCenterInfo has the same four fields, so its values can be copied over one to one
 * before building a title.
 */
package com.galnoza.roulian.bean;

/** The parts from which GalnoZaHelper.setGoodsName builds a goods title. */
public class CalGoodsNameBean {

    private String name;
    private String brandName;
    private String specDesc;
    private String salesPromotionTitle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getSalesPromotionTitle() {
        return salesPromotionTitle;
    }

    public void setSalesPromotionTitle(String salesPromotionTitle) {
        this.salesPromotionTitle = salesPromotionTitle;
    }
}
