/*
 * Draws the header strip of a weekly timetable: one column per shown day with its date and
 * shortest weekday name, short month labels above, and a tinted bar along the bottom of each day
 * that has an all-day event in the linked calendar. The constructor and refreshDate both cut seven
 * day windows from first_time and query the calendar provider for all-day events, filling
 * hasAllDayEvents and m_lst. refreshDate then calls invalidate so onDraw repaints. onDraw lays out
 * columns from start_day_of_week and Days, and shows today's column in bold while flag_today is
 * set.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.Items.CalendarEventItem;
import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DrawTableTopDate extends View {
  /**
   * Rows are read by position, so order matters: 2 and 3 are start and end, 8 repeats EVENT_COLOR
   * and 9 is CALENDAR_COLOR. Reordering entries changes what the fetch loops read.
   */
  public static final String[] EVENTS_PROJECTION = new String[]{
          CalendarContract.Events._ID,
          CalendarContract.Events.TITLE,
          CalendarContract.Events.DTSTART,
          CalendarContract.Events.DTEND,
          CalendarContract.Events.EVENT_COLOR,
          CalendarContract.Events.EVENT_LOCATION,
          CalendarContract.Events.DESCRIPTION,
          CalendarContract.Events.ALL_DAY,
          CalendarContract.Events.EVENT_COLOR,
          CalendarContract.Events.CALENDAR_COLOR,
  };

  private Context context;
  private Paint paint;
  private Paint linePaint;
  /**
   * Left offset in pixels where the first day column starts; the day columns share the width to
   * its right.
   */
  private int abbr_x;
  /**
   * Number of day columns drawn; the event fetch always covers seven days regardless.
   */
  private int Days;
  private int top_text_y, text_size;
  private int top_text_month_y, text_month_size;
  private int theme;
  private int horizontal_line_color;
  private int[] text_colors;

  private long first_time;

  private int calColor;
  private int c_day_of_week;
  /**
   * Set by refreshDate; while true, onDraw runs the today pass that bolds today's column.
   */
  private boolean flag_today;
  /**
   * Month state for the label rules in onDraw; -1 means no month seen yet, and prev_month is reset
   * to -1 after every draw.
   */
  private int prev_month;
  private int c_month;
  private int today_month;
  private int width;
  private int height;

  /**
   * Per-day bounds for the seven days from first_time; day i covers startMillis[i] up to, but not
   * including, endMillis[i].
   */
  private long[] startMillis;
  private long[] endMillis;
  private boolean[] hasAllDayEvents;

  private ArrayList<CalendarEventItem> m_lst;

  private ContentResolver cr;

  private int allday_height;

  private int start_day_of_week;   // 1=일요일
  private int end_day_of_week;
  private long calID;

  private int end_hour;

  /**
   * Reads week layout and sizes from preferences and resources, computes Days, fetches the all-day
   * events for the week and builds the paints.
   */
  public DrawTableTopDate(Context context, int abbr_x, long first_time, int theme) {
    super(context);
    this.Days = 7;
    this.flag_today = true;
    this.prev_month = -1;
    this.c_month = -1;
    this.today_month = -1;

    this.startMillis = new long[7];
    this.endMillis = new long[7];
    this.hasAllDayEvents = new boolean[7];

    this.context = context;
    this.abbr_x = abbr_x;
    this.first_time = first_time;
    this.theme = theme;

    this.calID = SharedPreferencesUtil.Companion.getTimetableLinkageCalendarId(context);
    this.calColor = MainActivity.Companion.getCalColor();
    this.c_day_of_week = DateTimeUtils.INSTANCE.getDayOfWeek();
    this.top_text_month_y = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_month_y);
    this.top_text_y = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_y);
    this.text_size = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_size);
    this.text_month_size = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_size);
    this.allday_height = context.getResources()
            .getDimensionPixelSize(R.dimen.draw_top_allday_height);

    this.start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
    this.end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();
    this.end_hour = PrefTimetable.Companion.getEndHour();
    // Calendar numbering applies (SUNDAY 1, MONDAY 2, SATURDAY 7). Monday start with Friday end
    // gives 6 - 1 = 5 columns; Sunday start with Saturday end gives 7 - 1 + 1 = 7; Saturday start
    // is always 7. Any other start keeps the default 7.
    if (start_day_of_week == Calendar.MONDAY) {
      if (end_day_of_week == Calendar.SUNDAY) {
        this.Days = 7;
      } else {
        this.Days = end_day_of_week - Calendar.SUNDAY;
      }
    } else if (start_day_of_week == Calendar.SUNDAY) {
      this.Days = end_day_of_week - start_day_of_week + 1;
    } else if (start_day_of_week == Calendar.SATURDAY) {
      this.Days = 7;
    }
    // A zero here would make the column-width division in onDraw throw.
    if (Days == 0) Days = 7;

    L.Companion
            .d("calID=" + calID + "\ncontext=" + context + "\nfirst_time=" + first_time
                    + "\nabbr_x=" + abbr_x + "\ncalColor=" + calColor
                    + "\nflag_today=" + flag_today + "\nend_hour=" + end_hour
                    + "\nDays=" + Days + "\nstart_day_of_week=" + start_day_of_week
                    + "\nc_day_of_week=" + c_day_of_week);

    try {
      cr = context.getContentResolver();
      // Drops sub-second precision, e.g. 1,234,567 ms becomes 1,234,000.
      long firstTimeMillis = first_time / 1000 * 1000;
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(firstTimeMillis);
      // Only hour and minute are cleared; the seconds of firstTimeMillis carry into every day
      // bound.
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      // Days advance by calendar date, not by a fixed 86,400,000 ms, so a day with a clock change
      // keeps its true length.
      for (int i = 0; i < 7; i++) {
        startMillis[i] = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);
        endMillis[i] = calendar.getTimeInMillis();
        hasAllDayEvents[i] = false;
      }

      // The query window runs from firstTimeMillis, not startMillis[0], to the end of the seventh
      // day.
      long event_last_time_mils = endMillis[6];
      String eventStartTime = String.valueOf(firstTimeMillis);
      String eventEndTime = String.valueOf(event_last_time_mils);
      // Only all-day events of the linked calendar are fetched, and only those starting or ending
      // inside the seven-day window, or starting before and ending after it.
      String selection =
              "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart < ?) OR (dtend "
                      +
                      "> ? AND dtend <= ?) OR (dtstart < ? AND dtend > ?)))";
      String[] selectionArgs =
              new String[]{String.valueOf(calID), "1", eventStartTime, eventEndTime, eventStartTime
                      ,
                      eventEndTime, eventStartTime, eventEndTime};

      // A failed query or missing calendar permission lands in the catch below; flags for days not
      // yet marked stay false.
      Cursor c = cr
              .query(CalendarContract.Events.CONTENT_URI, EVENTS_PROJECTION, selection,
                      selectionArgs, null);
      m_lst = new ArrayList<>();
      while (c.moveToNext()) {
        long startstamp = c.getLong(2);
        long endstamp = c.getLong(3);
        for (int i = 0; i < 7; i++) {
          // A day is marked when the event starts inside it (start inclusive, end exclusive) or
          // covers it fully; an event starting on a day's end boundary marks only the following
          // day.
          if ((startstamp >= startMillis[i] && startstamp < endMillis[i]) ||
                  (startstamp <= startMillis[i] && endstamp >= endMillis[i])) {
            hasAllDayEvents[i] = true;

          }
        }
        // A zero event colour falls back to the calendar's colour.
        int event_color;
        if (c.getInt(8) == 0)
          event_color = c.getInt(9);
        else
          event_color = c.getInt(8);
        int event_r = Color.red(event_color);
        int event_g = Color.green(event_color);
        int event_b = Color.blue(event_color);
        // Keeps the hue but sets alpha to 130 of 255, so the colour is partly transparent.
        event_color = Color.argb(130, event_r, event_g, event_b);
        String s = c.getString(1);
        String loc = c.getString(5);
        String des = c.getString(6);
        CalendarEventItem item = new CalendarEventItem(c.getLong(0), c.getLong(2),
                c.getLong(3), s, loc, des, event_color);
        m_lst.add(item);
      }
      c.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    initTheme();

    // Two-pixel stroke in the theme's horizontal line colour.
    linePaint = new Paint();
    linePaint.setColor(horizontal_line_color);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2);

    // Shared by all text and bars; onDraw changes its colour, typeface and size per column, so
    // each draw step sets what it needs first.
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(text_size);
    paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
  }

  /**
   * Fills text_colors indexed by Calendar weekday minus one: 0 Sunday, 1 to 5 weekdays, 6
   * Saturday. The context must be a ContextWrapper or the cast throws.
   */
  private void initTheme() {
    text_colors = new int[7];

    DrawColorUtils drawColorUtils = new DrawColorUtils((ContextWrapper) context, theme);
    TableColorsItem tableColorsItem = drawColorUtils.getTableColors();

    horizontal_line_color = tableColorsItem.getHorizontalColor();

    for (int i = 1; i < 6; i++) {
      text_colors[i] = tableColorsItem.getWeekdaysColor();
    }

    text_colors[0] = tableColorsItem.getSundaynColor();
    text_colors[6] = tableColorsItem.getSaturdayColor();
  }

  /**
   * Moves the header to the week starting at first_time, repeats the constructor's all-day fetch
   * over the new seven days, and schedules a redraw.
   */
  public void refreshDate(long first_time, boolean flag_today) {
    this.first_time = first_time;
    this.flag_today = flag_today;

    try {
      cr = context.getContentResolver();
      long firstTimeMillis = first_time / 1000 * 1000;
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(firstTimeMillis);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      for (int i = 0; i < 7; i++) {
        startMillis[i] = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);
        endMillis[i] = calendar.getTimeInMillis();
        hasAllDayEvents[i] = false;
      }

      long event_last_time_mils = endMillis[6];
      String eventStartTime = String.valueOf(firstTimeMillis);
      String eventEndTime = String.valueOf(event_last_time_mils);
      String selection =
              "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart < ?) OR (dtend "
                      +
                      "> ? AND dtend <= ?) OR (dtstart < ? AND dtend > ?)))";
      String[] selectionArgs =
              new String[]{String.valueOf(calID), "1", eventStartTime, eventEndTime, eventStartTime
                      ,
                      eventEndTime, eventStartTime, eventEndTime};

      Cursor c = cr
              .query(CalendarContract.Events.CONTENT_URI, EVENTS_PROJECTION, selection,
                      selectionArgs, null);
      m_lst = new ArrayList<>();
      while (c.moveToNext()) {
        long startstamp = c.getLong(2);
        long endstamp = c.getLong(3);
        for (int i = 0; i < 7; i++) {
          if ((startstamp >= startMillis[i] && startstamp < endMillis[i]) ||
                  (startstamp <= startMillis[i] && endstamp >= endMillis[i])) {
            hasAllDayEvents[i] = true;

          }
        }
        int event_color;
        if (c.getInt(8) == 0)
          event_color = c.getInt(9);
        else
          event_color = c.getInt(8);
        int event_r = Color.red(event_color);
        int event_g = Color.green(event_color);
        int event_b = Color.blue(event_color);
        event_color = Color.argb(130, event_r, event_g, event_b);
        String s = c.getString(1);
        String loc = c.getString(5);
        String des = c.getString(6);
        CalendarEventItem item = new CalendarEventItem(c.getLong(0), c.getLong(2),
                c.getLong(3), s, loc, des, event_color);
        m_lst.add(item);
      }
      c.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Redraw happens after the fetch, so onDraw sees the new flags.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    width = getWidth();
    height = getHeight();
    // Integer column width; width 1080, abbr_x 80 and Days 5 give dw 200, so column i is centred
    // at 80 + 100 + 200·i.
    int dw = (width - abbr_x) / Days;

    // Advanced one day per column, so column i shows first_time plus i days.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(first_time);
    // Monday-first week: column i is Calendar weekday i + 2, and the seventh column is Sunday.
    if (start_day_of_week == Calendar.MONDAY) {
      for (int i = 0; i < Days; i++) {
        // Column 6 uses the Sunday colour and every other column uses index i + 1, so column 5
        // (Saturday) gets text_colors[6].
        if (i == 6) {
          paint.setColor(text_colors[0]);
        } else {
          paint.setColor(text_colors[i + 1]);
        }
        String str = String.valueOf(calendar.get(Calendar.DATE)) + " " + DateUtils
                .getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);

        c_month = calendar.get(Calendar.MONTH);
        if (flag_today) {
          // Before the first column, walks all seven days once to set today_month to the month of
          // the day before today, then steps back seven days. This pass leaves prev_month at the
          // last day's month.
          if (i == 0) {
            for (int j = 0; j < 7; j++) {
              c_month = calendar.get(Calendar.MONTH);
              if ((j != 6 && c_day_of_week == j + 2) ||
                      (j == 6 && c_day_of_week == 1)) {
                today_month = prev_month;
              }
              prev_month = c_month;
              calendar.add(Calendar.DATE, 1);
            }
            calendar.add(Calendar.DATE, -7);
            c_month = calendar.get(Calendar.MONTH);
          }
          // Today's column always gets its month label in bold. today_month becomes the previous
          // column's month, so later columns in that month draw no label.
          if ((i != 6 && c_day_of_week == i + 2) || (i == 6 && c_day_of_week == 1)) {
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_b));
            today_month = prev_month;
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          } else {
            // The typeface is set back to regular because a bold today column would otherwise
            // carry over.
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
            // Trace: Monday Mar 29 to Sunday Apr 4, today Wednesday. Mon and Tue match today_month
            // (Mar), so they get no label; Wed gets bold Mar; Thu is Apr, differing from both, so
            // it gets Apr; the rest repeat Apr and stay blank.
            if (c_month != today_month &&
                    c_month != prev_month) {
              String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
              paint.setTextSize(text_month_size);
              canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
            }
          }
        } else {
          // Without the today pass, a label appears on the first column, where prev_month is -1,
          // and wherever the month changes between columns.
          paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
          if (c_month != prev_month) {
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          }
        }
        // A trailing period from the weekday abbreviation is removed. str always holds at least
        // the date and a space, so the substring is in range.
        if (str.substring(str.length() - 1, str.length()).equals(".")) {
          str = str.substring(0, str.length() - 1);
        }
        paint.setTextSize(text_size);
        canvas.drawText(str, (abbr_x + dw / 2) + dw * i, top_text_y, paint);
        prev_month = c_month;
        calendar.add(Calendar.DATE, 1);
      }
      // Reset so the next onDraw starts with no month seen.
      prev_month = -1;
    } else if (start_day_of_week == Calendar.SATURDAY) {
      for (int i = 0; i < Days; i++) {
        if (i == 0) {
          paint.setColor(text_colors[6]);
        } else if (i == 1) {
          paint.setColor(text_colors[0]);
        } else {
          paint.setColor(text_colors[i - 1]);
        }
        String str = String.valueOf(calendar.get(Calendar.DATE)) + " " + DateUtils
                .getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);

        c_month = calendar.get(Calendar.MONTH);
        if (flag_today) {
          if (i == 0) {
            for (int j = 0; j < 7; j++) {
              c_month = calendar.get(Calendar.MONTH);
              // Saturday matches c_day_of_week 7 at column 0; any later column matches when its
              // index equals c_day_of_week.
              if ((j == 0 && c_day_of_week == 7) ||
                      (j != 0 && j == c_day_of_week)) {
                today_month = prev_month;
              }
              prev_month = c_month;
              calendar.add(Calendar.DATE, 1);
            }
            calendar.add(Calendar.DATE, -7);
            c_month = calendar.get(Calendar.MONTH);
          }
          if ((i == 0 && c_day_of_week == 7) || (i != 0 && i == c_day_of_week)) {
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_b));
            today_month = prev_month;
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          } else {
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
            if (c_month != today_month &&
                    c_month != prev_month) {
              String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
              paint.setTextSize(text_month_size);
              canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
            }
          }
        } else {
          paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
          if (c_month != prev_month) {
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          }
        }
        if (str.substring(str.length() - 1, str.length()).equals(".")) {
          str = str.substring(0, str.length() - 1);
        }
        paint.setTextSize(text_size);
        canvas.drawText(str, (abbr_x + dw / 2) + dw * i, top_text_y, paint);
        prev_month = c_month;
        calendar.add(Calendar.DATE, 1);
      }
      prev_month = -1;
    } else if (start_day_of_week == Calendar.SUNDAY) {
      for (int i = 0; i < Days; i++) {
        paint.setColor(text_colors[i]);
        String str = String.valueOf(calendar.get(Calendar.DATE)) + " " + DateUtils
                .getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);

        c_month = calendar.get(Calendar.MONTH);
        if (flag_today) {
          if (i == 0) {
            for (int j = 0; j < 7; j++) {
              c_month = calendar.get(Calendar.MONTH);
              if (c_day_of_week == j + 1) {
                today_month = prev_month;
              }
              prev_month = c_month;
              calendar.add(Calendar.DATE, 1);
            }
            calendar.add(Calendar.DATE, -7);
            c_month = calendar.get(Calendar.MONTH);
          }
          if (c_day_of_week == i + 1) {
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_b));
            today_month = prev_month;
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          } else {
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
            if (c_month != today_month &&
                    c_month != prev_month) {
              String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
              paint.setTextSize(text_month_size);
              canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
            }
          }
        } else {
          paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
          if (c_month != prev_month) {
            String st_month = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
            paint.setTextSize(text_month_size);
            canvas.drawText(st_month, (abbr_x + dw / 2) + dw * i, top_text_month_y, paint);
          }
        }
        if (str.substring(str.length() - 1, str.length()).equals(".")) {
          str = str.substring(0, str.length() - 1);
        }
        paint.setTextSize(text_size);
        canvas.drawText(str, (abbr_x + dw / 2) + dw * i, top_text_y, paint);
        prev_month = c_month;
        calendar.add(Calendar.DATE, 1);
      }
      prev_month = -1;
    }

    // All-day bars use the calendar colour at alpha 160. When start_day_of_week is none of the
    // three handled days, no labels are drawn, only these bars.
    paint.setColor(Color.argb(160, Color.red(calColor), Color.green(calColor), Color
        .blue(calColor)));
    // Covers all seven fetched days; when Days is below 7, columns from Days onward begin near the
    // view's right edge, where the bars fall outside the view.
    for (int i = 0; i < 7; i++) {
      if (hasAllDayEvents[i]) {
        // Each bar is allday_height tall and sits at the bottom of the view, one pixel narrower
        // than its column.
        canvas.drawRect(abbr_x + dw * i, height - allday_height, abbr_x + dw * (i + 1) - 1,
                height, paint);
      }
    }
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.FILL);
    // Leaves the paint white for theme 2, themed resource colours for 3 and 105, and the weekday
    // text colour otherwise.
    if (theme == 2) {
      paint.setColor(Color.rgb(255, 255, 255));
    } else if (theme == 3) {
      paint.setColor(getResources().getColor(R.color.col_03_rect));
    } else if (theme == 105) {
      paint.setColor(getResources().getColor(R.color.col_105_rect));
    } else {
      paint.setColor(text_colors[3]);
    }
  }
}
