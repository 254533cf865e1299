/*
 * Draws one day of a combined timetable as a custom View, with one column per friend side by side.
 * The constructor copies the day's sessions and the shared hour range, row count and current time
 * from static fields of aaMainDrawerActivity, reads pixel sizes from resources and loads theme
 * colors through initTheme before any drawing. onDraw then paints, in order, the table background
 * and hour lines, a faint full-width tint for each entry of sessionsList, each friend's sessions
 * as rounded blocks with wrapped titles in that friend's column, a line at the current time, and
 * for two themes a fill below the table. Minutes map to pixels linearly between start_hour and
 * end_hour, and sessions on another day are pushed 24 rows down, so only a part that lands inside
 * the table is drawn.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.ArrayList;

/*
    [ DrawMixTable ]
    This class indicate drawing class part for MixTable Mode.
    It consists of components for indicating schedule of many friends.
*/
public class DrawMixTable extends View{
    //theme id
    private int theme;

    //initialization
    public DrawMixTable(Context context, int day_of_week, int friend_w, int num_friends, ArrayList<SessionItem> sessionsList, ArrayList<ArrayList<SessionItem>> sessionsListsList, int theme) {
        // The hour range, row count and current time are copied from aaMainDrawerActivity once,
        // here, so later changes to those static fields do not reach an existing view.
        super(context);
        this.context = context;
        this.day_of_week = day_of_week;
        this.friend_w = friend_w;
        this.num_friends = num_friends;
        this.sessionsList = sessionsList;
        this.sessionsListsList = sessionsListsList;
        this.theme = theme;
        this.start_hour = aaMainDrawerActivity.start_hour;
        this.end_hour = aaMainDrawerActivity.end_hour;
        this.Rows = aaMainDrawerActivity.Rows;
        this.c_day_of_week = aaMainDrawerActivity.c_day_of_week;
        this.c_hour = aaMainDrawerActivity.c_hour;
        this.c_min = aaMainDrawerActivity.c_min;
        // The table is drawn from y = top_h downward; every y coordinate in onDraw is offset by
        // it.
        this.top_h = getResources().getDimensionPixelSize(R.dimen.mode_height);
        this.stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
        this.title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
        this.place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
        this.text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
        this.c_time_height = getResources().getDimensionPixelSize(R.dimen.draw_c_time_height);
        this.r = context.getResources().getDimension(R.dimen.roundrect_r);

        // Minimum block heights for one, two and three title lines. The casts bind before the
        // multiplication, so the math is integer: with text_size_offset 12 and title_text_size 30,
        // h0 = 10 + 30 = 40, h1 = 40 + 36 = 76 and h2 = 76 + 72 = 148.
        this.h0 = (int) text_size_offset * 5 / 6 + (int) title_text_size;
        this.h1 = h0 + (int) title_text_size * 6 / 5;
        this.h2 = h1 + (int) title_text_size * 12 / 5;

        // One Paint and one RectF are reused across all of onDraw, so color, style, stroke width
        // and text size left by one step carry into the next unless set again.
        this.rectF = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        initTheme();
    }

    /**
     * Loads every color the drawing uses from DrawColorUtils for the current theme. The context
     * passed to the constructor must be a ContextWrapper or the cast throws ClassCastException.
     * The returned color arrays are indexed by a session's color number in onDraw.
     */
    private void initTheme() {
        DrawColorUtils colors = new DrawColorUtils((ContextWrapper) context, AbstractMain.db, theme, 100);
        TableColorsItem tableColorsItem = colors.getTableColors();
        rectColors = colors.getRectColors();
        rectSubColors = colors.getRectSubColors();
        rectTextColor = colors.getRectTextColor();

        // bg_color is used only below the table for two themes, while tableBgColor fills the table
        // itself.
        bg_color = tableColorsItem.getBgColor();
        line_horizontal_color = tableColorsItem.getHorizontalColor();
        rect_line_color = tableColorsItem.getRectColor();
        midnight_color = tableColorsItem.getMidnightColor();
        tableBgColor = tableColorsItem.getTableBgColor();
        sessionBgColor = tableColorsItem.getSessionBgColor();
    }

    //variable of instances
    private Context context;

    private Paint paint;
    private RectF rectF;

    //variables for theme
    private int rectTextColor;

    private int bg_color;

    private int rect_line_color;
    private int midnight_color;
    private int line_horizontal_color;

    /**
     * Fills the table in most themes and, through the sum of its red, green and blue, picks the
     * dark or light shading of friend session blocks.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int tableBgColor;
    /**
     * Painted first in the top layer of each friend session block, beneath the session's own
     * color.
     */
    private int sessionBgColor;

    /**
     * Not fixed: onDraw resets it to the resource maximum for each friend session and may lower it
     * to place_text_size or 91 percent of it when a block is too short.
     */
    private float title_text_size;
    private float place_text_size;
    /**
     * Indexed by a session's color number; rectSubColors at the same index gives the border color
     * in theme 104.
     */
    private int[] rectColors;
    private int[] rectSubColors;

    //variables of friend schedule
    private ArrayList<SessionItem> sessionsList;
    /**
     * One list of sessions per friend; its size, not the num_friends passed in, sets how many
     * columns onDraw draws.
     */
    private ArrayList<ArrayList<SessionItem>> sessionsListsList;
    /**
     * Current day and time, copied at construction; they place the red line.
     */
    private int c_day_of_week, c_hour, c_min;
    /**
     * friend_w is the column width in pixels: column k spans x from k * friend_w to (k + 1) *
     * friend_w - 1.
     */
    private int num_friends, friend_w;

    //variables for table
    private int h, w;
    /**
     * The day this view shows; sessions with any other day are drawn 24 rows lower.
     */
    private int day_of_week;
    /**
     * Rows splits the table height into equal rows; hour marks and the red line put hour x at row
     * x - start_hour.
     */
    private int start_hour, end_hour, Rows;
    private int top_h;
    /**
     * Border width for theme 104, in whole pixels, so half of it is rounded down.
     */
    private int stroke_width;

    //variables for text alignment
    private float text_size_offset;

    //variables for time marker line
    private int c_time_height;

    //variables for rectangle
    private float r;

    //constants for text alignment
    private int h0, h1, h2;

    /**
     * Draws every layer on each call in a fixed order; later layers cover earlier ones, so friend
     * blocks sit over the tints and the red line over the blocks.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Size is read on every draw so the layout follows the view's current bounds.
        h = getHeight();
        w = getWidth();

        //initial setting
        int j, k, a; // for loop counter

        String[] titles = new String[3];
        // Integer division leaves up to Rows - 1 pixels unused at the bottom; height is the exact
        // span the rows cover and every minute-to-pixel mapping uses it. With h = 1005, top_h =
        // 100 and Rows = 9, RowSize is 100, height 900, and 5 pixels remain.
        int RowSize = (h - top_h) / Rows;
        int height = RowSize * Rows;

        //draw background (time-table)
        paint.setColor(tableBgColor);
        // Themes 102 and 105 skip this fill and instead paint bg_color below the table at the end.
        if (theme != 102 && theme != 105) {
            canvas.drawRect(0, top_h, w, top_h + (Rows) * RowSize, paint);
        }

        // A nearly transparent black layer darkens the table slightly in every theme.
        paint.setColor(Color.argb(6, 0, 0, 0));

        canvas.drawRect(0, top_h, w, top_h + (Rows) * RowSize, paint);

        //draw background (rows)
        for (k=0; k<Rows; k++) {
            // Each line is one pixel high, just above row k's top edge; the first row uses the
            // stronger border color.
            if (k == 0)
                paint.setColor(rect_line_color);
            else
                paint.setColor(line_horizontal_color);

            canvas.drawRect(0, top_h+k*RowSize-1, w, top_h+k*RowSize, paint);

            // The line where the hour count reaches 24 is redrawn in the midnight color; that
            // needs start_hour + k == 24 for some row, so the range must run past midnight.
            if (start_hour + k == 24) {
                paint.setColor(midnight_color);
                canvas.drawRect(0, top_h+k*RowSize-1, w, top_h+k*RowSize, paint);
            }
        }
        // Closing border under the last row.
        paint.setColor(rect_line_color);
        canvas.drawRect(0, top_h+(Rows)*RowSize-1, w, top_h+(Rows)*RowSize, paint);

        // Every entry of sessionsList becomes a faint tint, alpha 25 of its color, across the
        // whole width under all friend columns.
        for (a = 0; a < sessionsList.size(); a++) {
            int _day_of_week = sessionsList.get(a).getDay_of_week();
            int start_minute = sessionsList.get(a).getStart_minute();
            int end_minute = sessionsList.get(a).getEnd_minute();
            int colorNum = sessionsList.get(a).getColor();
            // Minutes map linearly onto height between start_hour and end_hour. With start_hour 9,
            // end_hour 18, height 900 and a 10:00 start (600): (600 - 540) * 900 / 540 = 100, so
            // sY = top_h + 99. A start before start_hour gives a y above top_h.
            int sY = top_h + ((start_minute - start_hour * 60) * height) / ((end_hour - start_hour) * 60) - 1;
            int eY = top_h + ((end_minute - start_hour * 60) * height) / ((end_hour - start_hour) * 60) - 1;

            // appointment draw
            paint.setColor(Color.argb(25, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
            paint.setStyle(Paint.Style.FILL);

            // event is in this table (draw total appointment)
            if (_day_of_week == day_of_week) {
                // Clamp to the table; a block lying wholly outside it fails the check below and is
                // skipped.
                if (sY < top_h) sY = top_h;
                if (eY > top_h + (end_hour - start_hour) * RowSize - 1)
                    eY = top_h + (end_hour - start_hour) * RowSize - 1;
                if (eY > top_h - 1 && sY < top_h + (end_hour - start_hour) * RowSize) {
                    canvas.drawRect(0, sY, w - 1, eY, paint);
                }
            }
            // event is not in this table
            else {
                // A session on another day is moved down 24 rows and its bottom is cut at the
                // table end; it is drawn only if something of it still falls inside the table.
                sY += RowSize * 24;
                eY += RowSize * 24;

                if (eY > top_h + (end_hour - start_hour) * RowSize - 1)
                    eY = top_h + (end_hour - start_hour) * RowSize - 1;
                if (eY > top_h - 1 && sY < top_h + (end_hour - start_hour) * RowSize) {
                    canvas.drawRect(0, sY, w - 1, eY, paint);
                }
            }
        }

        //draw line for distinguish friend columns
        num_friends = sessionsListsList.size();
        for (k=0; k < num_friends; k++) {
            paint.setColor(rect_line_color);
            // Centered alignment set here is what makes event_x the middle of each title line
            // below.
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(title_text_size);

            // One-pixel divider on the right edge of column k.
            canvas.drawRect((k+1)*friend_w-1, top_h, (k+1)*friend_w, top_h+Rows*RowSize, paint);

            for (j = 0; j < sessionsListsList.get(k).size(); j++) {
                int _day_of_week = sessionsListsList.get(k).get(j).getDay_of_week();
                int start_minute = sessionsListsList.get(k).get(j).getStart_minute();
                int end_minute = sessionsListsList.get(k).get(j).getEnd_minute();
                int colorNum = sessionsListsList.get(k).get(j).getColor();
                String title = sessionsListsList.get(k).get(j).getTitle();

                // Out-of-range color numbers fall back to index 0, so rectColors is never indexed
                // outside its bounds.
                if (colorNum < 0 || colorNum >= rectColors.length)
                    colorNum = 0;

                // empty line
                for (a = 0; a < 3; a++)
                    titles[a] = "";

                int sY = top_h + ((start_minute - start_hour * 60) * height) / ((end_hour - start_hour) * 60) - 1;
                int eY = top_h + ((end_minute - start_hour * 60) * height) / ((end_hour - start_hour) * 60) - 1;

                // Reset for every session, because the short-block fallback below may have shrunk
                // this field for the previous one.
                title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
                paint.setTextSize(title_text_size);
                int title_length;
                // Wraps the title into at most three lines, each as many characters as fit in
                // friend_w - text_size_offset at the current size; text past the third line is
                // dropped and unused lines stay empty.
                for (a = 0; title.length() > 0 && a < 3; a++) {
                    title_length = paint.breakText(title, true, friend_w - text_size_offset, null);
                    titles[a] = title.substring(0, title_length);
                    title = title.substring(title_length, title.length());
                }

                // define the appointment height
                int text_type;
                // This first text_type (3, 2, 1 or 0) survives into the switch only when the title
                // is empty; values 1 to 3 then hit the default branch and draw no text.
                int rect_h = eY-sY;
                if (rect_h >= h2)
                    text_type = 3;
                else if (rect_h >= h1)
                    text_type = 2;
                else if (rect_h >= h0)
                    text_type = 1;
                else
                    text_type = 0;

                // draw appointment
                paint.setColor(rectColors[k % (rectColors.length - 1) + 1]);

                // event is in this table (draw total appointment)
                if (_day_of_week == day_of_week) {
                    // Clamping changes the block height, so rect_h is recomputed for the text
                    // layout.
                    if (sY < top_h) {
                        sY = top_h;
                        rect_h = eY - sY;
                    }
                    if (eY > top_h + (end_hour - start_hour) * RowSize - 1) {
                        eY = top_h + (end_hour - start_hour) * RowSize - 1;
                        rect_h = eY - sY;
                    }
                    if (eY > top_h - 1 && sY < top_h + (end_hour - start_hour) * RowSize) {
                        /* draw appointment color (background part) */
                        rectF.set(friend_w*k, sY, (k+1)*friend_w-1, eY);
                        paint.setColor(rectColors[colorNum]);
                        // Table brightness test: red + green + blue below 615 / 3, which is 205 in
                        // integer math. A dark table gets the full color darkened by a black layer
                        // of alpha 68; a light one gets the color at alpha 204 with a lighter
                        // black layer of alpha 17.
                        if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 615 / 3) {
                            paint.setColor(rectColors[colorNum]);
                            canvas.drawRoundRect(rectF, r, r, paint);

                            paint.setColor(Color.argb(68, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }
                        else {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));

                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(17, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }

                        // A second layer stops r * 2/3 pixels above the bottom, leaving the darker
                        // first layer showing as a strip along the lower edge; with r = 9 that
                        // strip is 6 pixels.
                        rectF.set(friend_w*k, sY, (k+1)*friend_w-1, eY-r*2/3);
                        paint.setColor(sessionBgColor);
                        canvas.drawRoundRect(rectF, r, r, paint);
                        paint.setColor(rectColors[colorNum]);
                        canvas.drawRoundRect(rectF, r, r, paint);

                        /* draw hour marks on the appointment */
                        if (end_minute % 60 > 0 || rect_h > RowSize) {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            // Ticks go at each whole hour strictly after the start hour, up to the
                            // last hour before the end; an end exactly on the hour drops that hour
                            // so no tick sits on the bottom edge. For 10:30 to 13:00, a runs from
                            // 11 to 12.
                            int end_minute_tmp = end_minute / 60;
                            if (end_minute % 60 == 0) end_minute_tmp--;
                            for (a = start_minute / 60 + 1; a <= end_minute_tmp; a++) {
                                // The start_hour line is skipped; it can only come up when the
                                // session starts before the table does.
                                if (a != start_hour) {
                                    // Each tick is a 3-pixel-high bar from one pixel inside the
                                    // column to x = r, straddling the hour line.
                                    canvas.drawRect(friend_w*k+1, (top_h+(a-start_hour)*RowSize-2), friend_w*k+r, top_h+(a-start_hour)*RowSize+1, paint);
                                }
                            }
                        }

                        /* draw appointment border */
                        paint.setColor(rectColors[colorNum]);                                                           // default appointment border
                        // Theme 104 adds a stroked border in the sub color, inset by half the
                        // stroke so it stays inside the block, then returns the paint to fill
                        // style.
                        if (theme == 104) {
                            paint.setColor(rectSubColors[colorNum]);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            canvas.drawRect(friend_w*k+stroke_width/2, sY+stroke_width/2, (k+1)*friend_w-1-stroke_width/2, eY-stroke_width/2, paint);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(rectColors[colorNum]);
                        }

                        /* draw string on the appointment */

                        paint.setStyle(Paint.Style.FILL);
                        // Text is drawn in rectTextColor. The type is then recomputed from the
                        // clamped height: 10, 20 and 30 mean one, two and three title lines,
                        // limited both by how many lines fit and how many the title filled.
                        paint.setColor(rectTextColor);

                        // Horizontal center of column k; with centered alignment each line is
                        // centered on it.
                        int event_x = friend_w*k + friend_w/2;

                        // text type switch (according to the number of line)
                        if (rect_h < h0)
                            text_type = 0;
                        else if (rect_h < h1) {
                            if (!titles[0].equals(""))
                                text_type = 10;
                        }
                        else if (rect_h < h2) {
                            if (!titles[0].equals("")) {
                                if (titles[1].equals(""))
                                    text_type = 10;
                                else
                                    text_type = 20;
                            }
                        }
                        else if (!titles[0].equals("")) {
                            if (titles[1].equals(""))
                                text_type = 10;
                            else if (titles[2].equals(""))
                                text_type = 20;
                            else
                                text_type = 30;
                        }

                        // place text
                        if (text_type == 0) {
                            // Blocks too short for a title line try place_text_size, then 91
                            // percent of it, each needing rect_h above that size plus
                            // text_size_offset / 12; the chosen size is written into
                            // title_text_size. If neither fits, type 0 draws nothing.
                            if (rect_h > place_text_size + text_size_offset * 1 / 12) {
                                title_text_size = place_text_size;
                                text_type = 10;
                            } // place text & 0.91
                            else if (rect_h > place_text_size * 0.91 + text_size_offset * 1 / 12) {
                                title_text_size = place_text_size * 0.91F;
                                text_type = 10;
                            }
                        }

                        float title_start_y;

                        // draw string according to the length of string
                        paint.setTextSize(title_text_size);
                        switch (text_type) {
                            case 10:    // 1 title text
                                // Baseline for one line: block middle, minus half the size, plus
                                // two thirds of the size as the ascent, plus half of
                                // text_size_offset. With sY 100, rect_h 60, size 30 and offset 12:
                                // 100 + 30 - 15 + 20 + 6 = 141.
                                title_start_y = sY + (rect_h) / 2 - title_text_size / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 2;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                break;
                            case 20:    // 2 title text
                                // Two lines span size * 11/5, one line plus a 6/5 line step, and
                                // are centered as a block; the second baseline is 6/5 of the size
                                // lower.
                                title_start_y = sY + (rect_h) / 2 - (title_text_size * 11 / 5) / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 3;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                canvas.drawText(titles[1], event_x, title_start_y + title_text_size * 6 / 5, paint);
                                break;

                            case 30:    // 3 title text
                                // Three lines span size * 17/5, one line plus two 6/5 steps, with
                                // baselines 6/5 apart.
                                title_start_y = sY + (rect_h) / 2 - (title_text_size * 17 / 5) / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 3;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                canvas.drawText(titles[1], event_x, title_start_y + title_text_size * 6 / 5, paint);

                                canvas.drawText(titles[2], event_x, title_start_y + title_text_size * 12 / 5, paint);
                                break;

                            default:
                                break;
                        }

                    }
                }
                // event is not in this table (draw small part of appointment)
                else {
                    // Same drawing as the same-day branch after the 24-row shift; sY is not
                    // clamped here, and rect_h changes only if the bottom is cut at the table end.
                    sY += RowSize * 24;
                    eY += RowSize * 24;

                    if (eY > top_h + (end_hour - start_hour) * RowSize - 1) {
                        eY = top_h + (end_hour - start_hour) * RowSize - 1;
                        rect_h = eY - sY;
                    }
                    if (eY > top_h-1 && sY < top_h+(end_hour-start_hour)*RowSize) {
                        /* draw appointment color (background part) */
                        rectF.set(friend_w*k, sY, (k+1)*friend_w-1, eY);
                        paint.setColor(rectColors[colorNum]);
                        if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 615 / 3) {
                            paint.setColor(rectColors[colorNum]);
                            canvas.drawRoundRect(rectF, r, r, paint);

                            paint.setColor(Color.argb(68, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }
                        else {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]),
                                    Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));

                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(17, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }

                        rectF.set(friend_w*k, sY, (k+1)*friend_w-1, eY-r*2/3);
                        paint.setColor(sessionBgColor);
                        canvas.drawRoundRect(rectF, r, r, paint);
                        paint.setColor(rectColors[colorNum]);
                        canvas.drawRoundRect(rectF, r, r, paint);

                        /* draw hour marks on the appointment */
                        if (end_minute % 60 > 0 || rect_h > RowSize) {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            int end_minute_tmp = end_minute / 60;
                            if (end_minute % 60 == 0) end_minute_tmp--;
                            for (a = start_minute / 60 + 1; a <= end_minute_tmp; a++) {
                                if (a != start_hour) {
                                    // Ticks here start at the column's left edge rather than one
                                    // pixel inside it.
                                    canvas.drawRect(friend_w*k, (top_h+(a-start_hour)*RowSize-2), friend_w*k+r, top_h+(a-start_hour)*RowSize+1, paint);
                                }
                            }
                        }


                        /* draw appointment border */
                        paint.setColor(rectColors[colorNum]);                                                           // default appointment border
                        if (theme == 104) {
                            paint.setColor(rectSubColors[colorNum]);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            canvas.drawRect(friend_w*k+stroke_width/2, sY+stroke_width/2, (k+1)*friend_w-1-stroke_width/2, eY-stroke_width/2, paint);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(rectColors[colorNum]);
                        }

                        /* draw string on the appointment */

                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(rectTextColor);

                        int event_x = friend_w*k + friend_w/2;

                        // text type switch (according to the number of line)
                        if (rect_h < h0)
                            text_type = 0;
                        else if (rect_h < h1) {
                            if (!titles[0].equals(""))
                                text_type = 10;
                        }
                        else if (rect_h < h2) {
                            if (!titles[0].equals("")) {
                                if (titles[1].equals(""))
                                    text_type = 10;
                                else
                                    text_type = 20;
                            }
                        }
                        else if (!titles[0].equals("")) {
                            if (titles[1].equals(""))
                                text_type = 10;
                            else if (titles[2].equals(""))
                                text_type = 20;
                            else
                                text_type = 30;
                        }

                        // place text
                        if (text_type == 0) {
                            if (rect_h > place_text_size + text_size_offset * 1 / 12) {
                                title_text_size = place_text_size;
                                text_type = 10;
                            } // place text & 0.91
                            else if (rect_h > place_text_size * 0.91 + text_size_offset * 1 / 12) {
                                title_text_size = place_text_size * 0.91F;
                                text_type = 10;
                            }
                        }

                        float title_start_y;

                        // draw string according to the length of string
                        paint.setTextSize(title_text_size);
                        switch (text_type) {
                            case 10:    // 1 title text
                                title_start_y = sY + (rect_h) / 2 - title_text_size / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 2;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                break;
                            case 20:    // 2 title text
                                title_start_y = sY + (rect_h) / 2 - (title_text_size * 11 / 5) / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 3;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                canvas.drawText(titles[1], event_x, title_start_y + title_text_size * 6 / 5, paint);
                                break;

                            case 30:    // 3 title text
                                title_start_y = sY + (rect_h) / 2 - (title_text_size * 17 / 5) / 2 + title_text_size * 2 / 3;
                                title_start_y += text_size_offset / 3;
                                canvas.drawText(titles[0], event_x, title_start_y, paint);

                                canvas.drawText(titles[1], event_x, title_start_y + title_text_size * 6 / 5, paint);

                                canvas.drawText(titles[2], event_x, title_start_y + title_text_size * 12 / 5, paint);
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }

        // draw red line at c_hour:c_min
        if (day_of_week == c_day_of_week && c_hour >= start_hour) {
            // Drawn only on the current day from start_hour on; y is the hour offset in rows plus
            // the minute fraction, so start_hour 9 at 14:30 with RowSize 100 gives top_h + 550.
            // The stroke width stays set on the paint afterwards.
            paint.setStrokeWidth(c_time_height);
            paint.setColor(Color.RED);
            canvas.drawLine(0,top_h + RowSize * (c_hour - start_hour + (float) c_min / 60),w,top_h + RowSize * (c_hour - start_hour + (float) c_min / 60),paint);
        }

        // draw outside the table
        if (theme == 102 || theme == 105) {
            // Fills from the table bottom to the view bottom with bg_color, covering the pixels
            // left over by RowSize rounding, since these themes skipped the table fill.
            paint.setColor(bg_color);
            canvas.drawRect(0, top_h + (Rows) * RowSize, w, h, paint);
        }

    }
}
