/*
 * Lists plain strings, one per row, and shows a marker image only on the row whose position equals
 * MixFragment.currentIdx. Each row is inflated once and keeps its views in a PostItemViewHolder
 * set as the tag, so a recycled row skips findViewById. The context passed in must be an Activity,
 * because getView casts it to get the inflater.
 */
package com.dalrenex.timetable2.v2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.utility.MixFragment;

import java.util.List;

public class DayOfWeeksAdapter extends ArrayAdapter {
    private Context context;
    private List<String> items;
    private ListView parent;

    public DayOfWeeksAdapter(Context context, List<String> items ) {
        super(context, R.layout.view_dayofweeks_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public ListView getSectionedAdapter() {
        return this.parent;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        PostItemViewHolder holder;

        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the tag.
        if(convertView == null) {
            convertView     = layoutInflater.inflate(R.layout.view_dayofweeks_item, null);

            holder              = new PostItemViewHolder();
            holder.tv_timetable_title = (TextView) convertView.findViewById(R.id.tv_timetable_title);
            holder.iv_current = convertView.findViewById(R.id.iv_current);

            convertView.setTag(holder);
        }
        else{
            holder = (PostItemViewHolder) convertView.getTag();
        }

        if (items.size() != 0) {
            String item = items.get(position);
            holder.tv_timetable_title.setText(item);
            // Visibility is set in both branches because a recycled row may still show the marker
            // from its earlier position.
            if(MixFragment.currentIdx == position){
                holder.iv_current.setVisibility(View.VISIBLE);
            }
            else{
                holder.iv_current.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public class PostItemViewHolder{
        public TextView tv_timetable_title;
        public ImageView iv_current;
    }
}
