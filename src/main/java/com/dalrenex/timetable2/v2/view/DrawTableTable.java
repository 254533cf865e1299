/*
 * Draws the timetable grid itself: a background fill, one row per hour and one column per day,
 * 2-pixel separator lines, a recolored line at the midnight boundary and, optionally, a
 * translucent highlight on the current day's column. init reads the day and hour range from
 * PrefTimetable and captures the current day and hour once, so onDraw works from those cached
 * values. refreshToday only toggles the highlight and redraws. initTheme loads colors from
 * DrawColorUtils and, for themes 102, 105 and 106, sets an image background that onDraw does not
 * paint over with its background fill.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

public class DrawTableTable extends View {
    private int start_day_of_week, end_day_of_week; //week start day
    private int start_hour;
    private int end_hour;
    private int totalRowCount = 1;
    private int totalDayCount = 7;
    private int bg_color, line_horizontal_color, line_vertical_color, midnight_color, rect_line_color;
    private int c_day_of_week, c_hour;
    private Paint paint;
    private int h, w;
    private int theme;
    private boolean flag_today = false;
    private Context context;

    public DrawTableTable(Context context, boolean flag_today, int theme) {
        super(context);
        this.context = context;
        this.theme = theme;
        this.flag_today = flag_today;
        init();
    }

    public DrawTableTable(Context context, int theme){
        super(context);
        this.context = context;
        this.theme = theme;
        // Without an explicit flag, the highlight setting is taken from MainActivity.
        flag_today = MainActivity.Companion.getDisplay_today();
        init();
    }

    public void setTheme(int theme){
        this.theme = theme;
        initTheme();
        invalidate();
    }

    private void init(){
        start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
        end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();

        start_hour = PrefTimetable.Companion.getStartHour();
        end_hour = PrefTimetable.Companion.getEndHour();

        // Column count depends on the start day. With start 2, an end of 1 means a full week and
        // otherwise end-1 columns (end 6 gives 5). Start 7 is always 7. Start 1 gives end-start+1
        // (end 5 gives 5). Any other start keeps the default of 7.
        if (start_day_of_week == 2){
            if (end_day_of_week == 1){
                totalDayCount = 7;
            } else {
                totalDayCount = end_day_of_week - 1;
            }
        } else if (start_day_of_week == 7) {
            totalDayCount = 7;
        } else if (start_day_of_week == 1){
            totalDayCount = (end_day_of_week - start_day_of_week) + 1;
        }

        // A computed count of zero falls back to a full week.
        if(totalDayCount == 0){
            totalDayCount = 7;
        }

        // Read only here, so the highlighted column reflects the day and hour when the view was
        // built, not when it is redrawn.
        c_day_of_week = DateTimeUtils.INSTANCE.getDayOfWeek();
        c_hour = DateTimeUtils.INSTANCE.getHour();
        // Number of hour rows; onDraw divides the height by it.
        totalRowCount = end_hour - start_hour;
        initTheme();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
    }

    private void initTheme(){
        DrawColorUtils colorManager = new DrawColorUtils((ContextWrapper) context, theme);
        TableColorsItem color = colorManager.getTableColors();
        bg_color = color.getTableBgColor();
        line_horizontal_color = color.getHorizontalColor();
        line_vertical_color = color.getVerticalColor();
        rect_line_color = color.getRectColor();
        midnight_color = color.getMidnightColor();

        // These cases are 102, 105 and 106 in decimal, the same themes that onDraw checks to avoid
        // filling over the image.
        switch(theme){
            case 0x66:
                setBackgroundResource(R.drawable.table_102_bg);
                break;

            case 0x69:
                setBackgroundResource(R.drawable.table_105_bg);
                break;

            case 0x6a:
                setBackgroundResource(R.drawable.table_106_bg);
                break;
        }
    }

    public void refreshToday(boolean flag_today){
        this.flag_today = flag_today;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        h = getHeight();
        w = getWidth();

        int totalDayCount = this.totalDayCount;
        int totalRowCount = this.totalRowCount;

        // Integer division can leave a strip. For example, w=1000 with 7 days gives 142 px
        // columns, a 994 px grid and a 6 px leftover on the right; grid lines use
        // columnWidth*totalDayCount, not w.
        int rowHeight = h/totalRowCount;
        int columnWidth = w/totalDayCount;
        paint.setColor(bg_color);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));

        if (theme == 102 || theme == 105 || theme == 106){
            // For image themes only the leftover strips right of and below the grid are filled, so
            // the drawable shows inside the grid.
            canvas.drawRect(columnWidth*totalDayCount, 0, w, h , paint);
            canvas.drawRect(0, rowHeight * totalRowCount, w, h, paint);
        } else {
            canvas.drawRect(0,0,columnWidth*totalDayCount,rowHeight*totalRowCount,paint);
        }

        paint.setColor(line_horizontal_color);

        // Inner row separators, 2 px high and ending at each row boundary; the outer edges are
        // drawn separately below.
        for(int i=1;i<totalRowCount;i++){
            canvas.drawRect(0,rowHeight*i-2,columnWidth*totalDayCount,rowHeight*i, paint);
            // The boundary where the hour reaches 24 is redrawn in midnight_color; with start_hour
            // 9 that is i=15.
            if(start_hour + i == 24){
                paint.setColor(midnight_color);
                canvas.drawRect(0,rowHeight*i-2,columnWidth*totalDayCount,rowHeight*i, paint);
                paint.setColor(line_horizontal_color);
            }
        }
        paint.setColor(line_vertical_color);
        // The bottom border uses the vertical line color, like the other outer edges.
        canvas.drawRect(0,rowHeight*totalRowCount-2,columnWidth*totalDayCount,rowHeight*totalRowCount, paint);
        paint.setColor(line_vertical_color);
        // Inner column separators, 2 px wide and ending at each column boundary.
        for(int i=1;i<totalDayCount;i++){
            canvas.drawRect(columnWidth*i-2,0,columnWidth*i,rowHeight*totalRowCount, paint);
        }

        paint.setColor(line_vertical_color);
        canvas.drawRect(columnWidth*(totalDayCount)-2, 0,columnWidth*(totalDayCount), rowHeight*totalRowCount, paint);

        if(flag_today) {
            int left = 0;
            // ARGB color with a low alpha byte, so the grid lines stay visible under the
            // highlight.
            paint.setColor(Color.parseColor("#1098B9EA"));
            // while the hours past midnight still belong to the table, the previous day's column stays highlighted
            switch (start_day_of_week) {
                case 1:
                    // When the table runs past midnight, the current hour still falls in the
                    // previous day's column if it is below end_hour-24; with end_hour 26 that
                    // applies to hours 0 and 1.
                    if(end_hour > 24 && c_hour < end_hour - 24) {
                        // With the week starting at day 1, column index is day-1, so the previous
                        // day is day-2, and day 1 wraps back to the last column, 6.
                        if (c_day_of_week == 1) {
                            left = (columnWidth * 6);
                        } else {
                            left = (columnWidth * (c_day_of_week - 2));
                        }
                    } else {
                        if(c_day_of_week == 1){
                            left = 0;
                        } else {
                            left = (columnWidth * (c_day_of_week - 1));
                        }
                    }
                    break;

                case 2:
                    // With the week starting at day 2, column index is day-2. The previous day of
                    // day 2 is column 6, that of day 1 is column 5, and other days use day-3.
                    if(end_hour > 24 && c_hour < end_hour - 24) {
                        if (c_day_of_week - 2 == 0) {
                            left = (columnWidth * 6);
                        } else if (c_day_of_week == 1) {
                            left = (columnWidth * 5);
                        } else {
                            left = (columnWidth * ((c_day_of_week) - 3));
                        }
                    } else {
                        // Day 1 is the last column, 6, when the week starts at day 2.
                        if (c_day_of_week - 1 == 0) {
                            left = (columnWidth * 6);
                        } else {
                            left = (columnWidth * (c_day_of_week - 2));
                        }
                    }
                    break;


                case 7:
                    // With the week starting at day 7, day 7 is column 0, day 1 is column 1 and
                    // other days are column day. So the previous day is column 6 for day 7, column
                    // 0 for day 1, and day-1 otherwise.
                    if(end_hour > 24 && c_hour < end_hour - 24) {
                        if (c_day_of_week == 7) {
                            left = (columnWidth * 6);
                        } else if (c_day_of_week - 1 == 0) {
                            left = 0;

                        } else {
                            left = (columnWidth * (c_day_of_week - 1));

                        }
                    } else {
                        if (c_day_of_week == 7) {
                            left = 0;
                        } else if (c_day_of_week == 1) {
                            left = (columnWidth);
                        } else {
                            left = (columnWidth * (c_day_of_week));
                        }
                    }
                    break;
            }
            // Start-day values other than 1, 2 and 7 leave left at 0; the highlight covers the
            // full grid height of one column.
            canvas.drawRect(left, 0, left + columnWidth, rowHeight * totalRowCount, paint);
        }
    }
}
