/*
 * Holds one record with two long ids, a color, title and instructor strings, a created_at value
 * and a sessionTimes string, and lets it cross Android component boundaries as a Parcelable.
 * CREATOR delegates to the Parcel constructor. That constructor reads the fields in the same order
 * writeToParcel writes them: timetable_id, course_id, color, title, instructor, created_at,
 * sessionTimes.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseItem implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when unparceling. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<CourseItem> CREATOR
            = new Parcelable.Creator<CourseItem>() {
        @Override
        public CourseItem createFromParcel(Parcel source) {
            return new CourseItem(source);
        }

        @Override
        public CourseItem[] newArray(int size) {
            return new CourseItem[size];
        }

    };

    private long timetable_id;
    private long course_id;
    private int color;
    private String title;
    private String instructor;
    private long created_at;
    private String sessionTimes;

    public CourseItem(long timetable_id, long course_id, int color, String title, String instructor, long created_at, String sessionTimes) {
        this.timetable_id = timetable_id;
        this.course_id = course_id;
        this.color = color;
        this.title = title;
        this.instructor = instructor;
        this.created_at = created_at;
        this.sessionTimes = sessionTimes;
    }

    /**
     * The reads must mirror writeToParcel exactly, because a Parcel carries no field names.
     * Swapping the title and instructor reads would silently swap the two strings. Reading a long
     * where an int was written would shift every later field.
     */
    public CourseItem(Parcel source) {
        timetable_id = source.readLong();
        course_id = source.readLong();
        color = source.readInt();
        title = source.readString();
        instructor = source.readString();
        created_at = source.readLong();
        sessionTimes = source.readString();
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

    public String getInstructor() {
        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getSessionTimes() {
        return sessionTimes;
    }

    public void setSessionTimes(String sessionTimes) {
        this.sessionTimes = sessionTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three longs, one int and three strings. Any field added to the class must be written
     * here and read at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timetable_id);
        dest.writeLong(course_id);
        dest.writeInt(color);
        dest.writeString(title);
        dest.writeString(instructor);
        dest.writeLong(created_at);
        dest.writeString(sessionTimes);
    }
}
