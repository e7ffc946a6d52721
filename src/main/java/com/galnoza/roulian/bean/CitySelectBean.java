/*
 * Adapts a code and text pair to the pickerview library: the picker shows getPickerViewText, which
 * returns text, while code stays for the caller to read back after a pick.
 */
package com.galnoza.roulian.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One entry of a region picker: its code and shown text. */
public class CitySelectBean implements IPickerViewData {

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

    @Override
    public String getPickerViewText() {
        return text;
    }
}
