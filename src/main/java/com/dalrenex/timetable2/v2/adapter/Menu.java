package com.dalrenex.timetable2.v2.adapter;

/**
 * Title with a drawable resource id.
 */
public class Menu{
    public String title;
    public int iconId;

    public Menu(String title, int iconId){
        this.title = title;
        this.iconId = iconId;
    }
}
