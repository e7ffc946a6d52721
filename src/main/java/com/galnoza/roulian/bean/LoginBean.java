/*
 * Wraps a login result whose Data holds a code and a token as strings. Both are null until set,
 * and the getters return them unchanged.
 */
package com.galnoza.roulian.bean;

public class LoginBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String code;
        private String token;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
