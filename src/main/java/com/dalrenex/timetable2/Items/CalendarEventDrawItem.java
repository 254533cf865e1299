/*
 * Holds the data for drawing one calendar event: table and event ids, week_num, day, shour/smin
 * and ehour/emin, a color, title, place and memo strings, start and end times in milliseconds, an
 * all-day flag and two overlap values. The constructor fills every field. Only the all-day flag,
 * the millisecond bounds, the two overlap values and memo have setters, so the ids, day, week,
 * hour and minute values, color, title and place stay fixed after construction.
 */
package com.dalrenex.timetable2.Items;

import android.content.Context;

public class CalendarEventDrawItem {
    private int table_id;
    private int event_id;
    private int shour, smin;
    private int ehour, emin;
    private int day;
    private int color;
    private int week_num;
    /**
     * overlapCount and overlapSeq are plain values supplied by the caller and can be changed later
     * through their setters. This class neither computes nor checks them.
     */
    private int overlapCount;
    private int overlapSeq;
    private String title;
    private String place;
    private String memo;
    /**
     * startMillis and endMillis are stored beside the hour and minute ints but are not derived
     * from them. Setting one form does not update the other, so callers must keep the two
     * consistent.
     */
    private long startMillis;
    private long endMillis;
    private boolean isAllDay;

    /**
     * The arguments are positional and many share the type int. Passing week_num and day in
     * swapped order, for example, compiles without error and silently stores each value in the
     * other's field.
     */
    public CalendarEventDrawItem(Context context, int table_id, int event_id, int week_num, int day,
                                 int shour, int smin, int ehour, int emin, int color, String title,
                                 String place, String memo, long startMillis, long endMillis,
                                 int overlapCount, int overlapSeq, boolean isAllDay) {
        this.table_id = table_id;
        this.event_id = event_id;
        this.day = day;
        this.color = color;
        this.shour = shour;
        this.smin = smin;
        this.ehour = ehour;
        this.emin = emin;
        this.title = title;
        this.place = place;
        this.memo = memo;
        this.week_num = week_num;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.overlapCount = overlapCount;
        this.overlapSeq = overlapSeq;
        this.isAllDay = isAllDay;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public int getOverlapCount() {
        return overlapCount;
    }

    public void setOverlapCount(int overlapCount) {
        this.overlapCount = overlapCount;
    }

    public int getOverlapSeq() {
        return overlapSeq;
    }

    public void setOverlapSeq(int overlapSeq) {
        this.overlapSeq = overlapSeq;
    }

    public int getWeekNum() {
        return week_num;
    }

    public int getDay() {
        return day;
    }

    public int getShour() {
        return shour;
    }

    public int getEhour() {
        return ehour;
    }

    public int getSmin() {
        return smin;
    }

    public int getEmin() {
        return emin;
    }

    public int getTableId() {
        return table_id;
    }

    public int getEventId() {
        return event_id;
    }

    public int getColor() {
        return color;
    }

    public String getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
