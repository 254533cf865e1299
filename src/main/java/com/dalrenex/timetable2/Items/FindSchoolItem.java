package com.dalrenex.timetable2.Items;

/**
 * A school found by the school search: its id, name, region and how many users picked it.
 */
public class FindSchoolItem {
    public int school_id;
    public String school_name;
    public String school_region;
    public int school_count;
}
