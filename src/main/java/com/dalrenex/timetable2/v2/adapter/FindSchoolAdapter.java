/*
 * Lists FindSchoolItem entries in a RecyclerView, one row per item in the constructor's list, and
 * reads each item's public fields directly. Each row shows the school name, its region and its
 * count followed by the Korean counting suffix for people.
 */
package com.dalrenex.Timetable2.v2.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.FindSchoolItem;
import com.dalrenex.timetable2.R;

import java.util.List;

public class FindSchoolAdapter extends RecyclerView.Adapter<FindSchoolAdapter.ViewHolder> {

    private List<FindSchoolItem> mData;

    public FindSchoolAdapter(List<FindSchoolItem> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_school_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindSchoolItem item = mData.get(position);
        holder.school_name.setText(item.school_name);
        holder.school_region.setText(item.school_region);
        // school_count is converted to a string and suffixed with "명", so a count of 12 reads
        // "12명".
        String cnt = String.valueOf(item.school_count);
        holder.num_of_people.setText(cnt +"명");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView school_name;
        TextView num_of_people;
        TextView school_region;
        /**
         * The three TextViews are resolved by id once per inflated row, so onBindViewHolder only
         * has to set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            school_name = (TextView) itemView.findViewById(R.id.school_name);
            num_of_people = (TextView) itemView.findViewById(R.id.school_numberofpeople);
            school_region = (TextView) itemView.findViewById(R.id.school_region);
        }
    }
}
