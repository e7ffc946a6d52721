/*
 * Banner list: data.list holds Banner entries. Each carries an image URL, an int linkType and
 * several possible targets (link, goodsId, labelCode, activityId, mallProdActivity); the bean
 * keeps them side by side and leaves the choice to its readers.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class BannerBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<Banner> list;

        public List<Banner> getList() {
            return list;
        }

        public void setList(List<Banner> list) {
            this.list = list;
        }
    }

    /**
     * Declared static, so it can be created without a BannerBean instance; either list level can
     * be null.
     */
    public static class Banner {

        private String imageUrl;
        /**
         * An int, so an absent value reads as 0.
         */
        private int linkType;
        private String link;
        private String goodsId;
        private String labelCode;
        private String activityId;
        /**
         * Its full name is BannerBean.Banner.MallProdActivity; null when absent.
         */
        private MallProdActivity mallProdActivity;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public MallProdActivity getMallProdActivity() {
            return mallProdActivity;
        }

        public void setMallProdActivity(MallProdActivity mallProdActivity) {
            this.mallProdActivity = mallProdActivity;
        }

        /** Activity attached to a banner; no member of it is read. */
        public static class MallProdActivity {
        }
    }
}
