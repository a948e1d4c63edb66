/*
 * Converts between epoch milliseconds and day-month-year text in the default locale. Parsing and
 * full formatting use full month names, and the short form uses abbreviated ones.
 */
package com.lorsaria.visiontracker.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {


    public static long parseDate(String date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

        try {
            return format.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 when the text does not match "dd MMMM yyyy" or when parsing throws for any
        // other reason.
        return 0;
    }

    public static String formatDate(long date) {

        try {
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            return format.format(new Date(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String formatShortDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // new Date(String) parses with the legacy Date rules, and any exception it throws reaches
        // the caller.
        return format.format(new Date(date));
    }

}
