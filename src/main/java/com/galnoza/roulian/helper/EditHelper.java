/*
 * Installs extra InputFilters on EditText fields. EditFilterName appends a NameFilter to the
 * field's current filter array; Android then runs each filter over every insertion, handing it the
 * inserted range of source and the span of dest being replaced.
 */
package com.galnoza.roulian.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input rules for edit fields.
 */
public class EditHelper {

    /**
     * Both ASCII and full-width parentheses are listed, so either keyboard form is accepted.
     */
    private static final String NAME_MARKS = "·-_()（）";

    private EditHelper() {
    }

    /**
     * Name fields (store, consignee, user name) accept letters (Chinese included), digits, spaces
     * and the marks in NAME_MARKS; emoji and other symbols are dropped as they are typed or
     * pasted. The filter is added to the field's existing filters, so a maxLength stays.
     */
    public static void EditFilterName(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // setFilters replaces the whole array, so the old filters are copied into one slot longer;
        // setting only the new filter would drop them.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new NameFilter();
        editText.setFilters(filters);
    }

    private static class NameFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            int i = start;
            while (i < end) {
                // Walk by code point, not char, so an emoji stored as a surrogate pair is judged
                // and dropped whole instead of leaving half a pair.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                // For example, pasting "Li😀 (2)" keeps "Li (2)" and returns it in place of the
                // paste.
                if (Character.isLetterOrDigit(cp) || cp == ' ' || NAME_MARKS.indexOf(cp) >= 0) {
                    kept.appendCodePoint(cp);
                } else {
                    changed = true;
                }
                i += len;
            }
            // null keeps the input as typed
            return changed ? kept.toString() : null;
        }
    }
}
