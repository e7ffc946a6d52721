/*
 * Holds a search result as a list of goods items: the bean keeps one Data, whose list holds Item
 * entries. Each Item is a flat record of dozens of string values plus one long counter and one
 * nested presale rule object of type GoodsDetailBean.GoodsRulePresellDTO. There is no logic beyond
 * getters and setters, so unset object fields read as null and the long reads as 0. Lists and
 * nested objects are held and returned by reference, so edits through a getter change the bean
 * itself.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class SearchDetailBean extends BaseBean {

    /**
     * Single payload; null until setData runs, so check it before reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the item list.
     */
    public static class Data {
        /**
         * Items in the order they were set; null when unset, otherwise the very list passed to
         * setList.
         */
        private List<Item> list;

        /**
         * Returns the stored list, so changes through it alter this result.
         */
        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    /**
     * One goods entry. Numeric-looking values such as price, preferentialPrice, the stock counts,
     * taxRate and unitRatio are kept as text, so arithmetic needs parsing at the call site:
     * Double.parseDouble("12.5") gives 12.5, parseDouble("") throws NumberFormatException and
     * parseDouble(null) throws NullPointerException. Flag-like fields such as isBuyLimit,
     * isDeleted, nonStandard and available are strings too, so tests must use equals against the
     * exact stored text rather than boolean checks.
     */
    public static class Item {
        private String album;
        private String anccCode;
        private String available;
        private String availableStock;
        private String brandCode;
        private String brandId;
        private String brandName;
        private String buyLimitNum;
        private String categoryCode;
        private String categoryId;
        private String categoryName;
        private String code;
        private String creator;
        private String defaultImage;
        private String deputyUnit;
        private String description;
        private String gmtModified;
        private String goodsSlogan;
        private String goodsType;
        private String id;
        private String isBuyLimit;
        private String isDeleted;
        private String lockedStock;
        private String minSaleNum;
        private String name;
        private String nonStandard;
        private String notificationNum;
        private String overallSaleNum;
        private String preferentialPrice;
        /**
         * String here, while RecordsDTO in OftenBuyGoodsBeanV2 types presellId as Object, so
         * moving values between them needs a conversion.
         */
        private String presellId;
        /**
         * Price and preferentialPrice are independent strings; nothing here requires the
         * preferential one to be present or lower.
         */
        private String price;
        private String primaryUnit;
        private String remark;
        /**
         * Stored as given; nothing here relates it to buyLimitNum, so a remaining count above the
         * limit is not rejected.
         */
        private String residueBuyLimitNum;
        private String salesNum;
        private String salesPromotionTitle;
        private String shelvesStock;
        private String skuSaleContext;
        private String specDesc;
        private String spuCode;
        private String spuId;
        private String storageProperty;
        private String storeId;
        private String taxRate;
        private String tenantId;
        private String tenantSkuCode;
        private String unitRatio;

        /**
         * Accessor names keep the field's m prefix as written, giving getmTotalSpuNum rather than
         * getMTotalSpuNum; bean introspection derives the property name mTotalSpuNum from this
         * getter.
         */
        public long getmTotalSpuNum() {
            return mTotalSpuNum;
        }

        public void setmTotalSpuNum(long mTotalSpuNum) {
            this.mTotalSpuNum = mTotalSpuNum;
        }

        /**
         * Primitive long declared after its accessors; it cannot be null, so an unset total reads
         * as 0, and it is the only numeric field in Item.
         */
        private long mTotalSpuNum;

        /**
         * Presale rule typed by GoodsDetailBean, so changes to that nested class change this item
         * too; null when unset.
         */
        private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;

        public String getPresellId() {
            return presellId;
        }

        public void setPresellId(String presellId) {
            this.presellId = presellId;
        }

        /**
         * Returns the held object itself, not a copy, so edits through it change this item.
         */
        public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
            return goodsRulePresellDTO;
        }

        public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
            this.goodsRulePresellDTO = goodsRulePresellDTO;
        }

        public String getLockedStock() {
            return lockedStock;
        }

        public void setLockedStock(String lockedStock) {
            this.lockedStock = lockedStock;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getOverallSaleNum() {
            return overallSaleNum;
        }

        public void setOverallSaleNum(String overallSaleNum) {
            this.overallSaleNum = overallSaleNum;
        }

        /**
         * String flag with no boolean form; compare with equals against the stored value.
         */
        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getNotificationNum() {
            return notificationNum;
        }

        public void setNotificationNum(String notificationNum) {
            this.notificationNum = notificationNum;
        }

        public String getResidueBuyLimitNum() {
            return residueBuyLimitNum;
        }

        public void setResidueBuyLimitNum(String residueBuyLimitNum) {
            this.residueBuyLimitNum = residueBuyLimitNum;
        }

        public String getAvailableStock() {
            return availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public String getStorageProperty() {
            return storageProperty;
        }

        public void setStorageProperty(String storageProperty) {
            this.storageProperty = storageProperty;
        }

        /**
         * Returned as text; a caller enforcing a minimum quantity must parse it, where
         * Integer.parseInt("3") gives 3 while null or "" throws NumberFormatException.
         */
        public String getMinSaleNum() {
            return minSaleNum;
        }

        public void setMinSaleNum(String minSaleNum) {
            this.minSaleNum = minSaleNum;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(String salesNum) {
            this.salesNum = salesNum;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getNonStandard() {
            return nonStandard;
        }

        public void setNonStandard(String nonStandard) {
            this.nonStandard = nonStandard;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getShelvesStock() {
            return shelvesStock;
        }

        public void setShelvesStock(String shelvesStock) {
            this.shelvesStock = shelvesStock;
        }

        /**
         * String here but Double in RecordsDTO of OftenBuyGoodsBeanV2, so converting between the
         * two needs parsing or formatting.
         */
        public String getUnitRatio() {
            return unitRatio;
        }

        public void setUnitRatio(String unitRatio) {
            this.unitRatio = unitRatio;
        }

        /**
         * String flag like isDeleted; test it with equals, since a null value simply fails the
         * comparison.
         */
        public String getIsBuyLimit() {
            return isBuyLimit;
        }

        public void setIsBuyLimit(String isBuyLimit) {
            this.isBuyLimit = isBuyLimit;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBuyLimitNum() {
            return buyLimitNum;
        }

        public void setBuyLimitNum(String buyLimitNum) {
            this.buyLimitNum = buyLimitNum;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSalesPromotionTitle() {
            return salesPromotionTitle;
        }

        public void setSalesPromotionTitle(String salesPromotionTitle) {
            this.salesPromotionTitle = salesPromotionTitle;
        }

        public String getAnccCode() {
            return anccCode;
        }

        public void setAnccCode(String anccCode) {
            this.anccCode = anccCode;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getGoodsSlogan() {
            return goodsSlogan;
        }

        public void setGoodsSlogan(String goodsSlogan) {
            this.goodsSlogan = goodsSlogan;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getTenantSkuCode() {
            return tenantSkuCode;
        }

        public void setTenantSkuCode(String tenantSkuCode) {
            this.tenantSkuCode = tenantSkuCode;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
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

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSkuSaleContext() {
            return skuSaleContext;
        }

        public void setSkuSaleContext(String skuSaleContext) {
            this.skuSaleContext = skuSaleContext;
        }

        /**
         * Raw price text; an unset price returns null, which the caller must check before parsing.
         */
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
    }
}
