/*
 * Holds one session: three long ids, day_of_week, start_minute, end_minute, color, title,
 * instructor and place strings, created_at, alarm and locking. It moves between Android components
 * as a Parcelable. CREATOR builds instances through the Parcel constructor, which must read in
 * exactly the order writeToParcel writes. The constructor parameters, the field declarations and
 * the Parcel layout each use a different order, so each must be checked separately whenever a
 * field changes.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionItem implements Parcelable {

    /**
     * Looked up by name when a SessionItem is unparceled. Each createFromParcel call consumes
     * exactly thirteen values from the Parcel.
     */
    public static final Parcelable.Creator<SessionItem> CREATOR
            = new Parcelable.Creator<SessionItem>() {
        @Override
        public SessionItem createFromParcel(Parcel source) {
            return new SessionItem(source);
        }

        @Override
        public SessionItem[] newArray(int size) {
            return new SessionItem[size];
        }

    };

    private long timetable_id;
    private long course_id;
    private long session_id;
    private int day_of_week;
    private int color;
    private String title;
    private String instructor;
    private String place;
    private long created_at;
    private long alarm;
    /**
     * Nothing here checks that start_minute is not after end_minute, and neither value is bounded.
     */
    private int start_minute;
    private int end_minute;

    private int locking;

    /**
     * start_minute and end_minute come right after day_of_week and before color, while the Parcel
     * writes color before them. A positional call such as (t, c, s, 2, 540, 600, color, ...)
     * therefore puts 540 in start_minute and 600 in end_minute.
     */
    public SessionItem(long timetable_id, long course_id, long session_id, int day_of_week, int start_minute, int end_minute, int color, String title, String instructor, String place, long created_at, long alarm, int locking) {
        this.timetable_id = timetable_id;
        this.course_id = course_id;
        this.session_id = session_id;
        this.day_of_week = day_of_week;
        this.color = color;
        this.start_minute = start_minute;
        this.end_minute = end_minute;
        this.title = title;
        this.instructor = instructor;
        this.place = place;
        this.created_at = created_at;
        this.alarm = alarm;
        this.locking = locking;
    }

    /**
     * Reads the thirteen values in writeToParcel's order: three longs, then four ints
     * (day_of_week, color, start_minute, end_minute), three strings, two longs and the locking
     * int. One misplaced read shifts every later value.
     */
    public SessionItem(Parcel source) {
        timetable_id = source.readLong();
        course_id = source.readLong();
        session_id = source.readLong();
        day_of_week = source.readInt();
        color = source.readInt();
        start_minute = source.readInt();
        end_minute = source.readInt();
        title = source.readString();
        instructor = source.readString();
        place = source.readString();
        created_at = source.readLong();
        alarm = source.readLong();
        locking = source.readInt();
    }

    public String getInstructor() {
        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public long getTimetable_id() {
        return timetable_id;
    }

    public void setTimetable_id(long timetable_id) {
        this.timetable_id = timetable_id;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public long getSession_id() {
        return session_id;
    }

    public void setSession_id(long session_id) {
        this.session_id = session_id;
    }

    public int getDay_of_week() {
        return day_of_week;
    }

    public void setDay_of_week(int day_of_week) {
        this.day_of_week = day_of_week;
    }

    public int getStart_minute() {
        return start_minute;
    }

    public void setStart_minute(int start_minute) {
        this.start_minute = start_minute;
    }

    public int getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(int end_minute) {
        this.end_minute = end_minute;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timetable_id);
        dest.writeLong(course_id);
        dest.writeLong(session_id);
        dest.writeInt(day_of_week);
        dest.writeInt(color);
        dest.writeInt(start_minute);
        dest.writeInt(end_minute);
        dest.writeString(title);
        dest.writeString(instructor);
        dest.writeString(place);
        dest.writeLong(created_at);
        dest.writeLong(alarm);
        dest.writeInt(locking);
    }

    public long getAlarm() {
        return alarm;
    }

    /**
     * Takes an int and widens it into the long alarm field, so alarm values outside the int range
     * can only be set through the constructor.
     */
    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getLocking() {
        return locking;
    }

    public void setLocking(int locking) {
        this.locking = locking;
    }

    /**
     * Lists the fields in yet another order, with alarm, day_of_week and locking near the front,
     * and wraps the three strings in quotes. A null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "SessionItem{" +
                "timetable_id=" + timetable_id +
                ", course_id=" + course_id +
                ", session_id=" + session_id +
                ", alarm=" + alarm +
                ", day_of_week=" + day_of_week +
                ", locking=" + locking +
                ", start_minute=" + start_minute +
                ", end_minute=" + end_minute +
                ", color=" + color +
                ", title='" + title + '\'' +
                ", instructor='" + instructor + '\'' +
                ", place='" + place + '\'' +
                ", created_at=" + created_at +
                '}';
    }
}
