package com.dalrenex.Timetable2.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.dalrenex.Timetable2.R;

/**
 * Turns a past timestamp into a short relative label, falling back to an absolute date once the
 * gap reaches a week.
 */
public class DateTimeUtils {
    public static String formatEllapsedTime(Context context, long before) {
        long now = System.currentTimeMillis();
        // One second is added so the label never reads zero; a timestamp from just now shows as 1
        // second. Integer division truncates, so 119 s shows as 1 minute.
        long diff = now - before + 1000;
        String result;

        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            result = String
                    .format(context.getResources().getString(R.string.seconds), diff / DateUtils.SECOND_IN_MILLIS);
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            result = String
                    .format(context.getResources().getString(R.string.minutes), diff / DateUtils.MINUTE_IN_MILLIS);
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            result = String.format(context.getResources().getString(R.string.hours), diff / DateUtils.HOUR_IN_MILLIS);
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            result = String.format(context.getResources().getString(R.string.days), diff / DateUtils.DAY_IN_MILLIS);
        } else {
            // Week-old or older times show the date of before itself, not a count.
            result = DateUtils
                    .formatDateTime(context, before, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        }
        return result;
    }
}
