/*
 * Response holder for an app update check: data says whether the installed build is current and
 * whether upgrading is required, and gives the new version's number, size, description and
 * download link as strings.
 */
package com.galnoza.roulian.bean;

public class UpdateBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Both flags are primitives, so a response missing them reads as false, and a missing
         * mustUpgrade therefore looks the same as an optional update.
         */
        private boolean latest;
        private boolean mustUpgrade;
        private String latestVersion;
        /**
         * Text rather than a number, so it is shown or parsed by the caller as received.
         */
        private String appSize;
        private String versionDesc;
        /**
         * May be null, so callers must check it before opening it.
         */
        private String downloadUrl;

        public boolean getLatest() {
            return latest;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }

        public boolean getMustUpgrade() {
            return mustUpgrade;
        }

        public void setMustUpgrade(boolean mustUpgrade) {
            this.mustUpgrade = mustUpgrade;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getAppSize() {
            return appSize;
        }

        public void setAppSize(String appSize) {
            this.appSize = appSize;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
