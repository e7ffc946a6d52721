/*
 * Formats times for display: timestamp text goes through a new SimpleDateFormat on each call, in
 * the default locale and time zone, and a count of seconds is split into minute and second parts.
 */
package com.galnoza.roulian.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * Formats a millisecond timestamp string with pattern, for example "1600000000000" with
     * "yyyy-MM-dd HH:mm". Text that is not a whole number gives "".
     */
    public static String formatTimeStamp(String millis, String pattern) {
        long time;
        try {
            // trim lets surrounding spaces through; a null millis throws NullPointerException
            // instead of returning "".
            time = Long.parseLong(millis.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Splits a number of seconds into two-digit minutes and seconds: 3000 gives ["50", "00"],
     * 65 gives ["01", "05"].
     */
    public static List<String> getMinAndSecond(long seconds) {
        List<String> list = new ArrayList<>();
        // Minutes are not capped at 59: 3661 gives ["61", "01"], and three or more digits are
        // printed in full.
        list.add(String.format(Locale.US, "%02d", seconds / 60));
        list.add(String.format(Locale.US, "%02d", seconds % 60));
        return list;
    }
}
