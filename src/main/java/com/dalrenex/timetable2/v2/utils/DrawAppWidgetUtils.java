/*
 * Renders a weekly timetable into an app-widget canvas: a background, a grid of day columns by
 * hour rows, hour numbers on the left, weekday names on top, and course sessions as colored cards
 * with wrapped title and place text. The constructor fixes all geometry and colors once:
 * initDimens derives pixel sizes from the widget size, resource dimensions and header height,
 * initRectColors loads the theme palettes, and the alpha percentage is turned into 0–255 values.
 * Every public draw method reads this shared state and paints onto the caller's Canvas with the
 * caller's Paint, so the full-area background has to be painted first, since later calls cover
 * earlier ones. Sessions map minutes of the day linearly onto rows, and their weekday onto a
 * column that depends on the configured first day of the week.
 */
package com.dalrenex.timetable2.v2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateUtils;

import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.util.L;

import java.util.Calendar;
import java.util.List;

/**
 * All geometry and colors are fixed at construction, and no member recomputes the derived fields,
 * so a different size, theme or hour range needs a new instance. The Paint objects belong to the
 * caller; each draw method changes their color, alpha, style, alignment or text size, and those
 * settings carry over into the next call.
 */
public class DrawAppWidgetUtils {

    /**
     * Corner radius in pixels from the roundrect_r dimension. Besides rounding the background and
     * the session cards, it sets the width of the hour ticks and, times 2/3, the height of the
     * shaded strip left at the bottom of each card on an opaque widget.
     */
    private float r;

    /**
     * Pixels reserved above the table; initDimens adds it to both top_h and top_text_y, so the
     * weekday row and the grid move down together.
     */
    private int appWidgetHeaderHeight;
    /**
     * Number of day columns and hour rows. Both are divisors in initDimens, so a zero value throws
     * ArithmeticException during construction.
     */
    private int Days, Rows;
    /**
     * Pixel width of one day column and height of one hour row, both truncated by integer division
     * in initDimens; every x and y position in the grid is a multiple of these plus left_w or
     * top_h.
     */
    private int DaysWidth, RowSize;
    private int left_text_size, top_text_size;
    /**
     * Full size of the drawing area in pixels; drawTableBg covers all of it and the grid is fitted
     * inside it.
     */
    private int w, h;
    /**
     * top_h is the y of the grid's top line and left_w the x of its left edge, both final only
     * after initDimens has scaled top_h and added the header height.
     */
    private int top_h, left_w;
    /**
     * left_h is the last pixel row (h - 1) and bounds the grid from below; left_hour_x is the
     * right edge of the hour numbers, and left_first_y the distance of their baseline below each
     * row's top line.
     */
    private int left_h, left_hour_x, left_first_y;
    /**
     * Baseline of the weekday names, placed inside the band between the header and top_h.
     */
    private int top_text_y;
    /**
     * Left and right x of the card being drawn. drawSessions recomputes both for every session and
     * again for the shifted pass, so they carry no meaning between calls.
     */
    private int eDay, sDay;
    /**
     * These defaults are replaced in the constructor. start_day_of_week holds a Calendar weekday
     * constant; drawTableTop labels columns only for SUNDAY, MONDAY and SATURDAY, while
     * drawSessions treats every value other than MONDAY and SATURDAY like SUNDAY.
     */
    private int start_hour = 8, end_hour = 21, start_day_of_week = Calendar.SUNDAY;
    /**
     * 0 selects 12-hour numbers in drawTableLeft; any other value gives 24-hour numbers wrapped
     * once past midnight.
     */
    private int hour_format;

    private int col_bg;
    private int col_horizontal;
    /**
     * Palette entries copied from the theme's TableColorsItem in initRectColors and used by the
     * grid, label and border drawing.
     */
    private int col_table_bg, col_rect, col_top_text, col_top_sat, col_top_sun, col_left_text;
    /**
     * Opacity percentage from the caller; exactly 100 means fully opaque and switches on the
     * opaque-only card drawing in drawSessions.
     */
    private int widget_alpha;
    /**
     * widget_alpha scaled to 0–255 with integer math, e.g. 50 becomes 50 * 255 / 100 = 127. It
     * sets the background alpha, scales the grid fill, and its value of 255 marks the opaque case
     * in drawSessions.
     */
    private int widget_transparent_255;
    /**
     * 255 only when the widget is fully opaque, else 0. It scales the tinted and darkened passes
     * drawn under every card, so with any transparency those passes have zero alpha and leave no
     * mark.
     */
    private int widget_transparent_255_0;

    /**
     * Theme code: 101, 103 and 104 draw a bitmap background, 102, 105 and 106 a bitmap grid fill,
     * 104 also outlines each card, and 999 fills the grid with white; any other code draws only
     * palette colors.
     */
    private int theme;
    /**
     * Card palette indexed by the course's color value, which drawSessions clamps to 0 when it is
     * out of range; rectSubColors gives the theme 104 outline color at the same clamped index.
     */
    private int[] rectColors, rectSubColors;
    /**
     * Color of both title and place text on every card.
     */
    private int rectTextColor;
    /**
     * Outline width in pixels for theme 104 cards; half of it, rounded down, is also the inset of
     * the outline rectangle.
     */
    private int stroke_width;
    /**
     * Holds the same value as col_table_bg. drawSessions uses it to choose dark or light card
     * shading and to fill the card face on an opaque widget.
     */
    private int tableBgColor;
    private int sessionBgColor;

    /**
     * Card text sizes in pixels. title_text_size_tmp is the size actually set on the title paint
     * for the current card; it differs from title_text_size only when a very short card falls back
     * to a smaller single line.
     */
    private float title_text_size, title_text_size_tmp, place_text_size;
    /**
     * Single rectangle reused for every card and the background's rounded shape; each use calls
     * set first, so no bounds carry over from one card to the next.
     */
    private RectF rectF = new RectF();
    /**
     * Extra padding from resources: a third of it is added below each block's first baseline, and
     * it is counted into the fit heights and the wrapping width.
     */
    private float text_size_offset;

    /**
     * Smallest text sizes from resources; initDimens copies them into title_text_size and
     * place_text_size, so these are the sizes actually drawn.
     */
    private float title_text_size_min, place_text_size_min;

    /**
     * Ascending card heights at which more lines fit, built in initDimens: 0 fits one title line,
     * 1 a title plus one place line, and each further step adds one title or place line in turn,
     * up to three of each at 5.
     */
    private int lineFitHeight0, lineFitHeight1, lineFitHeight2, lineFitHeight3, lineFitHeight4, lineFitHeight5;

    /**
     * Grid fill color used only for theme 999, set to white in the constructor.
     */
    private int new_color_table_bg;

    /**
     * Selects the dimension set in initDimens: 3 and 4 have their own sets, and any other value
     * uses the size-5 set.
     */
    private int appwidget_size;
    private Resources resources;
    private Context context;

    /**
     * Every parameter is stored before initDimens and initRectColors run, because both read these
     * fields; moving an assignment below those calls would compute geometry or colors from default
     * values.
     */
    public DrawAppWidgetUtils(Context context, int appWidgetHeaderHeight, int start_day_of_week, int end_day_of_week,
                              int start_hour, int end_hour,
                              int theme, int hour_format, int widget_alpha, int Days, int Rows, int w, int h,
                              int appwidget_size) {

        this.resources = context.getResources();

        this.context = context;

        this.appWidgetHeaderHeight = appWidgetHeaderHeight;

        this.start_day_of_week = start_day_of_week;

        this.start_hour = start_hour;
        this.end_hour = end_hour;

        this.theme = theme;

        this.hour_format = hour_format;

        this.widget_alpha = widget_alpha;

        this.Days = Days;
        this.Rows = Rows;

        this.w = w;
        this.h = h;

        this.appwidget_size = appwidget_size;

        // Theme 999 replaces the palette's table background with white for the grid fill in
        // drawTableTable.
        if (theme == 999) {
            new_color_table_bg = Color.WHITE;
        }

        // Needs w, h, Days, Rows, the header height and appwidget_size to be set already; it also
        // fixes the text sizes and fit heights that drawSessions depends on.
        initDimens();
        // Loads the card and table palettes, which every draw method reads, so it has to run
        // before any drawing.
        initRectColors();

        // Full opacity maps both alpha fields to 255. Otherwise, e.g. widget_alpha 80 gives 80 *
        // 255 / 100 = 204 for the background and grid, and 0 for the passes drawn under the cards
        // in drawSessions.
        if (widget_alpha == 100) {
            widget_transparent_255 = 255;
            widget_transparent_255_0 = 255;
        } else {
            widget_transparent_255 = widget_alpha * 255 / 100;
            widget_transparent_255_0 = 0;
        }
    }

    /**
     * Fills the whole widget area, so it has to run before the other draw methods. Bitmap themes
     * scale a drawable to w - 2 by h - 2 and draw it at (1, 1), leaving a one-pixel margin on
     * every side; the drawable is decoded and scaled again on every call.
     */
    public void drawTableBg(Canvas canvas, Paint paint) {
        if (theme == 103) {
            // Bitmap drawing takes its opacity from the paint's alpha, so this applies
            // widget_alpha to the image; the paint keeps this alpha until a later setColor
            // replaces the whole color.
            paint.setAlpha(widget_transparent_255);
            Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.bg_widget_103);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bg, w - 2, h - 2, false), 1, 1, paint);
        } else if (theme == 101) {
            paint.setAlpha(widget_transparent_255);
            Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.bg_widget_101);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bg, w - 2, h - 2, false), 1, 1, paint);
        } else if (theme == 104) {
            paint.setAlpha(widget_transparent_255);
            Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.bg_widget_104);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bg, w - 2, h - 2, false), 1, 1, paint);
        } else {

            // Debug output of the color, size, radius and alpha used for the plain background.
            L.Companion.d(
                    "col_Bg=" + col_bg
                            + "\nw=" + w
                            + "\nh=" + h
                            + "\nr=" + r
                            + "\nwidget_transparent_255=" + widget_transparent_255
            );

            //background drawing
            paint.setColor(Color.argb(widget_transparent_255, Color.red(col_bg), Color.green(col_bg), Color.blue(col_bg)));
            // The paint color keeps the palette's RGB but takes the widget opacity as its alpha,
            // e.g. 204 at 80 percent; the rounded rectangle covers the full w by h with corner
            // radius r.
            RectF bgRectF = new RectF(0, 0, w, h);
            canvas.drawRoundRect(bgRectF, r, r, paint);
        }
    }

    /**
     * Draws one hour number per row. Row i is labeled start_hour + i, so ranges past 23 keep
     * counting into the next day and are folded back for display; the number's baseline sits
     * left_first_y below the row's top line.
     */
    public void drawTableLeft(Canvas canvas, Paint paint) {
        //left_hour num draw
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(left_text_size);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < Rows; i++) {
            int hour = start_hour + i;

            paint.setTextAlign(Paint.Align.CENTER);
            // 12-hour mode folds hours up to 48: 13 becomes 1, 24 falls in the 13 to 24 band and
            // becomes 12, 25 becomes 1, 37 becomes 1, and a result of 0 is shown as 12. No AM or
            // PM mark is drawn.
            if (hour_format == 0) {
                if (hour >= 13 + 24) {
                    hour = hour - 12 - 24;
                } else if (hour >= 13 + 12) {
                    hour = hour - 24;
                } else if (hour >= 13) {
                    hour = hour - 12;
                }
                if (hour == 0) {
                    hour = 12;
                }
            } else {
                // 24-hour mode subtracts one day once, so 25 is shown as 1 and 24 as 0; values of
                // 48 or more stay above 23.
                if (hour >= 24) {
                    hour = hour - 24;
                }
            }

            // Right alignment makes left_hour_x the right edge of every number, so one- and
            // two-digit hours end at the same x next to the grid.
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(col_left_text);
            // With top_h 60, left_first_y 4 and RowSize 40, the number for row 2 has its baseline
            // at 60 + 4 + 80 = 144, just below that row's top line at y 140.
            canvas.drawText("" + hour, left_hour_x, top_h + left_first_y + RowSize * i, paint);
        }
    }

    /**
     * Labels each column with the shortest localized weekday name from DateUtils, centered over
     * the column. Column 0 is the configured first day; weekend columns get their own colors, and
     * the paint goes back to col_top_text after every label. A start day other than Sunday, Monday
     * or Saturday draws no labels.
     */
    public void drawTableTop(Canvas canvas, Paint paint) {
        //top_Date draw
        paint.setTextSize(top_text_size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(col_top_text);

        String dayOfWeek;

        // Calendar numbers Sunday 1 through Saturday 7, so column i maps to i + 2: column 0 is
        // Monday and column 4 Friday, while columns 5 and 6 are set to Saturday and Sunday
        // directly.
        if (start_day_of_week == Calendar.MONDAY) {
            for (int i = 0; i < Days; i++) {
                if (i == 6) {
                    paint.setColor(col_top_sun);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else if (i == 5) {
                    paint.setColor(col_top_sat);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    dayOfWeek = DateUtils.getDayOfWeekString(i + 2, DateUtils.LENGTH_SHORTEST);
                }
                // x is the column center: with left_w 30 and DaysWidth 52, column 3 is centered at
                // 30 + 26 + 156 = 212.
                canvas.drawText(dayOfWeek, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
                // Reset so a weekend color set for this column does not carry over to the next
                // weekday.
                paint.setColor(col_top_text);
            }
        } else if (start_day_of_week == Calendar.SATURDAY) {
            for (int i = 0; i < Days; i++) {
                if (i == 0) {
                    paint.setColor(col_top_sat);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
                } else if (i == 1) {
                    paint.setColor(col_top_sun);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    dayOfWeek = DateUtils.getDayOfWeekString(i, DateUtils.LENGTH_SHORTEST);
                }
                canvas.drawText(dayOfWeek, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
                paint.setColor(col_top_text);
            }
        } else if (start_day_of_week == Calendar.SUNDAY) {
            for (int i = 0; i < Days; i++) {
                if (i == 0) {
                    paint.setColor(col_top_sun);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST);
                } else if (i == 6) {
                    paint.setColor(col_top_sat);
                    dayOfWeek = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST);
                } else {
                    dayOfWeek = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_SHORTEST);
                }
                canvas.drawText(dayOfWeek, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
                paint.setColor(col_top_text);
            }
        }
    }

    /**
     * Fills the grid area, then draws one-pixel row and column lines. The fill alpha is the
     * palette alpha scaled by widget opacity and halved: alpha 255 on an opaque widget gives 255 *
     * 255 / 255 / 2 = 127. Theme 999 fills with white instead of the palette color, and the
     * paint's current style is used as it comes in.
     */
    public void drawTableTable(Canvas canvas, Paint paint) {
        if (theme == 999) {
            paint.setColor(Color.argb(Color.alpha(new_color_table_bg) * widget_transparent_255 / 255 / 2, Color.red(new_color_table_bg), Color.green(new_color_table_bg), Color.blue(new_color_table_bg)));
        } else {
            paint.setColor(Color.argb(Color.alpha(col_table_bg) * widget_transparent_255 / 255 / 2, Color.red(col_table_bg), Color.green(col_table_bg), Color.blue(col_table_bg)));
        }
        // Bitmap themes scale a drawable to exactly Days * DaysWidth by Rows * RowSize and draw it
        // with the fill paint, so the image takes the same halved alpha as a plain fill.
        try {
            if (theme == 102) {
                Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.table_102_bg);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bg, Days * DaysWidth, Rows * RowSize, false), left_w, top_h, paint);
            } else if (theme == 105) {
                Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.table_105_bg);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bg, Days * DaysWidth, Rows * RowSize, false), left_w, top_h, paint);
            } else if (theme == 106) {
                Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.table_106_bg);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bg, Days * DaysWidth, Rows * RowSize, false), left_w, top_h, paint);
            } else {
                // table bg
                canvas.drawRect(new Rect(left_w, top_h, left_w + (Days) * DaysWidth, top_h + Rows * RowSize), paint);
            }
        } catch (OutOfMemoryError e) {
            // If decoding or scaling a grid drawable runs out of memory, the grid still gets the
            // plain colored fill in its place.
            canvas.drawRect(new Rect(left_w, top_h, left_w + (Days) * DaysWidth, top_h + Rows * RowSize), paint);
        }

        //편의를 위해 가로칸 리스트-화살표 방향으로 그어지는 것임
        paint.setColor(col_horizontal);
        // Line i covers the last pixel row of the band above it, from top_h + RowSize * i - 1 to
        // top_h + RowSize * i. Counting starts at 1 because the outer frame is drawn at the end of
        // drawSessions.
        for (int i = 1; i < Rows; i++) {
            canvas.drawRect(left_w, top_h + RowSize * i - 1, left_w + Days * DaysWidth, top_h + RowSize * i, paint);

            int hour = start_hour + i;

            if (hour == 24) {
                paint.setColor(Color.argb(127, Color.red(col_left_text), Color.green(col_left_text), Color.blue(col_left_text)));
                canvas.drawRect(left_w, top_h + RowSize * i - 1, left_w + Days * DaysWidth, top_h + RowSize * i, paint);
                paint.setColor(col_horizontal);
            }
        }

        // Reset because the midnight line may have been the last row line drawn.
        paint.setColor(col_horizontal);
        //90도 회전해서 세로칸 리스트-화살표 방향으로 가로선을 긋는 것
        for (int i = 1; i < Days; i++) {
            // Column lines follow the same one-pixel rule as rows: with left_w 30 and DaysWidth
            // 52, the line between columns 0 and 1 covers x 81 to 82.
            canvas.drawRect(left_w + DaysWidth * i - 1, top_h, left_w + DaysWidth * i, top_h + Rows * RowSize, paint);
        }

    }

    /**
     * Draws each session of each course as a card in its weekday column, then the grid frame.
     * Vertical position is linear in minutes between start_hour and end_hour. When end_hour is 24
     * or later, a session starting before start_hour is drawn a second time, 24 rows lower, in the
     * previous day's column. Title and place are wrapped into at most three lines each, and the
     * card's height decides how many of them are shown.
     */
    public void drawSessions(Canvas canvas, List<CourseData.WithSessionItem> items, Paint paint, Paint place_paint) {

        int lineHeight;
        // Cards span one column, so text wraps to the column width less text_size_offset.
        int bar_w = DaysWidth;
        // Grid height in pixels. The clamps below use (end_hour - start_hour) * RowSize instead,
        // which is the same value when Rows equals end_hour - start_hour.
        int listHeight = RowSize * Rows;

        // One catch wraps the whole loop: an exception from any session skips every later session,
        // and the frame below is still drawn.
        try {
            paint.setStyle(Style.FILL);
            // Line buffers shared across sessions and refilled with empty strings for each one;
            // the layout choice treats an empty entry as a missing line.
            String[] title = new String[3];
            String[] place = new String[3];

            for (CourseData.WithSessionItem item : items) {

                for (SessionData.Item session : item.getSessions()) {

                    // day holds a Calendar weekday number and start and end are minutes from
                    // midnight, e.g. 570 for 9:30, as the comparisons with start_hour * 60 below
                    // rely on.
                    int day = session.getDayOfWeek();
                    int start = session.getStartMinute();
                    int end = session.getEndMinute();
                    int color = item.getCourse().getColor();
                    String sTitle = item.getCourse().getTitle();
                    String sPlace = session.getPlace();

                    // A course color outside the palette falls back to the first entry, e.g. color
                    // 12 with a 10-entry palette uses rectColors[0].
                    if (color < 0 || color >= rectColors.length) {
                        color = 0;
                    }

                    // Integer math maps minutes to pixels and subtracts 1 so the card begins on
                    // the row line. With start_hour 8, end_hour 21 and RowSize 40 (listHeight
                    // 520), 9:30 gives 520 * 90 / 780 = 60, so sTop is top_h + 59; 10:45 gives 520
                    // * 165 / 780 = 110, so sBottom is top_h + 109. Multiplying before dividing
                    // keeps the result to the pixel.
                    int sTop = top_h + (listHeight * (start - start_hour * 60) / (60 * (end_hour - start_hour))) - 1;
                    int sBottom = top_h + (listHeight * (end - start_hour * 60) / (60 * (end_hour - start_hour))) - 1;

                    // In the example above the card is 50 pixels tall; this value is replaced once
                    // the bounds have been clamped.
                    lineHeight = (sBottom - sTop);

                    // Clears lines left over from the previous session, since the wrap loops below
                    // fill only as many entries as they need.
                    for (int i = 0; i < 3; i++) {
                        title[i] = "";
                        place[i] = "";
                    }

                    // The sizes are set before wrapping because breakText measures with the
                    // paint's current text size; the title paint's size may be changed later to
                    // title_text_size_tmp.
                    paint.setTextSize(title_text_size);
                    place_paint.setTextSize(place_text_size);

                    // breakText returns how many leading characters fit into the width, and those
                    // become one line; at most three lines are kept and any rest is dropped. A
                    // 20-character title with 8 characters per line yields lines of 8, 8 and 4. If
                    // not even one character fits, breakText returns 0, the lines stay empty and
                    // the counter still ends the loop.
                    int count = 0;
                    while (sTitle.length() > 0 && count < 3) {
                        int breakText = paint.breakText(sTitle, true, (bar_w - text_size_offset), null);
                        title[count] = sTitle.substring(0, breakText);
                        sTitle = sTitle.substring(breakText, sTitle.length());
                        count++;
                    }
                    count = 0;
                    // Place text wraps the same way but with place_paint, so its own text size
                    // decides the break points.
                    while (sPlace.length() > 0 && count < 3) {
                        int breakText = place_paint.breakText(sPlace, true, (bar_w - text_size_offset), null);
                        place[count] = sPlace.substring(0, breakText);
                        sPlace = sPlace.substring(breakText, sPlace.length());
                        count++;
                    }

                    paint.setTextAlign(Align.CENTER);
                    // Both paints get their colors here again before drawing; the card face color
                    // is set per pass below.
                    paint.setColor(rectColors[color]);

                    place_paint.setTextAlign(Align.CENTER);
                    place_paint.setColor(rectTextColor);

                    // Monday-first grids put Sunday (1) into column 6 and every other day at day -
                    // 2, so Monday is column 0 and Saturday column 5.
                    if (start_day_of_week == Calendar.MONDAY) {
                        if (day == Calendar.SUNDAY) {
                            sDay = left_w + DaysWidth * 6;
                        } else {
                            sDay = left_w + DaysWidth * (day - 2);
                        }
                    } else if (start_day_of_week == Calendar.SATURDAY) {
                        // Saturday-first grids put Saturday into column 0, Sunday into column 1,
                        // and Monday (2) through Friday (6) at their Calendar value.
                        if (day == Calendar.SATURDAY) {
                            sDay = left_w;
                        } else if (day == Calendar.SUNDAY) {
                            sDay = left_w + DaysWidth;
                        } else {
                            sDay = left_w + DaysWidth * (day);
                        }
                    } else {
                        // Sunday-first, and any other start day, use day - 1, so Sunday is column
                        // 0 and Saturday column 6.
                        sDay = left_w + DaysWidth * (day - 1);
                    }

                    // The card ends one pixel short of the next column, the pixel where the column
                    // line is drawn.
                    eDay = sDay + DaysWidth - 1;
                    // All card text is centered on this x, matching the CENTER alignment set on
                    // both paints.
                    int textCenter = sDay + DaysWidth / 2;

                    // Sessions that end before start_hour never reach the grid in their normal
                    // position; they can only show up through the shifted pass further down.
                    if (!(end < start_hour * 60)) {
                        // Parts above the first row or below the last are cut off at the grid,
                        // e.g. a 7:30 start with start_hour 8 gives a negative offset and is moved
                        // up to top_h.
                        if (sTop < top_h) {
                            sTop = top_h;
                        }
                        if (sBottom > top_h + (end_hour - start_hour) * RowSize - 1) {
                            sBottom = top_h + (end_hour - start_hour) * RowSize - 1;
                        }
                        // A session that starts after end_hour has a top below the grid and a
                        // bottom clamped above it; this test skips it, and skips cards that end
                        // above the grid.
                        if (sBottom > top_h - 1 && sTop < top_h + (end_hour - start_hour) * RowSize) {
                            // Recomputed from the clamped bounds so the text layout fits the
                            // visible part of the card only.
                            lineHeight = (sBottom - sTop);

                            paint.setStyle(Style.FILL);
                            paint.setColor(rectColors[color]);
                            rectF.set(sDay, sTop, eDay, sBottom);
                            paint.setStyle(Style.FILL);
                            paint.setColor(rectColors[color]);
                            // A table background whose RGB components sum below 205 counts as
                            // dark. Dark tables get a full-strength tint with a black overlay at
                            // 68/255, light ones a tint at 204/255 with black at 17/255. Both
                            // passes scale with widget_transparent_255_0, so they show only on a
                            // fully opaque widget.
                            if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                                paint.setColor(Color.argb(widget_transparent_255_0, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(Color.argb(68 * widget_transparent_255_0 / 255, 0, 0, 0));
                                canvas.drawRoundRect(rectF, r, r, paint);
                            } else {
                                paint.setColor(Color.argb(204 * widget_transparent_255_0 / 255, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(Color.argb(17 * widget_transparent_255_0 / 255, 0, 0, 0));
                                canvas.drawRoundRect(rectF, r, r, paint);
                            }

                            // On a fully opaque widget the card face is drawn again over the
                            // shaded passes but ends r * 2 / 3 above sBottom, so the darker pass
                            // shows only as a strip along the bottom edge. The face is first
                            // filled with the opaque table background and then with the palette
                            // color, so the shading beneath does not show through the face.
                            if (widget_transparent_255 == 255) {
                                rectF.set(sDay, sTop, eDay, sBottom - r * 2f / 3f);
                                paint.setColor(sessionBgColor);
                                paint.setColor(Color.argb(widget_transparent_255, Color.red(tableBgColor), Color.green(tableBgColor), Color.blue(tableBgColor)));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, r, r, paint);
                                // Hour ticks are drawn only for cards that end off the hour or
                                // span more than one row. end_number is the last full hour before
                                // end and start_number the first full hour after start: 9:30 to
                                // 11:45 ticks 10 and 11, while 9:00 to 11:00 ticks only 10. Each
                                // tick is r wide at the card's left edge and reaches from 2 pixels
                                // above the hour line to 1 below it.
                                if ((end % 60 > 0) || lineHeight > RowSize) {
                                    paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                    int end_number = (end % 60 == 0) ? end / 60 - 1 : end / 60;
                                    int start_number = (start / 60 == (start_hour)) ? start / 60 + 1 : start / 60 + 1;
                                    for (int i = start_number; i <= (end_number); i++) {
                                        // The start_hour line is the grid's top edge and gets no
                                        // tick, and hours before start_hour would lie above the
                                        // grid.
                                        if (!(i == start_hour)) {
                                            if (i >= start_hour) {
                                                canvas.drawRect(sDay, top_h + (i - start_hour) * RowSize - 2, sDay + r, top_h + (i - start_hour) * RowSize + 1, paint);
                                            }
                                        }
                                    }
                                }
                                paint.setColor(rectColors[color]);
                            } else {
                                // With any transparency the face is one full-height card in the
                                // palette color; the shaded passes above drew nothing there
                                // because their alpha was 0.
                                rectF.set(sDay, sTop, eDay, sBottom);
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, r, r, paint);
                            }
                            // A stroke is centered on its path, so the rectangle is inset by half
                            // the stroke width to keep the outline inside the card; integer
                            // division rounds the inset down, e.g. width 3 gives an inset of 1.
                            if (theme == 104) {
                                paint.setColor(rectSubColors[color]);
                                paint.setStyle(Style.STROKE);
                                paint.setStrokeWidth(stroke_width);
                                canvas.drawRect(sDay + stroke_width / 2, sTop + stroke_width / 2, eDay - stroke_width / 2, sBottom - stroke_width / 2, paint);
                                paint.setStyle(Style.FILL);
                                paint.setColor(rectColors[color]);
                            }
                            // Both text paints use the palette's text color regardless of which
                            // card color was drawn.
                            paint.setColor(rectTextColor);
                            place_paint.setColor(rectTextColor);
                            // layoutNum: tens digit = title lines, ones digit = place lines
                            int layoutNum;
                            // The tree compares the clamped card height with the fit heights, then
                            // picks the layout with the most filled lines that the height band
                            // allows. With fit heights 17, 31, 45, 57, 71 and 83, a 50-pixel card
                            // with two title lines and two place lines lies between 45 and 56 and
                            // gets 21, so its second place line is not shown.
                            if (lineHeight >= lineFitHeight0) {
                                if (lineHeight >= lineFitHeight1) {
                                    if (lineHeight >= lineFitHeight2) {
                                        if (lineHeight >= lineFitHeight3) {
                                            if (lineHeight >= lineFitHeight4) {
                                                // From lineFitHeight5 up every combination up to 33
                                                // is possible; three title lines take up to three
                                                // place lines, while two title lines take at most
                                                // two (22).
                                                if (lineHeight >= lineFitHeight5) {
                                                    if (!title[0].equals("")) {
                                                        if (!title[1].equals("")) {
                                                            if (!title[2].equals("")) {
                                                                if (!place[0].equals("")) {
                                                                    if (place[1].equals("")) {
                                                                        layoutNum = 31;
                                                                    } else if (!place[2].equals("")) {
                                                                        layoutNum = 33;
                                                                    } else {
                                                                        layoutNum = 32;
                                                                    }
                                                                } else {
                                                                    layoutNum = 30;
                                                                }
                                                            } else {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 22;
                                                                    } else {
                                                                        layoutNum = 21;
                                                                    }
                                                                } else {
                                                                    layoutNum = 20;
                                                                }
                                                            }
                                                        } else {
                                                            if (!place[0].equals("")) {
                                                                if (!place[1].equals("")) {
                                                                    if (!place[2].equals("")) {
                                                                        layoutNum = 13;
                                                                    } else {
                                                                        layoutNum = 12;
                                                                    }
                                                                } else {
                                                                    layoutNum = 11;
                                                                }
                                                            } else {
                                                                layoutNum = 10;
                                                            }
                                                        }
                                                    } else {
                                                        if (!place[0].equals("")) {
                                                            if (!place[1].equals("")) {
                                                                if (!place[2].equals("")) {
                                                                    layoutNum = 3;
                                                                } else {
                                                                    layoutNum = 2;
                                                                }
                                                            } else {
                                                                layoutNum = 1;
                                                            }
                                                        } else {
                                                            layoutNum = 0;
                                                        }
                                                    }
                                                } else {
                                                    // Between lineFitHeight4 and 5 a three-line title
                                                    // leaves room for at most two place lines (32), a
                                                    // two-line title for at most two (22), and a
                                                    // one-line title still takes up to three (13).
                                                    if (!title[0].equals("")) {
                                                        if (!title[1].equals("")) {
                                                            if (!title[2].equals("")) {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 32;
                                                                    } else {
                                                                        layoutNum = 31;
                                                                    }
                                                                } else {
                                                                    layoutNum = 30;
                                                                }
                                                            } else {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 22;
                                                                    } else {
                                                                        layoutNum = 21;
                                                                    }
                                                                } else {
                                                                    layoutNum = 20;
                                                                }
                                                            }
                                                        } else {
                                                            if (!place[0].equals("")) {
                                                                if (!place[1].equals("")) {
                                                                    if (!place[2].equals("")) {
                                                                        layoutNum = 13;
                                                                    } else {
                                                                        layoutNum = 12;
                                                                    }
                                                                } else {
                                                                    layoutNum = 11;
                                                                }
                                                            } else {
                                                                layoutNum = 10;
                                                            }
                                                        }
                                                    } else {
                                                        if (!place[0].equals("")) {
                                                            if (!place[1].equals("")) {
                                                                if (!place[2].equals("")) {
                                                                    layoutNum = 3;
                                                                } else {
                                                                    layoutNum = 2;
                                                                }
                                                            } else {
                                                                layoutNum = 1;
                                                            }
                                                        } else {
                                                            layoutNum = 0;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Between lineFitHeight3 and 4 at most two title
                                                // lines fit alongside place text: a three-line title
                                                // with a place is cut to its first two lines (21 or
                                                // 22), and only without a place are all three shown
                                                // (30).
                                                if (title[0].equals("")) {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 0;
                                                    } else {
                                                        if (place[1].equals("")) {
                                                            layoutNum = 1;
                                                        } else {
                                                            if (place[2].equals("")) {
                                                                layoutNum = 2;
                                                            } else {
                                                                layoutNum = 3;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (title[1].equals("")) {
                                                        if (place[0].equals("")) {
                                                            layoutNum = 10;
                                                        } else {
                                                            if (place[1].equals("")) {
                                                                layoutNum = 11;
                                                            } else {
                                                                if (place[2].equals("")) {
                                                                    layoutNum = 12;
                                                                } else {
                                                                    layoutNum = 13;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (!title[2].equals("")) {
                                                            if (place[0].equals("")) {
                                                                layoutNum = 30;
                                                            } else {
                                                                if (place[1].equals("")) {
                                                                    layoutNum = 21;
                                                                } else {
                                                                    layoutNum = 22;
                                                                }
                                                            }
                                                        } else {
                                                            if (place[0].equals("")) {
                                                                layoutNum = 20;
                                                            } else {
                                                                if (place[1].equals("")) {
                                                                    layoutNum = 21;
                                                                } else {
                                                                    layoutNum = 22;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Between lineFitHeight2 and 3 a one-line title takes
                                            // up to two place lines, a longer title is cut to two
                                            // lines with at most one place line, and with no title
                                            // up to three place lines are shown.
                                            if (title[0].equals("")) {
                                                if (place[0].equals("")) {
                                                    layoutNum = 0;
                                                } else {
                                                    if (place[1].equals("")) {
                                                        layoutNum = 1;
                                                    } else {
                                                        if (place[2].equals("")) {
                                                            layoutNum = 2;
                                                        } else {
                                                            layoutNum = 3;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (title[1].equals("")) {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 10;
                                                    } else {
                                                        if (place[1].equals("")) {
                                                            layoutNum = 11;
                                                        } else {
                                                            layoutNum = 12;
                                                        }
                                                    }
                                                } else {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 20;
                                                    } else {
                                                        layoutNum = 21;
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // Between lineFitHeight1 and 2 only a title line with one
                                        // place line fits (11); without a title up to two place
                                        // lines are shown.
                                        if (title[0].equals("")) {
                                            if (place[0].equals("")) {
                                                layoutNum = 0;
                                            } else {
                                                if (place[1].equals("")) {
                                                    layoutNum = 1;
                                                } else {
                                                    layoutNum = 2;
                                                }
                                            }
                                        } else {
                                            if (place[0].equals("")) {
                                                layoutNum = 10;
                                            } else {
                                                layoutNum = 11;
                                            }
                                        }
                                    }
                                } else {
                                    // Between lineFitHeight0 and 1 a single line fits: the first
                                    // title line when there is a title, else the first place line.
                                    if (title[0].equals("")) {
                                        if (place[0].equals("")) {
                                            layoutNum = 0;
                                        } else {
                                            layoutNum = 1;
                                        }
                                    } else {
                                        layoutNum = 10;
                                    }
                                }
                            } else {
                                // Below lineFitHeight0 no layout is chosen here; the check below
                                // may still fit one smaller line.
                                layoutNum = 0;
                            }
                            // Reset for each card, since an earlier short card may have shrunk it.
                            title_text_size_tmp = title_text_size;
                            // A card too short for a title line tries the place size, then 91
                            // percent of it. With place size 10 and offset 6, an 11-pixel card
                            // passes 10 + 0.5 and shows the first title line at size 10; a
                            // 10-pixel card passes 9.1 + 0.5 and uses 9.1; a 9-pixel card stays at
                            // 0 and shows no text. The line drawn is title[0] even when it is
                            // empty.
                            if (layoutNum == 0) {
                                if (lineHeight > place_text_size + text_size_offset * 1 / 12) {
                                    title_text_size_tmp = place_text_size;
                                    layoutNum = 10;
                                } else if (lineHeight > place_text_size * 0.91 + text_size_offset * 1 / 12) {
                                    title_text_size_tmp = place_text_size * 0.91f;
                                    layoutNum = 10;
                                }
                            }
                            // Cards tall enough for a title plus a place line with a smaller gap,
                            // but still in the one-line band, switch from 10 to 11 with noTitle
                            // set; case 11 then uses a gap of a twelfth of the title size. With
                            // title 12, place 10 and lineFitHeight0 at 17, cards of 29 and 30
                            // pixels qualify.
                            boolean noTitle = false;
                            if (layoutNum == 10 && lineHeight >= lineFitHeight0 + title_text_size / 6 + place_text_size) {

                                if (!place[0].equals("")) {
                                    layoutNum = 11;
                                    noTitle = true;
                                }

                            }
                            // Only the title paint's size changes here; the positions in every
                            // case below are still computed from title_text_size.
                            paint.setTextSize(title_text_size_tmp);
                            // Gap between the title block and the place block, a third of the
                            // title size.
                            float ui_unit = title_text_size / 3;
                            // Each case centers its block in the card: first baseline = sTop +
                            // lineHeight / 2 - block / 2 + size * 2/3 + offset / 3, where n lines
                            // of size s make a block of s, 2.2s or 3.4s and lines are 1.2s apart.
                            // A value with no case, such as 0, draws no text.
                            switch (layoutNum) {
                                case 1:
                                    // Example: sTop 100, lineHeight 20, place size 10 and offset 6
                                    // put the baseline at 100 + 10 - 5 + 6.67 + 2 = 113.67.
                                    canvas.drawText(place[0], textCenter, sTop + lineHeight / 2 - place_text_size / 2 + place_text_size * 2f / 3f + text_size_offset / 3, place_paint);
                                    break;
                                case 2: {
                                    // Two place lines make a block of 11/5 = 2.2 place sizes: the
                                    // first line plus one 1.2 step.
                                    float plusTop = sTop + lineHeight / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2f / 3f + text_size_offset / 3;
                                    canvas.drawText(place[0], textCenter, plusTop, place_paint);
                                    canvas.drawText(place[1], textCenter, plusTop + place_text_size * 1.2f, place_paint);
                                    break;
                                }
                                case 3: {
                                    // Three place lines make a block of 17/5 = 3.4 place sizes:
                                    // the first line plus two 1.2 steps.
                                    float plusTop = sTop + lineHeight / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2f / 3f + text_size_offset / 3;
                                    canvas.drawText(place[0], textCenter, plusTop, place_paint);
                                    canvas.drawText(place[1], textCenter, plusTop + place_text_size * 1.2f, place_paint);
                                    canvas.drawText(place[2], textCenter, plusTop + place_text_size * 2.4f, place_paint);
                                    break;
                                }
                                case 10:
                                    // Centering uses title_text_size even when the paint holds the
                                    // smaller fallback size from the short-card check.
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 11: {
                                    float plusTop;
                                    float title_text_sum_size;
                                    float place_text_sum_size;

                                    // Normal spacing with title 12, place 10, offset 6, sTop 100
                                    // and lineHeight 40: block 12 + 4 + 10 = 26, title baseline
                                    // 100 + 20 - 13 + 8 + 2 = 117, place baseline 117 + 12 + 4 =
                                    // 133.
                                    if (noTitle) {
                                        // The tight variant swaps the ui_unit gap for a twelfth of
                                        // the title size, so the same pair fits into the shorter
                                        // card chosen by the noTitle check.
                                        title_text_sum_size = title_text_size + title_text_size / 12 + place_text_size;
                                        plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                        place_text_sum_size = plusTop + title_text_size + title_text_size / 12;
                                    } else {
                                        title_text_sum_size = title_text_size + ui_unit + place_text_size;
                                        plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                        place_text_sum_size = plusTop + title_text_size + ui_unit;
                                    }
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size, place_paint);
                                    break;
                                }
                                case 12: {
                                    // Place lines start one title size plus ui_unit below the
                                    // title baseline and then follow 1.2 place sizes apart.
                                    float title_text_sum_size = title_text_size + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 13: {
                                    // Three place lines below a single title line; the third sits
                                    // 2.4 place sizes below the first.
                                    float title_text_sum_size = title_text_size + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                case 20:
                                    // Two title lines in a 2.2-size block, the second 1.2 title
                                    // sizes below the first.
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    canvas.drawText(title[1], textCenter, sTop + lineHeight / 2 + title_text_size * 1.2f - title_text_size * 11 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 21: {
                                    // The title block is 2.2 title sizes; the place line sits that
                                    // far plus ui_unit below the first title baseline, which
                                    // leaves title size plus ui_unit between the second title line
                                    // and the place, as in case 11.
                                    float title_text_sum_size_1 = title_text_size * 11 / 5;
                                    float title_text_sum_size_2 = title_text_sum_size_1 + ui_unit + place_text_size;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size_2 / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_sum_size_1 + ui_unit;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    break;
                                }
                                case 22: {
                                    // Two title lines and two place lines; the block adds 2.2
                                    // title sizes, the gap and 2.2 place sizes.
                                    float title_text_sum_size = title_text_size * 11 / 5 + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 11 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 23: {
                                    float title_text_sum_size = title_text_size * 11 / 5 + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 11 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                case 30:
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
                                    canvas.drawText(title[1], textCenter, sTop + lineHeight / 2 + title_text_size * 1.2f - title_text_size * 17 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    canvas.drawText(title[2], textCenter, sTop + lineHeight / 2 + +title_text_size * 2.4f - title_text_size * 17 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 31: {
                                    // The three-line title block is 3.4 title sizes, and the
                                    // single place line follows it after ui_unit.
                                    float title_text_sum_size_1 = title_text_size * 17 / 5;
                                    float title_text_sum_size_2 = title_text_sum_size_1 + ui_unit + place_text_size;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size_2 / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_sum_size_1 + ui_unit;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    break;
                                }
                                case 32: {
                                    // Three title lines and two place lines; the place lines begin
                                    // 3.4 title sizes plus ui_unit below the first title baseline.
                                    float title_text_sum_size = title_text_size * 17 / 5 + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 17 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 33: {
                                    // Largest layout. With title 12, place 10, offset 6, sTop 100
                                    // and lineHeight 90: block 40.8 + 4 + 34 = 78.8, first
                                    // baseline 100 + 45 - 39.4 + 8 + 2 = 115.6, place lines at
                                    // 160.4, 172.4 and 184.4, inside the card's bottom at 190.
                                    float title_text_sum_size = title_text_size * 17 / 5 + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 17 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    paint.setColor(rectColors[color]);
                    // The bounds are recomputed from the raw minutes because the first pass
                    // clamped them.
                    sTop = top_h + (listHeight * (start - start_hour * 60) / (60 * (end_hour - start_hour))) - 1;
                    sBottom = top_h + (listHeight * (end - start_hour * 60) / (60 * (end_hour - start_hour))) - 1;

                    // sessions before start_hour are shown after midnight in the previous day's column
                    if (end_hour >= 24 && (start < start_hour * 60)) {
                        // Adding 24 rows puts minute m of the day at hour 24 + m / 60. With
                        // start_hour 8, end_hour 26, Rows 18 and RowSize 40, a 0:30 to 1:30
                        // session gives sTop = top_h - 301 and sBottom = top_h - 261; shifted by
                        // 960 they become top_h + 659 and top_h + 699, rows 16.5 to 17.5. Java
                        // integer division rounds these negative offsets toward zero.
                        sTop = sTop + RowSize * 24;
                        sBottom = sBottom + RowSize * 24;
                        // Only sBottom is cut to the grid's end in this pass.
                        if (sBottom > top_h + (end_hour - start_hour) * RowSize - 1) {
                            sBottom = top_h + (end_hour - start_hour) * RowSize - 1;
                        }
                        // The card is drawn only if it ends below y = -1 and starts above the
                        // grid's end; with end_hour 26, a session starting at 2:30 lies past the
                        // grid and is skipped.
                        if (sBottom > -1 && sTop < top_h + (end_hour - start_hour) * RowSize) {
                            // Each session moves one column left, to the previous day:
                            // Monday-first grids put Monday into column 6 (Sunday), Sunday into
                            // column 5 (Saturday), and Tuesday (3) through Saturday at day - 3.
                            if (start_day_of_week == Calendar.MONDAY) {
                                if (day == Calendar.MONDAY) {
                                    sDay = left_w + DaysWidth * 6;
                                } else {
                                    if (day == Calendar.SUNDAY) {
                                        sDay = left_w + DaysWidth * 5;
                                    } else {
                                        sDay = left_w + DaysWidth * (day - 3);
                                    }
                                }
                            } else if (start_day_of_week == Calendar.SATURDAY) {
                                // Saturday moves to column 6 (Friday); Sunday (1) goes to column 0
                                // (Saturday) and Monday to column 1 through day - 1.
                                if (day == Calendar.SATURDAY) {
                                    sDay = left_w + DaysWidth * 6;
                                } else {
                                    sDay = left_w + DaysWidth * (day - 1);
                                }
                            } else {
                                // Sunday moves to column 6 (Saturday), and Monday (2) goes to
                                // column 0 through day - 2; any other start day is handled the
                                // same way.
                                if (day == Calendar.SUNDAY) {
                                    sDay = left_w + DaysWidth * 6;
                                } else {
                                    sDay = left_w + DaysWidth * (day - 2);
                                }
                            }

                            // As in the first pass, the card stops one pixel before the next
                            // column line.
                            eDay = sDay + DaysWidth - 1;

                            // The text center follows the shifted column, not the session's own
                            // weekday.
                            textCenter = sDay + DaysWidth / 2;

                            // In the example above this gives 699 - 659 = 40 pixels, one row,
                            // which falls between lineFitHeight1 and 2 for the fit heights 17, 31,
                            // 45.
                            lineHeight = (sBottom - sTop);

                            paint.setStyle(Style.FILL);
                            paint.setColor(rectColors[color]);
                            rectF.set(sDay, sTop, eDay, sBottom);
                            paint.setStyle(Style.FILL);
                            paint.setColor(rectColors[color]);
                            // Same dark-or-light shading as in the first pass, again invisible
                            // unless the widget is fully opaque.
                            if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                                paint.setColor(Color.argb(widget_transparent_255_0, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(Color.argb(68 * widget_transparent_255_0 / 255, 0, 0, 0));
                                canvas.drawRoundRect(rectF, r, r, paint);
                            } else {
                                paint.setColor(Color.argb(204 * widget_transparent_255_0 / 255, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(Color.argb(17 * widget_transparent_255_0 / 255, 0, 0, 0));
                                canvas.drawRoundRect(rectF, r, r, paint);
                            }

                            // Same opaque-card face as in the first pass: the face stops r * 2 / 3
                            // above the bottom and leaves the shaded strip visible.
                            if (widget_transparent_255 == 255) {
                                rectF.set(sDay, sTop, eDay, sBottom - r * 2f / 3f);
                                paint.setColor(sessionBgColor);
                                paint.setColor(Color.argb(widget_transparent_255, Color.red(tableBgColor), Color.green(tableBgColor), Color.blue(tableBgColor)));
                                canvas.drawRoundRect(rectF, r, r, paint);
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, r, r, paint);
                                // Ticks use the same hour range, moved down 24 rows; 0:30 to 2:15
                                // ticks hours 1 and 2, drawn on rows 17 and 18 when start_hour is
                                // 8. Unlike the first pass there is no check against hours before
                                // start_hour.
                                if ((end % 60 > 0) || lineHeight > RowSize) {
                                    paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                                    int end_number = (end % 60 == 0) ? end / 60 - 1 : end / 60;
                                    int start_number = (start / 60 == (start_hour)) ? start / 60 + 1 : start / 60 + 1;
                                    for (int i = start_number; i <= (end_number); i++) {
                                        if (!(i == start_hour)) {
                                            canvas.drawRect(sDay, top_h + (i - start_hour + 24) * RowSize - 2, sDay + r, top_h + (i - start_hour + 24) * RowSize + 1, paint);
                                        }
                                    }
                                }
                                paint.setColor(rectColors[color]);
                            } else {
                                rectF.set(sDay, sTop, eDay, sBottom);
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, r, r, paint);
                            }
                            // Theme 104 outline, inset by half the stroke width as in the first
                            // pass.
                            if (theme == 104) {
                                paint.setColor(rectSubColors[color]);
                                paint.setStyle(Style.STROKE);
                                paint.setStrokeWidth(stroke_width);
                                canvas.drawRect(sDay + stroke_width / 2, sTop + stroke_width / 2, eDay - stroke_width / 2, sBottom - stroke_width / 2, paint);
                                paint.setStyle(Style.FILL);
                                paint.setColor(rectColors[color]);
                            }
                            paint.setColor(rectTextColor);
                            place_paint.setColor(rectTextColor);
                            // The layout choice repeats the first pass with the shifted card's
                            // height. It reuses the title and place lines wrapped for this session
                            // above, so a change to the tree has to be made in both passes for the
                            // two copies of a card to look alike.
                            int layoutNum;
                            if (lineHeight >= lineFitHeight0) {
                                if (lineHeight >= lineFitHeight1) {
                                    if (lineHeight >= lineFitHeight2) {
                                        if (lineHeight >= lineFitHeight3) {
                                            if (lineHeight >= lineFitHeight4) {
                                                // Top band: with the example fit heights, a shifted
                                                // card of 90 pixels and three title and three place
                                                // lines gets 33.
                                                if (lineHeight >= lineFitHeight5) {
                                                    if (!title[0].equals("")) {
                                                        if (!title[1].equals("")) {
                                                            if (!title[2].equals("")) {
                                                                if (!place[0].equals("")) {
                                                                    if (place[1].equals("")) {
                                                                        layoutNum = 31;
                                                                    } else if (!place[2].equals("")) {
                                                                        layoutNum = 33;
                                                                    } else {
                                                                        layoutNum = 32;
                                                                    }
                                                                } else {
                                                                    layoutNum = 30;
                                                                }
                                                            } else {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 22;
                                                                    } else {
                                                                        layoutNum = 21;
                                                                    }
                                                                } else {
                                                                    layoutNum = 20;
                                                                }
                                                            }
                                                        } else {
                                                            if (!place[0].equals("")) {
                                                                if (!place[1].equals("")) {
                                                                    if (!place[2].equals("")) {
                                                                        layoutNum = 13;
                                                                    } else {
                                                                        layoutNum = 12;
                                                                    }
                                                                } else {
                                                                    layoutNum = 11;
                                                                }
                                                            } else {
                                                                layoutNum = 10;
                                                            }
                                                        }
                                                    } else {
                                                        if (!place[0].equals("")) {
                                                            if (!place[1].equals("")) {
                                                                if (!place[2].equals("")) {
                                                                    layoutNum = 3;
                                                                } else {
                                                                    layoutNum = 2;
                                                                }
                                                            } else {
                                                                layoutNum = 1;
                                                            }
                                                        } else {
                                                            layoutNum = 0;
                                                        }
                                                    }
                                                } else {
                                                    // Below lineFitHeight5 a three-line title takes at
                                                    // most two place lines, e.g. a 75-pixel card with
                                                    // three lines of each gets 32.
                                                    if (!title[0].equals("")) {
                                                        if (!title[1].equals("")) {
                                                            if (!title[2].equals("")) {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 32;
                                                                    } else {
                                                                        layoutNum = 31;
                                                                    }
                                                                } else {
                                                                    layoutNum = 30;
                                                                }
                                                            } else {
                                                                if (!place[0].equals("")) {
                                                                    if (!place[1].equals("")) {
                                                                        layoutNum = 22;
                                                                    } else {
                                                                        layoutNum = 21;
                                                                    }
                                                                } else {
                                                                    layoutNum = 20;
                                                                }
                                                            }
                                                        } else {
                                                            if (!place[0].equals("")) {
                                                                if (!place[1].equals("")) {
                                                                    if (!place[2].equals("")) {
                                                                        layoutNum = 13;
                                                                    } else {
                                                                        layoutNum = 12;
                                                                    }
                                                                } else {
                                                                    layoutNum = 11;
                                                                }
                                                            } else {
                                                                layoutNum = 10;
                                                            }
                                                        }
                                                    } else {
                                                        if (!place[0].equals("")) {
                                                            if (!place[1].equals("")) {
                                                                if (!place[2].equals("")) {
                                                                    layoutNum = 3;
                                                                } else {
                                                                    layoutNum = 2;
                                                                }
                                                            } else {
                                                                layoutNum = 1;
                                                            }
                                                        } else {
                                                            layoutNum = 0;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Between lineFitHeight3 and 4 a three-line title
                                                // with a place keeps only two title lines; a
                                                // 60-pixel card with three title lines and one place
                                                // line gets 21.
                                                if (title[0].equals("")) {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 0;
                                                    } else {
                                                        if (place[1].equals("")) {
                                                            layoutNum = 1;
                                                        } else {
                                                            if (place[2].equals("")) {
                                                                layoutNum = 2;
                                                            } else {
                                                                layoutNum = 3;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (title[1].equals("")) {
                                                        if (place[0].equals("")) {
                                                            layoutNum = 10;
                                                        } else {
                                                            if (place[1].equals("")) {
                                                                layoutNum = 11;
                                                            } else {
                                                                if (place[2].equals("")) {
                                                                    layoutNum = 12;
                                                                } else {
                                                                    layoutNum = 13;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (!title[2].equals("")) {
                                                            if (place[0].equals("")) {
                                                                layoutNum = 30;
                                                            } else {
                                                                if (place[1].equals("")) {
                                                                    layoutNum = 21;
                                                                } else {
                                                                    layoutNum = 22;
                                                                }
                                                            }
                                                        } else {
                                                            if (place[0].equals("")) {
                                                                layoutNum = 20;
                                                            } else {
                                                                if (place[1].equals("")) {
                                                                    layoutNum = 21;
                                                                } else {
                                                                    layoutNum = 22;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Between lineFitHeight2 and 3, e.g. 50 pixels, a
                                            // two-line title with any place text gets 21.
                                            if (title[0].equals("")) {
                                                if (place[0].equals("")) {
                                                    layoutNum = 0;
                                                } else {
                                                    if (place[1].equals("")) {
                                                        layoutNum = 1;
                                                    } else {
                                                        if (place[2].equals("")) {
                                                            layoutNum = 2;
                                                        } else {
                                                            layoutNum = 3;
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (title[1].equals("")) {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 10;
                                                    } else {
                                                        if (place[1].equals("")) {
                                                            layoutNum = 11;
                                                        } else {
                                                            layoutNum = 12;
                                                        }
                                                    }
                                                } else {
                                                    if (place[0].equals("")) {
                                                        layoutNum = 20;
                                                    } else {
                                                        layoutNum = 21;
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // A one-row card of 40 pixels in the example lands here: a
                                        // title with a place gives 11, a title alone 10.
                                        if (title[0].equals("")) {
                                            if (place[0].equals("")) {
                                                layoutNum = 0;
                                            } else {
                                                if (place[1].equals("")) {
                                                    layoutNum = 1;
                                                } else {
                                                    layoutNum = 2;
                                                }
                                            }
                                        } else {
                                            if (place[0].equals("")) {
                                                layoutNum = 10;
                                            } else {
                                                layoutNum = 11;
                                            }
                                        }
                                    }
                                } else {
                                    // Single-line band: the title wins over the place when both
                                    // exist.
                                    if (title[0].equals("")) {
                                        if (place[0].equals("")) {
                                            layoutNum = 0;
                                        } else {
                                            layoutNum = 1;
                                        }
                                    } else {
                                        layoutNum = 10;
                                    }
                                }
                            } else {
                                // Too short for even one title line; the fallback below may still
                                // pick a smaller size.
                                layoutNum = 0;
                            }
                            title_text_size_tmp = title_text_size;
                            // Same shrink-to-fit fallback as the first pass: place size, then 91
                            // percent of it, measured against the shifted card's height.
                            if (layoutNum == 0) {
                                if (lineHeight > place_text_size + text_size_offset * 1 / 12) {
                                    title_text_size_tmp = place_text_size;
                                    layoutNum = 10;
                                } else if (lineHeight > place_text_size * 0.91 + text_size_offset * 1 / 12) {
                                    title_text_size_tmp = place_text_size * 0.91f;
                                    layoutNum = 10;
                                }
                            }
                            boolean noTitle = false;
                            // Same tight title-and-place switch as the first pass, using the
                            // shifted card's height.
                            if (layoutNum == 10 && lineHeight >= lineFitHeight0 + title_text_size / 6 + place_text_size) {
                                if (!place[0].equals("")) {
                                    layoutNum = 11;
                                    noTitle = true;
                                }
                            }
                            // Sets the possibly reduced title size for this shifted card only; the
                            // next session resets it.
                            paint.setTextSize(title_text_size_tmp);
                            float ui_unit = title_text_size / 3;
                            // Positions use the shifted sTop and lineHeight, and x is the center
                            // of the previous day's column.
                            switch (layoutNum) {
                                case 1:
                                    // Example: a shifted card with sTop top_h + 659, lineHeight
                                    // 40, place 10 and offset 6 puts the single place line at
                                    // top_h + 659 + 20 - 5 + 6.67 + 2.
                                    canvas.drawText(place[0], textCenter, sTop + lineHeight / 2 - place_text_size / 2 + place_text_size * 2f / 3f + text_size_offset / 3, place_paint);
                                    break;
                                case 2: {
                                    float plusTop = sTop + lineHeight / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2f / 3f + text_size_offset / 3;
                                    canvas.drawText(place[0], textCenter, plusTop, place_paint);
                                    canvas.drawText(place[1], textCenter, plusTop + place_text_size * 1.2f, place_paint);
                                    break;
                                }
                                case 3: {
                                    float plusTop = sTop + lineHeight / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2f / 3f + text_size_offset / 3;
                                    canvas.drawText(place[0], textCenter, plusTop, place_paint);
                                    canvas.drawText(place[1], textCenter, plusTop + place_text_size * 1.2f, place_paint);
                                    canvas.drawText(place[2], textCenter, plusTop + place_text_size * 2.4f, place_paint);
                                    break;
                                }
                                case 10:
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 11: {
                                    float plusTop;
                                    float title_text_sum_size;
                                    float place_text_sum_size;

                                    if (noTitle) {
                                        // Tight spacing: a twelfth of the title size between the
                                        // title and place lines instead of a third.
                                        title_text_sum_size = title_text_size + title_text_size / 12 + place_text_size;
                                        plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                        place_text_sum_size = plusTop + title_text_size + title_text_size / 12;
                                    } else {
                                        // Normal spacing: ui_unit, a third of the title size,
                                        // between the title line and the place line.
                                        title_text_sum_size = title_text_size + ui_unit + place_text_size;
                                        plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                        place_text_sum_size = plusTop + title_text_size + ui_unit;
                                    }
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size, place_paint);
                                    break;
                                }
                                case 12: {
                                    float title_text_sum_size = title_text_size + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 13: {
                                    float title_text_sum_size = title_text_size + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                case 20:
                                    // Two title lines centered as a 2.2-size block.
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
                                    canvas.drawText(title[1], textCenter, sTop + lineHeight / 2 + title_text_size * 1.2f - title_text_size * 11 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 21: {
                                    // The place line follows the two-line title block after
                                    // ui_unit, measured from the first title baseline.
                                    float title_text_sum_size_1 = title_text_size * 11 / 5;
                                    float title_text_sum_size_2 = title_text_sum_size_1 + ui_unit + place_text_size;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size_2 / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_sum_size_1 + ui_unit;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    break;
                                }
                                case 22: {
                                    float title_text_sum_size = title_text_size * 11 / 5 + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 11 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 23: {
                                    float title_text_sum_size = title_text_size * 11 / 5 + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 11 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                case 30:
                                    // Three title lines centered as a 3.4-size block, 1.2 title
                                    // sizes apart.
                                    canvas.drawText(title[0], textCenter, sTop + lineHeight / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
                                    canvas.drawText(title[1], textCenter, sTop + lineHeight / 2 + title_text_size * 1.2f - title_text_size * 17 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    canvas.drawText(title[2], textCenter, sTop + lineHeight / 2 + +title_text_size * 2.4f - title_text_size * 17 / 5 / 2 + title_text_size * 2f / 3f + text_size_offset / 3, paint);
                                    break;
                                case 31: {
                                    // Three title lines with one place line below them, as in the
                                    // first pass.
                                    float title_text_sum_size_1 = title_text_size * 17 / 5;
                                    float title_text_sum_size_2 = title_text_sum_size_1 + ui_unit + place_text_size;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size_2 / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_sum_size_1 + ui_unit;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    break;
                                }
                                case 32: {
                                    // Three title lines and two place lines.
                                    float title_text_sum_size = title_text_size * 17 / 5 + ui_unit + place_text_size * 11 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 17 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    break;
                                }
                                case 33: {
                                    // Three title lines and three place lines, the largest layout.
                                    float title_text_sum_size = title_text_size * 17 / 5 + ui_unit + place_text_size * 17 / 5;
                                    float plusTop = sTop + lineHeight / 2 - title_text_sum_size / 2 + title_text_size * 2f / 3f + text_size_offset / 3;
                                    float place_text_sum_size_1 = plusTop + title_text_size * 17 / 5 + ui_unit;
                                    float place_text_sum_size_2 = place_text_sum_size_1 + place_text_size * 1.2f;
                                    float place_text_sum_size_3 = place_text_sum_size_1 + place_text_size * 2.4f;
                                    canvas.drawText(title[0], textCenter, plusTop, paint);
                                    canvas.drawText(title[1], textCenter, plusTop + title_text_size * 1.2f, paint);
                                    canvas.drawText(title[2], textCenter, plusTop + title_text_size * 2.4f, paint);
                                    canvas.drawText(place[0], textCenter, place_text_sum_size_1, place_paint);
                                    canvas.drawText(place[1], textCenter, place_text_sum_size_2, place_paint);
                                    canvas.drawText(place[2], textCenter, place_text_sum_size_3, place_paint);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Errors are only printed, nothing is rethrown, so the widget still gets its frame and
            // whatever cards were drawn before the failure.
            e.printStackTrace();
        }

        // Reset because a theme 104 outline may have left the stroke width at stroke_width.
        paint.setStrokeWidth(1);

        // new table border
        paint.setStyle(Style.FILL);
        // The frame is drawn last so it lies over the card edges. Each side is a one-pixel filled
        // rectangle: the left at x left_w - 1, the top at y top_h - 1, the bottom on the grid's
        // last pixel row and the right on its last pixel column.
        paint.setColor(col_rect);
        canvas.drawRect(left_w - 1, top_h - 1, left_w + 0, top_h + RowSize * Rows, paint);   //left border draw
        canvas.drawRect(left_w - 1, top_h - 1, left_w + Days * DaysWidth, top_h + 0, paint);    //top border draw
        canvas.drawRect(left_w - 0, top_h + RowSize * Rows - 1, left_w + Days * DaysWidth, top_h + RowSize * Rows + 0, paint);        //bottom border draw
        canvas.drawRect(left_w + Days * DaysWidth - 1, top_h - 0, left_w + Days * DaysWidth + 0, top_h + RowSize * Rows, paint);

    }

    /**
     * Loads the dimension set for the widget size, then derives column width, row height and the
     * fit heights. top_h is scaled up by 10/9, 5/4 or 4/3, the weekday baseline moves down by a
     * fraction of the scaled top_h, and both then shift by the header height.
     */
    private void initDimens() {
        stroke_width = resources.getDimensionPixelSize(R.dimen.draw_event_stroke_width);
        r = resources.getDimension(R.dimen.roundrect_r);
        // The grid fills the space down to the last pixel row, so its rows share the height from
        // top_h to h - 1.
        left_h = h - 1;

        if (appwidget_size == 3) {
            left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_3);
            left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_3);
            top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_3);
            // With integer math a 36-pixel top band becomes 40, and the weekday baseline below
            // then moves down by 40 / 9 = 4.
            top_h = top_h * 10 / 9;

            // The hour numbers end a third of their text size before the grid's left edge.
            left_hour_x = left_w - left_text_size / 3;
            top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_3);
            top_text_y = top_text_y + top_h / 9;
            top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_3);
            // Puts each hour number's baseline a third of its text size below the row's top line.
            left_first_y = left_text_size / 3;
            title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_3);
            place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_3);
            text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_3);

            title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_3);
            place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_3);
        } else if (appwidget_size == 4) {
            left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_4);
            left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_4);
            top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_4);
            // A 40-pixel top band becomes 50, and the weekday baseline below moves down by 50 / 5
            // = 10.
            top_h = top_h * 5 / 4;

            left_hour_x = left_w - left_text_size / 3;
            top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_4);
            top_text_y = top_text_y + top_h / 5;
            top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_4);
            left_first_y = left_text_size / 3;
            title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_4);
            place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_4);
            text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_4);

            title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_4);
            place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_4);
        } else {
            left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_5);
            left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_5);
            top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_5);
            // A 36-pixel top band becomes 48, and the weekday baseline below moves down by 48 / 4
            // = 12.
            top_h = top_h * 4 / 3;

            left_hour_x = left_w - left_text_size / 3;
            top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_5);
            top_text_y = top_text_y + top_h / 4;
            top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_5);
            left_first_y = left_text_size / 3;
            title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_5);
            place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_5);
            text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_5);

            title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_5);
            place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_5);
        }

        // Applied after the size scaling, so the header height itself is not scaled.
        top_text_y += appWidgetHeaderHeight;
        top_h += appWidgetHeaderHeight;

        // Integer division drops the remainder: w 400, left_w 30 and 7 days give (400 - 30 - 1) /
        // 7 = 52, leaving 5 pixels right of the grid. Zero Days or Rows throws ArithmeticException
        // here.
        DaysWidth = (w - left_w - 1) / Days;
        // With h 600, top_h 80 and 13 rows, each row is (599 - 80) / 13 = 39 pixels.
        RowSize = (left_h - top_h) / Rows;

        // From here on both drawn text sizes equal the minimum dimensions, the same values the fit
        // heights below are built from, so the thresholds and the drawn text agree.
        title_text_size = title_text_size_min;
        place_text_size = place_text_size_min;
        // The (int) casts apply to the floats before the other operations, so fractions are
        // dropped first: offset 6.8 and title 12.5 give 6 * 5 / 6 + 12 = 17. With place 10 the
        // chain continues 17 + 4 + 10 = 31, 31 + 14 = 45, 45 + 12 = 57, then 71 and 83.
        lineFitHeight0 = (int) text_size_offset * 5 / 6 + (int) title_text_size_min;
        lineFitHeight1 = lineFitHeight0 + (int) title_text_size_min / 3 + (int) place_text_size_min;
        lineFitHeight2 = lineFitHeight1 + (int) title_text_size_min * 6 / 5;
        lineFitHeight3 = lineFitHeight2 + (int) place_text_size_min * 6 / 5;
        lineFitHeight4 = lineFitHeight3 + (int) title_text_size_min * 6 / 5;
        lineFitHeight5 = lineFitHeight4 + (int) place_text_size_min * 6 / 5;

    }

    /**
     * Copies the theme's palettes from DrawColorUtils into fields; it runs once from the
     * constructor, after theme and context are stored. The length of rectColors is the range
     * drawSessions accepts for a course color index.
     */
    private void initRectColors() {
        DrawColorUtils drawColorUtils = new DrawColorUtils(context, theme);

        rectColors = drawColorUtils.getRectColors();
        rectSubColors = drawColorUtils.getRectSubColors();
        rectTextColor = drawColorUtils.getRectTextColor();

        TableColorsItem tableColors = drawColorUtils.getTableColors();
        col_bg = tableColors.getBgColor();
        col_table_bg = tableColors.getTableBgColor();
        col_horizontal = tableColors.getHorizontalColor();
        col_rect = tableColors.getRectColor();
        col_left_text = tableColors.getHoursColor();
        col_top_text = tableColors.getWeekdaysColor();
        col_top_sun = tableColors.getSundaynColor();
        col_top_sat = tableColors.getSaturdayColor();
        // Same value as col_table_bg: drawTableTable fills the grid from col_table_bg, while
        // drawSessions reads this copy for card shading and the opaque face fill.
        tableBgColor = tableColors.getTableBgColor();
        sessionBgColor = tableColors.getSessionBgColor();
    }

}
