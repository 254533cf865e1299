/*
 * Shows an array of alarm labels in a RecyclerView and marks the currently selected row with a
 * check image. Row clicks are passed to the listener as the row's position. The adapter never
 * changes selectedIndex on a click, so the caller must call setSelectedIndex and then refresh the
 * rows for the check to move.
 */
package com.dalrenex.timetable2.v2.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrenex.timetable2.R;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {
    private String[] mDataset;
    private int selectedIndex;//현재 설정된 알람
    private OnAlarmItemClickListener listner;

    /**
     * Only stores the index and redraws nothing, so visible rows keep their old check until they
     * are bound again.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setListener(OnAlarmItemClickListener listner) {
        this.listner = listner;
    }

    public interface OnAlarmItemClickListener {
        void onItemClick(int index);
    }

    /**
     * selectedIndex may be any int; a value outside the array's range leaves every row unchecked.
     */
    public AlarmAdapter(String[] dataSet, int selectedIndex) {
        this.mDataset = dataSet;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(mDataset[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and needs setListener to have been
                // called before any row is tapped.
                listner.onItemClick(position);
            }
        });
        // INVISIBLE keeps the image's space on unchecked rows, so titles stay aligned whether or
        // not a row is checked.
        holder.imgCheckView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView titleView;
        @BindView(R.id.img_check)
        ImageView imgCheckView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills titleView and imgCheckView through the matching view binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
