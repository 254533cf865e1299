/*
 * Draws one day of a combined timetable as an Android View: hour rows from start_hour to end_hour
 * sit under a top strip of top_h pixels, with one column of friend_w pixels for each list in
 * sessionsListsList. The constructor reads sizes, the font and theme colors once, and also records
 * the current day and time. onDraw then paints in a fixed order: table background, hour lines,
 * faint full-width bands for sessionsList, rounded session blocks with wrapped titles per column,
 * the red current-time line, and for themes 102 and 105 a fill below the table. Later layers cover
 * earlier ones, so this order decides what stays visible. One Paint and one RectF are reused for
 * every shape, so each step sets the color, style and size it needs before it draws.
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
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;

public class DrawMixTable extends View {

    /**
     * h and w are the view's size and are read again at the start of each onDraw. Column i spans x
     * from i*friend_w to (i+1)*friend_w - 1.
     */
    private int friend_w, h, w;
    /**
     * c_day_of_week, c_hour and c_min are taken only in the constructor, so the current-time line
     * stays where it was when the view was built. num_friends is overwritten in onDraw with
     * sessionsListsList.size().
     */
    private int day_of_week, num_friends, theme, start_hour, end_hour, totalRowCount, c_day_of_week, c_hour, c_min, top_h, stroke_width;
    /**
     * title_text_size begins at the maximum title size and is lowered during drawing for short
     * sessions. place_text_size serves only as the base of that smaller fallback size.
     */
    private float title_text_size, place_text_size, text_size_offset;
    private Paint paint;
    private Context context;
    private ArrayList<SessionItem> sessionsList;
    private ArrayList<ArrayList<SessionItem>> sessionsListsList;

    private float r;
    private RectF rectF;
    /**
     * h0, h1 and h2 are block-height thresholds in pixels, and each higher one allows more title
     * lines. c_time_height is the stroke width of the current-time line.
     */
    private int h0, h1, h2, c_time_height;
    /**
     * Both arrays are indexed by a session's color number. rectSubColors is used only for the
     * theme 104 border.
     */
    private int[] rectColors, rectSubColors;
    private int rectTextColor, bg_color, line_horizontal_color, rect_line_color, midnight_color, tableBgColor, sessionBgColor;


    /**
     * day_of_week selects which sessions land in this view. Sessions of the following day are also
     * drawn, shifted 24 hours down.
     */
    public DrawMixTable(Context context, int day_of_week, int friend_w, int num_friends, ArrayList<SessionItem> sessionsList, ArrayList<ArrayList<SessionItem>> sessionsListsList, int theme, int start_hour, int end_hour) {
        super(context);
        this.context = context;
        this.day_of_week = day_of_week;
        this.friend_w = friend_w;
        this.num_friends = num_friends;
        this.sessionsList = sessionsList;
        this.sessionsListsList = sessionsListsList;
        this.theme = theme;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        // end_hour must be greater than start_hour. If the two are equal, the row-height division
        // in onDraw throws.
        this.totalRowCount = end_hour - start_hour;
        this.c_day_of_week = DateTimeUtils.INSTANCE.getDayOfWeek();
        this.c_hour = DateTimeUtils.INSTANCE.getHour();
        this.c_min = DateTimeUtils.INSTANCE.getMin();
        this.top_h = getResources().getDimensionPixelSize(R.dimen.mode_height);
        this.stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
        this.title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
        this.place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
        this.text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
        this.c_time_height = getResources().getDimensionPixelSize(R.dimen.draw_c_time_height);
        this.r = context.getResources().getDimension(R.dimen.roundrect_r);
        // The cast binds to text_size_offset before the multiplication. For example, with an
        // offset of 12 and a title size of 30, h0 = 10 + 30 = 40, h1 = 40 + 36 = 76 and h2 = 76 +
        // 72 = 148.
        this.h0 = (int)text_size_offset*5/6 + (int)title_text_size;
        this.h1 = h0 + ((int)title_text_size*6/5);
        this.h2 = h1 + ((int)title_text_size*12/5);
        this.rectF = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_b));
        // This must run after context and theme are assigned, because it reads both.
        initTheme();
    }

    private void initTheme() {
        // init colors
        DrawColorUtils utils = new DrawColorUtils((ContextWrapper) this.context, this.theme);
        TableColorsItem tableColors = utils.getTableColors();
        this.rectColors = utils.getRectColors();
        this.rectSubColors = utils.getRectSubColors();
        this.rectTextColor = utils.getRectTextColor();
        this.bg_color = tableColors.getBgColor();
        this.line_horizontal_color = tableColors.getHorizontalColor();
        this.rect_line_color = tableColors.getRectColor();
        this.midnight_color = tableColors.getMidnightColor();
        this.tableBgColor = tableColors.getTableBgColor();
        this.sessionBgColor = tableColors.getSessionBgColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The table is laid out again from the current size on every draw, so it follows any
        // resize.
        h = getHeight();
        w = getWidth();

        // Integer division leaves some spare pixels below the table. For example, with h 1000,
        // top_h 100 and 14 rows, row_h is 64, table_h is 896, and 4 pixels stay below. All
        // minute-to-pixel mapping uses table_h, so the grid and the sessions line up.
        int row_h = (h - this.top_h) / totalRowCount;
        int table_h = row_h * totalRowCount;
        // Holds up to three wrapped title lines. It is reused for every session.
        String[] sentence = new String[3];

        paint.setColor(tableBgColor);
        // Themes 102 and 105 get no solid table fill, so only the light overlay below is painted
        // over what lies behind the view.
        if (theme != 102 && theme != 105) {
            canvas.drawRect(0, top_h, w, top_h + (totalRowCount * row_h), paint);
        }
        // An alpha of 6 out of 255 darkens the table area very slightly on every theme.
        paint.setColor(Color.argb(6, 0, 0, 0));
        canvas.drawRect(0, top_h, w, top_h + (totalRowCount * row_h), paint);

        // Each row line is one pixel tall and ends on the row's top edge. The first line uses the
        // outer border color.
        for(int i = 0; i < totalRowCount; i++) {
            if(i == 0) paint.setColor(rect_line_color);
            else paint.setColor(line_horizontal_color);
            canvas.drawRect(0, top_h + (i * row_h) - 1, w, top_h + (i * row_h), paint);
            // When the table runs past midnight, the row that begins at hour 24 gets its line
            // repainted in the midnight color.
            if(start_hour + i == 24) {
                paint.setColor(midnight_color);
                canvas.drawRect(0, top_h + (i * row_h) - 1, w, top_h + (i * row_h), paint);
            }
        }
        paint.setColor(rect_line_color);
        // Closes the table with a border line on its bottom edge.
        canvas.drawRect(0, top_h + (totalRowCount * row_h) - 1, w, top_h + (totalRowCount * row_h), paint);

        // These sessions are drawn as faint bands across the full view width, under every column.
        for(int i = 0; i < sessionsList.size(); i++) {
            int dayOfWeek = sessionsList.get(i).getDay_of_week();
            int startMin = sessionsList.get(i).getStart_minute();
            int endMin = sessionsList.get(i).getEnd_minute();
            int colorNum = sessionsList.get(i).getColor();
            // Maps minutes since midnight to a y position. For example, with start_hour 9,
            // end_hour 23 and table_h 896, a start at 630 minutes (10:30) gives 90*896/840 = 96,
            // so startH = top_h + 95.
            int startH = top_h + ((startMin - start_hour * 60) * table_h / (60 * (end_hour - start_hour))) - 1;
            int endH = top_h + ((endMin - start_hour * 60) * table_h / (60 * (end_hour - start_hour))) - 1;

            // An alpha of 25 keeps the band faint, so the column blocks drawn later stand out.
            paint.setColor(Color.argb(25, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
            paint.setStyle(Paint.Style.FILL);
            if(dayOfWeek == day_of_week) {
                // Clamping keeps a session that begins before start_hour or ends after end_hour
                // inside the table.
                if(startH < top_h) startH = top_h;
                if(endH > top_h + (row_h * (end_hour - start_hour)) - 1) endH = top_h + (row_h * (end_hour - start_hour)) - 1;
                // A session lying wholly above or below the visible hours fails this test and is
                // skipped.
                if(endH > top_h - 1 && startH < top_h + (row_h * (end_hour - start_hour))) {
                    canvas.drawRect(0, startH, w-1, endH, paint);
                }
            } else if (dayOfWeek - day_of_week == 1 || day_of_week - dayOfWeek == 6) {
                // A session of the next day is moved down 24 rows. It then lands only if the
                // table runs past hour 24, so hours after midnight can show it. Sessions of other
                // days are not drawn in this column.
                startH = startH + row_h * 24;
                endH = endH + row_h * 24;
                if(endH > top_h + (row_h * (end_hour - start_hour)) - 1) {
                    endH = top_h + (row_h * (end_hour - start_hour)) - 1;
                }
                if(endH > top_h - 1 && startH < top_h + (row_h * (end_hour - start_hour))) {
                    canvas.drawRect(0, startH, w - 1, endH, paint);
                }
            }
        }

        // The loop count comes from the list itself, not from the constructor argument.
        num_friends = sessionsListsList.size();
        for (int i = 0; i < num_friends; i++) {
            paint.setColor(rect_line_color);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(title_text_size);
            // Each column's separator line is drawn on its right edge.
            canvas.drawRect((i+1)*friend_w - 1, top_h, (i+1)*friend_w, top_h + (totalRowCount * row_h), paint);

            for (int j = 0; j < sessionsListsList.get(i).size(); j++) {
                int sInd = sessionsListsList.get(i).get(j).getDay_of_week();
                int startMin = sessionsListsList.get(i).get(j).getStart_minute();
                int endMin = sessionsListsList.get(i).get(j).getEnd_minute();
                int colorNum = sessionsListsList.get(i).get(j).getColor();
                String title = sessionsListsList.get(i).get(j).getTitle();

                // An out-of-range color number falls back to color 0, so the array lookups below
                // cannot go out of bounds.
                if (colorNum < 0 || colorNum >= rectColors.length) {
                    colorNum = 0;
                }

                // Reset for each session, because the shared array would otherwise keep lines from
                // the previous title.
                int lines = 0;
                sentence[0] = "";
                sentence[1] = "";
                sentence[2] = "";
                int startH = top_h + ((startMin - start_hour * 60) * table_h / (60 * (end_hour - start_hour))) - 1;
                int endH = top_h + ((endMin - start_hour * 60) * table_h / (60 * (end_hour - start_hour))) - 1;
                // eventH is taken before clamping and is recomputed wherever an end gets clamped.
                int eventH = endH - startH;

                title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
                paint.setTextSize(title_text_size);
                while (title.length() > 0 && lines < 3) {
                    // breakText returns how many characters fit in the column width less
                    // text_size_offset. Text beyond the third line is dropped.
                    int len = paint.breakText(title, true, friend_w - text_size_offset, null);
                    sentence[lines] = title.substring(0, len);
                    title = title.substring(len, title.length());
                    lines++;
                }

                // This first value survives only when the title is empty. Modes 1 to 3 then match
                // none of the text cases, so no text is drawn.
                int mode;
                if (eventH < h0) {
                    mode = 0;
                } else if (eventH < h1) {
                    mode = 1;
                } else if (eventH < h2) {
                    mode = 2;
                } else {
                    mode = 3;
                }

                // 세션 전체 사각형
                paint.setColor(rectColors[(i % (rectColors.length - 1)) + 1]);
                // A session on this view's day is drawn at its own times.
                if (sInd == day_of_week) {
                    if (startH < top_h) {
                        startH = top_h;
                        eventH = endH - startH;
                    }
                    if (endH > top_h + (row_h * (end_hour - start_hour)) - 1) {
                        endH = top_h + (row_h * (end_hour - start_hour)) - 1;
                        eventH = endH - startH;
                    }
                    if (endH > top_h - 1 && startH < top_h + (row_h * (end_hour - start_hour))) {
                        rectF.set(i * friend_w, startH, (i + 1) * friend_w - 1, endH);

                        paint.setColor(rectColors[colorNum]);
                        // The sum of the three channels measures how dark the table background is.
                        // Black gives 0, so it takes the dark branch: an opaque block with a black
                        // layer of alpha 68. Lighter backgrounds get the color at alpha 204 with a
                        // fainter black layer of alpha 17.
                        if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                            paint.setColor(rectColors[colorNum]);
                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(68, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        } else {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(17, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }

                        // 세션 사각형 (시간표 배경색)
                        rectF.set(i * friend_w, startH, (i + 1) * friend_w - 1, endH - r * 2 / 3);
                        paint.setColor(sessionBgColor);
                        canvas.drawRoundRect(rectF, r, r, paint);
                        paint.setColor(rectColors[colorNum]);
                        canvas.drawRoundRect(rectF, r, r, paint);

                        // 추가 높이일 때 하단의 가로줄 제거
                        if (((endMin % 60) > 0) || (eventH > row_h)) {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            int eMin = (((endMin % 60) == 0) ? ((endMin / 60) - 1) : (endMin / 60));
                            for (int k = (startMin / 60) + 1; k <= eMin; k++) {
                                // Skipping k equal to start_hour leaves the table's top border
                                // alone.
                                if (k != start_hour) {
                                    canvas.drawRect((i * (friend_w) + 1), top_h + ((k - start_hour) * row_h) - 2, i * (friend_w) + r, top_h + ((k - start_hour) * row_h) + 1, paint);
                                }
                            }
                        }

                        paint.setColor(rectColors[colorNum]);

                        // 세션 사각형에 테두리 넣기
                        if (theme == 104) {
                            paint.setColor(rectSubColors[colorNum]);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            canvas.drawRect(i * (friend_w) + stroke_width/2, startH + stroke_width/2, (i+1) * friend_w - 1 - stroke_width/2, endH - stroke_width / 2, paint);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(rectColors[colorNum]);
                        }

                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(rectTextColor);
                        // The paint was set to centered alignment before this loop, so ttlX is the
                        // column's middle.
                        int ttlX = (i * friend_w) + (friend_w / 2);

                        // Modes 10, 20 and 30 draw one, two or three lines. The height bands cap
                        // the line count, and the number of wrapped lines lowers it further. For
                        // example, with h1 76 and h2 148, a block 100 pixels tall draws at most
                        // two lines.
                        if (eventH < h0) mode = 0;
                        else if (eventH < h1) {
                            if (!sentence[0].equals("")) mode = 10;
                        } else if (eventH < h2) {
                            if (!sentence[0].equals("")) {
                                if (sentence[1].equals("")) mode = 10;
                                else mode = 20;
                            }
                        } else {
                            if (!sentence[0].equals("")) {
                                if (sentence[1].equals("")) mode = 10;
                                else {
                                    if (!sentence[2].equals("")) mode = 30;
                                    else mode = 20;
                                }
                            }
                        }
                        // title size
                        if (mode == 0) {
                            // Writes to the field, not a local; each session starts again from
                            // the full title size.
                            if ((float)eventH > text_size_offset*1/12 + place_text_size) {
                                title_text_size = place_text_size;
                                mode = 10;
                            } else if ((float)eventH > text_size_offset*1/12 + place_text_size*0.91) {
                                title_text_size = place_text_size*0.91f;
                                mode = 10;
                            }
                        }
                        // Either the maximum size or the fallback size chosen just above applies
                        // to every line drawn below.
                        paint.setTextSize(title_text_size);
                        if (mode == 10) {
                            // This gives the baseline that centers one line of text vertically in
                            // the block.
                            float ypos = startH + (eventH / 2) - (title_text_size/2) + (title_text_size*2/3) + (text_size_offset/2);
                            canvas.drawText(sentence[0], ttlX, ypos, paint);
                        } else if (mode == 20) {
                            // Two lines with a spacing of 6/5 of the size span 11/5 of the size in
                            // all, and half of that is taken off to center the pair.
                            float ypos1 = startH + (eventH / 2) - (title_text_size * 11/5/2) + (title_text_size*2/3) + (text_size_offset/3);
                            canvas.drawText(sentence[0], ttlX, ypos1, paint);
                            canvas.drawText(sentence[1], ttlX, ypos1 + (title_text_size * 6/5), paint);
                        } else if (mode == 30) {
                            // Three lines span 12/5 + 1 = 17/5 of the size, centered the same way.
                            float ypos1 = startH + (eventH / 2) - (title_text_size * 17/5/2) + (title_text_size*2/3) + (text_size_offset/3);
                            canvas.drawText(sentence[0], ttlX, ypos1, paint);
                            canvas.drawText(sentence[1], ttlX, ypos1 + (title_text_size * 6 / 5), paint);
                            canvas.drawText(sentence[2], ttlX, ypos1 + (title_text_size * 12 / 5), paint);
                        }
                    }
                } else if (sInd - day_of_week == 1 || day_of_week - sInd == 6) {
                    startH = startH + row_h * 24;
                    // Both ends move by the same amount, so eventH only needs recomputing when the
                    // bottom is clamped.
                    endH = endH + row_h * 24;

                    if (endH > top_h + (row_h * (end_hour - start_hour)) - 1) {
                        endH = top_h + (row_h * (end_hour - start_hour)) - 1;
                        eventH = endH - startH;
                    }
                    if (endH > top_h - 1 && startH < top_h + (row_h * (end_hour - start_hour))) {
                        rectF.set(i * friend_w, startH, (i + 1) * friend_w - 1, endH);

                        // 하단 사각형
                        paint.setColor(rectColors[colorNum]);
                        if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                            paint.setColor(rectColors[colorNum]);
                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(68, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        } else {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            canvas.drawRoundRect(rectF, r, r, paint);
                            paint.setColor(Color.argb(17, 0, 0, 0));
                            canvas.drawRoundRect(rectF, r, r, paint);
                        }

                        // 세션 사각형
                        rectF.set(i * friend_w, startH, (i + 1) * friend_w - 1, endH - r * 2 / 3);
                        paint.setColor(sessionBgColor);
                        canvas.drawRoundRect(rectF, r, r, paint);
                        paint.setColor(rectColors[colorNum]);
                        canvas.drawRoundRect(rectF, r, r, paint);

                        // 추가 높이일 때 하단의 가로줄 제거
                        if (((endMin % 60) > 0) || (eventH > row_h)) {
                            paint.setColor(Color.argb(204, Color.red(rectColors[colorNum]), Color.green(rectColors[colorNum]), Color.blue(rectColors[colorNum])));
                            int eMin = (((endMin % 60) == 0) ? ((endMin / 60) - 1) : (endMin / 60));
                            for (int k = (startMin / 60) + 1; k <= eMin; k++) {
                                if (k != start_hour) {
                                    canvas.drawRect((i * (friend_w)), top_h + ((k - start_hour) * row_h) - 2, i * (friend_w) + r, top_h + ((k - start_hour) * row_h) + 1, paint);
                                }
                            }
                        }

                        paint.setColor(rectColors[colorNum]);

                        // 세션 사각형에 테두리 넣기
                        if (theme == 104) {
                            paint.setColor(rectSubColors[colorNum]);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            canvas.drawRect(i * (friend_w) + stroke_width/2, startH + stroke_width/2, (i+1) * friend_w - 1 - stroke_width/2, endH - stroke_width / 2, paint);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(rectColors[colorNum]);
                        }

                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(rectTextColor);
                        int ttlX = (i * friend_w) + (friend_w/2);

                        // The same mode rules apply as for same-day sessions, so short blocks here
                        // also fall back to the smaller size.
                        if (eventH < h0) mode = 0;
                        else if (eventH < h1) {
                            if (!sentence[0].equals("")) mode = 10;
                        } else if (eventH < h2) {
                            if (!sentence[0].equals("")) {
                                if (sentence[1].equals("")) mode = 10;
                                else mode = 20;
                            }
                        } else {
                            if (!sentence[0].equals("")) {
                                if (sentence[1].equals("")) mode = 10;
                                else {
                                    if (!sentence[2].equals("")) mode = 30;
                                    else mode = 20;
                                }
                            }
                        }
                        // title size
                        if (mode == 0) {
                            if ((float)eventH > text_size_offset*1/12 + place_text_size) {
                                title_text_size = place_text_size;
                                mode = 10;
                            } else if ((float)eventH > text_size_offset*1/12 + place_text_size*0.91) {
                                title_text_size = place_text_size*0.91f;
                                mode = 10;
                            }
                        }
                        paint.setTextSize(title_text_size);
                        if (mode == 10) {
                            float ypos = startH + (eventH / 2) - (title_text_size/2) + (title_text_size*2/3) + (text_size_offset/2);
                            canvas.drawText(sentence[0], ttlX, ypos, paint);
                        } else if (mode == 20) {
                            float ypos1 = startH + (eventH / 2) - (title_text_size * 11/5/2) + (title_text_size*2/3) + (text_size_offset/3);
                            canvas.drawText(sentence[0], ttlX, ypos1, paint);
                            canvas.drawText(sentence[1], ttlX, ypos1 + (title_text_size * 6/5), paint);
                        } else if (mode == 30) {
                            float ypos1 = startH + (eventH / 2) - (title_text_size * 17/5/2) + (title_text_size*2/3) + (text_size_offset/3);
                            canvas.drawText(sentence[0], ttlX, ypos1, paint);
                            canvas.drawText(sentence[1], ttlX, ypos1 + (title_text_size * 6 / 5), paint);
                            canvas.drawText(sentence[2], ttlX, ypos1 + (title_text_size * 12 / 5), paint);
                        }
                    }
                }
            }
        }

        // 현재 시간선
        if (day_of_week == c_day_of_week) {
            if (c_hour >= start_hour) {
                paint.setStrokeWidth(c_time_height);
                paint.setColor(Color.RED);
                // Minutes give a fraction of a row. For example, at 14:30 with start_hour 9 and
                // row_h 64, y = top_h + 5.5*64 = top_h + 352.
                canvas.drawLine(0, top_h + (row_h * (c_hour - start_hour + (float) c_min / 60)), w,
                        top_h + (row_h * (c_hour - start_hour + (float) c_min / 60)), paint);
            }
        }

        // This is drawn last, so for these themes it covers anything below the table's bottom
        // edge, including the spare pixels left by the row division.
        if(theme == 102 || theme == 105) {
            paint.setColor(bg_color);
            canvas.drawRect(0, top_h+(row_h*totalRowCount), w, h, paint);
        }
    }
}
