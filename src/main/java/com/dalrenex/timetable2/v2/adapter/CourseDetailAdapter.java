/*
 * Feeds a RecyclerView with course rows, each built from one ReceiveCourseItem in the list given
 * to the constructor. onCreateViewHolder inflates the row layout, and ButterKnife fills the
 * holder's six TextViews. onBindViewHolder copies the item's title, grade, type, credit, time and
 * instructor into those views and wires a click that posts the item to the application's
 * rxEventBus. The list is held by reference, so getItemCount always reflects its current size.
 */
package com.dalrenex.Timetable2.v2.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dalrenex.timetable2.Items.ReceiveCourseItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.util.MyGsonTypeAdapterFactory;

import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.ViewHolder> {
    private List<ReceiveCourseItem> mDataset;

    public CourseDetailAdapter(List<ReceiveCourseItem> mDataset) {
        this.mDataset = mDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coursework_detail, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ReceiveCourseItem receiveCourseItem = mDataset.get(position);
        viewHolder.titleView.setText(receiveCourseItem.title());
        // A negative grade is not displayed; the grade text is simply not set for that row.
        if (receiveCourseItem.grade() >= 0)
            viewHolder.gradeView.setText(String.format(viewHolder.itemView.getContext().getResources().getString(R.string.grade),
                                                   receiveCourseItem.grade()));
        viewHolder.ctypeView.setText(receiveCourseItem.ctype());
        // Whole credits print without decimals and the rest with one, then the credit suffix
        // string is appended. For example, 3.0 equals its long cast and becomes "3", while 2.5
        // does not and becomes "2.5". Negative credits skip the text entirely.
        if (receiveCourseItem.credit() >= 0)
            viewHolder.creditView.setText((receiveCourseItem.credit() == (long)receiveCourseItem.credit() ?
                   String.format("%d", (long)receiveCourseItem.credit()) :
                   String.format("%.1f", receiveCourseItem.credit())) +
                   viewHolder.itemView.getContext().getResources().getString(R.string.credit));
        viewHolder.timeView.setText(receiveCourseItem.timeinfo());
        viewHolder.instructorView.setText(receiveCourseItem.instructor());
        new GsonBuilder().registerTypeAdapterFactory(MyGsonTypeAdapterFactory.create()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

        // The listener captures this row's item, so a tap hands that exact course to whatever
        // subscribes to the event bus.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSApplication.rxEventBus.post(receiveCourseItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //UI
        @BindView(R.id.txt_title) TextView titleView;
        @BindView(R.id.txt_grade) TextView gradeView;
        @BindView(R.id.txt_ctype) TextView ctypeView;
        @BindView(R.id.txt_credit) TextView creditView;
        @BindView(R.id.txt_time) TextView timeView;
        @BindView(R.id.txt_instructor) TextView instructorView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
