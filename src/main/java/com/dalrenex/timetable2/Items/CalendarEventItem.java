package com.dalrenex.timetable2.Items;

/**
 * One event read from the device's calendar provider: its id, start and end times in milliseconds,
 * title, location, description and display colour.
 */
public class CalendarEventItem {
    private final long calEventID;
    private final long startMillis;
    private final long endMillis;
    private final String title;
    private final String location;
    private final String description;
    private final int color;

    public CalendarEventItem(long calEventID, long startMillis, long endMillis, String title,
                             String location, String description, int color) {
        this.calEventID = calEventID;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.title = title;
        this.location = location;
        this.description = description;
        this.color = color;
    }

    public long getCalEventID() {
        return calEventID;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }
}
