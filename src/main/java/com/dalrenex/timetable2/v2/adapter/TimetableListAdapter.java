/*
 * Lists the user's timetables with their title, a marker on the one currently shown, and a
 * highlight on public downloads not yet acknowledged. An item is typed local when its timetable_id
 * is 0 or -1 and remote otherwise; both types inflate the same layout and share one holder, and
 * they differ only in the marker and color step of getView. setShowTimetableLocalId chooses which
 * private_timetable_id gets the marker, and the context must be an Activity.
 */
package com.dalrenex.timetable2.v2.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.MyTimetableItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.L;

import java.util.List;

public class TimetableListAdapter extends ArrayAdapter {
    private static final int TYPE_LOCAL_TIMETABLE = 0;
    private static final int TYPE_REMOTE_TIMETABLE = 1;
    private final int TYPE_MAX_COUNT = TYPE_REMOTE_TIMETABLE + 1;
    /**
     * Compared with each item's private_timetable_id; it starts at 0, so before the setter runs,
     * an item whose private id is 0 is marked.
     */
    private long showTimetableLocalId = 0;

    private Context context;
    private List<MyTimetableItem> timetables;

    public TimetableListAdapter(Context context, List<MyTimetableItem> timetables) {
        super(context, R.layout.view_local_timetable_item, timetables);
        this.context = context;
        this.timetables = timetables;
    }

    public void setShowTimetableLocalId(long id){
        this.showTimetableLocalId = id;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, timetable_id 0 or -1 yields type 0, while 57 yields type 1.
        if(timetables.get(position).getTimetable_id() == 0 ||
                timetables.get(position).getTimetable_id() == -1){
            return TYPE_LOCAL_TIMETABLE;
        }
        else{
            return TYPE_REMOTE_TIMETABLE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return timetables.size();
    }

    @Override
    public Object getItem(int position) {
        return timetables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        LocalTimetableViewHolder holder;
        // The type picks the layout for new rows and, through the recycler, ensures a reused row
        // comes from the same type.
        int type = getItemViewType(position);

        if(convertView == null) {
            holder  = new LocalTimetableViewHolder();

            switch (type) {
                case TYPE_LOCAL_TIMETABLE:
                    convertView = layoutInflater.inflate(R.layout.view_local_timetable_item, null);
                    break;
                case TYPE_REMOTE_TIMETABLE:
                    convertView = layoutInflater.inflate(R.layout.view_local_timetable_item, null);
                    break;
            }

            holder.tv_timetable_title = (TextView) convertView.findViewById(R.id.tv_timetable_title);
            holder.iv_current = convertView.findViewById(R.id.iv_current);
            holder.iv_highlight = convertView.findViewById(R.id.iv_highlight);

            convertView.setTag(holder);
        }
        else{
            holder = (LocalTimetableViewHolder) convertView.getTag();
        }

        if (timetables.size() != 0) {
            MyTimetableItem item = timetables.get(position);

            holder.tv_timetable_title.setText(item.getTitle());
            // A private id of -1 gets one title color and any other id another; the color is set
            // on every bind because a reused row keeps its previous color.
            if(item.getPrivate_timetable_id() == -1) {
                holder.tv_timetable_title.setTextColor(Color.parseColor("#35a7f0"));
            }
            else {
                holder.tv_timetable_title.setTextColor(Color.parseColor("#4d4d4e"));
            }

            // The highlight shows only for items downloaded from public that have not yet had
            // their first-download highlight marked done.
            if(item.getDownloadFromPublic() && !item.getDoneHighlightFirstDownload()){
                holder.iv_highlight.setVisibility(View.VISIBLE);
            }
            else{
                holder.iv_highlight.setVisibility(View.GONE);
            }

            switch (type) {
                case TYPE_LOCAL_TIMETABLE:
                    L.Companion.d( "showTimetableLocalId=" + showTimetableLocalId +
                            "\nitem.getPrivate_timetable_id()=" + item.getPrivate_timetable_id());
                    // Both branches set visibility, so a recycled row drops a marker left over
                    // from an earlier item.
                    if(showTimetableLocalId == item.getPrivate_timetable_id()) {
                        holder.iv_current.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.iv_current.setVisibility(View.GONE);
                    }

                    if(item.getPrivate_timetable_id() == -1) {
                        holder.tv_timetable_title.setTextColor(Color.parseColor("#35a7f0"));
                    }
                    else {
                        holder.tv_timetable_title.setTextColor(Color.parseColor("#4d4d4e"));
                    }
                    break;

                case TYPE_REMOTE_TIMETABLE:
                    // Remote items use the same marker test but keep the title color chosen above.
                    if(showTimetableLocalId == item.getPrivate_timetable_id()) {
                        holder.iv_current.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.iv_current.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        return convertView;
    }

    public class LocalTimetableViewHolder{
        public TextView tv_timetable_title;
        public ImageView iv_current;
        public ImageView iv_highlight;
    }
}
