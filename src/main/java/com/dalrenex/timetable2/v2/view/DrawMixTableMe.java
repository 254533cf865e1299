/*
 * Draws one day's column of a timetable as a custom View. It shows a title band at the top, one
 * row per hour from start_hour to end_hour, and a rounded block for each session on this column's
 * day or, moved down 24 rows, on the following day. A red line marks the current time. The
 * constructor reads dimensions, the clock and, through initTheme, the theme colours; onDraw then
 * lays everything out from the view's current size on each pass. A single Paint and RectF are
 * shared by every drawing step, so each step sets the colour, style and text size it needs before
 * it draws.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.Items.SessionItem;
import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;

public class DrawMixTableMe extends View {
    private Context context;
    /**
     * Holds sessions for any day; onDraw picks out the ones it shows by day_of_week. The reference
     * passed in is kept as is and read on every draw, so later changes to that list appear on the
     * next redraw.
     */
    private ArrayList<SessionItem> sessionsList;
    /**
     * The weekday this column shows, in the same encoding as SessionItem.getDay_of_week. It is
     * compared with each session's day and with c_day_of_week.
     */
    private int day_of_week;
    /**
     * Themes 102 and 105 skip the table background and instead fill the space below the table with
     * bg_color. Every theme value is also passed to DrawColorUtils.
     */
    private int theme;
    private String showingTimetableTitle;
    /**
     * Hours counted from midnight that bound the table. end_hour may pass 24 so the table runs
     * past midnight; the row starting at hour 24 gets the midnight colour.
     */
    private int start_hour, end_hour;

    /**
     * Stroke width of the red current-time line.
     */
    private int c_time_height;

    /**
     * Height in pixels of the title band above the first row; every table y coordinate is offset
     * by it.
     */
    private int top_h;

    /**
     * Read once in the constructor, so the current-time line stays where it was when the view was
     * built until a new view is created.
     */
    private int c_day_of_week;
    private int c_hour;
    private int c_min;

    //scaling
    private int viewWidth;
    private int viewHeight;
    /**
     * Table height from the last onDraw, kept a whole multiple of totalRowCount so that height /
     * totalRowCount gives the same row height for every row.
     */
    private int height;
    /**
     * Number of hour rows. onDraw divides by it, so end_hour must be greater than start_hour.
     */
    private int totalRowCount;

    //colors
    private int bg_color;
    private int line_horizontal_color;
    private int rect_line_color;
    private int midnight_color;
    private int text_color;
    private int tableBgColor;
    private int sessionBgColor;
    /**
     * Indexed by a session's colour value; onDraw maps indices outside the array to 0.
     * rectSubColors is only used for the border in theme 104.
     */
    private int[] rectColors;
    private int[] rectSubColors;
    private int rectTextColor;

    //text
    private int name_size;
    /**
     * Starts at the maximum title size. onDraw overwrites it when a short block falls back to a
     * smaller size, and resets it from the resource at the start of each session.
     */
    private float title_text_size;
    private float place_text_size;
    /**
     * Used both as the horizontal margin taken off the width when wrapping titles and as vertical
     * padding in the minimum heights and baselines.
     */
    private float text_size_offset;

    //shade
    private int stroke_width;

    //corner roundrect
    private float cornerRadius;
    /**
     * Block heights from which one, two or three title lines at the maximum size fit; onDraw
     * compares draw_bottom - draw_top with them.
     */
    private int oneLineMinHeight;
    private int twoLineMinHeight;
    private int threeLineMinHeight;
    /**
     * Reused for every rounded rectangle in onDraw instead of allocating one per session.
     */
    private RectF rectF;

    //paint settings
    private Paint paint;

    /**
     * The context must be a ContextWrapper, because initTheme casts it. Dimensions and the current
     * time are read here once, not on each draw.
     */
    public DrawMixTableMe(Context context, int day_of_week, ArrayList<SessionItem> sessionsList, int theme, String showingTimetableTitle, int start_hour, int end_hour) {
        super(context);
        this.context = context;
        this.day_of_week = day_of_week;
        this.sessionsList = sessionsList;
        this.theme = theme;
        this.showingTimetableTitle = showingTimetableTitle;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        totalRowCount = end_hour - start_hour;

        c_day_of_week = DateTimeUtils.INSTANCE.getDayOfWeek();
        c_hour = DateTimeUtils.INSTANCE.getHour();
        c_min = DateTimeUtils.INSTANCE.getMin();

        name_size = context.getResources().getDimensionPixelSize(R.dimen.friends_name_text);
        top_h = context.getResources().getDimensionPixelSize(R.dimen.mode_height);
        title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
        place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
        text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);

        //shade
        stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);


        //current time stroke
        c_time_height = getResources().getDimensionPixelSize(R.dimen.draw_c_time_height);

        cornerRadius = context.getResources().getDimension(R.dimen.roundrect_r);

        // The cast applies to text_size_offset alone, so it is truncated before the 5/6 is taken.
        // With an offset of 12 and a title size of 36: one line needs 10 + 36 = 46 px, two lines
        // need 46 + 216/5 = 89 px, and three lines need 89 + 432/5 = 175 px.
        oneLineMinHeight = (int) text_size_offset *5/6 + (int) (title_text_size);
        twoLineMinHeight = oneLineMinHeight + (int) (title_text_size)*6/5;
        threeLineMinHeight = twoLineMinHeight + (int) (title_text_size)*12/5;

        rectF = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // This typeface applies to all text drawn by this view, both the top title and the session
        // titles.
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_b));

        // Runs last, after context and theme have been stored, because it reads both.
        initTheme();
    }

    /**
     * Asks DrawColorUtils for colours for the current theme. It splits them into the per-session
     * palettes (rect colours, sub colours and text colour) and the table colours from
     * TableColorsItem.
     */
    private void initTheme(){
        //theme color settings
        DrawColorUtils drawColorUtils = new DrawColorUtils((ContextWrapper) context, theme);
        TableColorsItem tableColorsItem = drawColorUtils.getTableColors();

        rectColors = drawColorUtils.getRectColors();
        rectSubColors = drawColorUtils.getRectSubColors();
        rectTextColor = drawColorUtils.getRectTextColor();
        bg_color = tableColorsItem.getBgColor();
        line_horizontal_color = tableColorsItem.getHorizontalColor();
        rect_line_color = tableColorsItem.getRectColor();
        midnight_color = tableColorsItem.getMidnightColor();
        text_color = tableColorsItem.getWeekdaysColor();
        tableBgColor = tableColorsItem.getTableBgColor();
        sessionBgColor = tableColorsItem.getSessionBgColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is read on every draw, so the layout follows any resize.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Reused for every session and cleared at the start of each one; it holds up to three
        // wrapped title lines.
        String[] split_text = new String[3];
        int draw_top, draw_bottom;

        //table height rounded down to whole rows
        height = ((viewHeight - top_h) / (totalRowCount))*totalRowCount;

        //table background
        paint.setColor(tableBgColor);
        // Example: with viewHeight 1000, top_h 100 and 17 rows, height is (900 / 17) * 17 = 52 *
        // 17 = 884. The table ends at 984, and the 16 px below it are left to the view background
        // or, for themes 102 and 105, filled with bg_color at the end.
        if(theme != 102 && theme != 105)
            canvas.drawRect(0, top_h, viewWidth, top_h + height, paint);

        //basic lines
        for (int i=0; i<totalRowCount; i++) {
            // Each row's top edge is a 1 px band ending at top_h + rowHeight * i. The first edge
            // uses rect_line_color, like the bottom edge, and inner edges use the horizontal
            // colour.
            if(i==0)
                paint.setColor(rect_line_color);
            else
                paint.setColor(line_horizontal_color);

            canvas.drawRect(0, top_h + (height / totalRowCount) * i - 1, viewWidth, top_h + (height / totalRowCount) * i, paint);
            // Overdraws the edge of the row that starts at midnight. This only happens when 24
            // lies between start_hour and end_hour - 1.
            if(start_hour + i == 24) {
                paint.setColor(midnight_color);
                canvas.drawRect(0, top_h + (height/totalRowCount)*i-1, viewWidth, top_h + (height/totalRowCount)*i, paint);
            }
        }
        // Bottom edge of the table, at top_h + height.
        paint.setColor(rect_line_color);
        canvas.drawRect(0, top_h + (height / totalRowCount) * totalRowCount - 1, viewWidth, top_h + (height / totalRowCount) * totalRowCount, paint);



        //top title
        paint.setColor(text_color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(name_size);
        // Centred horizontally, with the baseline at about two thirds of the title band.
        canvas.drawText(showingTimetableTitle, (getWidth() / 2), 2 * top_h / 3 + 1, paint);

        paint.setColor(midnight_color);
        // A 1 px column in the midnight colour along the right edge of the table.
        canvas.drawRect(getWidth()-1, top_h, getWidth(), top_h + (height/totalRowCount)*totalRowCount, paint);

        //text
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(title_text_size);

        //rects
        for (int i=0; i<sessionsList.size(); i++) {
            // This local shadows the field; the branches below compare it with this.day_of_week.
            // After the loop, the name refers to the field again.
            int day_of_week = sessionsList.get(i).getDay_of_week();
            int start_minute = sessionsList.get(i).getStart_minute();
            int end_minute = sessionsList.get(i).getEnd_minute();
            int event_color = sessionsList.get(i).getColor();
            String event_title = sessionsList.get(i).getTitle();

            // Colour values outside the palette fall back to the first colour, so the indexing
            // below stays in range.
            if(event_color < 0 || event_color >= rectColors.length){
                event_color = 0;
            }

            split_text[0] = "";
            split_text[1] = "";
            split_text[2] = "";

            // Maps minutes since midnight to pixels over the whole table span. Example: start_hour
            // 9, end_hour 26, height 884, start_minute 600 (10:00) gives (60 * 884) / 1020 = 52,
            // so draw_top = 100 + 52 - 1 = 151, which is exactly the band of the second row line.
            draw_top = (top_h + ((start_minute-start_hour*60)*height) / ((end_hour-start_hour)*60)) - 1;
            draw_bottom = (top_h + (height*(end_minute-start_hour*60)) / ((end_hour-start_hour)*60)) - 1;

            //set title text font size
            title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
            paint.setTextSize(title_text_size);

            int breakText = 0;
            int one_line=0;
            // Each pass takes as many characters as fit in viewWidth - text_size_offset. The loop
            // stops after three lines and drops the rest. If breakText returns 0, the title is
            // unchanged but the counter still advances, so the loop always ends.
            while(event_title.length() > 0 && one_line < 3) {
                breakText = paint.breakText(event_title, true, viewWidth - text_size_offset, null);
                split_text[one_line] = event_title.substring(0, breakText);
                event_title = event_title.substring(breakText, event_title.length());
                one_line += 1;
            }

            //set draw math
            int show_text = 0;
            // Provisional line count (10, 20, 30 = one, two, three lines) from the unclipped
            // height. The second pass inside each branch overrides it, and keeps it only when the
            // first wrapped line is empty.
            if(draw_bottom - draw_top < oneLineMinHeight) {
                show_text = 0;
            }
            else if(draw_bottom - draw_top < twoLineMinHeight) {
                show_text = 10;
            }
            else if(draw_bottom - draw_top < threeLineMinHeight) {
                show_text = 20;
            }
            else {
                show_text = 30;
            }

            //rect drawing
            if(day_of_week == this.day_of_week) {
                // Clips the block to the table. Given the order of the assignments, each clamp
                // moves only the edge that is out of range: draw_bottom stays in the top clamp,
                // and draw_top stays in the bottom clamp.
                if (draw_top < top_h) {
                    draw_top = top_h;
                    draw_bottom = draw_top + (draw_bottom - top_h);
                }
                // This bound equals the table bottom minus 1, because end_hour - start_hour equals
                // totalRowCount.
                if (draw_bottom > top_h + (end_hour - start_hour) * (height / totalRowCount) - 1) {
                    draw_bottom = top_h + (end_hour - start_hour) * (height / totalRowCount) - 1;
                    draw_top = draw_bottom - (draw_bottom - draw_top);
                }
                // Skips blocks that lie wholly above or below the table after clipping.
                if(draw_bottom > top_h - 1 && draw_top < top_h + (end_hour - start_hour) * (height / totalRowCount))
                {
                    rectF.set(0, draw_top, viewWidth - 1, draw_bottom);
                    paint.setColor(rectColors[event_color]);
                    // A table background whose red, green and blue sum to less than 205 (out of
                    // 765) counts as dark. It gets the opaque session colour darkened by 68/255
                    // black; lighter backgrounds get the colour at 204 alpha with a 17/255 black
                    // overlay.
                    if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                        paint.setColor(rectColors[event_color]);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                        paint.setColor(Color.argb(68,0,0,0));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    } else {
                        paint.setColor(Color.argb(204,
                                Color.red(rectColors[event_color]),
                                Color.green(rectColors[event_color]),
                                Color.blue(rectColors[event_color])));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                        paint.setColor(Color.argb(17,0,0,0));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    }

                    // The second layer stops two thirds of the corner radius above the bottom, so
                    // that strip shows only the darker first layer as a shaded edge.
                    // sessionBgColor shows only where the session colour is translucent.
                    rectF.set(0, draw_top, viewWidth - 1, draw_bottom - cornerRadius*2/3);
                    paint.setColor(sessionBgColor);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                    paint.setColor(rectColors[event_color]);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                    //draw vertical divide lines
                    if (end_minute%60 > 0 || draw_bottom - draw_top > height/totalRowCount) {
                        paint.setColor(Color.argb(204,
                                Color.red(rectColors[event_color]),
                                Color.green(rectColors[event_color]),
                                Color.blue(rectColors[event_color])));
                        int maxHour = end_minute / 60;
                        if(end_minute%60 == 0) maxHour--;
                        for (int h = start_minute / 60 + 1; h <= maxHour; h++) {
                            // An hour equal to start_hour is the table's top edge and gets no
                            // tick.
                            if (h != start_hour) {
                                canvas.drawRect(0, top_h - 1 + ((height / totalRowCount) * (h - start_hour)) - 1
                                        , 0 + (cornerRadius)
                                        , top_h + ((height / totalRowCount) * (h - start_hour)) + 1, paint);
                            }
                        }
                    }

                    //shade
                    paint.setColor(rectColors[event_color]);
                    // Uses the stored timetable theme preference, not the theme field. The border
                    // is inset by half the stroke so it stays inside the block.
                    if(PrefTimetable.Companion.getTimetableTheme() == 104) {
                        paint.setColor(rectSubColors[event_color]);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(stroke_width);
                        canvas.drawRect(stroke_width / 2
                                , draw_top + (stroke_width / 2)
                                , viewWidth - 1 - (stroke_width / 2)
                                , draw_bottom - (stroke_width / 2), paint);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(rectColors[event_color]);
                    }

                    //set text color
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(rectTextColor);

                    //draw text
                    if (draw_bottom - draw_top < oneLineMinHeight) {
                        show_text = 0;
                    }
                    else if (draw_bottom - draw_top < twoLineMinHeight) {
                        if(!split_text[0].equals("")) {
                            show_text = 10;
                        }
                    }
                    else if (draw_bottom - draw_top < threeLineMinHeight) {
                        if(split_text[0].equals("")) {}
                        else if(split_text[1].equals("")) {
                            show_text = 10;
                        }
                        else {
                            show_text = 20;
                        }
                    }
                    else {
                        if(split_text[0].equals("")) {}
                        else if (split_text[1].equals("")) {
                            show_text = 10;
                        }
                        else if (split_text[2].equals("")) {
                            show_text = 20;
                        }
                        else
                            show_text = 30;
                    }

                    //too short for a title line: try a smaller font
                    if (show_text == 0) {
                        // Too short for a line at the title size: fall back to the place size, or
                        // 91% of it. This writes the field, which the next session resets.
                        if(draw_bottom - draw_top > text_size_offset * 1 / 12 + place_text_size) {
                            title_text_size = place_text_size;
                            show_text = 10;
                        }

                        else if (draw_bottom - draw_top > text_size_offset * 1 / 12 + place_text_size * 0.91) {
                            title_text_size= place_text_size * 0.91f;
                            show_text = 10;
                        }
                    }

                    // Needed because the fallback above may have changed title_text_size after the
                    // paint's size was set.
                    paint.setTextSize(title_text_size);

                    // One line is centred in the block. Example with size 36, offset 12 and a
                    // block from 151 to 202: 151 + 25 - 18 + 24 + 6 = baseline 188.
                    switch(show_text) {
                        case 10: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - title_text_size / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 2,
                                    paint);
                            break;
                        }
                        // Two lines are treated as a block 11/5 of the text size tall, centred,
                        // with the second baseline 6/5 of the size lower.
                        case 20: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 11 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3,
                                    paint);
                            canvas.drawText(split_text[1], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 11 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5,
                                    paint);
                            break;
                        }
                        // Three lines form a block 17/5 of the text size tall, centred, with
                        // baselines 6/5 of the size apart.
                        case 30: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3,
                                    paint);
                            canvas.drawText(split_text[1], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5,
                                    paint);
                            canvas.drawText(split_text[2], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5,
                                    paint);
                            break;
                        }
                    }
                }
            }
            else if (day_of_week - this.day_of_week == 1 || this.day_of_week - day_of_week == 6) {
                // Sessions from the next day are moved down 24 rows. They show only where the table
                // runs past midnight. With start_hour 9 and end_hour 26, a 0:30 session lands at
                // the 24:30 position. The rest is the same as the same-day branch but has no top
                // clamp.
                draw_top = draw_top + height/totalRowCount * 24;
                draw_bottom = draw_bottom + height/totalRowCount *24;
                // Same bottom clipping as the same-day branch; only draw_bottom moves.
                if (draw_bottom > top_h + (end_hour - start_hour) * (height / totalRowCount) - 1) {
                    draw_bottom = top_h + (end_hour - start_hour) * (height / totalRowCount) - 1;
                    draw_top = draw_bottom - (draw_bottom - draw_top);
                }
                if(draw_bottom > top_h - 1 && draw_top < top_h + (end_hour - start_hour) * (height / totalRowCount))
                {
                    rectF.set(0, draw_top, viewWidth - 1, draw_bottom);
                    paint.setColor(rectColors[event_color]);
                    if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                        paint.setColor(rectColors[event_color]);
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                        paint.setColor(Color.argb(68,0,0,0));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    } else {
                        paint.setColor(Color.argb(204,
                                Color.red(rectColors[event_color]),
                                Color.green(rectColors[event_color]),
                                Color.blue(rectColors[event_color])));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                        paint.setColor(Color.argb(17,0,0,0));
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    }

                    rectF.set(0, draw_top, viewWidth - 1, draw_bottom - cornerRadius*2/3);
                    paint.setColor(sessionBgColor);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                    paint.setColor(rectColors[event_color]);
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                    //draw vertical divide lines
                    if (end_minute%60 > 0 || draw_bottom - draw_top > height/totalRowCount) {
                        paint.setColor(Color.argb(204,
                                Color.red(rectColors[event_color]),
                                Color.green(rectColors[event_color]),
                                Color.blue(rectColors[event_color])));
                        int maxHour = end_minute / 60;
                        if(end_minute%60 == 0) maxHour--;
                        for (int h = start_minute / 60 + 1; h <= maxHour; h++) {
                            if (h != start_hour) {
                                canvas.drawRect(0, top_h - 1 + ((height / totalRowCount) * (h - start_hour)) - 1
                                        , 0 + (cornerRadius)
                                        , top_h + ((height / totalRowCount) * (h - start_hour)) + 1, paint);
                            }
                        }
                    }

                    //shade
                    paint.setColor(rectColors[event_color]);
                    if(PrefTimetable.Companion.getTimetableTheme() == 104) {
                        paint.setColor(rectSubColors[event_color]);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(stroke_width);
                        canvas.drawRect(stroke_width / 2
                                , draw_top + (stroke_width / 2)
                                , viewWidth - 1 - (stroke_width / 2)
                                , draw_bottom - (stroke_width / 2), paint);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(rectColors[event_color]);
                    }

                    //set text color
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(rectTextColor);

                    //draw text
                    if (draw_bottom - draw_top < oneLineMinHeight) {
                        show_text = 0;
                    }
                    else if (draw_bottom - draw_top < twoLineMinHeight) {
                        if(!split_text[0].equals("")) {
                            show_text = 10;
                        }
                    }
                    else if (draw_bottom - draw_top < threeLineMinHeight) {
                        if(split_text[0].equals("")) {}
                        else if(split_text[1].equals("")) {
                            show_text = 10;
                        }
                        else {
                            show_text = 20;
                        }
                    }
                    else {
                        if(split_text[0].equals("")) {}
                        else if (split_text[1].equals("")) {
                            show_text = 10;
                        }
                        else if (split_text[2].equals("")) {
                            show_text = 20;
                        }
                        else
                            show_text = 30;
                    }

                    //too short for a title line: try a smaller font
                    if (show_text == 0) {
                        // The block must be taller than offset / 12 plus the place size. Example:
                        // with an offset of 12 and a place size of 28, that is 1 + 28 = 29 px;
                        // otherwise the 91% size is tried.
                        if(draw_bottom - draw_top > text_size_offset * 1 / 12 + place_text_size) {
                            title_text_size= place_text_size;
                            show_text = 10;
                        }

                        else if (draw_bottom - draw_top > text_size_offset * 1 / 12 + place_text_size * 0.91) {
                            title_text_size= place_text_size * 0.91f;
                            show_text = 10;
                        }
                    }

                    paint.setTextSize(title_text_size);

                    // The baselines follow the same formulas as the same-day branch, so both kinds
                    // of block lay out text the same way.
                    switch(show_text) {
                        case 10: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - title_text_size / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 2,
                                    paint);
                            break;
                        }
                        case 20: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 11 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3,
                                    paint);
                            canvas.drawText(split_text[1], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 11 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5,
                                    paint);
                            break;
                        }
                        case 30: {
                            canvas.drawText(split_text[0], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3,
                                    paint);
                            canvas.drawText(split_text[1], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5,
                                    paint);
                            canvas.drawText(split_text[2], (viewWidth / 2),
                                    draw_top + (draw_bottom - draw_top) / 2 - 17 * title_text_size / 5 / 2
                                            + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5,
                                    paint);
                            break;
                        }
                    }
                }
            }
        }

        //Draw Current time
        if(day_of_week == c_day_of_week && c_hour >= start_hour) {
            paint.setStrokeWidth(c_time_height);
            paint.setColor(Color.RED);
            canvas.drawLine(0, top_h
                    + (height / totalRowCount) * (c_hour - start_hour + c_min/(float)60)
                    , viewWidth
                    , top_h
                    + (height / totalRowCount) * (c_hour - start_hour + c_min/(float)60), paint);
        }

        // Drawn last, so the bg_color fill covers anything that reached below the table bottom,
        // including a current-time line past end_hour.
        if(theme == 102 || theme == 105) {
            paint.setColor(bg_color);
            canvas.drawRect(0, top_h + (height / totalRowCount) * totalRowCount, viewWidth, viewHeight, paint);
        }
    }
}
