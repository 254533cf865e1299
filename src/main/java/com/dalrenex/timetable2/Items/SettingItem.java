/*
 * Describes one settings entry by category, code, title and memo, plus an isNew flag. That flag is
 * the only value a setter can change.
 */
package com.dalrenex.Timetable2.Items;

import android.content.Context;

public class SettingItem {
    private Context context;
    private int cate;
    private String code;
    private String title;
    private String memo;
    private boolean isNew;

    public SettingItem(Context context, int cate, String code, String title, String memo, boolean isNew) {
        this.context = context;
        this.cate = cate;
        this.code = code;
        this.title = title;
        this.memo = memo;
        this.isNew = isNew;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    /**
     * The parameter is named active but it writes isNew, so passing false clears the flag.
     */
    public void setIsNew(boolean active) {
        this.isNew = active;
    }

    public int getCate() {
        return this.cate;
    }

    public String getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMemo() {
        return this.memo;
    }
}
