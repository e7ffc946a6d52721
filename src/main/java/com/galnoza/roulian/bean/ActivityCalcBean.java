/*
 * Holds a result in one nested DataBean reached through getData. The discount figures inside are
 * kept as text while the type code is an int, so any arithmetic on the amounts needs parsing
 * first.
 */
package com.galnoza.roulian.bean;

public class ActivityCalcBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no checks. Unset String fields read null, and an unset type reads 0, which
     * callers cannot tell apart from an explicit 0.
     */
    public static class DataBean {

        private String currentDiscount;
        private String nextLevelAdditionalDiscount;
        private String nextLevelNeed;
        private int type;

        public String getCurrentDiscount() {
            return currentDiscount;
        }

        public void setCurrentDiscount(String currentDiscount) {
            this.currentDiscount = currentDiscount;
        }

        public String getNextLevelNeed() {
            return nextLevelNeed;
        }

        public void setNextLevelNeed(String nextLevelNeed) {
            this.nextLevelNeed = nextLevelNeed;
        }

        public String getNextLevelAdditionalDiscount() {
            return nextLevelAdditionalDiscount;
        }

        public void setNextLevelAdditionalDiscount(String nextLevelAdditionalDiscount) {
            this.nextLevelAdditionalDiscount = nextLevelAdditionalDiscount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
