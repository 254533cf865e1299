/*
 * Draws each session of one private timetable as a colored rounded block on a transparent view,
 * with its title and place text wrapped inside. The constructor takes the grid settings from
 * MainActivity's static fields, loads the colors and the session rows from SQLite, and precomputes
 * height thresholds from the text sizes. onDraw maps each session's minutes to a pixel band and
 * its day to a column, paints the layered block, then picks how many title and place lines fit.
 * Fields such as sY, color and title are per-session scratch that each loop pass overwrites. When
 * end_hour reaches 24, a session that starts before start_hour is painted a second time, 24 rows
 * lower, in the column of the previous day.
 */
package com.dalrenex.Timetable2.v2.view;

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
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;

/**
 * A custom View that paints only the session blocks; setTheme recolors and repaints, while new
 * session data needs initSessions followed by a redraw.
 */
public class DrawSessions extends View {
  /**
   * When true, blocks are filled at alpha 25 of the course color, text uses the regular typeface
   * at alpha 102, and place text is dropped entirely.
   */
  private boolean isBg = false;
  private Context context;
  /**
   * Used both as the filter in the initSessions query and as the timetable id handed to every
   * SessionItem built from the rows.
   */
  public long private_timetable_id;

  /**
   * Handed to DrawColorUtils to choose the palette; onDraw also adds an outline in the sub color
   * when this equals 104.
   */
  private int theme;
  /**
   * Pixel height of one hour row, recomputed on every draw as the view height divided by Rows with
   * integer division.
   */
  private int RowSize;
  /**
   * Starts from MainActivity's value, but onDraw overwrites it with the view width divided by
   * MainActivity.Days before any use.
   */
  private int DaysWidth;
  /**
   * Grid height actually used, RowSize * Rows, which can be a few pixels less than the view height
   * because of the integer division.
   */
  private int height;
  private int start_day_of_week, start_hour, end_hour;
  /**
   * Number of visible hours, end_hour - start_hour; every vertical scale in onDraw divides by it,
   * so it must not be zero.
   */
  private int Rows;

  /**
   * Filled by initSessions; if the first query throws, this stays null and onDraw falls into its
   * error branch.
   */
  private ArrayList<SessionItem> sessionsList;
  /**
   * Indexed by each session's color value; onDraw resets any index outside rectColors to 0, and
   * rectSubColors is read only for the outlined theme.
   */
  private int[] rectColors, rectSubColors;
  private int rectTextColor, tableBgColor, sessionBgColor;
  /**
   * Per-session scratch values, overwritten for every element of sessionsList inside onDraw.
   */
  private int day_of_week, start_minute, end_minute, sDay, eDay, color;
  private String title, place;

  private Paint paint, place_paint;
  private int stroke_width;
  private float triangle_width;
  /**
   * title_text_size can be shrunk in onDraw for very short blocks and is restored from
   * org_title_text_size; place_text_size stays fixed after construction.
   */
  private float title_text_size, place_text_size;
  private float text_size_offset;
  private float corner_radius;
  private float org_title_text_size;
  /**
   * Cumulative pixel heights; onDraw compares a block's height against them in ascending order to
   * decide how many wrapped lines it can show.
   */
  private int height_level_0, height_level_1, height_level_2, height_level_3, height_level_4, height_level_5;
  /**
   * One rectangle reused for every rounded fill, so onDraw allocates no RectF per session.
   */
  private RectF rectF;

  /**
   * The MainActivity statics must already hold the grid settings, because Rows, the day mapping
   * and the column width are taken from them here.
   */
  public DrawSessions(Context context, long private_timetable_id, int theme) {
    super(context);
    this.context = context;
    this.private_timetable_id = private_timetable_id;
    this.theme = theme;

    // A transparent background lets whatever is behind this view show through between the blocks.
    this.setBackgroundColor(Color.TRANSPARENT);

    start_day_of_week = MainActivity.start_day_of_week;
    start_hour = MainActivity.start_hour;
    end_hour = MainActivity.end_hour;
    DaysWidth = MainActivity.DaysWidth;
    // For example, start_hour 9 and end_hour 18 give 9 rows.
    Rows = end_hour - start_hour;

    // The colors are loaded before the sessions; both are read again only through setTheme or an
    // explicit initSessions call.
    initRectColors();
    initSessions();

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.FILL);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    // Puts the view on a hardware layer, passing the title paint as the layer paint.
    this.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    place_paint = new Paint();
    place_paint.setAntiAlias(true);

    // getDimensionPixelSize rounds to whole pixels for the stroke and triangle widths; the text
    // sizes and the radius keep their fractional getDimension values.
    stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
    triangle_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_triangle_width);
    title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
    place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
    text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
    corner_radius = context.getResources().getDimension(R.dimen.roundrect_r);

    float place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min);
    // Five or six day columns pick their own minimum place size; any other count keeps the default
    // minimum and instead replaces text_size_offset with the _7 resource.
    if (MainActivity.Days == 5) {
      place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_5);
    } else if (MainActivity.Days == 6) {
      place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_6);
    } else {
      text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset_7);
    }
    // From here on, place text is drawn at this minimum size for every session, whatever the
    // column count.
    place_text_size = place_text_size_min;
    // Keeps the full title size so onDraw can restore it after shrinking it for a short block.
    org_title_text_size = title_text_size;

    // Each threshold adds one more line's height to the one before. With offset 12, title 14 and
    // place 10: level_0 = 10 + 14 = 24, level_1 = 24 + 4 + 10 = 38, level_2 = 38 + 21 = 59,
    // level_3 = 59 + 13 = 72, level_4 = 72 + 18 = 90 and level_5 = 90 + 12 = 102.
    height_level_0 = (int) ((text_size_offset * 5) / 6) + (int) title_text_size;
    height_level_1 = height_level_0
        + (int) (title_text_size / 3) + (int) place_text_size;
    height_level_2 = height_level_1
        + (int) (title_text_size * 3 / 2);
    height_level_3 = height_level_2
        + (int) (place_text_size * 4 / 3);
    height_level_4 = height_level_3
        + (int) (title_text_size * 4 / 3);
    height_level_5 = height_level_4
        + (int) (place_text_size * 5 / 4);
    rectF = new RectF();
  }

  /**
   * Only stores the flag and does not invalidate, so the change shows on the next draw.
   */
  public void setBg(boolean bg) {
    this.isBg = bg;
  }

  /**
   * Reloads both palettes for the new theme before invalidate, so the repaint already uses the new
   * colors.
   */
  public void setTheme(int theme) {
    this.theme = theme;
    initRectColors();
    invalidate();
  }

  /**
   * Builds the session list by joining each session row to its course, for the title, instructor
   * and color, and to the course's timetable, keeping only rows whose course belongs to
   * private_timetable_id. It does not invalidate the view. Any exception is only printed: if the
   * query itself fails, the previous list, or null, stays in place.
   */
  public void initSessions() {
    try {
      Cursor c = TSApplication.db.rawQuery("SELECT a.*,"
          + "b.title,b.instructor,b.color " +
          "FROM private_sessions a " +
          "INNER JOIN private_courses b " +
          "ON a.private_course_id = b.id " +
          "INNER JOIN private_timetables c " +
          "ON b.private_timetable_id = c.id " +
          "WHERE b.private_timetable_id = " + private_timetable_id + ";", null);
      // The list is replaced only after rawQuery returns, so a failed query leaves the old data
      // intact.
      sessionsList = new ArrayList<>();
      while (c.moveToNext()) {
        // Only title, instructor and color are selected from the course table, so "id" here is the
        // session row's own id from a.*.
        SessionItem sessionItem = new SessionItem(
            private_timetable_id,
            c.getLong(c.getColumnIndex("private_course_id")),
            c.getLong(c.getColumnIndex("id")),
            c.getInt(c.getColumnIndex("day_of_week")),
            c.getInt(c.getColumnIndex("start_minute")),
            c.getInt(c.getColumnIndex("end_minute")),
            c.getInt(c.getColumnIndex("color")),
            c.getString(c.getColumnIndex("title")),
            c.getString(c.getColumnIndex("instructor")),
            c.getString(c.getColumnIndex("place")),
            c.getLong(c.getColumnIndex("created_at")));
        sessionsList.add(sessionItem);
      }
      c.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Recomputes the grid metrics from the current view size, then draws every loaded session in one
   * pass. Any exception stops drawing and shows a fallback message instead.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    try {
      // Integer division: a 700 px tall view with 9 rows gives RowSize 77 and a grid height of
      // 693, leaving 7 px unused at the bottom.
      RowSize = this.getHeight() / Rows;
      // Uses MainActivity.Days for the column count, which may differ from the Days value seen
      // when the constructor chose its text sizes.
      DaysWidth = this.getWidth() / MainActivity.Days;
      height = RowSize * Rows;

      // Up to three wrapped lines each for title and place, reused across sessions and cleared at
      // the start of every pass.
      String[] title_splits = new String[3];
      String[] place_splits = new String[3];
      int sY, eY;

      for (int i = 0; i < sessionsList.size(); i++) {
        day_of_week = sessionsList.get(i).getDay_of_week();
        start_minute = sessionsList.get(i).getStart_minute();
        end_minute = sessionsList.get(i).getEnd_minute();
        color = sessionsList.get(i).getColor();
        title = sessionsList.get(i).getTitle();
        place = sessionsList.get(i).getPlace();

        // fall back to the first color when the stored index is out of range
        if (color < 0 || color >= rectColors.length) {
          color = 0;
          TSApplication.dbHelper.updatePrivateCourseColor(
              TSApplication.db,
              sessionsList.get(i).getCourse_id(), 0);
        }

        // Scales minutes since start_hour linearly onto the grid height, multiplying before
        // dividing to keep precision, then moves up one pixel. With height 693, a 9:00–18:00 span
        // (540 min) and a start at 10:30 (630 min): 693 * 90 / 540 = 115, so sY = 114; an end at
        // 12:00 gives 693 * 180 / 540 - 1 = 230.
        sY = height * (start_minute - start_hour * 60) / ( (end_hour - start_hour) * 60) - 1;
        eY = height * (end_minute - start_hour * 60) / ( (end_hour - start_hour) * 60) - 1;

        // Clearing the slots stops a shorter title or place from reusing lines left over from the
        // previous session.
        title_splits[0] = "";
        title_splits[1] = "";
        title_splits[2] = "";
        place_splits[0] = "";
        place_splits[1] = "";
        place_splits[2] = "";

        // A previous session may have shrunk the title size, so breaking always starts at the full
        // size.
        title_text_size = org_title_text_size;
        paint.setTextSize(title_text_size);
        place_paint.setTextSize(place_text_size);
        int j = 0;
        // Greedy wrapping: breakText returns how many leading characters fit in the column minus
        // text_size_offset, those become one line, and the rest is measured again. Text beyond
        // three lines is dropped. If not even one character fits, size is 0, the lines stay empty,
        // and the j < 3 bound still ends the loop.
        while (title.length() > 0 && j < 3) {
          int size = paint.breakText(title, true, DaysWidth - text_size_offset - 0, null);
          title_splits[j] = title.substring(0, size);
          title = title.substring(size, title.length());
          j++;
        }

        // In background mode place text is discarded, so every layout choice below sees empty
        // place lines.
        if (isBg) {
          j = 0;
          place = "";
        } else {
          j = 0;
          while (place.length() > 0 && j < 3) {
            int size = place_paint.breakText(place, true, DaysWidth - text_size_offset, null);
            place_splits[j] = place.substring(0, size);
            place = place.substring(size, place.length());
            j++;
          }
        }

        int event_x;
        int event_height = eY - sY;

        // Maps day_of_week (1..7) to a column. With start_day_of_week 2, day 2 goes to column 0
        // and day 1 to column 6. With 7, day 7 goes to column 0 and days 1..6 keep their own
        // number as column. Otherwise day d goes to column d - 1, so day 3 starts at 2 *
        // DaysWidth.
        if (start_day_of_week == 2) {
          if (day_of_week == 1) sDay = DaysWidth * 6;
          else sDay = (day_of_week - 2) * DaysWidth;
        } else if (start_day_of_week == 7) {
          if (day_of_week == 7) sDay = 0;
          else if (day_of_week == 1) sDay = DaysWidth;
          else sDay = (day_of_week) * DaysWidth;
        } else {
          sDay = (day_of_week - 1) * DaysWidth;
        }
        // The block stops one pixel short of the next column's left edge.
        eDay = sDay + DaysWidth - 1;

        paint.setTextAlign(Paint.Align.CENTER);
        place_paint.setTextAlign(Paint.Align.CENTER);
        // Text is centered horizontally on this x, because both paints are set to centered
        // alignment just above.
        event_x = sDay + (DaysWidth / 2);

        // session ends after the first visible hour
        if (end_minute >= start_hour * 60) {
          // A session that starts before the first visible hour is clipped to the top, and its
          // height is recomputed so the text centers within the visible part.
          if (sY < 0) {
            sY = 0;
            event_height = eY - sY;
          }
          // The bottom is clamped to the last grid pixel, Rows * RowSize - 1.
          if (eY > (end_hour - start_hour) * RowSize - 1) {
            eY = (end_hour - start_hour) * RowSize - 1;
            event_height = eY - sY;
          }
          // Draws only when some part of the block falls inside the grid; a session wholly after
          // end_hour has sY at or below the bottom and is skipped.
          if (eY > -1 && sY < (end_hour - start_hour) * RowSize) {
            rectF.set(sDay, sY, eDay, eY);
            paint.setStyle(Paint.Style.FILL);

            // Background mode is a single faint fill at alpha 25 of the course color, with no
            // layering or hour marks.
            if (isBg) {
              paint.setColor(Color.argb(25, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
            } else {
              paint.setColor(rectColors[color]);
              // A sum of R+G+B below 205 counts the table background as dark. Then the opaque
              // course color is drawn with a black overlay at alpha 68; otherwise the color is
              // drawn at alpha 204 with a lighter black overlay at alpha 17. For example, a
              // background of rgb(30,30,30) sums to 90 and takes the dark branch.
              if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                paint.setColor(rectColors[color]);
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
                paint.setColor(Color.argb(68, 0, 0, 0));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
              } else {
                paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
                paint.setColor(Color.argb(17, 0, 0, 0));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
              }
              // A second, shorter rectangle ends corner_radius * 2/3 above the bottom. It is
              // filled first with sessionBgColor and then with the course color, so the darker
              // first layer stays visible only as a band along the bottom edge.
              rectF.set(sDay, sY, eDay, eY - (corner_radius * 2 / 3));
              paint.setColor(sessionBgColor);
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);

              paint.setColor(rectColors[color]);
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);

              // Draws a short mark at the left edge (corner_radius wide, about 3 px tall) at each
              // full hour strictly inside the session. k is the last hour boundary before the end:
              // 12:00 gives k = 11 and 12:30 gives k = 12. So 10:30–12:30 marks hours 11 and 12 at
              // rows 2 and 3 when start_hour is 9.
              if (end_minute % 60 > 0 || event_height > RowSize) {
                paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                int k = end_minute / 60;
                if (end_minute % 60 == 0) k = (end_minute / 60) - 1;
                for (int p = (start_minute / 60) + 1; p <= k; p++) {
                  // Hour start_hour would sit exactly on the grid's top edge, so no mark is drawn
                  // there.
                  if (p != start_hour) {
                    canvas.drawRect(sDay, (p - start_hour) * RowSize - 1 - 1, sDay + corner_radius, (p - start_hour) * RowSize + 1, paint);
                  }
                }
              }
              // Restores the plain course color after the marks used the alpha-204 variant.
              paint.setColor(rectColors[color]);
            }

            // Outline only for theme 104. It is inset by half the stroke width, so the stroke,
            // which is centered on the path, stays inside the block's bounds.
            if (theme == 104) {
              if (isBg) paint.setColor(Color.argb(25, Color.red(rectSubColors[color]), Color.green(rectSubColors[color]), Color.blue(rectSubColors[color])));
              else paint.setColor(rectSubColors[color]);

              paint.setStyle(Paint.Style.STROKE);
              paint.setStrokeWidth(stroke_width);
              int half_stroke = stroke_width /2;
              canvas.drawRect(sDay + half_stroke, sY + half_stroke, eDay - half_stroke, eY - half_stroke, paint);
              paint.setStyle(Paint.Style.FILL);
            }
            // Sets both text paints before any drawText; background mode uses alpha 102 and the
            // regular typeface.
            if (isBg) {
              paint.setTypeface(Typeface.DEFAULT);
              paint.setColor(Color.argb(102, Color.red(rectTextColor), Color.green(rectTextColor), Color.blue(rectTextColor)));
              place_paint.setColor(Color.argb(102, Color.red(rectTextColor), Color.green(rectTextColor), Color.blue(rectTextColor)));
            } else {
              paint.setTypeface(Typeface.DEFAULT_BOLD);
              paint.setColor(rectTextColor);
              place_paint.setColor(rectTextColor);
            }

            // 0 : x
            // 1 : place
            // 2 : place, place
            // 3 : place, place, place
            // 10 : title
            // 11 : title, place
            // 12 : title, place, place
            // 13 : title, place, place, place
            // 20 : title, title
            // 21 : title, title, place
            // 22 : title, title, place, place
            // 23 : title, title, place, place, place
            // 30 : title, title, title
            // 31 : title, title, title, place
            // 32 : title, title, title, place, place
            // 33 : title, title, title, place, place, place
            int text_type = 0;
            // Chooses a layout code whose tens digit is the number of title lines and whose ones
            // digit is the number of place lines. It takes as many non-empty lines as the block
            // height band allows. With the thresholds traced above, a 65 px block falls in [59,
            // 72): a two-line title with a place gives 21.
            if (event_height < height_level_0) {
              text_type = 0;
            } else if (event_height < height_level_1) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else text_type = 1;
              } else text_type = 10;
            } else if (event_height < height_level_2) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else text_type = 2;
              } else {
                if (place_splits[0].equals("")) text_type = 10;
                else text_type = 11;
              }
            } else if (event_height < height_level_3) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else text_type = 12;
                } else {
                  if (place_splits[0].equals("")) text_type = 20;
                  else text_type = 21;
                }
              }
            } else if (event_height < height_level_4) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                }
              }
            } else if (event_height < height_level_5) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 31;
                  else text_type = 32;
                }
              }
            } else {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 31;
                  else if (place_splits[2].equals("")) text_type = 32;
                  else text_type = 33;
                }
              }
            }

            // A block too short for a full title line can still show one title line at place size
            // if it is taller than text_size_offset / 12 + place size, or at 91% of place size
            // otherwise. With offset 12 and place 10, a height of 20 gives size 10, a height of 11
            // gives 9.1, and 10 or less draws nothing.
            if (text_type == 0) {
              if (event_height > (text_size_offset * 1 / 12) + place_text_size) {
                text_type = 10;
                title_text_size = place_text_size;
              } else if (event_height > (text_size_offset * 1 / 12) + place_text_size * 0.91) {
                text_type = 10;
                title_text_size = place_text_size * 0.91f;
              }
            }

            float title_place_space, text_height, event_y;
            boolean small_line_space = false;

            // A single title line is upgraded to title plus place, with a tight gap, when the
            // height still leaves room for one place line after the possibly shrunk title.
            if (text_type == 10 && event_height >= height_level_0 + (title_text_size / 6) + place_text_size) {
              if (!place_splits[0].equals("")) {
                text_type = 11;
                small_line_space = true;
              }
            }

            // The paint gets the possibly shrunk size only now, so the earlier breakText split was
            // measured at the full title size.
            paint.setTextSize(title_text_size);
            // The normal gap between title and place is a third of the title size; a
            // title-plus-place block near the bottom of its band tightens it to a twelfth.
            title_place_space = title_text_size / 3;

            if (text_type == 11) {
              if (event_height <= height_level_1 + ((int) title_text_size / 6)) {
                title_place_space = title_text_size / 12;
              }
            }

            // Each case totals the heights of its lines, with lines of one kind 6/5 of the size
            // apart, so two lines make 11/5 and three make 17/5. It centers that total in the
            // block: the top of the text sits (event_height - text_height) / 2 below sY. It then
            // adds 2/3 of the first line's size, because drawText places the baseline, plus a
            // fraction of text_size_offset.
            switch (text_type) {
              // Codes 1–3 are place-only layouts, used when the title is empty.
              case 1:
                text_height = place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 2);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                break;
              case 2:
                text_height = place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + (place_text_size * 6 / 5), place_paint);
                break;
              case 3:
                text_height = place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + (place_text_size * 12 / 5), place_paint);
                break;
              // A single line uses half of text_size_offset as its extra shift, where the
              // multi-line cases use a third.
              case 10:
                text_height = title_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 2);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                break;
              // small_line_space comes from the upgrade above and always uses a gap of a twelfth
              // of the title size, whatever title_place_space holds.
              case 11:
                if (small_line_space) {
                  text_height = title_text_size + (title_text_size / 12) + place_text_size;
                  event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                  canvas.drawText(title_splits[0], event_x, event_y, paint);
                  canvas.drawText(place_splits[0], event_x, event_y + title_text_size + (title_text_size / 12), place_paint);
                } else {
                  text_height = title_text_size + title_place_space + place_text_size;
                  event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                  canvas.drawText(title_splits[0], event_x, event_y, paint);
                  canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                }
                break;
              case 12:
                text_height = title_text_size + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 13:
                text_height = title_text_size + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
              // Second title lines sit title_text_size * 6/5 below the first; place lines start
              // after all title lines plus title_place_space.
              case 20:
                text_height = title_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                break;
              case 21:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                break;
              case 22:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 23:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
              // With a 14 px title, three lines take 14 * 17/5 = 47.6 px of height, with baselines
              // 16.8 px apart.
              case 30:
                text_height = title_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                break;
              case 31:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                break;
              case 32:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 33:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
            }

          }
          // Leaves the paint on this session's course color, faded in background mode, before the
          // wrapped copy below.
          if (isBg) {
            paint.setColor(Color.argb(25, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
          } else {
            paint.setColor(rectColors[color]);
          }
        }

        // Undo any shrink from the short-block fallback before the wrapped copy chooses its own
        // layout.
        title_text_size = org_title_text_size;

        // when the view runs past midnight, a session before start_hour is drawn again 24 hours later
        sY = height * (start_minute - start_hour * 60) / ( (end_hour - start_hour) * 60) - 1;
        eY = height * (end_minute - start_hour * 60) / ( (end_hour - start_hour) * 60) - 1;

        // Only when the grid runs to 24:00 or later. A session starting before start_hour moves
        // down 24 rows. For example, with start_hour 9, a session at 01:00 lands 16 rows down,
        // where 25:00 falls on the grid.
        if (end_hour >= 24 && start_minute < start_hour * 60) {
          sY = sY + RowSize * 24;
          eY = eY + RowSize  * 24;

          // The copy is clamped only at the bottom; after the 24-row shift its top is at or below
          // zero whenever start_hour is at most 24.
          if (eY > (end_hour - start_hour) * RowSize - 1) {
            eY = (end_hour - start_hour) * RowSize - 1;
            event_height = eY - sY;
          }
          if (eY > -1 && sY < (end_hour - start_hour) * RowSize) {

            // Puts the copy in the column of the day before. A day whose own column is 0 wraps to
            // column 6. With start_day_of_week 2, day 2 goes to column 6, day 1 to 5 and day d to
            // d - 3.
            if (start_day_of_week == 2) {
              if (day_of_week == 2) sDay = DaysWidth * 6;
              else if (day_of_week == 1) sDay = DaysWidth * 5;
              else sDay = (day_of_week - 3) * DaysWidth;
            } else if (start_day_of_week == 7) {
              if (day_of_week == 7) sDay = DaysWidth * 6;
              else sDay = (day_of_week - 1) * DaysWidth;
            } else {
              if (day_of_week == 1) sDay = DaysWidth * 6;
              else sDay = (day_of_week - 2) * DaysWidth;
            }

            // Same column extent and text center as the first pass, now for the shifted column.
            eDay = sDay + DaysWidth - 1;

            event_x = sDay + (DaysWidth / 2);

            paint.setStyle(Paint.Style.FILL);
            rectF.set(sDay, sY, eDay, eY);
            // Same layered fill as the first pass: a faint fill in background mode, otherwise the
            // brightness-dependent base, a shorter top layer and hour marks.
            if (isBg) {
              paint.setColor(Color.argb(25, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
            } else {
              paint.setColor(rectColors[color]);
              if (Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
                paint.setColor(rectColors[color]);
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
                paint.setColor(Color.argb(68, 0, 0, 0));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
              } else {
                paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
                paint.setColor(Color.argb(17, 0, 0, 0));
                canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);
              }
              rectF.set(sDay, sY, eDay, eY - (corner_radius * 2 / 3));
              paint.setColor(sessionBgColor);
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);

              paint.setColor(rectColors[color]);
              canvas.drawRoundRect(rectF, corner_radius, corner_radius, paint);

              // The hour marks are also moved down 24 rows to match the shifted block.
              if (end_minute % 60 > 0 || event_height > RowSize) {
                paint.setColor(Color.argb(204, Color.red(rectColors[color]), Color.green(rectColors[color]), Color.blue(rectColors[color])));
                int k = end_minute / 60;
                if (end_minute % 60 == 0) k = (end_minute / 60) - 1;
                for (int p = (start_minute / 60) + 1; p <= k; p++) {
                  if (p != start_hour) {
                    canvas.drawRect(sDay, (p - start_hour + 24) * RowSize - 1 - 1, sDay + corner_radius, (p - start_hour + 24) * RowSize + 1, paint);
                  }
                }
              }
              paint.setColor(rectColors[color]);
            }


            // The same inset outline for theme 104, drawn around the shifted block.
            if (theme == 104) {
              if (isBg) paint.setColor(Color.argb(25, Color.red(rectSubColors[color]), Color.green(rectSubColors[color]), Color.blue(rectSubColors[color])));
              else paint.setColor(rectSubColors[color]);

              paint.setStyle(Paint.Style.STROKE);
              paint.setStrokeWidth(stroke_width);
              int half_stroke = stroke_width /2;
              canvas.drawRect(sDay + half_stroke, sY + half_stroke, eDay - half_stroke, eY - half_stroke, paint);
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

            // Reuses the title and place lines split during the first pass, so the wrapped copy
            // shows the same text lines.
            int text_type = 0;
            if (event_height < height_level_0) {
              text_type = 0;
            } else if (event_height < height_level_1) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else text_type = 1;
              } else text_type = 10;
            } else if (event_height < height_level_2) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else text_type = 2;
              } else {
                if (place_splits[0].equals("")) text_type = 10;
                else text_type = 11;
              }
            } else if (event_height < height_level_3) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else text_type = 12;
                } else {
                  if (place_splits[0].equals("")) text_type = 20;
                  else text_type = 21;
                }
              }
            } else if (event_height < height_level_4) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                }
              }
            } else if (event_height < height_level_5) {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 31;
                  else text_type = 32;
                }
              }
            } else {
              if (title_splits[0].equals("")) {
                if (place_splits[0].equals("")) text_type = 0;
                else if (place_splits[1].equals("")) text_type = 1;
                else if (place_splits[2].equals("")) text_type = 2;
                else text_type = 3;
              } else {
                if (title_splits[1].equals("")) {
                  if (place_splits[0].equals("")) text_type = 10;
                  else if (place_splits[1].equals("")) text_type = 11;
                  else if (place_splits[2].equals("")) text_type = 12;
                  else text_type = 13;
                } else if (title_splits[2].equals("")) {
                  if (place_splits[0].equals("")) text_type = 20;
                  else if (place_splits[1].equals("")) text_type = 21;
                  else text_type = 22;
                } else {
                  if (place_splits[0].equals("")) text_type = 30;
                  else if (place_splits[1].equals("")) text_type = 31;
                  else if (place_splits[2].equals("")) text_type = 32;
                  else text_type = 33;
                }
              }
            }
            // The same short-block fallback as the first pass, using the copy's own event_height.
            if (text_type == 0) {
              if (event_height > (text_size_offset * 1 / 12) + place_text_size) {
                text_type = 10;
                title_text_size = place_text_size;
              } else if (event_height > (text_size_offset * 1 / 12) + place_text_size * 0.91) {
                text_type = 10;
                title_text_size = place_text_size * 0.91f;
              }
            }

            float title_place_space, text_height, event_y;
            boolean small_line_space = false;

            // The same upgrade of a lone title to title plus place when room allows.
            if (text_type == 10 && event_height >= height_level_0 + (title_text_size / 6) + place_text_size) {
              if (!place_splits[0].equals("")) {
                text_type = 11;
                small_line_space = true;
              }
            }

            paint.setTextSize(title_text_size);
            title_place_space = title_text_size / 3;

            if (text_type == 11) {
              if (event_height <= height_level_1 + ((int) title_text_size / 6)) {
                title_place_space = title_text_size / 12;
              }
            }

            // The same centered layouts as the first pass, now offset from the shifted sY.
            switch (text_type) {
              case 1:
                text_height = place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 2);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                break;
              case 2:
                text_height = place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + (place_text_size * 6 / 5), place_paint);
                break;
              case 3:
                text_height = place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (place_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(place_splits[0], event_x, event_y, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + (place_text_size * 12 / 5), place_paint);
                break;
              case 10:
                text_height = title_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 2);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                break;
              case 11:
                if (small_line_space) {
                  text_height = title_text_size + (title_text_size / 12) + place_text_size;
                  event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                  canvas.drawText(title_splits[0], event_x, event_y, paint);
                  canvas.drawText(place_splits[0], event_x, event_y + title_text_size + (title_text_size / 12), place_paint);
                } else {
                  text_height = title_text_size + title_place_space + place_text_size;
                  event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                  canvas.drawText(title_splits[0], event_x, event_y, paint);
                  canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                }
                break;
              case 12:
                text_height = title_text_size + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 13:
                text_height = title_text_size + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
              case 20:
                text_height = title_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                break;
              case 21:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                break;
              case 22:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 23:
                text_height = title_text_size * 11 / 5 + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 11 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size * 11 / 5 + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
              case 30:
                text_height = title_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                break;
              case 31:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                break;
              case 32:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 11 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                break;
              case 33:
                text_height = title_text_size * 17 / 5 + title_place_space + place_text_size * 17 / 5;
                event_y = event_height / 2 + sY - text_height / 2 + (title_text_size * 2 / 3) + (text_size_offset / 3);
                canvas.drawText(title_splits[0], event_x, event_y, paint);
                canvas.drawText(title_splits[1], event_x, event_y + (title_text_size * 6 / 5), paint);
                canvas.drawText(title_splits[2], event_x, event_y + (title_text_size * 12 / 5), paint);
                canvas.drawText(place_splits[0], event_x, event_y + title_text_size * 17 / 5 + title_place_space, place_paint);
                canvas.drawText(place_splits[1], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 6 / 5), place_paint);
                canvas.drawText(place_splits[2], event_x, event_y + title_text_size * 17 / 5 + title_place_space + (place_text_size * 12 / 5), place_paint);
                break;
            }
          }
        }
        // Every session ends with the full title size, so the next session's wrapping starts from
        // it.
        title_text_size = org_title_text_size;
      }
    } catch (Exception e) {
      // Any exception, such as a null session list or Rows equal to zero, ends the frame. It keeps
      // whatever was already painted and writes an orange notice at the top left, at the last
      // title size.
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
   * Called from the constructor and from setTheme. It casts the stored context to ContextWrapper
   * for DrawColorUtils and copies the block, sub and text colors plus the table and session
   * backgrounds into fields that onDraw reads on every frame.
   */
  private void initRectColors() {
    DrawColorUtils colors = new DrawColorUtils((ContextWrapper)context, TSApplication.db, theme, 100);
    TableColorsItem tableColorsItem = colors.getTableColors();
    rectColors = colors.getRectColors();
    rectSubColors = colors.getRectSubColors();
    rectTextColor = colors.getRectTextColor();
    tableBgColor = tableColorsItem.getTableBgColor();
    sessionBgColor = tableColorsItem.getSessionBgColor();
  }
}
