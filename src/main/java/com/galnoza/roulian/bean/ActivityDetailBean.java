/*
 * Detail of one promotion activity inside the BaseBean envelope: name, display path and style,
 * start and end dates, status and its tiered prices. The dates are java.util.Date, so whatever
 * fills this bean has to turn the backend's date text into Date values.
 */
package com.galnoza.roulian.bean;

import java.util.Date;
import java.util.List;

public class ActivityDetailBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String activityName;
        private String displayPath;
        /**
         * displayStyle and status are ints, so a missing value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int displayStyle;
        /**
         * startDate and endDate are null when absent; check for null before calling before() or
         * after() on them.
         */
        private Date startDate;
        private Date endDate;
        private int status;
        /**
         * Elements are the TieredPrice type of this package; the list is null, not empty, when no
         * tiers were set.
         */
        private List<TieredPrice> tieredPriceList;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getDisplayPath() {
            return displayPath;
        }

        public void setDisplayPath(String displayPath) {
            this.displayPath = displayPath;
        }

        public int getDisplayStyle() {
            return displayStyle;
        }

        public void setDisplayStyle(int displayStyle) {
            this.displayStyle = displayStyle;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<TieredPrice> getTieredPriceList() {
            return tieredPriceList;
        }

        public void setTieredPriceList(List<TieredPrice> tieredPriceList) {
            this.tieredPriceList = tieredPriceList;
        }
    }
}
