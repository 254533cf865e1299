/*
 * Shows JobListItem entries from the constructor's list in a RecyclerView, with one TextView per
 * row that combines the job name and its people count.
 */
package com.dalrenex.Timetable2.v2.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.JobListItem;
import com.dalrenex.timetable2.R;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder> {
    private List<JobListItem> mData;

    public JobListAdapter(List<JobListItem> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JobListItem item = mData.get(position);
        // Name and count are joined as name(count), so a job "Designer" with 3 people reads
        // "Designer(3)".
        holder.job_list.setText(item.getJobname() +"("+item.getJob_people_num()+")");
    }

    @Override
    public int getItemCount() {
        // The row count reads the list directly, so changes to it appear once the adapter is
        // notified.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView job_list;

        public ViewHolder(View itemView) {
            super(itemView);
            job_list = (TextView) itemView.findViewById(R.id.job_text);
        }
    }
}
