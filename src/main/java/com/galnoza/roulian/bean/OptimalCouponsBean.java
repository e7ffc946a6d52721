/*
 * Splits coupons into two lists, available and unavailable, both made of CouponsBean.Data entries,
 * so any change to that shared type changes both lists here.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class OptimalCouponsBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Either list may be null when unset; each getter returns the stored list itself, not a copy.
     */
    public static class Data {
        private List<CouponsBean.Data> available;
        private List<CouponsBean.Data> unavailable;

        public List<CouponsBean.Data> getUnavailable() {
            return unavailable;
        }

        public void setUnavailable(List<CouponsBean.Data> unavailable) {
            this.unavailable = unavailable;
        }

        public List<CouponsBean.Data> getAvailable() {
            return available;
        }

        public void setAvailable(List<CouponsBean.Data> available) {
            this.available = available;
        }


    }
}
