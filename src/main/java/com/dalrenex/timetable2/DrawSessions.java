/*
 * Draws the sessions of one private timetable as colored rounded blocks on a grid with one column
 * per day and one row per hour, and wraps the course title and place inside each block. The
 * constructor copies the grid settings (first weekday, hour range, day count) from static fields
 * of aaMainDrawerActivity. It also loads theme colors through DrawColorUtils, queries the session
 * rows from the shared database, and derives text sizes and height tiers from dimension resources.
 * onDraw then sizes rows and columns from the view's current size. For each session it maps the
 * weekday to a column and the minutes to pixel rows, paints the block in layers, chooses how many
 * title and place lines fit, and centers them vertically. When the grid reaches 24:00 or later, a
 * session that starts before the first hour is drawn a second time below midnight. setTheme
 * reloads the colors and redraws; setBg switches to a faint style without place text.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A View that measures nothing itself: row height and column width come from getHeight() and
 * getWidth() at each draw, so the parent decides the grid size.
 */
public class DrawSessions extends View {
	/**
	 * Filled by initSessions. If the first query throws before the list is assigned, this stays
	 * null, and onDraw goes straight to its catch block and shows the error text.
	 */
	private ArrayList<SessionItem> sessionsList;

	/**
	 * Theme id passed to DrawColorUtils; when it equals 104, onDraw also strokes an outline around
	 * each block.
	 */
	private int theme;
	/**
	 * Number of hour rows, end_hour - start_hour, set only in the constructor. A value of zero
	 * makes the division in onDraw throw, and the view then shows its error text.
	 */
	private int Rows;
	/**
	 * title_text_size can be shrunk for a single short block and is restored from
	 * org_title_text_size. text_size_offset is subtracted from the column width when wrapping and
	 * also nudges the vertical centering.
	 */
	private float cornerRadius, triangle_width, title_text_size, place_text_size,
            org_title_text_size, text_size_offset;
	private int stroke_width;
	/**
	 * The visible hour range of the grid. onDraw works in minutes since midnight, so the grid's
	 * top edge is start_hour * 60.
	 */
	private int start_hour;
	private int end_hour;
	/**
	 * Per-session scratch values, overwritten for each list entry in onDraw and shared by both
	 * drawing passes of that session.
	 */
	private int day_of_week;
	private int start_day_of_week;
	private int start_minute;
	private int end_minute;
	private int color;
	/**
	 * Left and right pixel edges of the current session's column.
	 */
	private int sDay;
	private int eDay;
	/**
	 * Pixel height of one hour row and width of one day column, both recomputed at the start of
	 * every draw. The value DaysWidth gets from the activity in the constructor is replaced there.
	 */
	private int RowSize;
	private int DaysWidth;
	/**
	 * Grid height rounded down to whole rows. With getHeight() 1000 and 9 rows, RowSize is 111 and
	 * height is 999, which leaves one unused pixel at the bottom.
	 */
	private int height;
	/**
	 * Course colors, indexed by a course's color field. rectSubColors uses the same index for the
	 * outline, and rectTextColor is used for every text line.
	 */
	private int[] rectColors;
	private int[] rectSubColors;
	private int rectTextColor;
	/**
	 * Selects which timetable's sessions initSessions loads.
	 */
	private long private_timetable_id;

	/**
	 * Shared paint for fills, hour marks, outlines and title text. Its color, style, size and
	 * typeface change many times during a draw, so each step sets what it needs before drawing.
	 */
	private Paint paint;
    /**
     * Paint used only for place text; its size is set for each session from place_text_size.
     */
    private Paint place_paint;
	/**
	 * A single rectangle reused for every rounded block, so no object is allocated while drawing.
	 */
	private RectF rectF;
	private String title;
    private String place;
	/**
	 * Background mode, off by default; setBg turns it on.
	 */
	private boolean isBg = false;
	private Context context;
	/**
	 * tableBgColor is used only for the dark-versus-light test on blocks. sessionBgColor fills the
	 * upper part of each block under the course color.
	 */
	private int tableBgColor;
	private int sessionBgColor;

    /**
     * Cumulative block heights at which one more text line fits. Each tier adds one title or place
     * line height plus spacing, and the tier a block reaches limits how many lines onDraw draws.
     */
    private int textTierHeight0;
    private int textTierHeight1;
    private int textTierHeight2;
    private int textTierHeight3;
    private int textTierHeight4;
    private int textTierHeight5;

	/**
	 * Does not call invalidate, so the change appears on the next draw. In background mode place
	 * text is dropped and fills and text use low alpha.
	 */
	public void setBg(boolean isBg) {
		this.isBg = isBg;
	}

	/**
	 * Order matters here. theme must be stored before initRectColors reads it, and all text sizes
	 * must have their final values before the tier heights are summed from them.
	 */
	public DrawSessions(Context context, long private_timetable_id, int theme) {
		super(context);

		this.context = context;
		this.private_timetable_id = private_timetable_id;
		this.theme = theme;

		// A transparent background lets whatever lies behind this view show between the blocks.
		setBackgroundColor(Color.TRANSPARENT);

		// These settings are copied once. Only Days is read from the activity again later, at each
		// onDraw.
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		DaysWidth = aaMainDrawerActivity.DaysWidth;
		Rows = end_hour - start_hour;

        // Colors are loaded before the first draw because onDraw indexes rectColors directly.
        initRectColors();

        initSessions();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
        place_paint = new Paint();
        place_paint.setAntiAlias(true);

		// getDimensionPixelSize rounds to a whole pixel count, while the getDimension calls keep
		// fractional pixels.
		stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
		triangle_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_triangle_width);
		title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
        // This maximum is assigned again below with a minimum that depends on the day count, so
        // place text is drawn at that minimum.
        place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);

		text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
        cornerRadius = context.getResources().getDimension(R.dimen.roundrect_r);

        // Place text size and offset depend on the number of visible days
        float place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min);
        // Five and six days each choose their own place minimum. Any other count keeps the general
        // minimum and switches to the alternative offset instead, so only that case changes
        // text_size_offset.
        if (aaMainDrawerActivity.Days == 5) {
            place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_5);
        } else if (aaMainDrawerActivity.Days == 6) {
            place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_6);
        } else {
            text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset_7);
        }
        place_text_size = place_text_size_min;

		// Keeps the resource title size, so a title shrunk for one small block can be restored
		// before the next.
		org_title_text_size = title_text_size;

		// Worked example with text_size_offset 12, title 15 and place 12: the tiers come to 25,
		// 42, 64, 80, 100 and 115 px. Each term is cast to int on its own, so fractions drop term
		// by term, for example 22.5 becomes 22 in tier2.
		textTierHeight0 = (int) (text_size_offset * 5 / 6) + (int) (title_text_size);
        textTierHeight1 = textTierHeight0 + (int) (title_text_size / 3) + (int) (place_text_size);
        textTierHeight2 = textTierHeight1 + (int) (title_text_size * 3 / 2);
        textTierHeight3 = textTierHeight2 + (int) (place_text_size * 4 / 3);
        textTierHeight4 = textTierHeight3 + (int) (title_text_size * 4 / 3);
        textTierHeight5 = textTierHeight4 + (int) (place_text_size * 5 / 4);

		// Reused by every block in onDraw.
		rectF = new RectF();
	}

	/**
	 * Reloads every color for the new theme and requests a redraw; the session list is not queried
	 * again.
	 */
	public void setTheme(int theme) {
		this.theme = theme;

        initRectColors();

        invalidate();
	}

	/**
	 * Builds a fresh list on each call, so database changes show only after another call and a
	 * redraw. If the query itself throws, sessionsList keeps its previous value (null on the first
	 * call). A failure while reading rows leaves the new list partly filled.
	 */
	public void initSessions() {
        try {
            // Joins each session to its course for title, instructor and color, and keeps only
            // courses whose timetable row exists. b.id is not selected, so the column named id is
            // the session's own id.
            Cursor c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color " +
                    "FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                    "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                    "WHERE b.private_timetable_id = " + private_timetable_id + ";", null);

            SessionItem item;
            // A new list replaces the old one instead of appending to it, so calling this again
            // does not duplicate sessions.
            sessionsList = new ArrayList<SessionItem>();
            while (c.moveToNext()) {
                item = new SessionItem(
                                private_timetable_id,
                                c.getLong(c.getColumnIndex("private_course_id")), c.getLong(c.getColumnIndex("id")),
                                c.getInt(c.getColumnIndex("day_of_week")),
                                c.getInt(c.getColumnIndex("start_minute")), c.getInt(c.getColumnIndex("end_minute")),
                                c.getInt(c.getColumnIndex("color")),
                                c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("instructor")),
                                c.getString(c.getColumnIndex("place")),
                                c.getLong(c.getColumnIndex("created_at")));
                sessionsList.add(item);
            }

            // The cursor is closed only after every row has been copied into SessionItem objects.
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each session in up to two passes. The first pass covers sessions that end at or after
     * start_hour. The second runs when the grid reaches 24:00 or later and covers sessions that
     * start before start_hour. Any exception stops the rest of the draw and shows an error line
     * instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int eventX;

            // Integer division. With getHeight() 1000 and 9 rows, each hour row is 111 px tall.
            RowSize = getHeight() / Rows;
            // Integer division as well. With a width of 1080 and 7 days, each column is 154 px and
            // 2 px on the right stay empty.
            DaysWidth = getWidth() / aaMainDrawerActivity.Days;
            height = RowSize * Rows;

            int quotient;
            int walker;
            // Up to three wrapped lines each. Unused lines hold empty strings, and the layout
            // choice below tests for exactly that.
            String[] titles = new String[3];
            String[] places = new String[3];
            int text_type;
            boolean small_line_space;
            float title_place_space;
            float text_height;
            float title_y;
            float place_y;

            for (int j = 0; j < sessionsList.size(); j++) {
                day_of_week = sessionsList.get(j).getDay_of_week();
                start_minute = sessionsList.get(j).getStart_minute();
                end_minute = sessionsList.get(j).getEnd_minute();
                color = sessionsList.get(j).getColor();
                title = sessionsList.get(j).getTitle();
                place = sessionsList.get(j).getPlace();

                // A color index outside rectColors would throw when indexed. It falls back to 0
                // for this draw, and the course's stored color is reset to 0 in the database.
                if ((color < 0) || (color >= rectColors.length)) {
                    color = 0;
                    AbstractMain.dbHelper.updatePrivateCourseColor(AbstractMain.db, sessionsList.get(j).getCourse_id(), 0);
                }

                // Maps minutes since midnight linearly onto the grid's pixel height, minus 1. With
                // start_hour 9, end_hour 18 and height 900, 10:00 (600) gives 900 * 60 / 540 - 1 =
                // 99 and 12:30 (750) gives 900 * 210 / 540 - 1 = 349. Multiplying before dividing
                // keeps integer precision.
                int sY = height * (start_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;
                int eY = height * (end_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;

                int rectHeight;
                for (int k = 0; k < 3; k++) {
                    titles[k] = "";
                    places[k] = "";
                }
                // The size is reset for each session because the fallback for short blocks may
                // have shrunk it for the previous one.
                title_text_size = org_title_text_size;
                paint.setTextSize(title_text_size);
                place_paint.setTextSize(place_text_size);
                // Wraps the title greedily. breakText returns how many leading characters fit in
                // the column width minus text_size_offset; that prefix becomes one line and the
                // remainder is wrapped next. Text past three lines is not drawn, and the walker
                // bound ends the loop even if breakText returns 0.
                for (walker = 0; title.length() > 0 && walker < 3; walker++) {
                    quotient = paint.breakText(title, true, DaysWidth - text_size_offset, null);
                    titles[walker] = title.substring(0, quotient);
                    title = title.substring(quotient, title.length());
                }
                // In background mode all three place lines stay empty, so every layout code chosen
                // later is title-only.
                if (isBg) {
                    place = "";
                } else {
                    for (walker = 0;  place.length() > 0 && walker < 3; walker++) {
                        quotient = place_paint.breakText(place, true, DaysWidth - text_size_offset, null);
                        places[walker] = place.substring(0, quotient);
                        place = place.substring(quotient, place.length());
                    }
                }

                // Block height before clamping; in the example above, 349 - 99 = 250 px.
                rectHeight = (eY) - (sY);

                // Turns a Calendar weekday (SUNDAY 1 to SATURDAY 7) into a column for the
                // configured first day. Monday-first: MONDAY (2) is column 0 and SUNDAY is column
                // 6. Saturday-first: SATURDAY is 0, SUNDAY is 1, and MONDAY (2) through FRIDAY (6)
                // use their own value. Any other first day is treated as Sunday-first, with column
                // = weekday - 1.
                if (start_day_of_week == Calendar.MONDAY) {
                    if (day_of_week == Calendar.SUNDAY) {
                        sDay = DaysWidth * 6;
                    } else {
                        sDay = (day_of_week - 2) * DaysWidth;
                    }
                } else if (start_day_of_week == Calendar.SATURDAY) {
                    if (day_of_week == Calendar.SATURDAY) {
                        sDay = 0;
                    } else if (day_of_week == Calendar.SUNDAY) {
                        sDay = DaysWidth;
                    } else {
                        sDay = day_of_week * DaysWidth;
                    }
                } else {
                    sDay = (day_of_week - 1) * DaysWidth;
                }
                // Ending one pixel short of the next column leaves a 1 px gap between blocks on
                // adjacent days.
                eDay = sDay + DaysWidth - 1;

                paint.setTextAlign(Paint.Align.CENTER);
                place_paint.setTextAlign(Paint.Align.CENTER);

                // Horizontal center of the column; both paints are center-aligned, so every text
                // line is centered on this x.
                eventX = sDay + DaysWidth / 2;

                // Only sessions that end at or after the grid's first hour are drawn in this pass.
                // The start is clamped to the top edge and the end to the bottom edge, and
                // rectHeight follows the clamped values.
                if (end_minute >= start_hour * 60) {
                    if (sY < 0) {
                        sY = 0;
                        rectHeight = (eY) - (sY);
                    }
                    // (end_hour - start_hour) * RowSize equals height, so the bottom limit is the
                    // grid's last pixel row.
                    if (eY > ((end_hour - start_hour) * RowSize) - 1) {
                        eY = ((end_hour - start_hour) * RowSize) - 1;
                        rectHeight = (eY) - (sY);
                    }
                    // Skips a block that lies wholly outside the grid after clamping, such as a
                    // session starting after end_hour.
                    if ((eY > -1) && (sY < (end_hour - start_hour) * RowSize)) {

                        rectF.set(sDay, sY, eDay, eY);

                        paint.setStyle(Paint.Style.FILL);
                        // Draw main rectangle
                        if (isBg) {
                            // Background mode uses the course color at alpha 25 of 255, roughly
                            // 10% opacity, with no overlays and no hour marks.
                            paint.setColor(Color.argb(25,
                                    Color.red(rectColors[color]),
                                    Color.green(rectColors[color]),
                                    Color.blue(rectColors[color])));
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        } else {
                            paint.setColor(rectColors[color]);
                            // Dark-table test: the RGB sum must be below 205 (615 / 3 in integer
                            // math). A table of 50,50,50 sums to 150 and takes this branch: the
                            // full course color with a black overlay at alpha 68. Lighter tables
                            // get the color at alpha 204 with a black overlay at alpha 17.
                            if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color
                                    .blue(tableBgColor) < 615 / 3) {
                                // Dark table background
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                                paint.setColor(Color.argb(68, 0, 0, 0));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            } else {
                                paint.setColor(Color.argb(204,
                                        Color.red(rectColors[color]),
                                        Color.green(rectColors[color]),
                                        Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                                paint.setColor(Color.argb(17, 0, 0, 0));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            }
                            // A second rectangle, ending 2/3 of cornerRadius above the block's
                            // bottom, is painted with sessionBgColor and then the course color.
                            // The strip below it keeps only the first layers and shows as a
                            // distinct bottom edge.
                            rectF.set(sDay, sY, eDay, eY - cornerRadius * 2 / 3);
                            paint.setColor(sessionBgColor);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            paint.setColor(rectColors[color]);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            // Hour marks are strips cornerRadius wide and 3 px tall (from 2 px
                            // above the row line to 1 px below it) on the block's left edge. They
                            // are drawn only for blocks that end off the hour or are taller than
                            // one row.
                            if ( ( end_minute % 60 > 0 ) || ( rectHeight > RowSize ) ) {
                                paint.setColor(Color.argb(204,
                                        Color.red(rectColors[color]),
                                        Color.green(rectColors[color]),
                                        Color.blue(rectColors[color])));
                                // When a session ends exactly on the hour, that boundary is the
                                // block's bottom and gets no mark. So 10:00-12:00 marks only
                                // 11:00, while 10:00-12:30 marks 11:00 and 12:00.
                                int endHours = ( end_minute / 60 );
                                if ( ( end_minute % 60 == 0 ) ) {
                                    endHours = ( end_minute / 60 - 1 );
                                }
                                for ( int k = ( start_minute / 60 + 1 ); k <= ( endHours ); k++ ) {
                                    // For a session that began before start_hour, the loop can
                                    // reach the grid's top edge; that mark is skipped.
                                    if ( k != start_hour ) {
                                        canvas.drawRect(sDay, ( k - start_hour ) * RowSize - 2,
                                                sDay + cornerRadius, ( k - start_hour ) * RowSize + 1, paint);
                                    }
                                }
                            }

                            // Restores the plain course color after the overlays and marks, so the
                            // later steps start from it.
                            paint.setColor(rectColors[color]);
                        }
                        // Only theme 104 draws this outline, using the sub-color at full strength
                        // or, in background mode, at alpha 25.
                        if (theme == 104) {
                            if (isBg) {
                                paint.setColor(Color.argb(25, Color.red(rectSubColors[color]),
                                        Color.green(rectSubColors[color]),
                                        Color.blue(rectSubColors[color])));
                            } else {
                                paint.setColor(rectSubColors[color]);
                            }
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            // A stroke is centered on its path, so moving each edge inward by half
                            // the stroke width keeps the whole outline inside the block.
                            int o = stroke_width / 2;
                            canvas.drawRect(sDay + o, sY + o, eDay - o, eY - o, paint);
                            paint.setStyle(Paint.Style.FILL);
                        }

                        // Background mode draws text in regular weight at alpha 102 (40%);
                        // otherwise titles are bold and all text is fully opaque.
                        if (isBg) {
                            paint.setTypeface(Typeface.DEFAULT);
                            paint.setColor(Color.argb(102, Color.red(rectTextColor),
                                    Color.green(rectTextColor), Color.blue(rectTextColor)));
                            place_paint.setColor(Color.argb(102, Color.red(rectTextColor),
                                    Color.green(rectTextColor), Color.blue(rectTextColor)));
                        } else {
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                            paint.setColor(rectTextColor);
                            place_paint.setColor(rectTextColor);
                        }

                        // Draw texts: tens digit = title lines, units digit = place lines
                        small_line_space = false;

                        // Picks a layout code from the tier the block height reaches and from
                        // which wrapped lines are non-empty. Each taller tier allows one more
                        // title or place line, and a branch takes fewer lines when the text runs
                        // out. With the example tiers, a 50 px block (at least 42, under 64)
                        // holding a title and a place gets 11: one title line and one place line.
                        if ( rectHeight < textTierHeight0 ) {
                            text_type = 0;
                        } else if ( rectHeight < textTierHeight1 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else {
                                    text_type = 1;
                                }
                            } else {
                                text_type = 10;
                            }
                        } else if ( rectHeight < textTierHeight2 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else {
                                    text_type = 2;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 10;
                            } else {
                                text_type = 11;
                            }
                        } else if ( rectHeight < textTierHeight3 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else {
                                    text_type = 12;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 20;
                            } else {
                                text_type = 21;
                            }
                        } else if ( rectHeight < textTierHeight4 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else if ( places[2].equals("") ) {
                                    text_type = 12;
                                } else {
                                    text_type = 13;
                                }
                            } else if ( titles[2].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 20;
                                } else if ( places[1].equals("") ) {
                                    text_type = 21;
                                } else {
                                    text_type = 22;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 30;
                            } else if ( places[1].equals("") ) {
                                text_type = 21;
                            } else {
                                text_type = 22;
                            }
                        } else if ( rectHeight < textTierHeight5 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else if ( places[2].equals("") ) {
                                    text_type = 12;
                                } else {
                                    text_type = 13;
                                }
                            } else if ( titles[2].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 20;
                                } else if ( places[1].equals("") ) {
                                    text_type = 21;
                                } else {
                                    text_type = 22;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 30;
                            } else if ( places[1].equals("") ) {
                                text_type = 31;
                            } else {
                                text_type = 32;
                            }
                        } else if ( titles[0].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 0;
                            } else if ( places[1].equals("") ) {
                                text_type = 1;
                            } else if ( places[2].equals("") ) {
                                text_type = 2;
                            } else {
                                text_type = 3;
                            }
                        } else if ( titles[1].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 10;
                            } else if ( places[1].equals("") ) {
                                text_type = 11;
                            } else if ( places[2].equals("") ) {
                                text_type = 12;
                            } else {
                                text_type = 13;
                            }
                        } else if ( titles[2].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 20;
                            } else if ( places[1].equals("") ) {
                                text_type = 21;
                            } else {
                                text_type = 22;
                            }
                        } else if ( places[0].equals("") ) {
                            text_type = 30;
                        } else if ( places[1].equals("") ) {
                            text_type = 31;
                        } else if ( places[2].equals("") ) {
                            text_type = 32;
                        } else {
                            text_type = 33;
                        }
                        // A block too short for a normal title line still gets one, at the place
                        // size or at 91% of it when only that fits. With text_size_offset 12 and
                        // place 12, a 14 px block uses 12, a 13 px block uses 10.92, and an 11 px
                        // block shows no text.
                        if ( text_type == 0 ) {
                            if (rectHeight > text_size_offset * 1 / 12 +  place_text_size ) {
                                title_text_size =  place_text_size;
                                text_type = 10;
                            } else if (rectHeight > text_size_offset * 1 / 12 +  place_text_size * 0.91) {
                                title_text_size =  place_text_size * 0.91f;
                                text_type = 10;
                            }
                        }
                        // A one-title layout becomes title plus place, with tight spacing, when
                        // the height also fits a place line. With the example sizes that needs 25
                        // + 2.5 + 12 = 39.5, so a 40 px block qualifies.
                        if ( text_type == 10 ) {
                            if ( rectHeight >= textTierHeight0 + title_text_size / 6 + place_text_size ) {
                                if ( !places[0].equals("") ) {
                                    text_type = 11;
                                    small_line_space = true;
                                }
                            }
                        }

                        // The paint size is set here, after any shrink. The default gap between
                        // the title and place lines is a third of the title size.
                        paint.setTextSize(title_text_size);
                        title_place_space = title_text_size / 3;
                        if ( text_type == 11 ) {
                            // A title-and-place block near the bottom of its tier gets a 1/12 gap
                            // instead. With title 15, blocks up to 42 + 2 = 44 px use 1.25 px
                            // rather than 5.
                            if ( rectHeight <= textTierHeight1 + (int)(title_text_size) / 6 ) {
                                title_place_space = title_text_size / 12;
                            }
                        }

                        // Each case centers its text vertically. rectHeight / 2 + sY is the
                        // block's middle; subtracting half of text_height gives the top of the
                        // text, and adding 2/3 of the font size moves down to the first baseline,
                        // plus part of text_size_offset. Lines step by 6/5 of their size, so two
                        // lines take 11/5 and three take 17/5. Codes without a case, such as 0,
                        // draw no text.
                        switch (text_type) {
                            case 1:
                                text_height = place_text_size;
                                // Worked example: with rectHeight 40, sY 100, place 12 and offset
                                // 12, the baseline is 20 + 100 - 6 + 8 + 6 = 128.
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 2;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 2:
                                text_height = place_text_size * 11 / 5;
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 3:
                                text_height = place_text_size * 17 / 5;
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 10:
                                text_height = title_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 2;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                break;
                            case 11:
                                // The tight spacing set by the promotion above puts the place line
                                // only 1/12 of the title size below the title.
                                if ( small_line_space ) {
                                    text_height = title_text_size + title_text_size / 12 + place_text_size;
                                    title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                    place_y = title_text_size + title_y + title_text_size / 12;
                                } else {
                                    text_height = title_text_size + title_place_space + place_text_size;
                                    title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                    place_y = title_text_size + title_y + title_place_space;
                                }
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 12:
                                // The place lines start one title line plus the gap below the
                                // title's baseline, then step by 6/5 of the place size.
                                text_height = title_text_size + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 13:
                                text_height = title_text_size + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 20:
                                text_height = title_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                break;
                            case 21:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                // After two title lines (11/5 of the title size), the gap, and
                                // then the place lines follow.
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 22:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 23:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 30:
                                // Three title lines fill 17/5 of the title size and are centered
                                // as one block with no place text.
                                text_height = title_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                break;
                            case 31:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 32:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 33:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                        }

                    }

                    // Returns the paint to the block's fill color before the second pass or the
                    // next session uses it.
                    if (isBg) {
                        paint.setColor(Color.argb(25,
                                Color.red(rectColors[color]),
                                Color.green(rectColors[color]),
                                Color.blue(rectColors[color])));
                    } else {
                        paint.setColor(rectColors[color]);
                    }

                    // Re-init
                    title_text_size = org_title_text_size;
                }


                // Positions are recomputed from the raw minutes because the first pass may have
                // clamped sY and eY.
                sY = height * (start_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;
                eY = height * (end_minute - start_hour * 60) / ((end_hour - start_hour) * 60) - 1;

                // Sessions before start_hour are drawn after midnight on the previous day's column
                if ((end_hour >= 24) && (start_minute < start_hour * 60)) {
                    // Moves the block down a full day of rows so it sits below the midnight line.
                    // With start_hour 9, end_hour 26 and RowSize 50 (height 850), a 01:00-02:00
                    // session maps to -401..-351 and moves to 799..849, the bottom row.
                    sY += RowSize * 24;
                    eY += RowSize * 24;

                    // Shifting both edges by the same amount keeps their difference, so rectHeight
                    // is recomputed here only when the end is clamped.
                    if (eY > ((end_hour - start_hour) * RowSize) - 1) {
                        eY = ((end_hour - start_hour) * RowSize) - 1;
                        rectHeight = (eY) - (sY);
                    }
                    if ((eY > -1) && (sY < (end_hour - start_hour) * RowSize)) {
                        // Uses the first pass's column mapping shifted one column left, with the
                        // first day wrapping to the last column. Monday-first sends TUESDAY (3) to
                        // 0, MONDAY to 6 and SUNDAY to 5. Saturday-first sends SUNDAY to 0 and
                        // SATURDAY to 6. Sunday-first sends MONDAY to 0 and SUNDAY to 6.
                        if (start_day_of_week == Calendar.MONDAY) {
                            if (day_of_week == Calendar.MONDAY) {
                                sDay = DaysWidth * 6;
                            } else if (day_of_week == Calendar.SUNDAY) {
                                sDay = DaysWidth * 5;
                            } else {
                                sDay = (day_of_week - 3) * DaysWidth;
                            }
                        } else if (start_day_of_week == Calendar.SATURDAY) {
                            if (day_of_week == Calendar.SATURDAY) {
                                sDay = DaysWidth * 6;
                            } else {
                                sDay = (day_of_week - 1) * DaysWidth;
                            }
                        } else {
                            if (day_of_week == Calendar.SUNDAY) {
                                sDay = DaysWidth * 6;
                            } else {
                                sDay = (day_of_week - 2) * DaysWidth;
                            }
                        }
                        eDay = sDay + DaysWidth - 1;

                        // Recentered because the column differs from the first pass.
                        eventX = sDay + DaysWidth / 2;

                        paint.setStyle(Paint.Style.FILL);

                        rectF.set(sDay, sY, eDay, eY);
                        // Draw main rectangle
                        if (isBg) {
                            // The same layered fill as the first pass, drawn at the shifted
                            // position and column.
                            paint.setColor(Color.argb(25,
                                    Color.red(rectColors[color]),
                                    Color.green(rectColors[color]),
                                    Color.blue(rectColors[color])));
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                        } else {
                            paint.setColor(rectColors[color]);
                            if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color
                                    .blue(tableBgColor) < 615 / 3) {
                                // Dark table background
                                paint.setColor(rectColors[color]);
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                                paint.setColor(Color.argb(68, 0, 0, 0));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                            } else {
                                paint.setColor(Color.argb(204,
                                        Color.red(rectColors[color]),
                                        Color.green(rectColors[color]),
                                        Color.blue(rectColors[color])));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                                paint.setColor(Color.argb(17, 0, 0, 0));
                                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            }
                            rectF.set(sDay, sY, eDay, eY - cornerRadius * 2 / 3);
                            paint.setColor(sessionBgColor);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            paint.setColor(rectColors[color]);
                            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                            if ( ( end_minute % 60 > 0 ) || ( rectHeight > RowSize ) ) {
                                paint.setColor(Color.argb(204,
                                        Color.red(rectColors[color]),
                                        Color.green(rectColors[color]),
                                        Color.blue(rectColors[color])));
                                int endHours = ( end_minute / 60 );
                                if ( ( end_minute % 60 == 0 ) ) {
                                    endHours = ( end_minute / 60 - 1 );
                                }
                                for ( int k = ( start_minute / 60 + 1 ); k <= ( endHours ); k++ ) {
                                    if ( k != start_hour ) {
                                        // Adding 24 rows matches the block's shift, so the hour
                                        // marks stay beside the block below midnight.
                                        canvas.drawRect(sDay, ( k - start_hour + ( 24 ) ) * RowSize - 2,
                                                sDay + cornerRadius, ( k - start_hour + ( 24 ) ) * RowSize + 1, paint);
                                    }
                                }
                            }

                            paint.setColor(rectColors[color]);
                        }
                        if (theme == 104) {
                            if (isBg) {
                                paint.setColor(Color.argb(25,
                                        Color.red(rectSubColors[color]),
                                        Color.green(rectSubColors[color]),
                                        Color.blue(rectSubColors[color])));
                            } else {
                                paint.setColor(rectSubColors[color]);
                            }
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(stroke_width);
                            int o = stroke_width / 2;
                            canvas.drawRect(sDay + o, sY + o, eDay - o, eY - o, paint);
                            paint.setStyle(Paint.Style.FILL);
                        }

                        if (isBg) {
                            paint.setTypeface(Typeface.DEFAULT);
                            paint.setColor(Color.argb(102, Color.red(rectTextColor), Color.green(rectTextColor), Color.blue(rectTextColor)));
                            place_paint.setColor(Color.argb(102, Color.red(rectTextColor), Color.green(rectTextColor), Color.blue(rectTextColor)));
                        } else {
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                            paint.setColor(rectTextColor);
                            place_paint.setColor(rectTextColor);
                        }

                        // Draw texts: tens digit = title lines, units digit = place lines
                        small_line_space = false;

                        // The same layout choice as the first pass, reusing the wrapped lines from
                        // it and measured against this pass's rectHeight.
                        if ( rectHeight < textTierHeight0 ) {
                            text_type = 0;
                        } else if ( rectHeight < textTierHeight1 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else {
                                    text_type = 1;
                                }
                            } else {
                                text_type = 10;
                            }
                        } else if ( rectHeight < textTierHeight2 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else {
                                    text_type = 2;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 10;
                            } else {
                                text_type = 11;
                            }
                        } else if ( rectHeight < textTierHeight3 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else {
                                    text_type = 12;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 20;
                            } else {
                                text_type = 21;
                            }
                        } else if ( rectHeight < textTierHeight4 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else if ( places[2].equals("") ) {
                                    text_type = 12;
                                } else {
                                    text_type = 13;
                                }
                            } else if ( titles[2].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 20;
                                } else if ( places[1].equals("") ) {
                                    text_type = 21;
                                } else {
                                    text_type = 22;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 30;
                            } else if ( places[1].equals("") ) {
                                text_type = 21;
                            } else {
                                text_type = 22;
                            }
                        } else if ( rectHeight < textTierHeight5 ) {
                            if ( titles[0].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 0;
                                } else if ( places[1].equals("") ) {
                                    text_type = 1;
                                } else if ( places[2].equals("") ) {
                                    text_type = 2;
                                } else {
                                    text_type = 3;
                                }
                            } else if ( titles[1].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 10;
                                } else if ( places[1].equals("") ) {
                                    text_type = 11;
                                } else if ( places[2].equals("") ) {
                                    text_type = 12;
                                } else {
                                    text_type = 13;
                                }
                            } else if ( titles[2].equals("") ) {
                                if ( places[0].equals("") ) {
                                    text_type = 20;
                                } else if ( places[1].equals("") ) {
                                    text_type = 21;
                                } else {
                                    text_type = 22;
                                }
                            } else if ( places[0].equals("") ) {
                                text_type = 30;
                            } else if ( places[1].equals("") ) {
                                text_type = 31;
                            } else {
                                text_type = 32;
                            }
                        } else if ( titles[0].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 0;
                            } else if ( places[1].equals("") ) {
                                text_type = 1;
                            } else if ( places[2].equals("") ) {
                                text_type = 2;
                            } else {
                                text_type = 3;
                            }
                        } else if ( titles[1].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 10;
                            } else if ( places[1].equals("") ) {
                                text_type = 11;
                            } else if ( places[2].equals("") ) {
                                text_type = 12;
                            } else {
                                text_type = 13;
                            }
                        } else if ( titles[2].equals("") ) {
                            if ( places[0].equals("") ) {
                                text_type = 20;
                            } else if ( places[1].equals("") ) {
                                text_type = 21;
                            } else {
                                text_type = 22;
                            }
                        } else if ( places[0].equals("") ) {
                            text_type = 30;
                        } else if ( places[1].equals("") ) {
                            text_type = 31;
                        } else if ( places[2].equals("") ) {
                            text_type = 32;
                        } else {
                            text_type = 33;
                        }
                        // The same short-block fallback, so title_text_size may shrink here as
                        // well.
                        if ( text_type == 0 ) {
                            if (rectHeight > text_size_offset * 1 / 12 + place_text_size ) {
                                title_text_size = place_text_size;
                                text_type = 10;
                            } else if (rectHeight > text_size_offset * 1 / 12 + place_text_size * 0.91) {
                                title_text_size = place_text_size * 0.91f;
                                text_type = 10;
                            }
                        }
                        if ( text_type == 10 ) {
                            if ( rectHeight >= textTierHeight0 + title_text_size / 6 + place_text_size ) {
                                if ( !places[0].equals("") ) {
                                    text_type = 11;
                                    small_line_space = true;
                                }
                            }
                        }

                        paint.setTextSize(title_text_size);
                        title_place_space = title_text_size / 3;
                        if ( text_type == 11 ) {
                            if ( rectHeight <= textTierHeight1 + (int)(title_text_size) / 6 ) {
                                title_place_space = title_text_size / 12;
                            }
                        }

                        switch (text_type) {
                            case 1:
                                text_height = place_text_size;
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 2;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 2:
                                text_height = place_text_size * 11 / 5;
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 3:
                                text_height = place_text_size * 17 / 5;
                                place_y = rectHeight / 2 + sY - text_height / 2 + place_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 10:
                                text_height = title_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 2;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                break;
                            case 11:
                                if ( small_line_space ) {
                                    text_height = title_text_size + title_text_size / 12 + place_text_size;
                                    title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                    place_y = title_text_size + title_y + title_text_size / 12;
                                } else {
                                    text_height = title_text_size + title_place_space + place_text_size;
                                    title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                    place_y = title_text_size + title_y + title_place_space;
                                }
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 12:
                                text_height = title_text_size + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 13:
                                text_height = title_text_size + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 20:
                                text_height = title_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                break;
                            case 21:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 22:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 23:
                                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 11 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                            case 30:
                                text_height = title_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                break;
                            case 31:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                break;
                            case 32:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 11 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                break;
                            case 33:
                                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 17 / 5;
                                title_y = rectHeight / 2 + sY - text_height / 2 + title_text_size * 2 / 3 + text_size_offset / 3;
                                place_y = title_text_size * 17 / 5 + title_y + title_place_space;
                                canvas.drawText(titles[0], eventX, title_y, paint);
                                canvas.drawText(titles[1], eventX, title_text_size * 6 / 5 + title_y, paint);
                                canvas.drawText(titles[2], eventX, title_text_size * 12 / 5 + title_y, paint);
                                canvas.drawText(places[0], eventX, place_y, place_paint);
                                canvas.drawText(places[1], eventX, place_text_size * 6 / 5 + place_y, place_paint);
                                canvas.drawText(places[2], eventX, place_text_size * 12 / 5 + place_y, place_paint);
                                break;
                        }

                    }
                }
                // Resetting the title size after both passes means each session starts at the full
                // size, even when the second pass shrank it.
                title_text_size = org_title_text_size;
            }
        } catch ( Exception e ) {
            // Any failure ends the loop. Whatever was already drawn stays, and an orange message
            // is drawn near the top-left, offset by the current title size. The paint's stroke,
            // style, color and alignment are reset first, since the failure may have left it
            // mid-change.
            e.printStackTrace();
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(255, 169, 0));
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(title_text_size);
            canvas.drawText("Oops, app off and relaunch :)", title_text_size, title_text_size, paint);
        }

    }

    /**
     * Reads every theme-dependent color in one place, so the constructor and setTheme stay in
     * step. The cast requires the view's Context to be a ContextWrapper, which an Activity is.
     */
    private void initRectColors() {
        DrawColorUtils colors = new DrawColorUtils((ContextWrapper) context, AbstractMain.db, theme, 100);
        TableColorsItem item = colors.getTableColors();
        rectColors = colors.getRectColors();
        rectSubColors = colors.getRectSubColors();
        rectTextColor = colors.getRectTextColor();
        // The table colors come from the same DrawColorUtils call as the rect colors, so all of
        // them match the current theme.
        tableBgColor = item.getTableBgColor();
        sessionBgColor = item.getSessionBgColor();
    }
}
