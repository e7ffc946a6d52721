/*
 * Response holder for payment options: data carries a wallet flag and one nested PayType block,
 * and both nested classes are plain accessors with no logic of their own.
 */
package com.galnoza.roulian.bean;

public class PayTypeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * A primitive, so a response without this key leaves it false rather than null.
         */
        private boolean showWx;
        private PayType iou;

        public boolean isShowWx() {
            return showWx;
        }

        public void setShowWx(boolean showWx) {
            this.showWx = showWx;
        }

        public PayType getIou() {
            return iou;
        }

        public void setIou(PayType iou) {
            this.iou = iou;
        }
    }

    public static class PayType {

        /**
         * Both values stay as text, so callers must compare or parse them themselves, and either
         * may be null.
         */
        private String available;
        private String availableAmount;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }
    }
}
