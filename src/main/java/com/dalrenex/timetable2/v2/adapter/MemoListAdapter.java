/*
 * Builds the rows of a ListView of notes. Each row's layout depends on its position: first, last
 * or in between. The row is filled with the note's course title, creation date and content, and
 * its bubble image is tinted with a color taken from the rect color table by the note's color
 * index. The constructor fetches that color table once through DrawColorUtils, and getView reads
 * it for every row. getItemViewType and getViewTypeCount let the list hand back only recycled rows
 * of the same layout, so the holder kept in a row's tag always matches that row's views.
 */
package com.dalrenex.Timetable2.v2.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.timetable2.v2.model.Note;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 수업의 메모 목록을 담은 아답타
 */
public class MemoListAdapter extends ArrayAdapter {
    private Activity context;
    private List<Note> notes;
    private ListView parent;

    private DrawColorUtils colorUtils;
    /**
     * Color table read once in the constructor; each note's color field is used as an index into
     * it, so that value must lie within the array's bounds.
     */
    private int[] rectColors;

    private static final int TYPE_START_ITEM = 0;
    private static final int TYPE_NORMAL_ITEM = 1;
    private static final int TYPE_END_ITEM = 2;
    /**
     * Three row types, numbered 0 to 2; the list keeps a separate pool of recycled rows for each
     * type.
     */
    private final int TYPE_MAX_COUNT = TYPE_END_ITEM + 1;

    public MemoListAdapter(Activity context, List<Note> notes) {
        super(context, R.layout.row_memo_normal_item, notes);
        this.context = context;
        this.notes = notes;
        colorUtils = new DrawColorUtils(context, TSApplication.db, MainActivity.theme, 100);
        rectColors = colorUtils.getRectColors();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first check wins, so a single note at position 0 gets the start layout even though
        // it is also the last. With three notes the types are start, normal, end; with two, start
        // then end.
        if (position == 0)
            return TYPE_START_ITEM;
        else if (position == (notes.size() - 1))
            return TYPE_END_ITEM;
        else
            return TYPE_NORMAL_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a note's id changes when notes before it are inserted
        // or removed.
        return position;
    }

    public ListView getSectionedAdapter() {
        return parent;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        int type = getItemViewType(position);
        MemoItemViewHolder viewHolder;

        // A new row is inflated from the layout for its type, and its child views are looked up
        // once and cached in a holder set as the row's tag. A recycled row comes from the same
        // type's pool, so its tag already holds a matching holder.
        if (convertView == null) {
            viewHolder = new MemoItemViewHolder();

            switch (type) {
                case TYPE_START_ITEM:
                    convertView = inflater.inflate(R.layout.row_memo_start_item, null);
                    break;
                case TYPE_END_ITEM:
                    convertView = inflater.inflate(R.layout.row_memo_end_item, null);
                    break;
                case TYPE_NORMAL_ITEM:
                    convertView = inflater.inflate(R.layout.row_memo_normal_item, null);
                    break;
            }

            viewHolder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            viewHolder.tv_created_at = (TextView) convertView.findViewById(R.id.tv_created_at);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_bubble = (ImageView) convertView.findViewById(R.id.iv_bubble);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MemoItemViewHolder) convertView.getTag();
        }

        // Guard for an empty list. getView is only called for positions below getCount, so when
        // the list has notes, position is a valid index.
        if (notes.size() != 0) {
            Note item = notes.get(position);
            int color = item.color;

            viewHolder.tv_course_title.setText(item.courseTitle);

            // createdAt is read as epoch milliseconds and shown in the default time zone as
            // year.month.day, with month and day zero-padded to two digits.
            Calendar createCal = Calendar.getInstance();
            createCal.setTimeInMillis(item.createdAt);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            viewHolder.tv_created_at.setText(formatter.format(createCal.getTime()));

            viewHolder.tv_content.setText(item.content);
            // Tints the bubble with the table color chosen by this note's color index.
            changeBackground(viewHolder.iv_bubble, rectColors[color]);
        }
        return convertView;
    }

    /**
     * Recolors only a StateListDrawable background. It walks the children of that drawable's
     * constant state and sets the color only on the child at index 0, and only when that child is
     * a GradientDrawable. Any other background, and any other child, is left as it is.
     */
    private void changeBackground(View button, int backgroundColor) {
        if (button.getBackground() instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();

            DrawableContainer.DrawableContainerState drawableContainerState =
                    (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
            Drawable[] children = drawableContainerState.getChildren();

            for (int j = 0; j < children.length; j++) {
                if (children[j] instanceof GradientDrawable) {
                    if (j == 0) {
                        GradientDrawable selectedItem = (GradientDrawable) children[j];
                        selectedItem.setColor(backgroundColor);
                    }
                } else if (children[j] instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) children[j];
                }
            }
        }
    }

    /**
     * Caches a row's child views, so they are looked up only when the row is first inflated.
     */
    public class MemoItemViewHolder {
        public TextView tv_course_title;
        public TextView tv_created_at;
        public TextView tv_content;
        public ImageView iv_bubble;
    }
}
