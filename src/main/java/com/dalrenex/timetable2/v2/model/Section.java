/*
 * Pairs a caption string with an android.widget.Adapter in one mutable holder; the constructor
 * sets both values and the setters can replace either later.
 */
package com.dalrenex.timetable2.v2.model;

import android.widget.Adapter;

public class Section {
    private String caption;
    private Adapter adapter;
    public Section(String caption, Adapter adapter){
        this.caption = caption;
        this.adapter = adapter;
    }
    public String getCaption() {
        return caption;
    }
    public void setCaption(String caption) {
        this.caption = caption;
    }
    public Adapter getAdapter() {
        return adapter;
    }
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }
}
