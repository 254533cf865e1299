package com.dalrenex.timetable2.Items;

/**
 * One calendar of the device's calendar provider, as listed for linking the timetable to it.
 */
public class CalendarItem {
    private final long id;
    private final String accountName;
    private final String accountType;
    private final String calendarName;
    private final String calendarDisplayName;
    private final int calendarColor;
    private final int accessLevel;
    private final String ownerAccount;

    public CalendarItem(long id, String accountName, String accountType, String calendarName,
                        String calendarDisplayName, int calendarColor, int accessLevel, String ownerAccount) {
        this.id = id;
        this.accountName = accountName;
        this.accountType = accountType;
        this.calendarName = calendarName;
        this.calendarDisplayName = calendarDisplayName;
        this.calendarColor = calendarColor;
        this.accessLevel = accessLevel;
        this.ownerAccount = ownerAccount;
    }

    public long getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getCalendarDisplayName() {
        return calendarDisplayName;
    }

    public int getCalendarColor() {
        return calendarColor;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }
}
