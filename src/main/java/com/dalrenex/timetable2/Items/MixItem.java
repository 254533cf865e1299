/*
 * Holds a timetable id, a title and two int values, is_own and is_mixed, each with a getter and a
 * setter. No field is final and nothing checks the int values, so any int can be stored and read
 * back unchanged.
 */
package com.dalrenex.timetable2.Items;

public class MixItem {

    private long timetable_id;
    private String title;
    private int is_own;
    private int is_mixed;

    public MixItem(long timetable_id, String title, int is_own, int is_mixed) {
        this.timetable_id = timetable_id;
        this.title = title;
        this.is_own = is_own;
        this.is_mixed = is_mixed;
    }

    public long getTimetable_id() {
        return timetable_id;
    }

    public void setTimetable_id(long timetable_id) {
        this.timetable_id = timetable_id;
    }

    public int getIs_own() {
        return is_own;
    }

    public void setIs_own(int is_own) {
        this.is_own = is_own;
    }

    public int getIs_mixed() {
        return is_mixed;
    }

    public void setIs_mixed(int is_mixed) {
        this.is_mixed = is_mixed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
