/*
 * Holds a numeric key and a list of ListUnikey items attached to it.
 */
package com.dalrenex.Timetable2.Items;

import java.util.ArrayList;

public class ListUnikey {

    // UNIQUE ID
    long unikey;

    // 현재 아이템에 종속되어 있는 아이템
    private ArrayList<ListUnikey> archives;

    public long getUnikey() {
        return unikey;
    }

    public void setUnikey(long unikey) {
        this.unikey = unikey;
    }

    /**
     * The list is created on first add, so it stays null until an archive is added.
     */
    public void addArchive(ListUnikey archive) {
        if (archives == null) {
            archives = new ArrayList<>();
        }
        archives.add(archive);
    }

}
