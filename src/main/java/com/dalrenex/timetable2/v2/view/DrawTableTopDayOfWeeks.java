/*
 * Draws the header strip of the timetable grid: one short weekday label per column, a vertical
 * divider at each column's left edge, a one-pixel line along the bottom, and a small bar under the
 * current day. The column count and day order come from the stored start and end day preferences.
 * These are read once in init, together with the current day and hour, sizes, colours and fonts.
 * onDraw then lays out equal-width columns to the right of the abbr_x offset and picks each
 * column's label and colour from the start day. Days use Calendar numbering, Sunday 1 through
 * Saturday 7.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.util.Calendar;

public class DrawTableTopDayOfWeeks extends View {

    private boolean isVisible = true;
    private Context context;
    private int w;
    private int h;
    /**
     * Indexed by Calendar day minus one: 0 is Sunday, 1 to 5 are weekdays, 6 is Saturday.
     */
    private int[] text_colors;

    /**
     * Left offset in pixels before the first day column; every column x position is added to it.
     */
    private int abbr_x;
    /**
     * A third of a column width, trimmed from each side of the today bar so the bar covers the
     * middle third.
     */
    private int abbr_w;
    private int top_text_y;
    private int text_size;
    private int text_offset_y;
    private int today_height;

    private int rect_line_color;
    private int vertical_line_color;

    private Paint paint;
    private Paint linePaint;

    /**
     * Current day and hour, captured once in init; later redraws keep using these values.
     */
    private int c_day_of_week;
    private int c_hour;
    private int totalDayCount = 7;

    private int start_day_of_week;
    private int end_day_of_week;
    private int end_hour;

    private Typeface typefaceRegular;
    private Typeface typefaceBold;

    /**
     * Whether the today bar and bold label are drawn; set by the constructors and by refreshToday.
     */
    private boolean flag_today = false;

    private int theme;

    public DrawTableTopDayOfWeeks(Context context, int abbr_x, int theme) {
        super(context);
        this.context = context;
        this.abbr_x = abbr_x;
        this.theme = theme;
        // Takes the today flag from MainActivity, while the other constructor receives it from the
        // caller.
        this.flag_today = MainActivity.Companion.getDisplay_today();
        init();
    }

    public DrawTableTopDayOfWeeks(Context context, int abbr_x, boolean flag, int theme) {
        super(context);
        this.context = context;
        this.abbr_x = abbr_x;
        this.flag_today = flag;
        this.theme = theme;
        init();
    }

    private void init() {
        start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
        end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();
        end_hour = PrefTimetable.Companion.getEndHour();

        // Column count from the day range: a Monday start with a Sunday end gives 7, otherwise end
        // minus 1, so end 6 (Friday) gives 5. A Saturday start always gives 7, and a Sunday start
        // gives the end value itself, so end 7 gives 7. Other start values keep the default 7, and
        // a result of 0 falls back to 7.
        if(start_day_of_week  == 2) {
            if(end_day_of_week == 1) { // 월 ~ 일
                totalDayCount = 7;
            } else{
                totalDayCount = end_day_of_week - 1;
            }
        } else if(start_day_of_week == 7){
            totalDayCount = 7;
        } else if(start_day_of_week == 1){
            totalDayCount = end_day_of_week - start_day_of_week + 1;
        }
        if(totalDayCount  == 0){
            totalDayCount = 7;
        }

        c_day_of_week = DateTimeUtils.INSTANCE.getDayOfWeek();
        c_hour = DateTimeUtils.INSTANCE.getHour();

        top_text_y = getResources().getDimensionPixelSize(R.dimen.draw_top_text_y);
        text_size = getResources().getDimensionPixelSize(R.dimen.draw_top_text_size);
        text_offset_y = context.getResources().getDimensionPixelSize(R.dimen.draw_top_text_offset_y);
        today_height = context.getResources().getDimensionPixelSize(R.dimen.draw_top_today_height);

        // Must run before linePaint is built, since that paint takes vertical_line_color set here.
        initTheme();

        typefaceRegular = ResourcesCompat.getFont(context, R.font.applesdgothic_r);
        typefaceBold = ResourcesCompat.getFont(context, R.font.applesdgothic_b);

        linePaint = new Paint();
        linePaint.setColor(vertical_line_color);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(1.0f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(text_size);
    }

    private void initTheme(){
        text_colors = new int[7];

        // The context is cast to ContextWrapper, so it must be one (an Activity is), or a
        // ClassCastException is thrown.
        DrawColorUtils drawColorUtils = new DrawColorUtils((ContextWrapper) context, theme);
        TableColorsItem tableColorsItem = drawColorUtils.getTableColors();

        rect_line_color = tableColorsItem.getRectColor();
        vertical_line_color = tableColorsItem.getVerticalColor();
        for(int i=1; i<6; i++){ // 월화수목금
            text_colors[i] = tableColorsItem.getWeekdaysColor();
        }
        text_colors[0] = tableColorsItem.getSundaynColor(); // 일
        text_colors[6] = tableColorsItem.getSaturdayColor(); // 토
    }

    /**
     * Only switches the today marker on or off and redraws; the day and hour it uses stay those
     * read in init.
     */
    public void refreshToday(boolean flag){
        this.flag_today = flag;
        invalidate();
    }

    public void setVisible(boolean isVisible){
        this.isVisible = isVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        w = getWidth();
        h = getHeight();
        // Integer column width, e.g. width 1080, abbr_x 80 and 5 days give 200, and abbr_w 66; any
        // remainder stays blank at the right.
        int w_dw = (w - abbr_x) / totalDayCount;
        abbr_w = w_dw / 3;

        String dw;
        // Monday start: columns 0 to 5 map to Calendar days d+2 (Monday to Saturday) with colour
        // index d+1, and column 6 is Sunday.
        if (start_day_of_week == 2) { // 월요일 시작
            for (int d = 0; d < totalDayCount; d++) {
                if (d == 6) { // 일
                    paint.setColor(text_colors[0]); // 일
                    dw = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    paint.setColor(text_colors[d+1]); // 월, 화, 수
                    dw = DateUtils.getDayOfWeekString(d+2, DateUtils.LENGTH_SHORTEST);
                }
                paint.setStyle(Paint.Style.FILL);

                // Column d is today when it matches c_day_of_week; the bar is filled with the
                // label colour already set on paint.
                if (flag_today && ((d == 6 && c_day_of_week  == 1) || (d != 6 && c_day_of_week  == d + 2))) {
                    // When the timetable runs past midnight (end_hour above 24) and the current
                    // hour is still before end_hour minus 24, the bar moves to the previous day's
                    // column. E.g. end_hour 26 at 1 o'clock on Tuesday (column 1) puts it in
                    // column 0, on Monday it wraps to column 6, and on Sunday it goes to column 5.
                    int orgLeft = (end_hour > 24 && c_hour < (end_hour-24)) ?
                            (c_day_of_week == 2 ? w_dw * 6 :
                                    (c_day_of_week == 1 ? w_dw * 5 : w_dw * (d-1))) :
                            w_dw * d;

                    // Bar spans the middle third of the column, today_height tall, resting on the
                    // bottom edge.
                    canvas.drawRect(abbr_x+ orgLeft  - 1 + abbr_w, h - today_height, abbr_x+ orgLeft + w_dw - abbr_w, h, paint);
                    paint.setTypeface(typefaceBold);
                } else {
                    paint.setTypeface(typefaceRegular);
                }
                // With isVisible false, labels and dividers are skipped, but the today bar above
                // is still drawn.
                if(isVisible) {
                    // Divider at the column's left edge, drawn from the bottom to beyond the top
                    // so it fills the full height.
                    canvas.drawLine((abbr_x + w_dw * d) - 1, h, abbr_x + (w_dw * d), -h, linePaint);
                    canvas.drawText(dw, abbr_x + (w_dw / 2) + (w_dw * d), (h / 2) + text_offset_y, paint);
                }
            }
        } else if (start_day_of_week == 7) { // 토요일 시작
            // Saturday start: column 0 is Saturday and column 1 is Sunday; from 2 on, column d is
            // Calendar day d (2 is Monday) with colour index d-1.
            for (int d = 0; d < totalDayCount; d++) {
                if (d == 0) { // 토
                    paint.setColor(text_colors[6]); // 토
                    dw = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
                } else if (d == 1) { // 일
                    paint.setColor(text_colors[0]); // 일
                    dw = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    paint.setColor(text_colors[d - 1]); // 월, 화, 수
                    dw = DateUtils.getDayOfWeekString(d, DateUtils.LENGTH_SHORTEST);
                }

                if (flag_today && ((c_day_of_week  == 7 && d == 0) || (c_day_of_week  == d))) {
                    int orgLeft = (end_hour > 24 && c_hour < (end_hour-24)) ?
                            (c_day_of_week == 7 ? w_dw * 6 : (w_dw * (d-1))) :
                            w_dw * d;

                    canvas.drawRect(abbr_x + orgLeft - 1 + abbr_w, h - today_height, abbr_x + orgLeft + w_dw - abbr_w, h, paint);
                    paint.setTypeface(typefaceBold);
                } else {
                    paint.setTypeface(typefaceRegular);
                }
                if(isVisible) {
                    canvas.drawLine((abbr_x + w_dw * d) - 1, h, abbr_x + (w_dw * d), -h, linePaint);
                    canvas.drawText(dw, abbr_x + (w_dw / 2) + (w_dw * d), (h / 2) + text_offset_y, paint);
                }
            }
        } else if (start_day_of_week == 1) { // 일요일 시작
            // Sunday start: column d is Calendar day d+1 and uses colour index d.
            for (int d = 0; d < totalDayCount; d++) {
                paint.setColor(text_colors[d]); // 일
                if(d==0) {
                    dw = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else if(d==6){
                    dw = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    dw = DateUtils.getDayOfWeekString(d+1, DateUtils.LENGTH_SHORTEST);
                }

                if (flag_today && c_day_of_week  == d+1){
                    int orgLeft = (end_hour > 24 && c_hour < (end_hour-24)) ?
                            (c_day_of_week == 1 ? w_dw * 6 : (w_dw * (d-1))) :
                            w_dw * d;

                    canvas.drawRect(abbr_x+ orgLeft - 1 + abbr_w, h - today_height, abbr_x+ orgLeft + w_dw - abbr_w, h, paint);
                    paint.setTypeface(typefaceBold);
                } else {
                    paint.setTypeface(typefaceRegular);
                }
                if(isVisible) {
                    canvas.drawLine((abbr_x + w_dw * d) - 1, h, abbr_x + (w_dw * d), -h, linePaint);
                    canvas.drawText(dw, abbr_x + (w_dw / 2) + (w_dw * d), (h / 2) + text_offset_y, paint);
                }
            }
        }

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        if(theme == 2){
            paint.setColor(Color.rgb(255, 255, 255));
        } else if(theme == 3){
            paint.setColor(getResources().getColor(R.color.col_03_rect));
        } else if(theme == 105){
            paint.setColor(getResources().getColor(R.color.col_105_rect));
        } else {
            paint.setColor(text_colors[3]);
        }
        paint.setColor(rect_line_color);
        // Bottom rule, one pixel high, from just left of the first column to the right end of the
        // last column.
        canvas.drawRect(abbr_x - 1, h - 1, abbr_x + (totalDayCount * w_dw), h, paint);
    }
}
