/*
 * Groups eleven int color values, from bgColor through sessionBgColor. The constructor fixes every
 * value and each one has only a getter, so a different set of colors requires a new instance.
 */
package com.dalrenex.timetable2.Items;

public class TableColorsItem {

    private int bgColor;
    private int tableBgColor;
    private int horizontalColor;
    private int verticalColor;
    private int midnightColor;
    private int rectColor;
    private int hoursColor;
    private int weekdaysColor;
    private int saturdayColor;
    private int sundaynColor;
    private int sessionBgColor;

    /**
     * All eleven parameters are ints, so arguments are matched only by position. Passing
     * saturdayColor and sundaynColor in swapped order, for instance, compiles and silently swaps
     * the two colors.
     */
    public TableColorsItem(int bgColor, int tableBgColor, int horizontalColor, int verticalColor, int midnightColor, int rectColor, int hoursColor, int weekdaysColor, int saturdayColor, int sundaynColor, int sessionBgColor) {
        this.bgColor = bgColor;
        this.tableBgColor = tableBgColor;
        this.horizontalColor = horizontalColor;
        this.verticalColor = verticalColor;
        this.midnightColor = midnightColor;
        this.rectColor = rectColor;
        this.hoursColor = hoursColor;
        this.weekdaysColor = weekdaysColor;
        this.saturdayColor = saturdayColor;
        this.sundaynColor = sundaynColor;
        this.sessionBgColor = sessionBgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTableBgColor() {
        return tableBgColor;
    }

    public int getHorizontalColor() {
        return horizontalColor;
    }

    public int getVerticalColor() {
        return verticalColor;
    }

    public int getMidnightColor() {
        return midnightColor;
    }

    public int getRectColor() {
        return rectColor;
    }

    public int getHoursColor() {
        return hoursColor;
    }

    public int getWeekdaysColor() {
        return weekdaysColor;
    }

    public int getSaturdayColor() {
        return saturdayColor;
    }

    public int getSundaynColor() {
        return sundaynColor;
    }

    public int getSessionBgColor() {
        return sessionBgColor;
    }

}
