/*
 * Collects the API, IP, request and response text, user code and exception of one failure through
 * setters only, with no getters.
 */
package com.galnoza.roulian.bean;

/** Error report sent to Umeng as Gson JSON, keyed by the field names. */
public class CrashBean {

    /**
     * Field names are used as keys exactly as written, including the capitalised API and IP, so
     * renaming a field renames its key.
     */
    private String API;
    private String IP;
    private String requestParam;
    private String responseParam;
    private String userCode;
    private String exception;

    public void setAPI(String API) {
        this.API = API;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    public void setResponseParam(String responseParam) {
        this.responseParam = responseParam;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
