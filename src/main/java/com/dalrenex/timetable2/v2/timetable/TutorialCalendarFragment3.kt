/*
 * Queries the calendar provider for calendars of Google accounts and lists only the rows whose
 * access level is owner. Tapping a row saves that calendar's id as the timetable's linked
 * calendar, sets RESULT_OK on the host activity and finishes it. The disable button does the same
 * but saves -1 as the id. The GMAIL_CURSOR_INDEX values are positions in EVENT_PROJECTION, so the
 * two must change together.
 */
package com.dalrenex.timetable2.v2.timetable

import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.Items.CalendarItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.view.CalendarsListAdapter

@Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming")
class TutorialCalendarFragment3 : Fragment() {

    /**
     * Column order here fixes the cursor indexes below, from _ID at 0 to CALENDAR_ACCESS_LEVEL at
     * 7. Reordering or adding a column means renumbering those indexes.
     */
    val EVENT_PROJECTION: Array<String> = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.OWNER_ACCOUNT,
        CalendarContract.Calendars.CALENDAR_COLOR,
        CalendarContract.Calendars.NAME,
        CalendarContract.Calendars.ACCOUNT_TYPE,
        CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
    )
    /**
     * Unlike its neighbours this index is a private var, read through getGMAIL_CURSOR_INDEX_ID. It
     * stays 0 in this code, which matches _ID.
     */
    private var GMAIL_CURSOR_INDEX_ID: Int = 0
    val GMAIL_CURSOR_INDEX_ACCOUNT_NAME: Int = 1
    val GMAIL_CURSOR_INDEX_DISPLAY_NAME: Int = 2
    val GMAIL_CURSOR_INDEX_OWNER_ACCOUNT: Int = 3
    val GMAIL_CURSOR_INDEX_COLOR: Int = 4
    val GMAIL_CURSOR_INDEX_NAME: Int = 5
    val GMAIL_CURSOR_INDEX_ACCOUNT_TYPE: Int = 6
    val GMAIL_CURSOR_INDEX_ACCESS_LEVEL: Int = 7

    fun getGMAIL_CURSOR_INDEX_ID(): Int {
        return GMAIL_CURSOR_INDEX_ID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_walkthrough_2, container, false)

        val listView = view.findViewById<ListView>(R.id.listview)
        val calendarItem = arrayListOf<CalendarItem>()

        // When the fragment has no activity, cr is null, so the query is skipped and the list
        // shows no rows.
        val temp = activity?.contentResolver
        val cr: ContentResolver? = temp

        // The selection binds "com.google" to the single placeholder, so only rows of that account
        // type come back, sorted by account name in ascending order.
        val cursor: Cursor? = cr?.query(
            CalendarContract.Calendars.CONTENT_URI,
            EVENT_PROJECTION,
            "((" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))",
            arrayOf("com.google"), CalendarContract.Calendars.ACCOUNT_NAME + " ASC"
        )

        if (cursor != null) {
            // Runs exactly count times. moveToNext comes before each read because a new cursor
            // starts before the first row.
            for (i in 0 until cursor.count) {
                cursor.moveToNext()

                // 구글 캘린더 중, 편집할 수 있는 캘린더들의 아이템만 추가한다.
                if (cursor.getInt(GMAIL_CURSOR_INDEX_ACCESS_LEVEL) == CalendarContract.Calendars.CAL_ACCESS_OWNER) {
                    // Only rows whose access level equals CAL_ACCESS_OWNER get here. This is an
                    // exact match, so every other level is skipped, including levels above owner.
                    val c = CalendarItem(
                        cursor.getLong(GMAIL_CURSOR_INDEX_ID),
                        cursor.getString(GMAIL_CURSOR_INDEX_ACCOUNT_NAME),
                        cursor.getString(GMAIL_CURSOR_INDEX_ACCOUNT_TYPE),
                        cursor.getString(GMAIL_CURSOR_INDEX_NAME),
                        cursor.getString(GMAIL_CURSOR_INDEX_DISPLAY_NAME),
                        cursor.getInt(GMAIL_CURSOR_INDEX_COLOR),
                        cursor.getInt(GMAIL_CURSOR_INDEX_ACCESS_LEVEL),
                        cursor.getString(GMAIL_CURSOR_INDEX_OWNER_ACCOUNT)
                    )

                    // The order in this list is the order of the rows on screen, and the click
                    // handler indexes it by position.
                    calendarItem.add(c)
                }
            }

            // Closed after the copy, so the adapter only holds CalendarItem objects and does not
            // depend on the cursor.
            cursor.close()
        }

        val listViewAdapter = CalendarsListAdapter(
            context,
            R.layout.activity_tutorial_calendar_list_row, calendarItem
        )
        listView.adapter = listViewAdapter

        // position indexes calendarItem directly because the adapter was built from that same list
        // in the same order.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val a = activity
            if (a != null) {
                SharedPreferencesUtil.setTimetableLinkageCalendarId(a, calendarItem[position].id)
                L.d("calendarItem.get(position).id=" + calendarItem[position].id)

                // The result is set before finish so that the launching screen receives RESULT_OK.
                a.setResult(AppCompatActivity.RESULT_OK)
                a.finish()
            }
        }

        view.findViewById<Button>(R.id.button_disabled).setOnClickListener(View.OnClickListener {
            val a = activity
            if (a != null) {
                // Same outcome as tapping a row, except that -1 is saved where a calendar id would
                // be.
                SharedPreferencesUtil.setTimetableLinkageCalendarId(a, -1)
                a.setResult(AppCompatActivity.RESULT_OK)
                a.finish()
            }
        })

        return view
    }
}
