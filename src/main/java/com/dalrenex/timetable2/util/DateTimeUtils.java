/*
 * Reads the current date and time, converts between Calendar objects and the text layouts used for
 * stored mission alarms ("yyyyMMdd", "yyyyMMddHHmm") and server dates, compares given times with
 * now, and builds relative "time ago" labels. Every reading of now takes a fresh Calendar, so two
 * readings in one method can straddle a minute or day boundary. The private helpers format, parse
 * and startOfDay are shared by the public methods. parse falls back to the current moment when
 * text is unreadable, so most conversions never fail but silently give today or now.
 */
package com.dalrenex.timetable2.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.dalrenex.timetable2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /** Java callers reach the clock readings through this instance. */
    public static final DateTimeUtils INSTANCE = new DateTimeUtils();

    /** The current moment, read afresh on each call. */
    public static final Clock Now = new Clock();

    /**
     * Shared formatter instances, all fixed to the Korean locale.
     */
    public static final SimpleDateFormat FORMAT_YYYYMMDD = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
    public static final SimpleDateFormat FORMAT_YYMMDD_DOT = new SimpleDateFormat("yy.MM.dd", Locale.KOREA);
    public static final SimpleDateFormat FORMAT_YYYYMM_DD_DASH = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
    public static final SimpleDateFormat FORMAT_YYYYMMDDHHMMSS_DASH_COLON = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);

    /** Mission alarm dates are stored as "yyyyMMdd", next alarm times as "yyyyMMddHHmm". */
    private static final String MISSION_ALARM_DATE_PATTERN = "yyyyMMdd";
    private static final String MISSION_ALARM_NEXT_ALARM_PATTERN = "yyyyMMddHHmm";
    /** Server dates of challenges and cash history. */
    private static final String SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Each getter builds its own Calendar, so getHour then getMinute can straddle a minute
     * boundary.
     */
    public static class Clock {
        public int getYear() { return Calendar.getInstance().get(Calendar.YEAR); }
        /** Zero-based, as Calendar.MONTH. */
        public int getMonth() { return Calendar.getInstance().get(Calendar.MONTH); }
        public int getDay() { return Calendar.getInstance().get(Calendar.DAY_OF_MONTH); }
        public int getHour() { return Calendar.getInstance().get(Calendar.HOUR_OF_DAY); }
        public int getMinute() { return Calendar.getInstance().get(Calendar.MINUTE); }
        /**
         * Same layout as stored mission alarm dates, so the result can be compared as a plain
         * string.
         */
        public String getDateString() { return format(MISSION_ALARM_DATE_PATTERN, Calendar.getInstance()); }
        public String getDateTimeString() { return format(MISSION_ALARM_NEXT_ALARM_PATTERN, Calendar.getInstance()); }
    }

    /** Day of week of today, Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** Month of today, 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Week of the month of today, counted from 1. */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * At 15:20, startOfDay gives 00:00 today and adding one day gives 00:00 tomorrow; add carries
     * across month and year ends.
     */
    public static long getNextDayMidNightMillis() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Compares minutes since midnight: 9:30 is 570, and if now is 9:29 (569) the result is true.
     */
    public static boolean isAfterNowTime(int hour, int minute) {
        return hour * 60 + minute > Now.getHour() * 60 + Now.getMinute();
    }

    public static boolean isEqualOrAfterNowTime(int hour, int minute) {
        return hour * 60 + minute >= Now.getHour() * 60 + Now.getMinute();
    }

    /** True when the time of calendar is now or earlier. */
    public static boolean isBeforeAndEqualToday(Calendar calendar) {
        // after is false for an equal moment, so a time equal to now also gives true.
        return !calendar.after(Calendar.getInstance());
    }

    /** month is zero-based, as Calendar.MONTH. */
    public static boolean isBeforeNow(int year, int month, int dayOfMonth, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // This set leaves milliseconds from getInstance untouched, so they are cleared next to
        // compare on whole minutes.
        calendar.set(year, month, dayOfMonth, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() < System.currentTimeMillis();
    }

    /** month is zero-based, as Calendar.MONTH. */
    public static boolean isToday(int year, int month, int dayOfMonth) {
        // Each Now getter reads the clock anew; near midnight the three fields can come from
        // different days.
        return year == Now.getYear() && month == Now.getMonth() && dayOfMonth == Now.getDay();
    }

    public static boolean isTodayMissionAlarmDateString(String date) {
        // A null date gives false, since equals(null) is false.
        return Now.getDateString().equals(date);
    }

    public static boolean isTomorrowMissionAlarmDateString(String date) {
        Calendar tomorrow = Calendar.getInstance();
        // add carries past month ends, so the last day of a month yields the first of the next.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return format(MISSION_ALARM_DATE_PATTERN, tomorrow).equals(date);
    }

    public static String toMissionAlarmDateString(Calendar calendar) {
        return format(MISSION_ALARM_DATE_PATTERN, calendar);
    }

    /** An unreadable date gives today. */
    public static Calendar toMissionAlarmDateCalendar(String date) {
        // On unreadable input parse returns now, which startOfDay turns into today's midnight.
        return startOfDay(parse(MISSION_ALARM_DATE_PATTERN, date));
    }

    public static String toMissionAlarmNextAlarmTimeString(Calendar calendar) {
        return format(MISSION_ALARM_NEXT_ALARM_PATTERN, calendar);
    }

    public static String toMissionAlarmNextAlarmTimeString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return format(MISSION_ALARM_NEXT_ALARM_PATTERN, calendar);
    }

    /** An unreadable time gives now. */
    public static Calendar toMissionAlarmNextAlarmCalendar(String timeOfNextAlarm) {
        return parse(MISSION_ALARM_NEXT_ALARM_PATTERN, timeOfNextAlarm);
    }

    /** Whole days from today to the day of date: positive when date is ahead, negative when past. */
    public static int getIntervalDayFromNow(String date) {
        // Both sides are set to midnight so only whole days count. A date two days ahead gives 48
        // hours / 24 hours = 2. Rounding absorbs days of 23 or 25 hours around daylight saving
        // changes. An unreadable date gives 0.
        Calendar day = startOfDay(parseServerDate(date));
        Calendar today = startOfDay(Calendar.getInstance());
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    /** True when date is from the last three days, today included. */
    public static boolean isInnerThreeDays(String date) {
        int interval = getIntervalDayFromNow(date);
        // Only intervals 0, -1 and -2 pass; -3 and any future date fail.
        return interval <= 0 && interval > -3;
    }

    public static String toChallengeDateString(String date) {
        // An unreadable date falls back to now, giving today's month and day.
        return format("MM.dd", parseServerDate(date));
    }

    /** Null when date cannot be read. */
    public static String toMyCashDetailDateString(String date) {
        // The full date-time pattern is tried first; a date-only text fails it and is then read by
        // the date-only pattern. A null date makes both attempts throw, so null is returned.
        for (String pattern : new String[]{SERVER_DATE_TIME_PATTERN, SERVER_DATE_PATTERN}) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.KOREA).parse(date);
                if (parsed != null) return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(parsed);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return null;
    }

    private static Calendar parseServerDate(String date) {
        Calendar calendar = parse(SERVER_DATE_TIME_PATTERN, date);
        // A 10-character date-only text fails the full pattern and would leave now, so it is
        // parsed again with the date-only pattern, giving its midnight.
        if (date != null && date.length() == SERVER_DATE_PATTERN.length()) calendar = parse(SERVER_DATE_PATTERN, date);
        return calendar;
    }

    private static String format(String pattern, Calendar calendar) {
        // A new formatter is built on each call rather than sharing the public ones.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(calendar.getTime());
    }

    private static Calendar parse(String pattern, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            // parse throws ParseException for unreadable text and NullPointerException for null.
            // Both leave the calendar at the current moment. The formatter is lenient by default,
            // so out-of-range fields roll over rather than fail.
            Date date = new SimpleDateFormat(pattern, Locale.KOREA).parse(text);
            if (date != null) calendar.setTime(date);
        } catch (ParseException | NullPointerException ignored) {
        }
        return calendar;
    }

    /**
     * Mutates and returns the same instance; callers pass Calendars they own.
     */
    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String formatEllapsedTime(Context context, long before) {
        long now = System.currentTimeMillis();
        // One second is added, so a timestamp equal to now reads as 1 second rather than 0.
        long diff = now - before + 1000;
        String result;

        // Each branch divides by its unit and truncates: 59.9 seconds shows as 59, and 90 minutes
        // falls into the hours branch as 1.
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            result = String
                    .format(context.getResources().getString(R.string.seconds), diff / DateUtils.SECOND_IN_MILLIS);
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            result = String
                    .format(context.getResources().getString(R.string.minutes), diff / DateUtils.MINUTE_IN_MILLIS);
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            result = String.format(context.getResources().getString(R.string.hours), diff / DateUtils.HOUR_IN_MILLIS);
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            // Up to 6 days 23 hours shows as 6 days; from seven days on, the absolute date is
            // shown instead.
            result = String.format(context.getResources().getString(R.string.days), diff / DateUtils.DAY_IN_MILLIS);
        } else {
            // Shows the abbreviated date of before, not the elapsed span.
            result = DateUtils
                    .formatDateTime(context, before, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        }
        return result;
    }
}
