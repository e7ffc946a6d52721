/*
 * Models the order responses. The outer data is a ListData whose list holds Data orders, so a
 * caller reaches an order through getData().getList(). Each Data carries status, merchant, time,
 * payment, fee, receiver, driver and after-sale fields, plus an itemList of Item lines. Almost
 * every value is a string, including amounts, counts and codes; only autoCancelHours and
 * isIouSupport are boxed Integer. No method validates, converts or totals anything, so the fee
 * fields are not checked against one another.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class OrderBean extends BaseBean {

    /**
     * Null until set. getData().getList() needs both levels checked, since either the ListData or
     * its list can be null.
     */
    private ListData data;

    public ListData getData() {
        return data;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    /**
     * An extra wrapper level between the response and its orders; it holds nothing but the list.
     */
    public static class ListData {

        /**
         * The getter returns the stored list itself, so edits made through it change this
         * ListData. Order is kept as given, and duplicates are not removed.
         */
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }

        public void setList(List<Data> list) {
            this.list = list;
        }
    }

    /** One order, in the order list and as the order detail. */
    public static class Data {

        /**
         * orderCode identifies the order as text. afterSalesOrderCode and refundOrderCode further
         * down are separate strings, and no link between them is enforced here.
         */
        private String orderCode;
        /**
         * A string code, not an enum. Any value is accepted, so comparisons must be textual and
         * allow for null.
         */
        private String orderStatus;
        private String merchantCode;
        /**
         * merchantCode and merchantName arrive separately, and nothing keeps the name in step with
         * the code.
         */
        private String merchantName;
        /**
         * The five time fields (createTime, payTime, consignTime, receiptTime, endTime) are
         * strings in whatever format they arrive in. Nothing here parses them or checks that they
         * run in order.
         */
        private String createTime;
        private String payTime;
        private String consignTime;
        private String receiptTime;
        private String endTime;
        private String tip;
        /**
         * Kept as text and not mapped to any constant here.
         */
        private String paymentType;
        /**
         * payable, payment, totalFee, postFee, discountFee, couponDiscountFee, havePayFee,
         * refundFee and repaymentFee are independent strings, and the class computes none of them
         * from the others. Any arithmetic needs parsing: "12.50" plus "3.00" gives 15.50 only
         * after both are parsed. Compared as strings, "9" sorts after "10", and parsing a null or
         * non-numeric value throws.
         */
        private String payable;
        private String payment;
        private String totalFee;
        private String postFee;
        private String discountFee;
        private String couponDiscountFee;
        private String havePayFee;
        private String refundFee;
        /**
         * repaymentFee and repaymentStatus are plain strings; nothing ties the status to whether
         * the fee is set.
         */
        private String repaymentFee;
        private String repaymentStatus;
        /**
         * Text, so summing it with other counts needs parsing first.
         */
        private String totalBuyNum;
        /**
         * buyerMemo and sellerMemo are separate strings, null when absent.
         */
        private String buyerMemo;
        private String sellerMemo;
        /**
         * The receiver fields hold a name, a mobile number, three region codes and an address as
         * separate strings. This class neither joins them into one line nor checks the codes.
         */
        private String receiverName;
        private String receiverMobile;
        private String receiverProvinceCode;
        private String receiverCityCode;
        private String receiverDistrictCode;
        private String receiverAddress;
        /**
         * The driver fields and licensePlate are strings that stay null until set.
         */
        private String driverCode;
        private String driverName;
        private String driverTel;
        private String licensePlate;
        /**
         * afterSaleService is a string rather than a boolean, so tests on it are text comparisons.
         */
        private String afterSaleService;
        private String afterSalesOrderCode;
        private String refundOrderCode;
        /**
         * Kept as one raw string; any structure inside it is not parsed here.
         */
        private String commonFieldStr;
        /**
         * Boxed Integer, so it is null when unset. Unboxing it, for example autoCancelHours *
         * 3600, gives 7200 for a value of 2 but throws NullPointerException when it is null.
         */
        private Integer autoCancelHours;
        /**
         * Also boxed, so a check like isIouSupport == 1 unboxes it and throws NullPointerException
         * when it is null. Integer.valueOf(1).equals(isIouSupport) avoids that.
         */
        private Integer isIouSupport;
        /**
         * Null when absent. The getter hands back the stored list itself, so changes made through
         * it change this order.
         */
        private List<Item> itemList;

        /**
         * Getters return fields as stored, with no defaults, so any field the order lacks comes
         * back null.
         */
        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getConsignTime() {
            return consignTime;
        }

        public void setConsignTime(String consignTime) {
            this.consignTime = consignTime;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public void setReceiptTime(String receiptTime) {
            this.receiptTime = receiptTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getPostFee() {
            return postFee;
        }

        public void setPostFee(String postFee) {
            this.postFee = postFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public String getCouponDiscountFee() {
            return couponDiscountFee;
        }

        public void setCouponDiscountFee(String couponDiscountFee) {
            this.couponDiscountFee = couponDiscountFee;
        }

        public String getHavePayFee() {
            return havePayFee;
        }

        public void setHavePayFee(String havePayFee) {
            this.havePayFee = havePayFee;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public String getRepaymentFee() {
            return repaymentFee;
        }

        public void setRepaymentFee(String repaymentFee) {
            this.repaymentFee = repaymentFee;
        }

        public String getRepaymentStatus() {
            return repaymentStatus;
        }

        public void setRepaymentStatus(String repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }

        public String getTotalBuyNum() {
            return totalBuyNum;
        }

        public void setTotalBuyNum(String totalBuyNum) {
            this.totalBuyNum = totalBuyNum;
        }

        public String getBuyerMemo() {
            return buyerMemo;
        }

        public void setBuyerMemo(String buyerMemo) {
            this.buyerMemo = buyerMemo;
        }

        public String getSellerMemo() {
            return sellerMemo;
        }

        public void setSellerMemo(String sellerMemo) {
            this.sellerMemo = sellerMemo;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getReceiverProvinceCode() {
            return receiverProvinceCode;
        }

        public void setReceiverProvinceCode(String receiverProvinceCode) {
            this.receiverProvinceCode = receiverProvinceCode;
        }

        public String getReceiverCityCode() {
            return receiverCityCode;
        }

        public void setReceiverCityCode(String receiverCityCode) {
            this.receiverCityCode = receiverCityCode;
        }

        public String getReceiverDistrictCode() {
            return receiverDistrictCode;
        }

        public void setReceiverDistrictCode(String receiverDistrictCode) {
            this.receiverDistrictCode = receiverDistrictCode;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getDriverCode() {
            return driverCode;
        }

        public void setDriverCode(String driverCode) {
            this.driverCode = driverCode;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverTel() {
            return driverTel;
        }

        public void setDriverTel(String driverTel) {
            this.driverTel = driverTel;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getAfterSaleService() {
            return afterSaleService;
        }

        public void setAfterSaleService(String afterSaleService) {
            this.afterSaleService = afterSaleService;
        }

        public String getAfterSalesOrderCode() {
            return afterSalesOrderCode;
        }

        public void setAfterSalesOrderCode(String afterSalesOrderCode) {
            this.afterSalesOrderCode = afterSalesOrderCode;
        }

        public String getRefundOrderCode() {
            return refundOrderCode;
        }

        public void setRefundOrderCode(String refundOrderCode) {
            this.refundOrderCode = refundOrderCode;
        }

        public String getCommonFieldStr() {
            return commonFieldStr;
        }

        public void setCommonFieldStr(String commonFieldStr) {
            this.commonFieldStr = commonFieldStr;
        }

        public Integer getAutoCancelHours() {
            return autoCancelHours;
        }

        public void setAutoCancelHours(Integer autoCancelHours) {
            this.autoCancelHours = autoCancelHours;
        }

        public Integer getIsIouSupport() {
            return isIouSupport;
        }

        public void setIsIouSupport(Integer isIouSupport) {
            this.isIouSupport = isIouSupport;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * One goods line inside an order. Every field is a string, so counts, weights, prices and
     * discounts are all parsed by the caller.
     */
    public static class Item {

        /**
         * A string, and no code here ties it to the ids in GoodsDetailBean or GoodsItemsBean.
         */
        private String goodsId;
        private String goodsName;
        private String goodsSpec;
        private String brandName;
        private String skuSalesPromotionTitle;
        private String defaultImage;
        /**
         * standardGoods and storage are strings passed through as given.
         */
        private String standardGoods;
        private String storage;
        /**
         * A count held as text. Compared as strings, "10" sorts before "9", so parse before
         * comparing.
         */
        private String num;
        /**
         * primaryUnit and deputyUnit name two units for the same line, with auxiliaryPrice beside
         * them. This class does not convert between units or recompute any price.
         */
        private String primaryUnit;
        private String deputyUnit;
        private String auxiliaryPrice;
        /**
         * Text; nothing here applies it to auxiliaryPrice.
         */
        private String memberDiscount;
        /**
         * The consign and receive counts and weights are four separate strings, and no code here
         * compares them. A receiveNum of "5" against a consignNum of "4", for example, passes
         * through untouched.
         */
        private String consignNum;
        private String consignWeight;
        private String receiveNum;
        private String receiveWeight;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSkuSalesPromotionTitle() {
            return skuSalesPromotionTitle;
        }

        public void setSkuSalesPromotionTitle(String skuSalesPromotionTitle) {
            this.skuSalesPromotionTitle = skuSalesPromotionTitle;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public String getStandardGoods() {
            return standardGoods;
        }

        public void setStandardGoods(String standardGoods) {
            this.standardGoods = standardGoods;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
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

        public String getAuxiliaryPrice() {
            return auxiliaryPrice;
        }

        public void setAuxiliaryPrice(String auxiliaryPrice) {
            this.auxiliaryPrice = auxiliaryPrice;
        }

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public void setMemberDiscount(String memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public String getConsignNum() {
            return consignNum;
        }

        public void setConsignNum(String consignNum) {
            this.consignNum = consignNum;
        }

        public String getConsignWeight() {
            return consignWeight;
        }

        public void setConsignWeight(String consignWeight) {
            this.consignWeight = consignWeight;
        }

        public String getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(String receiveNum) {
            this.receiveNum = receiveNum;
        }

        public String getReceiveWeight() {
            return receiveWeight;
        }

        public void setReceiveWeight(String receiveWeight) {
            this.receiveWeight = receiveWeight;
        }
    }
}
