/*
 * Holds one Data object with three service-option values, each kept as a string rather than a
 * boolean.
 */
package com.galnoza.roulian.bean;

// 服务信息
public class ServiceBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The three values are independent strings; any may be null when unset, so callers test them
     * with equals against the expected text rather than parsing or unboxing.
     */
    public static class Data {
        private String provideQuarantineCert;
        private String supportCod;
        private String supportOfflinePay;

        public String getSupportCod() {
            return supportCod;
        }

        public void setSupportCod(String supportCod) {
            this.supportCod = supportCod;
        }

        public String getSupportOfflinePay() {
            return supportOfflinePay;
        }

        public void setSupportOfflinePay(String supportOfflinePay) {
            this.supportOfflinePay = supportOfflinePay;
        }

        public String getProvideQuarantineCert() {
            return provideQuarantineCert;
        }

        public void setProvideQuarantineCert(String provideQuarantineCert) {
            this.provideQuarantineCert = provideQuarantineCert;
        }
    }
}
