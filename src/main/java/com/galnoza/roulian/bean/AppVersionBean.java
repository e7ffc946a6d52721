/*
 * Version check answer: data.latest tells whether the installed app is current. A missing data
 * object leaves getData() null, and a missing flag reads as false.
 */
package com.galnoza.roulian.bean;

public class AppVersionBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private boolean latest;

        public boolean isLatest() {
            return latest;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }
    }
}
