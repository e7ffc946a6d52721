/*
 * Models a paged listing as a chain of nested holders. The top bean exposes Data, Data carries a
 * tip string and a Page, and Page carries paging counters plus a list of Record. Each Record may
 * hold a list of Child, and Record and Child declare the same fields with the same types apart
 * from childList, which in Child is an untyped List<?>. No class here computes, validates or
 * copies anything: each setter stores the value or reference it is given, and each getter returns
 * it unchanged. Reading deep values means walking getData, getPage, getRecords and getChildList,
 * any of which can return null.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class FindProdActivityBean extends BaseBean {

    /**
     * Null until setData is called, so callers walking down to the records must check it first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Carries one Page and a tip string side by side. The two are independent, and either may be
     * null.
     */
    public static class Data {

        private Page page;
        private String tip;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        /**
         * May return null, so a chain such as getPage().getRecords() needs a check before the
         * second call.
         */
        public Page getPage() {
            return page;
        }

        public void setPage(Page page) {
            this.page = page;
        }

        /**
         * Holds paging counters and the records of one page. The counters are plain stored ints,
         * so pages is not recomputed when total or size change. Nothing checks current against
         * pages, or the length of records against size.
         */
        public static class Page {

            private int current;
            private int pages;
            /**
             * Read through isSearchCount, following the bean naming rule for boolean getters. It
             * defaults to false when never set.
             */
            private boolean searchCount;
            private int size;
            private int total;
            /**
             * Null when never set, which differs from an empty page, so loops over getRecords need
             * a null check.
             */
            private List<Record> records;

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
             * Returns the stored list itself, not a copy, so adding or removing entries through it
             * changes this Page.
             */
            public List<Record> getRecords() {
                return records;
            }

            /**
             * Keeps the caller's list reference, so later edits the caller makes to that list show
             * up here.
             */
            public void setRecords(List<Record> records) {
                this.records = records;
            }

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
             * Returns whatever was last set. It is not counted from records, so it may differ from
             * getRecords().size().
             */
            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One row of the listing. Numeric fields default to 0 and reference fields to null
             * when not set, so this class alone cannot tell a 0 price or stock from a missing
             * value.
             */
            public static class Record {

                private int available;
                /**
                 * availableStock, minSaleNum, overallSaleNum and unitRatio are doubles. Fractional
                 * amounts fit, but sums and comparisons carry binary rounding; for example, 0.1 +
                 * 0.2 gives 0.30000000000000004, not 0.3.
                 */
                private double availableStock;
                private int buyCount;
                /**
                 * The Object-typed fields (buyLimitNum, goodsRulePresellDTO, presellId,
                 * prodActivityId) carry no declared type. Callers must check with instanceof
                 * before casting, because a wrong cast throws ClassCastException.
                 */
                private Object buyLimitNum;
                private Object goodsRulePresellDTO;
                private String id;
                private String inventoryId;
                /**
                 * isBuyLimit, showApp, available and storageProperty are plain ints with no range
                 * check, so any int value is kept as given.
                 */
                private int isBuyLimit;
                /**
                 * A long kept as given, with no unit conversion here. It reads 0 when unset.
                 */
                private long lastGmtCreate;
                private String mergeSkuCode;
                private double minSaleNum;
                private double overallSaleNum;
                /**
                 * preferentialPrice and price are stored separately, and nothing here relates one
                 * to the other. preferentialPriceTextScope is a separate String that is not
                 * derived from either.
                 */
                private double preferentialPrice;
                private String preferentialPriceTextScope;
                private Object presellId;
                private double price;
                private Object prodActivityId;
                private int showApp;
                private int skuBuyCount;
                private String skuCode;
                private String skuNameSpec;
                private String spuId;
                private int storageProperty;
                private String thumbnailUrl;
                private String unit;
                private double unitRatio;
                /**
                 * Child rows of this record, typed as Child. The field is null when absent rather
                 * than an empty list.
                 */
                private List<Child> childList;

                public int getAvailable() {
                    return available;
                }

                public void setAvailable(int available) {
                    this.available = available;
                }

                public double getAvailableStock() {
                    return availableStock;
                }

                public void setAvailableStock(double availableStock) {
                    this.availableStock = availableStock;
                }

                /**
                 * buyCount and skuBuyCount are independent ints. Neither is summed from the other
                 * or from childList.
                 */
                public int getBuyCount() {
                    return buyCount;
                }

                public void setBuyCount(int buyCount) {
                    this.buyCount = buyCount;
                }

                /**
                 * Returns the raw Object, whose runtime class depends on whatever was passed to
                 * setBuyLimitNum.
                 */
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

                /**
                 * id and inventoryId are separate Strings. Nothing here ties one to the other or
                 * checks either for null or blank.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInventoryId() {
                    return inventoryId;
                }

                public void setInventoryId(String inventoryId) {
                    this.inventoryId = inventoryId;
                }

                /**
                 * Because the field is an int and not a boolean, bean naming gives getIsBuyLimit
                 * rather than isBuyLimit.
                 */
                public int getIsBuyLimit() {
                    return isBuyLimit;
                }

                public void setIsBuyLimit(int isBuyLimit) {
                    this.isBuyLimit = isBuyLimit;
                }

                public long getLastGmtCreate() {
                    return lastGmtCreate;
                }

                public void setLastGmtCreate(long lastGmtCreate) {
                    this.lastGmtCreate = lastGmtCreate;
                }

                public String getMergeSkuCode() {
                    return mergeSkuCode;
                }

                public void setMergeSkuCode(String mergeSkuCode) {
                    this.mergeSkuCode = mergeSkuCode;
                }

                public double getMinSaleNum() {
                    return minSaleNum;
                }

                public void setMinSaleNum(double minSaleNum) {
                    this.minSaleNum = minSaleNum;
                }

                public double getOverallSaleNum() {
                    return overallSaleNum;
                }

                public void setOverallSaleNum(double overallSaleNum) {
                    this.overallSaleNum = overallSaleNum;
                }

                public double getPreferentialPrice() {
                    return preferentialPrice;
                }

                public void setPreferentialPrice(double preferentialPrice) {
                    this.preferentialPrice = preferentialPrice;
                }

                public String getPreferentialPriceTextScope() {
                    return preferentialPriceTextScope;
                }

                public void setPreferentialPriceTextScope(String preferentialPriceTextScope) {
                    this.preferentialPriceTextScope = preferentialPriceTextScope;
                }

                public Object getPresellId() {
                    return presellId;
                }

                public void setPresellId(Object presellId) {
                    this.presellId = presellId;
                }

                /**
                 * Returns the stored double as is, with no rounding to a fixed number of decimals.
                 */
                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public Object getProdActivityId() {
                    return prodActivityId;
                }

                public void setProdActivityId(Object prodActivityId) {
                    this.prodActivityId = prodActivityId;
                }

                public int getShowApp() {
                    return showApp;
                }

                public void setShowApp(int showApp) {
                    this.showApp = showApp;
                }

                public int getSkuBuyCount() {
                    return skuBuyCount;
                }

                public void setSkuBuyCount(int skuBuyCount) {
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

                public int getStorageProperty() {
                    return storageProperty;
                }

                public void setStorageProperty(int storageProperty) {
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

                public double getUnitRatio() {
                    return unitRatio;
                }

                public void setUnitRatio(double unitRatio) {
                    this.unitRatio = unitRatio;
                }

                /**
                 * Returns the live list reference, so changes made through it alter this Record.
                 */
                public List<Child> getChildList() {
                    return childList;
                }

                /**
                 * Stores the reference as given, so an empty list and null stay distinct.
                 */
                public void setChildList(List<Child> childList) {
                    this.childList = childList;
                }

                /**
                 * Repeats Record's fields one for one but does not extend Record, so a Child
                 * cannot be passed where a Record is expected. Moving data between the two means
                 * copying each field, and a field added to one class is absent from the other
                 * until it is added there too.
                 */
                public static class Child {

                    private int available;
                    private double availableStock;
                    private int buyCount;
                    private Object buyLimitNum;
                    private Object goodsRulePresellDTO;
                    private String id;
                    private String inventoryId;
                    private int isBuyLimit;
                    private long lastGmtCreate;
                    private String mergeSkuCode;
                    private double minSaleNum;
                    private double overallSaleNum;
                    private double preferentialPrice;
                    private String preferentialPriceTextScope;
                    private Object presellId;
                    private double price;
                    private Object prodActivityId;
                    private int showApp;
                    private int skuBuyCount;
                    private String skuCode;
                    private String skuNameSpec;
                    private String spuId;
                    private int storageProperty;
                    private String thumbnailUrl;
                    private String unit;
                    private double unitRatio;
                    /**
                     * Declared as List<?>, so entries come back as Object and need a cast. Typed
                     * nesting stops at this level.
                     */
                    private List<?> childList;

                    public int getAvailable() {
                        return available;
                    }

                    public void setAvailable(int available) {
                        this.available = available;
                    }

                    public double getAvailableStock() {
                        return availableStock;
                    }

                    public void setAvailableStock(double availableStock) {
                        this.availableStock = availableStock;
                    }

                    public int getBuyCount() {
                        return buyCount;
                    }

                    public void setBuyCount(int buyCount) {
                        this.buyCount = buyCount;
                    }

                    /**
                     * The same untyped value as in Record, so its class must be checked before
                     * casting.
                     */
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

                    /**
                     * Unlike a Record's id, nothing here links this id to its parent Record; the
                     * tree is held only by the parent's childList.
                     */
                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getInventoryId() {
                        return inventoryId;
                    }

                    public void setInventoryId(String inventoryId) {
                        this.inventoryId = inventoryId;
                    }

                    public int getIsBuyLimit() {
                        return isBuyLimit;
                    }

                    public void setIsBuyLimit(int isBuyLimit) {
                        this.isBuyLimit = isBuyLimit;
                    }

                    public long getLastGmtCreate() {
                        return lastGmtCreate;
                    }

                    public void setLastGmtCreate(long lastGmtCreate) {
                        this.lastGmtCreate = lastGmtCreate;
                    }

                    public String getMergeSkuCode() {
                        return mergeSkuCode;
                    }

                    public void setMergeSkuCode(String mergeSkuCode) {
                        this.mergeSkuCode = mergeSkuCode;
                    }

                    public double getMinSaleNum() {
                        return minSaleNum;
                    }

                    public void setMinSaleNum(double minSaleNum) {
                        this.minSaleNum = minSaleNum;
                    }

                    public double getOverallSaleNum() {
                        return overallSaleNum;
                    }

                    public void setOverallSaleNum(double overallSaleNum) {
                        this.overallSaleNum = overallSaleNum;
                    }

                    /**
                     * A double like its Record counterpart, so comparisons between parent and
                     * child prices need rounding rather than ==.
                     */
                    public double getPreferentialPrice() {
                        return preferentialPrice;
                    }

                    public void setPreferentialPrice(double preferentialPrice) {
                        this.preferentialPrice = preferentialPrice;
                    }

                    public String getPreferentialPriceTextScope() {
                        return preferentialPriceTextScope;
                    }

                    public void setPreferentialPriceTextScope(String preferentialPriceTextScope) {
                        this.preferentialPriceTextScope = preferentialPriceTextScope;
                    }

                    public Object getPresellId() {
                        return presellId;
                    }

                    public void setPresellId(Object presellId) {
                        this.presellId = presellId;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public Object getProdActivityId() {
                        return prodActivityId;
                    }

                    public void setProdActivityId(Object prodActivityId) {
                        this.prodActivityId = prodActivityId;
                    }

                    public int getShowApp() {
                        return showApp;
                    }

                    public void setShowApp(int showApp) {
                        this.showApp = showApp;
                    }

                    public int getSkuBuyCount() {
                        return skuBuyCount;
                    }

                    public void setSkuBuyCount(int skuBuyCount) {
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

                    public int getStorageProperty() {
                        return storageProperty;
                    }

                    public void setStorageProperty(int storageProperty) {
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

                    public double getUnitRatio() {
                        return unitRatio;
                    }

                    public void setUnitRatio(double unitRatio) {
                        this.unitRatio = unitRatio;
                    }

                    /**
                     * Reading through List<?> yields Object elements, and the wildcard also blocks
                     * adding anything but null through this reference.
                     */
                    public List<?> getChildList() {
                        return childList;
                    }

                    /**
                     * Accepts a list of any element type and stores it unchanged, with no check on
                     * what the elements are.
                     */
                    public void setChildList(List<?> childList) {
                        this.childList = childList;
                    }
                }
            }
        }
    }
}
