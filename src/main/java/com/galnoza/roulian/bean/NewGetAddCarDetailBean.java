/*
 * Holds a three-level tree of plain values: the outer bean keeps a list of Data records, each Data
 * carries many scalar fields plus one optional Activity, and each Activity carries a list of
 * TieredPrice rows. No method computes, checks or converts anything. Every getter returns the
 * stored value or reference as is, and every setter overwrites it, so a caller fills the tree
 * through the setters and then reads it back. Fields that were never set stay at their Java
 * defaults: null for objects and boxed numbers, 0 for the two primitive longs. Lists and nested
 * objects are shared by reference, not copied.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/**
 * Extends BaseBean; the only state it adds is the data list, and it reaches the nested types only
 * through that list.
 */
public class NewGetAddCarDetailBean extends BaseBean {

    /**
     * Stays null until setData is called, with no empty-list default, so iterating getData() on a
     * fresh bean throws NullPointerException.
     */
    private List<Data> data;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits the caller makes to
     * that list show up here. Passing null clears the data.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    //  内部类
    public static class Data {

            /**
             * Each Data element holds one record's fields. Identifiers such as id, code, spuId,
             * tenantId and categoryId are kept as text, so they are compared as strings and never
             * parsed.
             */
            private String id;
            private String code;
            private String name;
            /**
             * Typed Object while name is String, so any value type fits here, and callers must
             * check instanceof before casting to avoid ClassCastException.
             */
            private Object spuName;
            private String primaryUnit;
            private String deputyUnit;
            /**
             * The unit ids are Object while the unit names above are String; nothing here ties an
             * id to its name, and they are set separately.
             */
            private Object primaryUnitId;
            private Object deputyUnitId;
            /**
             * A boxed Double that is null until set, so unboxing it, for example in double r =
             * getUnitRatio(), throws NullPointerException on a record that lacks it.
             */
            private Double unitRatio;
            /**
             * Both prices are stored as text, so arithmetic needs a parse step by the caller. For
             * example, Integer.parseInt("12.50") throws NumberFormatException, while
             * Double.parseDouble("12.50") gives 12.5.
             */
            private String price;
            private String preferentialPrice;
            private Integer salesNum;
            private Object preferential;
            private Object shelvesTime;
            private Object shelvesNum;
            /**
             * The stock fields mix types: lockedStock and shelvesStock are Integer while
             * availableStock is Double. Combining them, for example 2.5 minus 1, therefore
             * promotes to double arithmetic.
             */
            private Integer lockedStock;
            private String thumbnailUrl;
            private String spuId;
            private String spuCode;
            private Integer goodsType;
            private String tenantId;
            /**
             * A boxed Integer with no range check, so any int value or null can be stored; nothing
             * here restricts it to particular values.
             */
            private Integer isDeleted;
            private Object remark;
            private Object recommendTypeId;
            private Object recommendTypeName;
            private Object recommendOrderNum;
            private Object collectionTime;
            private Integer collection;
            private Object iconUrl;
            private Integer isBuyLimit;
            /**
             * The limit count is text while isBuyLimit is Integer and residueBuyLimitNum is
             * Object, so the three need different handling and nothing keeps them consistent.
             */
            private String buyLimitNum;
            private Object residueBuyLimitNum;
            private Integer shelvesStock;
            private String anccCode;
            private String  storageProperty;
            private Integer nonStandard;
            private Integer overallSaleNum;
            private Integer minSaleNum;
            private Double availableStock;
            private String categoryName;
            private String categoryCode;
            private String categoryId;
            /**
             * A primitive long, unlike the boxed fields, so an unset value reads as 0 and cannot
             * be told apart from a real zero.
             */
            private long mTotalSpuNum;
            /**
             * Kept as a bare Object with no element type, so any structure stored here comes back
             * as Object and must be inspected before use.
             */
            private Object skuInfos;
            private Integer taxRate;
            private Object isSpuDesc;
            private Object isSpuAlbum;
            private Object isSpuGif;
            private Object goodCode;
            private String salesPromotionTitle;
            private Object goodsSlogan;
            private String brandId;
            private String brandCode;
            private String brandName;
            private String consignWeight;
            private String goodsStandardName;
            private Integer showApp;
            /**
             * Its type is nested in GoodsDetailBean, so changing that class changes what this
             * field can hold and what its accessors take and return.
             */
            private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;
            private Integer isLowest;
            private Object mainLowest;
            private Object auxiliaryLowest;
            private Object rootSid;
            private Object lowestSellingKgPrice;
            private Double statisticalToPrimaryRatio;
            private Object isGrossMargin;
            private Object mainGrossMargin;
            private Object auxiliaryGrossMargin;
            private Object inventoryName;
            private Object grossMarginKgPrice;
            private Object mergeSkuCode;
            /**
             * A primitive long, so it defaults to 0 and never holds null, unlike the boxed count
             * fields such as salesNum.
             */
            private long cartNum;
            private String specDesc;
            /**
             * Independent of the activity field below and of Activity's own activityName; setting
             * one does not update the other.
             */
            private String activityName;
            private Integer available;
            private Integer position;
            /**
             * A separate image list beside thumbnailUrl and defaultImage, with no link between
             * them; the list is null until set.
             */
            private List<String> imageSrc;
            private String description;

            /**
             * Null until setActivity is called, so callers that reach into
             * getActivity().getTieredPriceList() need a null check at each level.
             */
            private Activity activity;

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public Activity getActivity() {
                return activity;
            }

            public void setActivity(Activity activity) {
                this.activity = activity;
            }

            public Integer getPosition() {
                return position;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            /**
             * Returns 0, not null, for a record where this count was never set.
             */
            public long getmTotalSpuNum() {
                return mTotalSpuNum;
            }

            /**
             * Takes a primitive, so passing a null Long here auto-unboxes and throws
             * NullPointerException before the assignment runs.
             */
            public void setmTotalSpuNum(long mTotalSpuNum) {
                this.mTotalSpuNum = mTotalSpuNum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPrimaryUnit() {
                return primaryUnit;
            }

            public void setPrimaryUnit(String primaryUnit) {
                this.primaryUnit = primaryUnit;
            }

            public String getDeputyUnit() {
                return deputyUnit;
            }

            public void setDeputyUnit(String deputyUnit) {
                this.deputyUnit = deputyUnit;
            }

            public Object getPrimaryUnitId() {
                return primaryUnitId;
            }

            public void setPrimaryUnitId(Object primaryUnitId) {
                this.primaryUnitId = primaryUnitId;
            }

            public Object getDeputyUnitId() {
                return deputyUnitId;
            }

            public void setDeputyUnitId(Object deputyUnitId) {
                this.deputyUnitId = deputyUnitId;
            }

            /**
             * Returns null when the ratio was never set; callers that multiply by it must handle
             * that case first.
             */
            public Double getUnitRatio() {
                return unitRatio;
            }

            public void setUnitRatio(Double unitRatio) {
                this.unitRatio = unitRatio;
            }


            /**
             * Returns exactly the stored text, with no formatting or rounding, so "5" and "5.00"
             * stay distinct strings.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public Integer getNotificationNum() {
                return notificationNum;
            }

            public void setNotificationNum(Integer notificationNum) {
                this.notificationNum = notificationNum;
            }

            /**
             * Declared after its accessors; Java allows fields anywhere in the class body, so this
             * placement has no effect on behavior.
             */
            private Integer notificationNum;


            public String getSpecDesc() {
                return specDesc;
            }

            public void setSpecDesc(String specDesc) {
                this.specDesc = specDesc;
            }

            public Integer getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(Integer taxRate) {
                this.taxRate = taxRate;
            }

            public Integer getAvailable() {
                return available;
            }

            public void setAvailable(Integer available) {
                this.available = available;
            }

            public Integer getShelvesStock() {
                return shelvesStock;
            }

            public void setShelvesStock(Integer shelvesStock) {
                this.shelvesStock = shelvesStock;
            }

            /**
             * May return a fractional value such as 2.5, unlike the Integer stock getters, or null
             * when unset.
             */
            public Double getAvailableStock() {
                return availableStock;
            }

            public void setAvailableStock(Double availableStock) {
                this.availableStock = availableStock;
            }

            public String getAnccCode() {
                return anccCode;
            }

            public void setAnccCode(String anccCode) {
                this.anccCode = anccCode;
            }

            public Object getIsSpuDesc() {
                return isSpuDesc;
            }

            public void setIsSpuDesc(Object isSpuDesc) {
                this.isSpuDesc = isSpuDesc;
            }

            public Object getIsSpuAlbum() {
                return isSpuAlbum;
            }

            public void setIsSpuAlbum(Object isSpuAlbum) {
                this.isSpuAlbum = isSpuAlbum;
            }

            public Object getIsSpuGif() {
                return isSpuGif;
            }

            public void setIsSpuGif(Object isSpuGif) {
                this.isSpuGif = isSpuGif;
            }

            public Object getGoodCode() {
                return goodCode;
            }

            public void setGoodCode(Object goodCode) {
                this.goodCode = goodCode;
            }

            public String getSalesPromotionTitle() {
                return salesPromotionTitle;
            }

            public void setSalesPromotionTitle(String salesPromotionTitle) {
                this.salesPromotionTitle = salesPromotionTitle;
            }

            public Integer getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(Integer goodsType) {
                this.goodsType = goodsType;
            }

            /**
             * Reads storeId, which is declared further down; as with notificationNum, the
             * declaration order does not matter.
             */
            public Integer getStoreId() {
                return storeId;
            }

            public void setStoreId(Integer storeId) {
                this.storeId = storeId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public Integer getIsDeleted() {
                return isDeleted;
            }

            public void setIsDeleted(Integer isDeleted) {
                this.isDeleted = isDeleted;
            }

            /**
             * A boxed Integer, unlike the String identifiers above, so comparing it with them
             * needs a conversion by the caller.
             */
            private Integer storeId;
            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getSpuName() {
                return spuName;
            }

            public void setSpuName(Object spuName) {
                this.spuName = spuName;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }


            public Object getGoodsSlogan() {
                return goodsSlogan;
            }

            public void setGoodsSlogan(Object goodsSlogan) {
                this.goodsSlogan = goodsSlogan;
            }

            public String getDefaultImage() {
                return defaultImage;
            }

            public void setDefaultImage(String defaultImage) {
                this.defaultImage = defaultImage;
            }

            /**
             * Declared among the accessors; like the other late fields, it starts as null.
             */
            private String defaultImage;
            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(String preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public Object getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(Object collectionTime) {
                this.collectionTime = collectionTime;
            }

            public Integer getCollection() {
                return collection;
            }

            public void setCollection(Integer collection) {
                this.collection = collection;
            }

            public Integer getSalesNum() {
                return salesNum;
            }

            public void setSalesNum(Integer salesNum) {
                this.salesNum = salesNum;
            }

            /**
             * The wildcard type lets any list be stored, but elements come out only as Object, and
             * nothing except null can be added through this reference.
             */
            public List<?> getAttributeList() {
                return attributeList;
            }

            /**
             * Stores the given list by reference; its element type is not checked.
             */
            public void setAttributeList(List<?> attributeList) {
                this.attributeList = attributeList;
            }

            public Object getPreferential() {
                return preferential;
            }

            public void setPreferential(Object preferential) {
                this.preferential = preferential;
            }

            public List<?> getCouponInfoList() {
                return couponInfoList;
            }

            public void setCouponInfoList(List<?> couponInfoList) {
                this.couponInfoList = couponInfoList;
            }

            public Object getShelvesTime() {
                return shelvesTime;
            }

            public void setShelvesTime(Object shelvesTime) {
                this.shelvesTime = shelvesTime;
            }

            public Object getShelvesNum() {
                return shelvesNum;
            }

            public void setShelvesNum(Object shelvesNum) {
                this.shelvesNum = shelvesNum;
            }

            public Integer getLockedStock() {
                return lockedStock;
            }

            public void setLockedStock(Integer lockedStock) {
                this.lockedStock = lockedStock;
            }

            /**
             * Returns the live list, so edits through it change the record's images directly.
             */
            public List<String> getImageSrc() {
                return imageSrc;
            }

            public void setImageSrc(List<String> imageSrc) {
                this.imageSrc = imageSrc;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRecommendTypeId() {
                return recommendTypeId;
            }

            public void setRecommendTypeId(Object recommendTypeId) {
                this.recommendTypeId = recommendTypeId;
            }

            public Object getRecommendTypeName() {
                return recommendTypeName;
            }

            public void setRecommendTypeName(Object recommendTypeName) {
                this.recommendTypeName = recommendTypeName;
            }

            public Object getRecommendOrderNum() {
                return recommendOrderNum;
            }

            public void setRecommendOrderNum(Object recommendOrderNum) {
                this.recommendOrderNum = recommendOrderNum;
            }

            public Object getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(Object iconUrl) {
                this.iconUrl = iconUrl;
            }

            public Integer getIsBuyLimit() {
                return isBuyLimit;
            }

            public void setIsBuyLimit(Integer isBuyLimit) {
                this.isBuyLimit = isBuyLimit;
            }

            public String getBuyLimitNum() {
                return buyLimitNum;
            }

            public void setBuyLimitNum(String buyLimitNum) {
                this.buyLimitNum = buyLimitNum;
            }

            public Object getResidueBuyLimitNum() {
                return residueBuyLimitNum;
            }

            public void setResidueBuyLimitNum(Object residueBuyLimitNum) {
                this.residueBuyLimitNum = residueBuyLimitNum;
            }

            public String getStorageProperty() {
                return storageProperty;
            }

            public void setStorageProperty(String storageProperty) {
                this.storageProperty = storageProperty;
            }

            public Integer getNonStandard() {
                return nonStandard;
            }

            public void setNonStandard(Integer nonStandard) {
                this.nonStandard = nonStandard;
            }

            public Integer getOverallSaleNum() {
                return overallSaleNum;
            }

            public void setOverallSaleNum(Integer overallSaleNum) {
                this.overallSaleNum = overallSaleNum;
            }

            public Integer getMinSaleNum() {
                return minSaleNum;
            }

            public void setMinSaleNum(Integer minSaleNum) {
                this.minSaleNum = minSaleNum;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }


            public String getConsignWeight() {
                return consignWeight;
            }

            public void setConsignWeight(String consignWeight) {
                this.consignWeight = consignWeight;
            }

            public String getGoodsStandardName() {
                return goodsStandardName;
            }

            public void setGoodsStandardName(String goodsStandardName) {
                this.goodsStandardName = goodsStandardName;
            }

            public Integer getShowApp() {
                return showApp;
            }

            public void setShowApp(Integer showApp) {
                this.showApp = showApp;
            }

            /**
             * Returns the shared presell object itself, so changes made through it are visible to
             * every holder of that reference.
             */
            public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
                return goodsRulePresellDTO;
            }

            public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
                this.goodsRulePresellDTO = goodsRulePresellDTO;
            }

            public Integer getIsLowest() {
                return isLowest;
            }

            public void setIsLowest(Integer isLowest) {
                this.isLowest = isLowest;
            }

            public Object getMainLowest() {
                return mainLowest;
            }

            public void setMainLowest(Object mainLowest) {
                this.mainLowest = mainLowest;
            }

            public Object getAuxiliaryLowest() {
                return auxiliaryLowest;
            }

            public void setAuxiliaryLowest(Object auxiliaryLowest) {
                this.auxiliaryLowest = auxiliaryLowest;
            }

            public Object getRootSid() {
                return rootSid;
            }

            public void setRootSid(Object rootSid) {
                this.rootSid = rootSid;
            }

            public Object getLowestSellingKgPrice() {
                return lowestSellingKgPrice;
            }

            public void setLowestSellingKgPrice(Object lowestSellingKgPrice) {
                this.lowestSellingKgPrice = lowestSellingKgPrice;
            }

            public Double getStatisticalToPrimaryRatio() {
                return statisticalToPrimaryRatio;
            }

            public void setStatisticalToPrimaryRatio(Double statisticalToPrimaryRatio) {
                this.statisticalToPrimaryRatio = statisticalToPrimaryRatio;
            }

            public Object getIsGrossMargin() {
                return isGrossMargin;
            }

            public void setIsGrossMargin(Object isGrossMargin) {
                this.isGrossMargin = isGrossMargin;
            }

            public Object getMainGrossMargin() {
                return mainGrossMargin;
            }

            public void setMainGrossMargin(Object mainGrossMargin) {
                this.mainGrossMargin = mainGrossMargin;
            }

            public Object getAuxiliaryGrossMargin() {
                return auxiliaryGrossMargin;
            }

            public void setAuxiliaryGrossMargin(Object auxiliaryGrossMargin) {
                this.auxiliaryGrossMargin = auxiliaryGrossMargin;
            }

            public Object getInventoryName() {
                return inventoryName;
            }

            public void setInventoryName(Object inventoryName) {
                this.inventoryName = inventoryName;
            }

            public Object getGrossMarginKgPrice() {
                return grossMarginKgPrice;
            }

            public void setGrossMarginKgPrice(Object grossMarginKgPrice) {
                this.grossMarginKgPrice = grossMarginKgPrice;
            }

            public Object getMergeSkuCode() {
                return mergeSkuCode;
            }

            public void setMergeSkuCode(Object mergeSkuCode) {
                this.mergeSkuCode = mergeSkuCode;
            }

            /**
             * Returns 0 when nothing was set, because the field is primitive.
             */
            public long getCartNum() {
                return cartNum;
            }

            /**
             * Overwrites the count with no range check, so negative values are accepted as given.
             */
            public void setCartNum(long cartNum) {
                this.cartNum = cartNum;
            }

            /**
             * Both lists use a wildcard element type and are null until their setters run, so
             * reading their size on an unfilled record throws NullPointerException.
             */
            private List<?> attributeList;
            private List<?> couponInfoList;


            /**
             * The caller gets back whatever object was stored and must cast it; a wrong cast fails
             * only at run time with ClassCastException.
             */
            public Object getSkuInfos() {
                return skuInfos;
            }

            public void setSkuInfos(Object skuInfos) {
                this.skuInfos = skuInfos;
            }

                /**
                 * Declared static inside Data, so instances need no enclosing Data object.
                 * Activity below refers to it by its simple name, and code outside uses
                 * NewGetAddCarDetailBean.Data.TieredPrice.
                 */
                public static class TieredPrice {
                private String id;
                private String prodActivityId;
                /**
                 * The level is text, so ordering rows by it with String comparison puts "10"
                 * before "2"; numeric order needs a parse first.
                 */
                private String tierLevel;
                /**
                 * Both amounts are stored as text, and nothing here relates the two or checks that
                 * either parses as a number.
                 */
                private String fullAmount;
                private String discountAmount;
                private Object activityCode;
                /**
                 * Typed Object here but String in Activity and in Data, so reading the same-named
                 * value needs different handling on each type.
                 */
                private Object activityName;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProdActivityId() {
                    return prodActivityId;
                }

                public void setProdActivityId(String prodActivityId) {
                    this.prodActivityId = prodActivityId;
                }

                public String getTierLevel() {
                    return tierLevel;
                }

                public void setTierLevel(String tierLevel) {
                    this.tierLevel = tierLevel;
                }

                public String getFullAmount() {
                    return fullAmount;
                }

                public void setFullAmount(String fullAmount) {
                    this.fullAmount = fullAmount;
                }

                public String getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(String discountAmount) {
                    this.discountAmount = discountAmount;
                }

                public Object getActivityCode() {
                    return activityCode;
                }

                public void setActivityCode(Object activityCode) {
                    this.activityCode = activityCode;
                }

                public Object getActivityName() {
                    return activityName;
                }

                public void setActivityName(Object activityName) {
                    this.activityName = activityName;
                }
            }

            /**
             * Declared static inside Data; each Data holds at most one Activity, and each Activity
             * owns a list of TieredPrice rows.
             */
            public static class Activity {
                private String id;
                private String activityName;
                private String activityDescription;
                private String activityCode;
                /**
                 * The start and end values are kept as text and are never parsed or compared here,
                 * so nothing checks that the start comes before the end.
                 */
                private String startDate;
                private String endDate;
                private String applicableScope;
                private Integer displayStyle;
                private String displayPath;
                private Integer status;
                private Integer deleted;
                /**
                 * A boxed Long, while updateTime is a String, so the two timestamps need different
                 * handling and the Long one may be null.
                 */
                private Long createTime;
                private String createBy;
                /**
                 * Text rather than a number, unlike createTime, so a caller must convert it before
                 * comparing it with createTime.
                 */
                private String updateTime;
                private String updateBy;
                private String merchantCode;
                /**
                 * The paging values are untyped Objects, so callers must check their runtime type
                 * before treating them as numbers.
                 */
                private Object pageNum;
                private Object pageSize;
                /**
                 * Null until set, so an Activity with no tiers and one whose tiers were never
                 * filled both read as null unless an empty list was stored.
                 */
                private List<TieredPrice> tieredPriceList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getActivityName() {
                    return activityName;
                }

                public void setActivityName(String activityName) {
                    this.activityName = activityName;
                }

                public String getActivityDescription() {
                    return activityDescription;
                }

                public void setActivityDescription(String activityDescription) {
                    this.activityDescription = activityDescription;
                }

                public String getActivityCode() {
                    return activityCode;
                }

                public void setActivityCode(String activityCode) {
                    this.activityCode = activityCode;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getApplicableScope() {
                    return applicableScope;
                }

                public void setApplicableScope(String applicableScope) {
                    this.applicableScope = applicableScope;
                }

                public Integer getDisplayStyle() {
                    return displayStyle;
                }

                public void setDisplayStyle(Integer displayStyle) {
                    this.displayStyle = displayStyle;
                }

                public String getDisplayPath() {
                    return displayPath;
                }

                public void setDisplayPath(String displayPath) {
                    this.displayPath = displayPath;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public Integer getDeleted() {
                    return deleted;
                }

                public void setDeleted(Integer deleted) {
                    this.deleted = deleted;
                }

                public Long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Long createTime) {
                    this.createTime = createTime;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public String getMerchantCode() {
                    return merchantCode;
                }

                public void setMerchantCode(String merchantCode) {
                    this.merchantCode = merchantCode;
                }

                /**
                 * Returns the stored list itself, so callers that sort or filter it in place
                 * reorder this Activity's tiers.
                 */
                public List<TieredPrice> getTieredPriceList() {
                    return tieredPriceList;
                }

                /**
                 * Keeps the caller's list by reference, so TieredPrice rows added to it later
                 * appear here too.
                 */
                public void setTieredPriceList(List<TieredPrice> tieredPriceList) {
                    this.tieredPriceList = tieredPriceList;
                }

                public Object getPageNum() {
                    return pageNum;
                }

                public void setPageNum(Object pageNum) {
                    this.pageNum = pageNum;
                }

                public Object getPageSize() {
                    return pageSize;
                }

                public void setPageSize(Object pageSize) {
                    this.pageSize = pageSize;
                }
            }


        }

}
