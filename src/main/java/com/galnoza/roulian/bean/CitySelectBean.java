package com.galnoza.roulian.bean;

/** One entry of a region picker: its code and shown text. */
public class CitySelectBean {

    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
