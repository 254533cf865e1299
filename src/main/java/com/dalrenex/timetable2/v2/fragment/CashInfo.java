/*
 * A fragment that walks the user through a four-page guide in a ViewPager. On creation it logs an
 * analytics event tagged with the screen stored as previously viewed, and a button replaces it
 * with LectureFragment. When the page changes, four indicator images are reset so the one for the
 * selected page shows the "present" drawable and the rest show "next". On destroy it stores its
 * own name as the previous view, so the next screen that reads that preference sees the guide as
 * where the user came from.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;

public class CashInfo extends BaseFragment {

    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cashinfo, container, false);
        viewPager = view.findViewById(R.id.cashinfo_view_pager);

        SharedPreferences pref = getActivity().getSharedPreferences("previous_view", Activity.MODE_PRIVATE);
        // Falls back to this guide's own name when no previous view has been stored yet.
        String previous_view = pref.getString("previous_view", "my_page_cash_guide");

        Bundle bundle = new Bundle();
        bundle.putString("previous_view", previous_view);

        // Both the app's event setup and Firebase receive the guide event; Firebase also gets the
        // previous view in the bundle.
        TSApplication.setupEvent("my_page","my_page_cash_guide","");
        TSApplication.mFirebaseAnalytics.logEvent("my_page_cash_guide", bundle);

        final ImageView button1 = view.findViewById(R.id.button1);
        final ImageView button2 = view.findViewById(R.id.button2);
        final ImageView button3 = view.findViewById(R.id.button3);
        final ImageView button4 = view.findViewById(R.id.button4);

        Button btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LectureFragment lectureFragment = new LectureFragment();
                replaceFragment(R.id.content_frame, lectureFragment);
            }
        });

        viewPager.setAdapter(new PagerAdapterClass(getActivity()));
        // The page listener is attached after this call, so it does not run for the first page;
        // the starting indicator images come from the layout.
        viewPager.setCurrentItem(0, true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position n highlights button n+1, so page 2 lights button3 and dims the other
                // three; the four positions match the adapter's count.
                if(position == 0){
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                }
                else if(position == 1){
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                }
                else if(position == 2){
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                }
                else if(position == 3){
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.present));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        SharedPreferences pref = getActivity().getSharedPreferences("previous_view", Activity.MODE_PRIVATE);
        SharedPreferences.Editor previous_view = pref.edit();
        // Overwrites any earlier value so the following screen reads this guide as the previous
        // view; commit writes to disk before returning.
        previous_view.putString("previous_view","my_page_cash_guide");
        previous_view.commit();
        super.onDestroy();
    }

    private class PagerAdapterClass extends PagerAdapter{

        private LayoutInflater mInflater;

        public PagerAdapterClass(Context c){
            super();
            mInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches in instantiateItem and the four indicator
            // images.
            return 4;
        }

        @Override
        public Object instantiateItem(View pager, int position) {
            View v = null;
            // Pages and layout numbers do not line up: position 0 shows cashinfo2, 1 shows
            // cashinfo3, 2 shows cashinfo1, and every other position shows cashinfo4.
            if(position == 0){
                v = mInflater.inflate(R.layout.fragment_cashinfo2, null);
            }
            else if(position == 1){
                v = mInflater.inflate(R.layout.fragment_cashinfo3, null);
            }
            else if(position == 2){
                v = mInflater.inflate(R.layout.fragment_cashinfo1, null);
            }
            else{
                v = mInflater.inflate(R.layout.fragment_cashinfo4, null);
            }

            ((ViewPager)pager).addView(v, 0);

            return v;
        }

        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager)pager).removeView((View)view);
        }

        @Override
        public boolean isViewFromObject(View pager, Object obj) {
            return pager == obj;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * The adapter keeps no state of its own, so returning null tells the pager there is
         * nothing to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }
    }
}
