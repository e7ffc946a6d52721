/*
 * Holds a nested, paged list of goods records as plain data, with no logic beyond storing and
 * returning values. The outer bean wraps a DataBean, which carries a tip string and a PageBean.
 * The PageBean's records list holds RecordBean items, and each of those may hold ChildListDTO
 * children. Readers walk down from getData() through getPage(), getRecords() and getChildList(),
 * checking each level for null, because no object field is initialized here. Parent and child
 * records carry similar fields, but several of those fields have different Java types.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/**
 * Top-level container whose only added field is data; nothing from BaseBean is overridden here.
 */
public class OftenBuyGoodsBean extends BaseBean {

    /**
     * Null until setData is called; no default DataBean is ever created.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes made to the passed DataBean are visible
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level holding the page and a tip. RecordBean is declared inside it but is reached
     * only through PageBean.records, not through any DataBean field.
     */
    public static class DataBean {
        private PageBean page;
        /**
         * Free text carried beside the page; nothing here reads, trims or formats it.
         */
        private String tip;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * One top-level record in the page. Most fields are strings even where their names suggest
         * counts or prices, so numeric use needs parsing and a null check. Only buyCount,
         * mTotalSpuNum and unitRatio have numeric types.
         */
        public static class RecordBean {

            private String id;
            private String spuId;
            private String skuCode;
            /**
             * Typed String here but Integer in ChildListDTO, so copying availability between a
             * record and one of its children needs a conversion.
             */
            private String available;
            private String availableStock;
            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit zero. The child's buyCount is an Object that stays null instead, and
             * skuBuyCount is a separate String.
             */
            private int buyCount;
            private String isBuyLimit;
            private String unit;
            private String lastGmtCreate;
            private String minSaleNum;
            private String overallSaleNum;
            /**
             * Prices are kept as strings, so a value such as "12.50" has to be parsed, for example
             * with new BigDecimal, before any arithmetic. A null price stays null.
             */
            private String preferentialPrice;
            private String price;
            private String skuNameSpec;
            private String storageProperty;
            private String buyLimitNum;
            private String presellId;
            /**
             * Typed as GoodsDetailBean.GoodsRulePresellDTO, while the child's field of the same
             * name is a plain Object, so a child's value needs a cast before it can be stored
             * here.
             */
            private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;
            /**
             * Child records under this record; null when never set.
             */
            private List<ChildListDTO> childList;
            private String preferentialPrice2;
            private String mergeSkuCode;
            /**
             * Boxed Double, so it may be null, and unboxing it in arithmetic without a check
             * throws NullPointerException. The child keeps its unit ratio as a String.
             */
            private Double unitRatio;
            private String thumbnailUrl;
            private String skuBuyCount;
            private String preferentialPriceTextScope;
            private String activityName;
            /**
             * Primitive long defaulting to 0; its accessors are getmTotalSpuNum and
             * setmTotalSpuNum, with a lowercase m directly after get and set.
             */
            private long mTotalSpuNum;
            /**
             * Same element type as ChildListDTO.tieredPriceList, so one list can be handed between
             * a record and its children without conversion.
             */
            private List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList;

            public List<NewGetAddCarDetailBean.Data.TieredPrice> getTieredPriceList() {
                return tieredPriceList;
            }

            public void setTieredPriceList(List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList) {
                this.tieredPriceList = tieredPriceList;
            }

            public String getPreferentialPrice2() {
                return preferentialPrice2;
            }

            public void setPreferentialPrice2(String preferentialPrice2) {
                this.preferentialPrice2 = preferentialPrice2;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getPreferentialPriceTextScope() {
                return preferentialPriceTextScope;
            }

            public void setPreferentialPriceTextScope(String preferentialPriceTextScope) {
                this.preferentialPriceTextScope = preferentialPriceTextScope;
            }

            public long getmTotalSpuNum() {
                return mTotalSpuNum;
            }

            public void setmTotalSpuNum(long mTotalSpuNum) {
                this.mTotalSpuNum = mTotalSpuNum;
            }

            /**
             * May return null, since the field is boxed and nothing assigns a default.
             */
            public Double getUnitRatio() {
                return unitRatio;
            }

            public void setUnitRatio(Double unitRatio) {
                this.unitRatio = unitRatio;
            }

            public String getMergeSkuCode() {
                return mergeSkuCode;
            }

            public void setMergeSkuCode(String mergeSkuCode) {
                this.mergeSkuCode = mergeSkuCode;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public List<ChildListDTO> getChildList() {
                return childList;
            }

            /**
             * Replaces the list reference without copying it, so the caller and this record share
             * one instance; passing null clears the children.
             */
            public void setChildList(List<ChildListDTO> childList) {
                this.childList = childList;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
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

            /**
             * Returns 0 for any record whose buyCount was never set.
             */
            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public String getIsBuyLimit() {
                return isBuyLimit;
            }

            public void setIsBuyLimit(String isBuyLimit) {
                this.isBuyLimit = isBuyLimit;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getLastGmtCreate() {
                return lastGmtCreate;
            }

            public void setLastGmtCreate(String lastGmtCreate) {
                this.lastGmtCreate = lastGmtCreate;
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

            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(String preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public String getSkuBuyCount() {
                return skuBuyCount;
            }

            public void setSkuBuyCount(String skuBuyCount) {
                this.skuBuyCount = skuBuyCount;
            }

            public String getSkuNameSpec() {
                return skuNameSpec;
            }

            public void setSkuNameSpec(String skuNameSpec) {
                this.skuNameSpec = skuNameSpec;
            }

            public String getStorageProperty() {
                return storageProperty;
            }

            public void setStorageProperty(String storageProperty) {
                this.storageProperty = storageProperty;
            }

            public String getBuyLimitNum() {
                return buyLimitNum;
            }

            public void setBuyLimitNum(String buyLimitNum) {
                this.buyLimitNum = buyLimitNum;
            }

            public String getPresellId() {
                return presellId;
            }

            public void setPresellId(String presellId) {
                this.presellId = presellId;
            }

            public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
                return goodsRulePresellDTO;
            }

            public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
                this.goodsRulePresellDTO = goodsRulePresellDTO;
            }

            /**
             * Child record nested under a RecordBean. It repeats many parent fields with looser
             * types: several are Object or Integer where the parent uses String, int or a typed
             * DTO. Its own childList has no element type, so any deeper nesting carries no element
             * type either.
             */
            public static class ChildListDTO {

                private String id;
                private String unit;
                /**
                 * Present only on child records; RecordBean has no matching field.
                 */
                private String deputyUnit;
                private String spuId;
                private String skuCode;
                private String mergeSkuCode;
                /**
                 * Boxed Integer, null when absent, unlike the parent's String available.
                 */
                private Integer available;
                private String isBuyLimit;
                private String overallSaleNum;
                private String skuNameSpec;
                private String thumbnailUrl;
                /**
                 * Boxed Integer with no counterpart in RecordBean; null when not set.
                 */
                private Integer showApp;
                private String lastGmtCreate;
                private String minSaleNum;
                private String storageProperty;
                /**
                 * Declared Object, so whatever is stored comes back as Object and needs an
                 * instanceof check or cast before use.
                 */
                private Object goodsRulePresellDTO;
                /**
                 * Wildcard list: elements read back as Object, and nothing but null can be added
                 * through this reference, so callers replace the whole list with setChildList.
                 */
                private List<?> childList;
                private Object presellId;
                private String availableStock;
                private String skuBuyCount;
                /**
                 * Object rather than the parent's int, so it can be null or any type; turning it
                 * into a count needs both a null check and a type check.
                 */
                private Object buyCount;
                private Object buyLimitNum;
                private String price;
                private String preferentialPrice;
                /**
                 * Kept as a String while the parent's unitRatio is a Double, so comparing or
                 * copying the two needs parsing, for example Double.valueOf, plus a null check.
                 */
                private String unitRatio;//子sku上级单位换算值
                private List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList;//阶梯价格

                public List<NewGetAddCarDetailBean.Data.TieredPrice> getTieredPriceList() {
                    return tieredPriceList;
                }

                public void setTieredPriceList(List<NewGetAddCarDetailBean.Data.TieredPrice> tieredPriceList) {
                    this.tieredPriceList = tieredPriceList;
                }

                public String getDeputyUnit() {
                    return deputyUnit;
                }

                public void setDeputyUnit(String deputyUnit) {
                    this.deputyUnit = deputyUnit;
                }

                public Integer getAvailable() {
                    return available;
                }

                public void setAvailable(Integer available) {
                    this.available = available;
                }

                public String getAvailableStock() {
                    return availableStock;
                }

                public void setAvailableStock(String availableStock) {
                    this.availableStock = availableStock;
                }

                /**
                 * Returns whatever object was stored, or null; it is not converted to a number
                 * here.
                 */
                public Object getBuyCount() {
                    return buyCount;
                }

                public void setBuyCount(Object buyCount) {
                    this.buyCount = buyCount;
                }

                public Object getBuyLimitNum() {
                    return buyLimitNum;
                }

                public void setBuyLimitNum(Object buyLimitNum) {
                    this.buyLimitNum = buyLimitNum;
                }

                /**
                 * Returns the stored wildcard list itself, so iterating it yields Object elements.
                 */
                public List<?> getChildList() {
                    return childList;
                }

                public void setChildList(List<?> childList) {
                    this.childList = childList;
                }

                public Object getGoodsRulePresellDTO() {
                    return goodsRulePresellDTO;
                }

                public void setGoodsRulePresellDTO(Object goodsRulePresellDTO) {
                    this.goodsRulePresellDTO = goodsRulePresellDTO;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIsBuyLimit() {
                    return isBuyLimit;
                }

                public void setIsBuyLimit(String isBuyLimit) {
                    this.isBuyLimit = isBuyLimit;
                }

                public String getLastGmtCreate() {
                    return lastGmtCreate;
                }

                public void setLastGmtCreate(String lastGmtCreate) {
                    this.lastGmtCreate = lastGmtCreate;
                }

                public String getMergeSkuCode() {
                    return mergeSkuCode;
                }

                public void setMergeSkuCode(String mergeSkuCode) {
                    this.mergeSkuCode = mergeSkuCode;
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

                public String getPreferentialPrice() {
                    return preferentialPrice;
                }

                public void setPreferentialPrice(String preferentialPrice) {
                    this.preferentialPrice = preferentialPrice;
                }

                public Object getPresellId() {
                    return presellId;
                }

                public void setPresellId(Object presellId) {
                    this.presellId = presellId;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public Integer getShowApp() {
                    return showApp;
                }

                public void setShowApp(Integer showApp) {
                    this.showApp = showApp;
                }

                public String getSkuBuyCount() {
                    return skuBuyCount;
                }

                public void setSkuBuyCount(String skuBuyCount) {
                    this.skuBuyCount = skuBuyCount;
                }

                public String getSkuCode() {
                    return skuCode;
                }

                public void setSkuCode(String skuCode) {
                    this.skuCode = skuCode;
                }

                public String getSkuNameSpec() {
                    return skuNameSpec;
                }

                public void setSkuNameSpec(String skuNameSpec) {
                    this.skuNameSpec = skuNameSpec;
                }

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
                }

                public String getStorageProperty() {
                    return storageProperty;
                }

                public void setStorageProperty(String storageProperty) {
                    this.storageProperty = storageProperty;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                /**
                 * Returns the raw string, null when unset; no conversion to the parent's Double
                 * happens here.
                 */
                public String getUnitRatio() {
                    return unitRatio;
                }

                public void setUnitRatio(String unitRatio) {
                    this.unitRatio = unitRatio;
                }
            }
        }

        /**
         * Paging envelope around the records list. Its counters are stored exactly as given.
         * Nothing here derives pages from total and size, or checks that records holds at most
         * size items.
         */
        public static class PageBean {

            /**
             * Primitive ints default to 0, so a fresh PageBean reports current 0, pages 0, size 0
             * and total 0, with records null and searchCount false.
             */
            private int current;
            private int pages;
            /**
             * Null when unset, not an empty list, so iterating it without a check throws
             * NullPointerException.
             */
            private List<RecordBean> records;
            private boolean searchCount;
            private int size;
            private int total;

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            /**
             * Returns the stored list itself, so changes a caller makes to it show up in this
             * page.
             */
            public List<RecordBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordBean> records) {
                this.records = records;
            }

            /**
             * The boolean accessor uses the is prefix rather than get, matching the usual
             * JavaBeans convention for a primitive boolean.
             */
            public boolean isSearchCount() {
                return searchCount;
            }

            public void setSearchCount(boolean searchCount) {
                this.searchCount = searchCount;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            /**
             * Returns the total exactly as set; as an int it cannot hold a count above
             * Integer.MAX_VALUE.
             */
            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
