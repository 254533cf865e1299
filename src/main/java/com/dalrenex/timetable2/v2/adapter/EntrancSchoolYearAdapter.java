/*
 * Lists StartYearItem values in a RecyclerView, one row per item from the constructor's list. Each
 * row's year_text view gets the item's data followed by the Korean year suffix.
 */
package com.dalrenex.Timetable2.v2.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.StartYearItem;
import com.dalrenex.timetable2.R;

import java.util.List;

public class EntrancSchoolYearAdapter extends RecyclerView.Adapter<EntrancSchoolYearAdapter.ViewHolder> {

    private List<StartYearItem> mData;

    public EntrancSchoolYearAdapter(List<StartYearItem> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.entrance_year_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StartYearItem item = mData.get(position);
        // getData is concatenated with "년", so an item holding 2020 shows "2020년".
        holder.year_name.setText(item.getData() + "년");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView year_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per inflated row, so binding only has to set text on the
            // stored view.
            year_name = (TextView) itemView.findViewById(R.id.year_text);
        }
    }
}
