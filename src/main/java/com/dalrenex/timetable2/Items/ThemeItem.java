/*
 * Read-only record of one theme: a number, a type code, a title and a picture URL string. Each is
 * set once in the constructor and exposed by a getter.
 */
package com.dalrenex.Timetable2.Items;

import android.content.Context;

public class ThemeItem {
    private Context context;
    private int num, type;
    private String title, pic_url;

    public ThemeItem(Context context, int num, int type, String title, String pic_url) {
        this.context = context;
        this.num = num;
        this.title = title;
        this.type = type;
        this.pic_url = pic_url;
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPicUrl() {
        return this.pic_url;
    }

    public int getNum() {
        return this.num;
    }

}
