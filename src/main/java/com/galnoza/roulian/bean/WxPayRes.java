/*
 * Holds a backend answer that, besides what BaseBean carries, gives in its nested Data the app id,
 * user name, path and type of the mini program to launch. Every member is a plain getter or setter
 * with no checks, so a field the answer lacked stays null, or 0 for type.
 */
package com.galnoza.roulian.bean;

/** WeChat mini program to open for paying. */
public class WxPayRes extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String appId;
        private String userName;
        private String path;
        /**
         * type is kept as a bare int, so 0 is both a real value and what an unset field reads as.
         */
        private int type;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
