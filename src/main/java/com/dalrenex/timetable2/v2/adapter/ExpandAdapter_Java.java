/*
 * Backs an expandable list of coursework search results. Each CourseworkSearchFisrtItem in
 * DataList is a group labelled with its lecture name, and its getChild list supplies the child
 * rows as strings. Group and child views reuse convertView when one is given and otherwise inflate
 * the layout ids passed to the constructor. Tapping a child starts CourseworkDetailActivity
 * through the owning search activity and passes the group's field1 name, the lecture name and the
 * child text, so the result returns to that activity.
 */
package com.dalrenex.Timetable2.v2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.CourseworkSearchFisrtItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.Timetable2.v2.activity.CourseworkDetailActivity;
import com.dalrenex.Timetable2.v2.activity.CourseworkSearchActivity;

import java.util.ArrayList;

public class ExpandAdapter_Java extends BaseExpandableListAdapter {
    private ArrayList<CourseworkSearchFisrtItem> DataList;
    private int groupLayout = 0;
    private int chlidLayout = 0;
    /**
     * The inflater is obtained once from the constructor's context and reused for every group and
     * child row.
     */
    private LayoutInflater myinf = null;
    private Intent thisIntent;
    private CourseworkSearchActivity activity;
    private Context context;

    public ExpandAdapter_Java(CourseworkSearchActivity thisActivity,Context context, int groupLayout, int chlidLayout, ArrayList<CourseworkSearchFisrtItem> DataList, Intent intent){
        this.DataList = DataList;
        this.groupLayout = groupLayout;
        this.chlidLayout = chlidLayout;
        this.context = context;
        this.myinf = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.thisIntent = intent;
        this.activity = thisActivity;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View current = convertView;
        if (current == null)
        {
            current = myinf.inflate(groupLayout, parent, false);
        }

        TextView imgLabel = (TextView) current.findViewById(R.id.parent);

        ImageView imageView = (ImageView) current.findViewById(R.id.coursework_arrow);

        imgLabel.setText(DataList.get(groupPosition).getLecture_name());


        // The arrow icon tracks the group's state: down_arrow while expanded, up_arrow while
        // collapsed.
        if(isExpanded)
            imageView.setImageResource(R.drawable.down_arrow);
        else
            imageView.setImageResource(R.drawable.up_arrow);


        return current;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        View current= convertView;

        if (current==null)
        {
            current= myinf.inflate(chlidLayout, parent, false);
        }

        TextView childName = (TextView) current.findViewById(R.id.childName);

        childName.setText(DataList.get(groupPosition).getChild().get(childPosition));

        // A new listener is set on every call and replaces any listener left on a reused view, so
        // a recycled row opens the child it now shows.
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseworkDetailActivity.class);
                intent.putExtra("field1",DataList.get(groupPosition).getField1_name());
                intent.putExtra("parent",DataList.get(groupPosition).getLecture_name());
                intent.putExtra("child",DataList.get(groupPosition).getChild().get(childPosition));
                // The activity is started through the owning activity rather than the context, so
                // the result goes back to CourseworkSearchActivity with request code 22540.
                activity.startActivityForResult(intent,22540);
                String parent = DataList.get(groupPosition).getLecture_name();
                String child = DataList.get(groupPosition).getChild().get(childPosition);

            }
        });

        return current;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return DataList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's getChild list. Group and child lookups index
        // DataList directly, so out-of-range positions throw.
        return DataList.get(groupPosition).getChild().size();
    }

    @Override
    public CourseworkSearchFisrtItem getGroup(int groupPosition) {
        return DataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return DataList.size();
    }

    /**
     * Ids are the positions themselves, so child 0 of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
