/*
 * Formats decimal strings with BigDecimal, so no floating-point error enters, and adds null/empty
 * checks and MD5. Every wipe method returns text that BigDecimal cannot parse exactly as given,
 * untrimmed.
 */
package com.galnoza.roulian.utils;

import com.galnoza.framework.common.MD5Util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number strings from the server come as decimals ("12.50", "3.0"); these helpers turn them into
 * display and count strings. Text that is not a number is returned unchanged.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Drops trailing zeros and a bare decimal point: "12.50" gives "12.5", "3.0" gives "3".
     * Null or empty gives "".
     */
    public static String wipeDouble(String value) {
        if (isEmpty(value)) {
            return "";
        }
        try {
            // trim() lets " 4.00 " parse to "4". toPlainString avoids exponent form, so "100"
            // stays "100" rather than "1E+2".
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * A quantity as a number string: like wipeDouble ("2.0" gives "2", "1.50" gives "1.5"), but
     * null or empty gives "0".
     */
    public static String wipeDoubleNum(String value) {
        if (isEmpty(value)) {
            return "0";
        }
        return wipeDouble(value);
    }

    /**
     * Rounds half up to at most two decimals and drops trailing zeros: "12.345" gives "12.35",
     * "3.10" gives "3.1", "5" gives "5". Null or empty gives "0".
     */
    public static String wipeDoubleNumTwo(String value) {
        if (isEmpty(value)) {
            return "0";
        }
        try {
            // Rounding comes before stripping, so "2.999" becomes "3.00" and then "3". HALF_UP
            // rounds ties away from zero, so "-1.005" gives "-1.01".
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static boolean isEmpty(String value) {
        // Whitespace counts as content: " " is not empty, and wipeDouble returns it unchanged
        // after parsing the trimmed empty text fails.
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of value.
     */
    public static String toMd5(String value) {
        return MD5Util.encryptByJdk(value);
    }
}
