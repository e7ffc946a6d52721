/*
 * Response holder for the user profile: data groups the user record, the merchant record, a list
 * of addresses typed as PostReqBean.AddressCO and a few integer counters. Every field is a plain
 * value with no logic, so rules such as which step a user has reached are decided by the callers
 * that read these values.
 */
package com.galnoza.roulian.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean extends BaseBean {

    /**
     * Null until set, so reading getData().getUserInfo() without checks throws
     * NullPointerException on a response that has no data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data itself does not implement Serializable, unlike UserInfo and MerchantInfo, so only those
     * two parts can go through Java serialization on their own.
     */
    public static class Data {

        /**
         * Null when the response omits the user block, so callers must check it before reading the
         * token or id.
         */
        private UserInfo userInfo;
        private MerchantInfo merchantInfo;
        /**
         * Shares the address type defined in PostReqBean, so a change there alters this list too.
         */
        private List<PostReqBean.AddressCO> addressList;
        /**
         * Data and UserInfo each hold their own stepNum; nothing here copies one to the other, so
         * a caller must choose which copy it reads.
         */
        private int stepNum;
        /**
         * showCancel and collectionCount are primitives, so missing keys read as 0.
         */
        private int showCancel;
        private int collectionCount;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public MerchantInfo getMerchantInfo() {
            return merchantInfo;
        }

        public void setMerchantInfo(MerchantInfo merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public List<PostReqBean.AddressCO> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<PostReqBean.AddressCO> addressList) {
            this.addressList = addressList;
        }

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public int getShowCancel() {
            return showCancel;
        }

        public void setShowCancel(int showCancel) {
            this.showCancel = showCancel;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }
    }

    /** The logged-in user, kept by UserInfoHelper as Gson JSON. */
    public static class UserInfo implements Serializable {

        /**
         * Gson binds JSON keys to these field names, so renaming a field leaves the stored value
         * unread, and it comes back null or 0.
         */
        private String id;
        /**
         * code and id are separate strings; nothing here derives one from the other.
         */
        private String code;
        /**
         * The token lives in this object, so whatever persists or serializes UserInfo also carries
         * the token.
         */
        private String token;
        private String name;
        private String tel;
        /**
         * avatar and photoUrl are two separate image strings, and either may be null independently
         * of the other.
         */
        private String avatar;
        private String storeCode;
        /**
         * type, stepNum, reviewStatus, isUploadAlbum and orderQuantityFlag are ints, so each
         * defaults to 0 when unset, and that default cannot be told from a real 0.
         */
        private int type;
        private String remark;
        private int stepNum;
        /**
         * reviewStatus is an int and reviewInfo a string; the class holds no rule linking a status
         * value to its text.
         */
        private int reviewStatus;
        private String reviewInfo;
        private String photoUrl;
        private int isUploadAlbum;
        /**
         * isAllowAccessApp and saleRegionShowFlag are strings, not ints like the other flags, so
         * callers must compare them as text, and a null here matches neither value.
         */
        private String isAllowAccessApp;
        private String saleRegionShowFlag;
        /**
         * orderQuantityFlag is an int while orderQuantity is a string, so the pair is read with
         * different checks.
         */
        private int orderQuantityFlag;
        /**
         * Kept as text, so any numeric limit check must parse it and handle null.
         */
        private String orderQuantity;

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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewInfo() {
            return reviewInfo;
        }

        public void setReviewInfo(String reviewInfo) {
            this.reviewInfo = reviewInfo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getIsUploadAlbum() {
            return isUploadAlbum;
        }

        public void setIsUploadAlbum(int isUploadAlbum) {
            this.isUploadAlbum = isUploadAlbum;
        }

        public String getIsAllowAccessApp() {
            return isAllowAccessApp;
        }

        public void setIsAllowAccessApp(String isAllowAccessApp) {
            this.isAllowAccessApp = isAllowAccessApp;
        }

        public String getSaleRegionShowFlag() {
            return saleRegionShowFlag;
        }

        public void setSaleRegionShowFlag(String saleRegionShowFlag) {
            this.saleRegionShowFlag = saleRegionShowFlag;
        }

        public int getOrderQuantityFlag() {
            return orderQuantityFlag;
        }

        public void setOrderQuantityFlag(int orderQuantityFlag) {
            this.orderQuantityFlag = orderQuantityFlag;
        }

        public String getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(String orderQuantity) {
            this.orderQuantity = orderQuantity;
        }
    }

    /** The merchant (store) of the logged-in user, kept by UserInfoHelper as Gson JSON. */
    public static class MerchantInfo implements Serializable {

        /**
         * Holds both code and storeCode, as UserInfo does; nothing here checks that the merchant's
         * storeCode matches the user's.
         */
        private String code;
        private String storeCode;
        private String cityName;
        private String saleRegionName;
        /**
         * smartSupplyChain, pickupMethod, syncOrderSplit, oneByOne, b3PayChannel and
         * contactCustomerService are ints that default to 0 when absent from the JSON, while
         * systemSync is a string and stays null instead.
         */
        private int smartSupplyChain;
        private String systemSync;
        private int pickupMethod;
        private int syncOrderSplit;
        private int oneByOne;
        private int b3PayChannel;
        private int contactCustomerService;
        /**
         * Free text kept beside the contactCustomerService int; the class does not tie one to the
         * other.
         */
        private String contactContent;
        /**
         * A nested object of a type from GoodsDetailBean, which Gson fills recursively; it stays
         * null when the key is missing.
         */
        private GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSaleRegionName() {
            return saleRegionName;
        }

        public void setSaleRegionName(String saleRegionName) {
            this.saleRegionName = saleRegionName;
        }

        public int getSmartSupplyChain() {
            return smartSupplyChain;
        }

        public void setSmartSupplyChain(int smartSupplyChain) {
            this.smartSupplyChain = smartSupplyChain;
        }

        public String getSystemSync() {
            return systemSync;
        }

        public void setSystemSync(String systemSync) {
            this.systemSync = systemSync;
        }

        public int getPickupMethod() {
            return pickupMethod;
        }

        public void setPickupMethod(int pickupMethod) {
            this.pickupMethod = pickupMethod;
        }

        public int getSyncOrderSplit() {
            return syncOrderSplit;
        }

        public void setSyncOrderSplit(int syncOrderSplit) {
            this.syncOrderSplit = syncOrderSplit;
        }

        public int getOneByOne() {
            return oneByOne;
        }

        public void setOneByOne(int oneByOne) {
            this.oneByOne = oneByOne;
        }

        public int getB3PayChannel() {
            return b3PayChannel;
        }

        public void setB3PayChannel(int b3PayChannel) {
            this.b3PayChannel = b3PayChannel;
        }

        public int getContactCustomerService() {
            return contactCustomerService;
        }

        public void setContactCustomerService(int contactCustomerService) {
            this.contactCustomerService = contactCustomerService;
        }

        public String getContactContent() {
            return contactContent;
        }

        public void setContactContent(String contactContent) {
            this.contactContent = contactContent;
        }

        public GoodsDetailBean.GoodsRulePresellDTO getGoodsRulePresellDTO() {
            return goodsRulePresellDTO;
        }

        public void setGoodsRulePresellDTO(GoodsDetailBean.GoodsRulePresellDTO goodsRulePresellDTO) {
            this.goodsRulePresellDTO = goodsRulePresellDTO;
        }
    }
}
