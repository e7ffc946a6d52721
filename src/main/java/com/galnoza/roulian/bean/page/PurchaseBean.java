/*
 * Bundles what a purchase step needs into one serializable object. It holds the SPU and goods ids,
 * unit, promotion title, minimum sale number, buy count and storage property, alongside a list of
 * cart-detail entries taken from NewGetAddCarDetailBean. All scalar values are strings, set and
 * read through plain accessors.
 */
package com.galnoza.roulian.bean.page;

import com.galnoza.roulian.bean.NewGetAddCarDetailBean;

import java.io.Serializable;
import java.util.List;

public class PurchaseBean implements Serializable {

    /**
     * Holds the caller's list as given. Serializing this bean works only if
     * NewGetAddCarDetailBean.Data is itself serializable, because Java serialization fails on any
     * element that is not.
     */
    private List<NewGetAddCarDetailBean.Data> data;
    private String spuId;
    private String deputyUnit;
    private String salesPromotionTitle;
    /**
     * Kept as text like buyCount, so neither value is compared or limited here. A caller checking
     * a buy count against the minimum must parse both, for example "5" against "2".
     */
    private String minSaleNum;
    private String goodsId;
    private String buyCount;
    private String storageProperty;

    private String sendOutGoodsDesc;



    public List<NewGetAddCarDetailBean.Data> getData() {
        return data;
    }

    public void setData(List<NewGetAddCarDetailBean.Data> data) {
        this.data = data;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getDeputyUnit() {
        return deputyUnit;
    }

    public void setDeputyUnit(String deputyUnit) {
        this.deputyUnit = deputyUnit;
    }

    public String getSalesPromotionTitle() {
        return salesPromotionTitle;
    }

    public void setSalesPromotionTitle(String salesPromotionTitle) {
        this.salesPromotionTitle = salesPromotionTitle;
    }

    public String getMinSaleNum() {
        return minSaleNum;
    }

    public void setMinSaleNum(String minSaleNum) {
        this.minSaleNum = minSaleNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getStorageProperty() {
        return storageProperty;
    }

    public void setStorageProperty(String storageProperty) {
        this.storageProperty = storageProperty;
    }
}
