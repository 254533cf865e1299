/*
 * Shows a palette of color circles spread over ViewPager pages, six circles to a page, and tracks
 * which color is chosen. instantiateItem builds one page: it hides circles past the end of colors,
 * gives each visible radio button its global color index as its id, and stores the page's
 * RadioGroup in checkGroups. getCheckedId and both check methods then read or set the selection
 * through those stored groups, so they reach only pages whose views have been built.
 */
package com.dalrenex.timetable2.v2.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.DrawCircle;
import com.dalrenex.timetable2.Items.CourseItem;
import com.dalrenex.timetable2.R;

import java.util.ArrayList;

public class ColorPagerAdapter extends PagerAdapter {
    /**
     * Used as the number of circles per page, not the page count: color index = page * NUM_PAGES +
     * slot.
     */
    private final int NUM_PAGES = 6;

    private final Context context;
    private int cnt_pages;
    private int[] colors;

    /**
     * One RadioGroup per page, filled in by instantiateItem; an entry stays null until its page is
     * built.
     */
    private RadioGroup[] checkGroups;

    private boolean isCalendar;
    /**
     * Color index that is pre-checked when each page is built; only the first constructor sets it,
     * so the others leave it at 0, the first color.
     */
    private int eventKeyPosition;
    private int color;
    private int color_circle_width;
    private ArrayList<CourseItem> coursesList;

    public ColorPagerAdapter(Context context, int length, int[] colors, int eventKeyPosition, boolean isCalendar) {
        color = -1;

        this.context = context;
        this.cnt_pages = length;
        this.colors = colors;
        this.eventKeyPosition = eventKeyPosition;
        this.checkGroups = new RadioGroup[cnt_pages];
        this.isCalendar = isCalendar;
        this.color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
    }

    public ColorPagerAdapter(Context context, int length, int[] colors, boolean isCalendar) {
        this.context = context;
        this.cnt_pages = length;
        this.colors = colors;
        color = -1;

        checkGroups = new RadioGroup[cnt_pages];

        this.isCalendar = isCalendar;
        this.color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
    }

    public ColorPagerAdapter(Context context, int length, int[] colors, int color) {
        this.context = context;
        this.cnt_pages = length;
        this.colors = colors;
        this.color = color;

        checkGroups = new RadioGroup[cnt_pages];

        this.isCalendar = false;
        this.color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
    }

    public ColorPagerAdapter(Context context, int length, int[] colors) {
        this.context = context;
        this.cnt_pages = length;
        this.colors = colors;
        color = -1;

        checkGroups = new RadioGroup[cnt_pages];

        this.isCalendar = false;
        this.color_circle_width = context.getResources().getDimensionPixelSize(R.dimen.color_pager_circle_width);
    }

    @Override
    public int getCount() {
        return cnt_pages;
    }

    @Override
    public Object instantiateItem(View pager, final int pos) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        // Work happens only on the pass where k equals pos, so each call builds just the requested
        // page; a pos of cnt_pages or more returns null.
        for(int k = 0; k < cnt_pages; k++) {
            if(pos == k) {
                view = inflater.inflate(R.layout.colorview_6, null);

                int[] circle = new int[] {R.id.circle0, R.id.circle1, R.id.circle2,
                        R.id.circle3, R.id.circle4, R.id.circle5};
                RadioButton[] rb = new RadioButton[] {
                        view.findViewById(R.id.col0c), view.findViewById(R.id.col1c),
                        view.findViewById(R.id.col2c), view.findViewById(R.id.col3c),
                        view.findViewById(R.id.col4c), view.findViewById(R.id.col5c)};

                checkGroups[pos] = view.findViewById(R.id.checkGroup);

                for (int i = 0; i < NUM_PAGES; i++) {
                    // Maps the slot to a global color index, e.g. page 2, slot 3 gives 2 * 6 + 3 =
                    // 15; slots whose index passes the end of colors are hidden, so the last page
                    // may show fewer than six circles.
                    int col = (pos * NUM_PAGES) + i;
                    if(col >= colors.length) {
                        rb[i].setVisibility(View.GONE);
                        continue;
                    }
                    rb[i].setEnabled(true);
                    rb[i].setClickable(true);

                    rb[i].setButtonDrawable(R.drawable.transparent);
                    // The button id is the color index, which is what getCheckedId returns and
                    // what check expects.
                    rb[i].setId(col);

                    DrawCircle dc = new DrawCircle(context, colors[col]);

                    dc.setLayoutParams(new ViewGroup.LayoutParams(color_circle_width, color_circle_width));

                    ((RelativeLayout) view.findViewById(circle[i])).addView(dc);
                }
                ((ViewPager) pager).addView(view, 0);

                // Checking an id that no button in this group has leaves it with nothing shown as
                // selected, so only the page holding eventKeyPosition shows a choice; e.g. 8 marks
                // slot 2 on page 1.
                checkGroups[pos].check(eventKeyPosition);
            }
        }
        return view;
    }

    /**
     * Returns the selected color index on that page, or -1 when none is checked; pos must name a
     * page that has already been built.
     */
    public int getCheckedId(int pos) {
        return checkGroups[pos].getCheckedRadioButtonId();
    }

    /**
     * Selects color index color on page pos and clears every other page, so one choice stands
     * across the pager; the catch covers pages whose group is still null.
     */
    public void check(int pos, int color) {
        try {
            for (int i = 0; i < cnt_pages; i++) {
                if (i == pos) {
                    checkGroups[i].check(color);
                } else {
                    checkGroups[i].clearCheck();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Selects the first color of page pos, index pos * NUM_PAGES (page 1 gives 6), and clears the
     * other pages.
     */
    public void check(int pos) {
        try {
            for (int i = 0; i < cnt_pages; i++) {
                if (i == pos) {
                    checkGroups[i].check(i * NUM_PAGES);
                } else {
                    checkGroups[i].clearCheck();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(View pager, int pos, Object view) {
        ((ViewPager) pager).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View pager, Object o) {
        return pager.equals(o);
    }

    @Override
    public void startUpdate(View view) {
    }

    public void init(){
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable p, ClassLoader cl) {
    }
}
