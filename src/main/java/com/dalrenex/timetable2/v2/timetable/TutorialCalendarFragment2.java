/*
 * Lists the user's calendars from Google accounts that the user owns and lets them pick one to
 * link to the timetable or turn linking off. onCreateView queries the calendar provider, keeps
 * only owner-level rows as CalendarItem objects and shows them through CalendarsListAdapter. A row
 * click stores the chosen calendar id, colour and display name, while the disable button stores
 * -1. Both paths save the same two preference keys and finish the host activity with a result code
 * that tells the caller which choice was made.
 */
package com.dalrenex.timetable2.v2.timetable;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalrenex.timetable2.Items.CalendarItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.tracking.TrackingUtil;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFragment;
import com.dalrenex.timetable2.v2.view.CalendarsListAdapter;

import java.util.ArrayList;

public class TutorialCalendarFragment2 extends Fragment {

  /**
   * Filled in onCreateView in list order, so a list position is also an index into this array.
   */
  private ArrayList<CalendarItem> calendarItemArr;
  private ListView listView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    //perform setting listview!
    View v = inflater.inflate(R.layout.calendar_walkthrough_2, container, false);
    listView = (ListView)v.findViewById(R.id.listview);

    ContentResolver cr = getActivity().getContentResolver();
    Uri uri = CalendarContract.Calendars.CONTENT_URI;

    // Only calendars whose account type is com.google are returned, sorted by account name. The
    // column indexes 0 to 7 read below follow the order of TimetableFragment.EVENT_PROJECTION.
    Cursor cur = cr.query(uri, TimetableFragment.EVENT_PROJECTION, "((" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))", new String[]{"com.google"},
        CalendarContract.Calendars.ACCOUNT_NAME + " ASC");

    calendarItemArr = new ArrayList<>(cur.getCount());

    // The loop runs once per row, and moveToNext steps from before the first row, so row i is read
    // on pass i.
    for (int i = 0; i < cur.getCount(); i++) {
      cur.moveToNext();

      long calId = cur.getLong(0);

      String name = cur.getString(1);
      String displayName = cur.getString(6);
      String account_name = cur.getString(2);
      String owner_account = cur.getString(3);
      String calendar_displayname = cur.getString(5);
      final int color = cur.getInt(4);
      final int access_level = cur.getInt(7);

      // only calendars the user owns can be written to
      if (access_level == CalendarContract.Calendars.CAL_ACCESS_OWNER) {
        CalendarItem item = new CalendarItem(calId, name, displayName, calendar_displayname, account_name, color, access_level,
            owner_account);
        calendarItemArr.add(item);
      }
    }
    cur.close();

    // The adapter shares calendarItemArr, so the click position below indexes the same list.
    listView.setAdapter(new CalendarsListAdapter(getActivity(), R.layout.activity_tutorial_calendar_list_row, calendarItemArr));

    //when item clicked!!
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TrackingUtil.INSTANCE.evnt("Calendar", "Choose", false);

        // The chosen calendar is stored in the shared preference helper, the main activity's
        // colour and the static calendar name on TimetableFragment.
        SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(getActivity(), calendarItemArr.get(position).getId());
        MainActivity.Companion.setCalColor(calendarItemArr.get(position).getCalendarColor());
        TimetableFragment.calendar_name = calendarItemArr.get(position).getCalendarDisplayName();

        //save settings!
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Both the click path and the disable path write false for this key, so only calID tells
        // the two choices apart here.
        editor.putBoolean("isCalendarOn", false);
        editor.putLong("calID", calendarItemArr.get(position).getId());
        // commit writes at once, so the value is saved before finish closes the activity.
        editor.commit();

        // RESULT_OK means a calendar was chosen, and 555 from the disable button means linking was
        // turned off.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

      }
    });

    Button button = (Button) v.findViewById(R.id.button_disabled);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // -1 marks that no calendar is linked, both in the helper and in the calID preference
        // below.
        SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(getActivity(), -1);

        //save settings!
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("isCalendarOn", false);
        editor.putLong("calID", -1);
        editor.commit();

        getActivity().setResult(555);
        getActivity().finish();
      }
    });

    return v;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

}
