/*
 * Models one goods detail response. Data holds identity, naming, stock, buy-limit and price fields
 * as strings, plus a list of image sources, a list of CouponInfo and an optional pre-sale rule.
 * CouponInfo and GoodsRulePresellDTO are declared at the outer level beside Data.
 * GoodsRulePresellDTO is also referenced by other beans, so its two strings are shared across
 * them. Values arrive and leave as text; no method here converts, validates or compares them.
 */
package com.galnoza.roulian.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean extends BaseBean {

    /**
     * Null until set. Every other getter in this file likewise returns null for any reference
     * field never assigned.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String id;
        private String spuId;
        private String name;
        private String brandName;
        private String specDesc;
        private String salesPromotionTitle;
        private String description;
        private String deputyUnit;
        private String available;
        /**
         * These quantity fields (availableStock, buyLimitNum, residueBuyLimitNum, minSaleNum) are
         * strings. Checking a quantity of 3 against a buyLimitNum of "5" therefore means parsing
         * first, and parsing null or non-numeric text throws.
         */
        private String availableStock;
        private String notificationNum;
        /**
         * isBuyLimit is a string flag, not a boolean. It holds whatever text is supplied, and null
         * when absent.
         */
        private String isBuyLimit;
        private String buyLimitNum;
        private String residueBuyLimitNum;
        private String minSaleNum;
        private String overallSaleNum;
        /**
         * price and preferentialPrice are separate strings; nothing here picks one over the other
         * or checks how they relate.
         */
        private String price;
        private String preferentialPrice;
        private String collection;
        /**
         * Null when absent. The getter returns the stored list itself, so changes made through it
         * show up in this Data.
         */
        private List<String> imageSrc;
        /**
         * Each CouponInfo holds only a discount amount and a use condition.
         */
        private List<CouponInfo> couponInfoList;
        /**
         * Qualified with the outer class name even though it is declared in the same file; null
         * until set.
         */
        private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDeputyUnit() {
            return deputyUnit;
        }

        public void setDeputyUnit(String deputyUnit) {
            this.deputyUnit = deputyUnit;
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

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public List<String> getImageSrc() {
            return imageSrc;
        }

        /**
         * Stores the given list reference, so later edits the caller makes to that list also
         * change this Data.
         */
        public void setImageSrc(List<String> imageSrc) {
            this.imageSrc = imageSrc;
        }

        public List<CouponInfo> getCouponInfoList() {
            return couponInfoList;
        }

        public void setCouponInfoList(List<CouponInfo> couponInfoList) {
            this.couponInfoList = couponInfoList;
        }

        public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
            return goodsRulePresellDTO;
        }

        public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
            this.goodsRulePresellDTO = goodsRulePresellDTO;
        }
    }

    /**
     * A slim coupon view with two strings, separate from CouponsBean.Data. It is not Serializable,
     * so it cannot be passed as a Serializable extra as it is.
     */
    public static class CouponInfo {

        private String discountAmount;
        private String useCondition;

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }
    }

    /**
     * Pre-sale rule of a goods item or a merchant. Shared by the goods beans; Serializable because
     * MerchantInfo and the cart items inside PurchaseBean hold it.
     */
    public static class GoodsRulePresellDTO implements Serializable {

        /**
         * Both fields are String, so nothing below this type needs to be Serializable; no
         * serialVersionUID is declared.
         */
        private String sendOutGoodsDesc;
        private String postFeeDesc;

        public String getSendOutGoodsDesc() {
            return sendOutGoodsDesc;
        }

        public void setSendOutGoodsDesc(String sendOutGoodsDesc) {
            this.sendOutGoodsDesc = sendOutGoodsDesc;
        }

        /**
         * Both descriptions are passed through unchanged; no method here formats them.
         */
        public String getPostFeeDesc() {
            return postFeeDesc;
        }

        public void setPostFeeDesc(String postFeeDesc) {
            this.postFeeDesc = postFeeDesc;
        }
    }
}
