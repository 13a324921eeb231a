/*
 * Formats the current time with the given SimpleDateFormat pattern in the default locale, using a
 * new formatter on each call.
 */
package com.ym.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String dateFormatYMD = "yyyy-MM-dd";

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
