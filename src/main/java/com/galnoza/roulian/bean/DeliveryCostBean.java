/*
 * Describes a delivery cost answer. Data holds postFee and tip as strings plus an optional
 * HrefLink, which is a type and value pair declared as a sibling class rather than inside Data.
 */
package com.galnoza.roulian.bean;

public class DeliveryCostBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String postFee;
        private String tip;
        /**
         * Null when unset, so check that it is present before calling getType() or getValue().
         */
        private HrefLink hrefLink;

        public String getPostFee() {
            return postFee;
        }

        public void setPostFee(String postFee) {
            this.postFee = postFee;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public HrefLink getHrefLink() {
            return hrefLink;
        }

        public void setHrefLink(HrefLink hrefLink) {
            this.hrefLink = hrefLink;
        }
    }

    public static class HrefLink {

        /**
         * A primitive int, so an unset type reads as 0 rather than null.
         */
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
