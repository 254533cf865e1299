package com.dalrenex.timetable2.v2.adapter;

/**
 * Title with a drawable resource id; iconId is package-private.
 */
public class Menu{
    public String title;
    int iconId;

    public Menu(String title, int iconId){
        this.title = title;
        this.iconId = iconId;
    }
}
