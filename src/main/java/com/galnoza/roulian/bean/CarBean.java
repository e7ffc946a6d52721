/*
 * Shopping cart answer. data holds a PageInfo, whose list is the cart lines, and a TipCO with two
 * tip strings; Data and TipCO expose public fields while the other classes use getters. Each
 * CarGoods line pairs a quantity with a GoodsCenterInfo holding names, image, stock, buy limits,
 * prices, pre-sale and tiered price details. Almost every value is text, so counts and prices must
 * be parsed before comparison, and any level from data down can be null.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/** Shopping cart. */
public class CarBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * A public field, read as getData().pageInfo; null if the answer had no page.
         */
        public PageInfo pageInfo;
        /**
         * Also a public field; its two strings are shown as given, nothing here computes them.
         */
        public TipCO tipCO;
    }

    public static class PageInfo {

        /**
         * The cart lines; null rather than empty when unset.
         */
        private List<CarGoods> list;

        public List<CarGoods> getList() {
            return list;
        }

        public void setList(List<CarGoods> list) {
            this.list = list;
        }
    }

    public static class TipCO {

        public String mergeOrderTip;
        public String totalAmountTip;
    }

    public static class CarGoods {

        /**
         * A quantity as text; parse it before comparing with buyLimitNum, minSaleNum or
         * availableStock, which are text too. As strings "3" sorts after "10", so a string
         * comparison gives the wrong order.
         */
        private String num;
        private GoodsCenterInfo goodsCenterInfo;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public GoodsCenterInfo getGoodsCenterInfo() {
            return goodsCenterInfo;
        }

        public void setGoodsCenterInfo(GoodsCenterInfo goodsCenterInfo) {
            this.goodsCenterInfo = goodsCenterInfo;
        }
    }

    /**
     * Describes one goods item in a cart line; every scalar here is a String, so an absent value
     * is null, never 0 or false.
     */
    public static class GoodsCenterInfo {

        /**
         * name, brandName, specDesc and salesPromotionTitle are the same four parts that
         * CalGoodsNameBean holds.
         */
        private String id;
        private String name;
        private String brandName;
        private String specDesc;
        private String salesPromotionTitle;
        private String activityName;
        private String defaultImage;
        private String deputyUnit;
        private String storageProperty;
        private String available;
        private String availableStock;
        /**
         * A String flag rather than a boolean: compare it with equals, not ==, and treat null as
         * unset.
         */
        private String isBuyLimit;
        private String buyLimitNum;
        private String residueBuyLimitNum;
        private String minSaleNum;
        private String overallSaleNum;
        /**
         * price, preferentialPrice and preferentialPrice2 are independent strings; nothing here
         * orders or checks them against each other.
         */
        private String price;
        private String preferentialPrice;
        private String preferentialPrice2;
        /**
         * Reuses the pre-sale type nested in GoodsDetailBean, so a change to that class changes
         * the shape of cart lines too.
         */
        private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;
        /**
         * Uses TieredPrice from NewGetAddCarDetailBean.Data, a different class from the
         * package-level TieredPrice in ActivityDetailBean, so lists of the two are not assignable
         * to each other.
         */
        private List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public String getDeputyUnit() {
            return deputyUnit;
        }

        public void setDeputyUnit(String deputyUnit) {
            this.deputyUnit = deputyUnit;
        }

        public String getStorageProperty() {
            return storageProperty;
        }

        public void setStorageProperty(String storageProperty) {
            this.storageProperty = storageProperty;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getAvailableStock() {
            return availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public String getIsBuyLimit() {
            return isBuyLimit;
        }

        public void setIsBuyLimit(String isBuyLimit) {
            this.isBuyLimit = isBuyLimit;
        }

        public String getBuyLimitNum() {
            return buyLimitNum;
        }

        public void setBuyLimitNum(String buyLimitNum) {
            this.buyLimitNum = buyLimitNum;
        }

        public String getResidueBuyLimitNum() {
            return residueBuyLimitNum;
        }

        public void setResidueBuyLimitNum(String residueBuyLimitNum) {
            this.residueBuyLimitNum = residueBuyLimitNum;
        }

        public String getMinSaleNum() {
            return minSaleNum;
        }

        public void setMinSaleNum(String minSaleNum) {
            this.minSaleNum = minSaleNum;
        }

        public String getOverallSaleNum() {
            return overallSaleNum;
        }

        public void setOverallSaleNum(String overallSaleNum) {
            this.overallSaleNum = overallSaleNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public String getPreferentialPrice2() {
            return preferentialPrice2;
        }

        public void setPreferentialPrice2(String preferentialPrice2) {
            this.preferentialPrice2 = preferentialPrice2;
        }

        public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
            return goodsRulePresellDTO;
        }

        public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
            this.goodsRulePresellDTO = goodsRulePresellDTO;
        }

        public List<NewGetAddCarDetailBean.Data.TieredPrice> getTieredPriceList() {
            return tieredPriceList;
        }

        public void setTieredPriceList(List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList) {
            this.tieredPriceList = tieredPriceList;
        }
    }
}
