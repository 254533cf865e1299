/*
 * Holds one timetable event: its day, start and end times split into hour and minute, colour,
 * title, place and memo, plus the IDs of its table and of the event itself. Values arrive through
 * the constructor and are read through getters, and only memo can be changed afterwards.
 */
package com.dalrenex.Timetable2.Items;

import android.content.Context;

public class EventsListItem {
    private int day, shour, ehour, smin, emin;
    private long table_id, event_id;
    private int color;
    private String place, title, memo;
    private Context context;

    /**
     * The parameter order differs from the field order, so callers must follow it: start hour then
     * start minute, end hour then end minute, and title before place.
     */
    public EventsListItem(Context context, long table_id, long event_id, int day, int shour, int smin, int ehour, int emin, int color, String title, String place, String memo) {
        this.context = context;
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
    }

    public int getDay() {
        return this.day;
    }

    public int getShour() {
        return this.shour;
    }

    public int getEhour() {
        return this.ehour;
    }

    public int getSmin() {
        return this.smin;
    }

    public int getEmin() {
        return this.emin;
    }

    public long getTableId() {
        return this.table_id;
    }

    public long getEventId() {
        return this.event_id;
    }

    public int getColor() {
        return this.color;
    }

    public String getPlace() {
        return this.place;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
