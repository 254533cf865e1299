/*
 * Adapts a list of CalendarItem objects to list rows that show the calendar's display name,
 * account name and a colour circle. Rows reuse convertView when one is given, and each bind
 * replaces the circle view inside the row's circle container with a new one in the item's colour.
 * The circle size is read once from a dimension resource in pixels.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.DrawCircle;
import com.dalrenex.timetable2.Items.CalendarItem;
import com.dalrenex.timetable2.R;

import java.util.ArrayList;

public class CalendarsListAdapter extends BaseAdapter {
    /**
     * Holds only the circle made by the latest getView call, since each call replaces it.
     */
    private DrawCircle circle;
    private LayoutInflater inflater;
    private ArrayList<CalendarItem> list;
    private int layout, color_circle_width;
    private Context context;

    public CalendarsListAdapter(Context context, int layout, ArrayList<CalendarItem> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layout = layout;
        this.list = list;
        this.context = context;
        color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_circle_width);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old texts and circle until the steps below overwrite
        // them.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }

        //draw calendar_name
        TextView text = (TextView) convertView.findViewById(R.id.textview_calendar_name);
        text.setText(list.get(position).getCalendarDisplayName());

        //draw account_name
        text = (TextView) convertView.findViewById(R.id.textview_account);
        text.setText(list.get(position).getAccountName());

        //draw calendar color!
        ((RelativeLayout) convertView.findViewById(R.id.layout_circle)).removeAllViews();
        circle = new DrawCircle(context, list.get(position).getCalendarColor());
        // Width and height are the same pixel size, which makes the circle's area square.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
        circle.setLayoutParams(layoutParams);
        ((RelativeLayout) convertView.findViewById(R.id.layout_circle)).addView(circle);

        return convertView;
    }
}
