/*
 * Holds a paged list of goods entries as nested plain objects: the outer bean keeps one DataBean,
 * which pairs a tip string with a PageBean, whose records list holds RecordsDTO entries, each of
 * which can carry its own list of ChildListDTO entries. Nothing here computes or validates; every
 * class is private fields with matching getters and setters, so a field left unset reads back as
 * null, or as 0 for the one primitive int. Lists are stored and returned by reference, so a caller
 * that edits a list obtained from a getter edits the bean's own list. Record and child entries
 * share field names but not all field types, so code that copies values between the two levels
 * must convert them.
 */
package com.galnoza.roulian.bean;

import java.util.List;

// 常购清单实体 v2
public class OftenBuyGoodsBeanV2 extends BaseBean {

    /**
     * Single top-level payload; it stays null until setData is called, so readers must check it
     * before walking into page and records.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries one page of results together with a free-text tip; the two are independent and
     * either can be null.
     */
    public static class DataBean {

        /**
         * Page wrapper holding both the counters and the records; null when no page was set.
         */
        private PageBean page;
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
         * Paging counters plus the current slice of records. The counters are boxed Integer and
         * Boolean, so each can be null, and unboxing a null one, as in an int comparison, throws
         * NullPointerException. Nothing here recomputes one counter from another: if pages is
         * meant as total divided by size rounded up, then total 45 with size 20 should give 3, but
         * getPages returns whatever value was set, consistent or not.
         */
        public static class PageBean {

            private Integer current;
            private Integer pages;
            /**
             * Boxed flag with three states: true, false, or null when unset;
             * Boolean.TRUE.equals(getSearchCount()) tests it without risking a
             * NullPointerException from unboxing.
             */
            private Boolean searchCount;
            private Integer size;
            private Integer total;
            /**
             * Records of the current page; null if unset, otherwise the very list passed to
             * setRecords, not a copy.
             */
            private List<RecordsDTO> records;

            public Integer getCurrent() {
                return current;
            }

            public void setCurrent(Integer current) {
                this.current = current;
            }

            public Integer getPages() {
                return pages;
            }

            public void setPages(Integer pages) {
                this.pages = pages;
            }

            public Boolean getSearchCount() {
                return searchCount;
            }

            public void setSearchCount(Boolean searchCount) {
                this.searchCount = searchCount;
            }

            public Integer getSize() {
                return size;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            /**
             * Returns the stored list itself, so adding or removing through it changes this page.
             */
            public List<RecordsDTO> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }
        }

        /**
         * One top-level entry of the page. Most values, including prices, stock and sale
         * quantities, are kept as strings, so numeric use needs parsing by the caller, who must
         * handle null and non-numeric text. The exceptions are buyCount as a primitive int,
         * showApp as Integer, unitRatio as Double, childList as a typed list, and three fields
         * typed as Object whose contents are not constrained here.
         */
        public static class RecordsDTO {

            private String available;
            private String availableStock;
            /**
             * Primitive int, so it cannot be null: an entry whose count was never set reads as 0,
             * indistinguishable from an explicit 0.
             */
            private int buyCount;
            private String buyLimitNum;
            /**
             * Typed as Object, so any value can be stored; callers must check its runtime type
             * before casting it.
             */
            private Object goodsRulePresellDTO;
            private String id;
            private String isBuyLimit;
            /**
             * Object here but String in ChildListDTO, so copying between the two levels needs a
             * cast or conversion.
             */
            private Object lastGmtCreate;
            private String mergeSkuCode;
            private String minSaleNum;
            private String overallSaleNum;
            private String preferentialPrice;
            /**
             * Object, so it accepts any value and callers must check its type before use.
             */
            private Object presellId;
            private String price;
            /**
             * Boxed Integer; null when unset, so compare with equals or check for null before
             * unboxing.
             */
            private Integer showApp;
            private String skuBuyCount;
            private String skuCode;
            private String skuNameSpec;
            private String spuId;
            private String storageProperty;
            private String thumbnailUrl;
            private String unit;
            /**
             * Double here while ChildListDTO keeps unitRatio as a String; a record value of 2.0
             * has to become text such as "2.0" to fit a child, and a child's text goes back
             * through Double.parseDouble, which throws NumberFormatException on non-numeric text.
             */
            private Double unitRatio;
            /**
             * Nested entries under this record; held by reference and null when none were set.
             */
            private List<ChildListDTO> childList;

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
             * Returns 0 for an entry whose count was never set, since the field is a primitive.
             */
            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public String getBuyLimitNum() {
                return buyLimitNum;
            }

            public void setBuyLimitNum(String buyLimitNum) {
                this.buyLimitNum = buyLimitNum;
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

            public Object getLastGmtCreate() {
                return lastGmtCreate;
            }

            public void setLastGmtCreate(Object lastGmtCreate) {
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
             * May return null; assigning it to a double without a check throws
             * NullPointerException on unboxing.
             */
            public Double getUnitRatio() {
                return unitRatio;
            }

            public void setUnitRatio(Double unitRatio) {
                this.unitRatio = unitRatio;
            }

            /**
             * Hands back the stored list, so edits through it change this record's children.
             */
            public List<ChildListDTO> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListDTO> childList) {
                this.childList = childList;
            }

            /**
             * Entry nested under a RecordsDTO. It repeats the record's field names, but several
             * types differ: available is Integer rather than String, buyCount and buyLimitNum are
             * Object rather than int and String, lastGmtCreate is String rather than Object, and
             * unitRatio is String rather than Double. Its own childList is a wildcard list, so
             * typing of deeper nesting stops here.
             */
            public static class ChildListDTO {

                /**
                 * Integer while the record's available is a String, so a record value "1" and a
                 * child value 1 are not equal until one side is converted.
                 */
                private Integer available;
                private String availableStock;
                /**
                 * Object, unlike the record's int buyCount, so it can be null and needs a type
                 * check before numeric use.
                 */
                private Object buyCount;
                /**
                 * Object rather than the record's String, so reading it as text needs a cast or
                 * String.valueOf.
                 */
                private Object buyLimitNum;
                private Object goodsRulePresellDTO;
                private String id;
                private String isBuyLimit;
                private String lastGmtCreate;
                private String mergeSkuCode;
                private String minSaleNum;
                private String overallSaleNum;
                private String preferentialPrice;
                private Object presellId;
                private String price;
                private Integer showApp;
                private String skuBuyCount;
                private String skuCode;
                private String skuNameSpec;
                private String spuId;
                private String storageProperty;
                private String thumbnailUrl;
                private String unit;
                private String unitRatio;
                /**
                 * Wildcard list: elements come back as Object and setChildList accepts a list of
                 * any element type, so nothing here guarantees the elements are ChildListDTO.
                 */
                private List<?> childList;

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

                public String getUnitRatio() {
                    return unitRatio;
                }

                public void setUnitRatio(String unitRatio) {
                    this.unitRatio = unitRatio;
                }

                /**
                 * Elements read from this list are typed Object and must be checked before
                 * casting.
                 */
                public List<?> getChildList() {
                    return childList;
                }

                public void setChildList(List<?> childList) {
                    this.childList = childList;
                }
            }
        }
    }
}
