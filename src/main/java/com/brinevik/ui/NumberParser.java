/*
 * Lenient parsing helpers that return 0 or "" instead of throwing, plus a helper that trims
 * trailing zeros from decimal strings.
 */
package com.brinevik.ui;

import java.text.DecimalFormat;
import java.text.ParseException;

public final class NumberParser {

    private static DecimalFormat format = new DecimalFormat("##,###,###,##0.00");

    public static int parseIntSafely(String intStr) {
        int parsedValue = 0;
        if (intStr != null) {
            try {
                // Any failure yields 0, for example "12a" or a value outside the int range.
                parsedValue = Integer.parseInt((intStr + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parsedValue;
    }

    public static String parseDecimal(String str, DecimalFormat format) {
        String result = "";
        try {
            // parse returns a Long for whole values and a Double otherwise, so "1,234.00" becomes
            // "1234" and "1,234.50" becomes "1234.5".
            result = format.parse(str) + "";
        } catch (ParseException e) {
        }
        return result;
    }

    public static String stripTrailingZeros(String str) {
        if (str.indexOf(".") > 0) {
            // The anchor makes the lazy pattern remove every trailing zero, so "12.000" becomes
            // "12." and the next line turns it into "12".
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    public static int parseIntIfPresent(String intStr) {
        int parsedValue = 0;
        try {
            parsedValue = (!isBlank(intStr)) ? Integer.parseInt((intStr + "")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedValue;
    }

    public static boolean isBlank(final String str) {
        // Only null and "" count as blank; whitespace does not.
        return !(str != null && !"".equals(str));
    }

}
