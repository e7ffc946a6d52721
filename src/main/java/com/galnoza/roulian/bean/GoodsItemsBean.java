/*
 * Models a goods listing response. Data carries two separate collections: list, holding Item
 * records with full goods fields, and items, holding Items pairs of a skuId and a finalPrice. It
 * also carries discountTotal and sendOutGoodsDesc strings. Item reuses
 * GoodsDetailBean.GoodsRulePresellDTO for its pre-sale rule and holds SkuInfosDTO entries, each
 * with a preferential price, a deputy unit and a unit ratio. Apart from mTotalSpuNum, every value
 * is text copied in and out unchanged, and nothing in this file joins list to items or checks them
 * against each other.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class GoodsItemsBean extends BaseBean {

    /**
     * Null until set. getData() then returns null, so a caller reading list or items must check it
     * first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * list and items are independent. Their sizes and order are not tied to each other here,
         * so any pairing between them is done outside this class.
         */
        private List<Item> list;
        private List<Items> items;
        /**
         * discountTotal and sendOutGoodsDesc belong to the whole response, not to one item. This
         * sendOutGoodsDesc is distinct from the one inside an Item's GoodsRulePresellDTO.
         */
        private String discountTotal;
        private String sendOutGoodsDesc;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        public String getDiscountTotal() {
            return discountTotal;
        }

        public void setDiscountTotal(String discountTotal) {
            this.discountTotal = discountTotal;
        }

        public String getSendOutGoodsDesc() {
            return sendOutGoodsDesc;
        }

        public void setSendOutGoodsDesc(String sendOutGoodsDesc) {
            this.sendOutGoodsDesc = sendOutGoodsDesc;
        }
    }

    /** One goods item of a list. mTotalSpuNum is the cart count, filled in by the app. */
    public static class Item {

        /**
         * id and spuId are separate identifiers kept as text; no method here relates them.
         */
        private String id;
        private String spuId;
        private String name;
        private String goodsStandardName;
        private String brandName;
        private String specDesc;
        private String salesPromotionTitle;
        /**
         * activityName and salesPromotionTitle are independent strings, and either or both may be
         * null.
         */
        private String activityName;
        private String defaultImage;
        private String deputyUnit;
        private String storageProperty;
        private String recommendTypeId;
        /**
         * available, isBuyLimit and similar flags are strings, not booleans, so tests on them
         * compare text and must allow for null.
         */
        private String available;
        private String availableStock;
        private String notificationNum;
        private String isBuyLimit;
        private String buyLimitNum;
        private String residueBuyLimitNum;
        /**
         * minSaleNum, buyLimitNum and residueBuyLimitNum are strings. Checking a quantity of 2
         * against a minSaleNum of "3" needs both values parsed, and parsing null or non-numeric
         * text throws.
         */
        private String minSaleNum;
        private String overallSaleNum;
        /**
         * consignWeight is text like the counts; no unit is attached here.
         */
        private String consignWeight;
        /**
         * Three price strings (price, preferentialPrice, preferentialPrice2) and
         * preferentialPriceTextScope sit side by side. No method chooses among them or checks that
         * they agree.
         */
        private String price;
        private String preferentialPrice;
        private String preferentialPrice2;
        private String preferentialPriceTextScope;
        /**
         * Uses GoodsDetailBean's nested type, so changes to that class change what every Item
         * carries.
         */
        private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;
        /**
         * Null when absent. Each SkuInfosDTO carries its own preferentialPrice, and nothing keeps
         * it equal to the Item's.
         */
        private List<SkuInfosDTO> skuInfos;
        /**
         * Primitive long, so it is 0 until setmTotalSpuNum is called and can never be null.
         */
        private long mTotalSpuNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsStandardName() {
            return goodsStandardName;
        }

        public void setGoodsStandardName(String goodsStandardName) {
            this.goodsStandardName = goodsStandardName;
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

        public String getRecommendTypeId() {
            return recommendTypeId;
        }

        public void setRecommendTypeId(String recommendTypeId) {
            this.recommendTypeId = recommendTypeId;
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

        public String getNotificationNum() {
            return notificationNum;
        }

        public void setNotificationNum(String notificationNum) {
            this.notificationNum = notificationNum;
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

        public String getConsignWeight() {
            return consignWeight;
        }

        public void setConsignWeight(String consignWeight) {
            this.consignWeight = consignWeight;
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

        public String getPreferentialPriceTextScope() {
            return preferentialPriceTextScope;
        }

        public void setPreferentialPriceTextScope(String preferentialPriceTextScope) {
            this.preferentialPriceTextScope = preferentialPriceTextScope;
        }

        public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
            return goodsRulePresellDTO;
        }

        public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
            this.goodsRulePresellDTO = goodsRulePresellDTO;
        }

        public List<SkuInfosDTO> getSkuInfos() {
            return skuInfos;
        }

        public void setSkuInfos(List<SkuInfosDTO> skuInfos) {
            this.skuInfos = skuInfos;
        }

        /**
         * The lowercase m after get and set keeps the JavaBeans property name equal to the field
         * name mTotalSpuNum.
         */
        public long getmTotalSpuNum() {
            return mTotalSpuNum;
        }

        public void setmTotalSpuNum(long mTotalSpuNum) {
            this.mTotalSpuNum = mTotalSpuNum;
        }
    }

    /**
     * A different type from Item despite the close name; it holds only a skuId and a finalPrice
     * string.
     */
    public static class Items {

        private String skuId;
        /**
         * finalPrice is text, and nothing here relates it to Item's price fields.
         */
        private String finalPrice;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }
    }

    /**
     * One SKU entry of an Item: a preferential price, a deputy unit and a unitRatio, all strings.
     */
    public static class SkuInfosDTO {

        private String preferentialPrice;
        private String deputyUnit;
        /**
         * unitRatio is a string, so using it in arithmetic means parsing it first, which fails on
         * null or non-numeric text.
         */
        private String unitRatio;

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public String getDeputyUnit() {
            return deputyUnit;
        }

        public void setDeputyUnit(String deputyUnit) {
            this.deputyUnit = deputyUnit;
        }

        public String getUnitRatio() {
            return unitRatio;
        }

        public void setUnitRatio(String unitRatio) {
            this.unitRatio = unitRatio;
        }
    }
}
