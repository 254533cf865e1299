/*
 * Shows a four-page swipeable intro inside a ViewPager, with parallax on some views and four
 * indicator images marking the current page. onCreateView wires everything together: the inner
 * adapter inflates one layout per position, and the page-change listener swaps the indicator
 * drawables. Two buttons leave the intro. The next button records tutorial state in static
 * MainActivity fields and in a preference, then swaps in LectureFragment. The cancel image on the
 * last page either swaps in TimetableFragment or goes back, depending on the flag passed to
 * setData; without that call the flag stays false.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valvidor.sparklemotion.Page;
import com.valvidor.sparklemotion.SparkleMotion;
import com.valvidor.sparklemotion.SparkleViewPagerLayout;
import com.valvidor.sparklemotion.animations.ParallaxAnimation;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.adapter.ViewPagerAdapter;

public class RazzleDazzleCashInfo extends BaseFragment {
    private SparkleViewPagerLayout sparkleViewPagerLayout;
    private SparkleMotion sparkleMotion;
    private Button btn_next;
    private ImageView button1;
    private ImageView button2;
    private ImageView button3;
    private ImageView button4;
    /**
     * Decides where the last page's cancel button leads: false, the default, replaces the screen
     * with the timetable, and true goes back instead.
     */
    private boolean isTutorialFlag = false;

    public RazzleDazzleCashInfo() {

    }

    /**
     * Only the cancel handler reads this, and only when it is tapped, so calls made after the view
     * is built still take effect.
     */
    public void setData(boolean flag) {
        this.isTutorialFlag = flag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_cashinfo, container, false);

        button1 = (ImageView) view.findViewById(R.id.button1);
        button2 = (ImageView) view.findViewById(R.id.button2);
        button3 = (ImageView) view.findViewById(R.id.button3);
        button4 = (ImageView) view.findViewById(R.id.button4);

        btn_next = (Button) view.findViewById(R.id.btn_next);
        // Tapping next always sets MainActivity.popup_webview_lecture to 1 and then clears
        // goTo_tutorial, so the tutorial branch runs at most once each time that flag is set.
        btn_next.setOnClickListener(v -> {

            MainActivity.popup_webview_lecture = 1;

            if (MainActivity.goTo_tutorial) {
                // During the tutorial the lecture preference is set to true with a synchronous
                // commit; StoreFragment.CheckFirstLecture reads this same key to hide its
                // new-lecture badge.
                SharedPreferences pref_lecture = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.pref_lecture), getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor_lecture = pref_lecture.edit();
                editor_lecture.putBoolean(getActivity().getResources().getString(R.string.pref_lecture), true).commit();
                MainActivity.tracking = true;
            }else{
                MainActivity.tracking = false;
            }

            MainActivity.goTo_tutorial = false;

            LectureFragment fragment = new LectureFragment();
            replaceFragment(R.id.content_frame, fragment);
        });


        sparkleViewPagerLayout = (SparkleViewPagerLayout) view.findViewById(R.id.sparkle_layout);
        sparkleMotion = SparkleMotion.with(sparkleViewPagerLayout);

        final Page allpage = Page.allPages();
        // Each parallax factor moves its view at a different rate while swiping across all pages:
        // text01 at -3.5 shifts furthest, text03 at -1 least, and the image at -1.5 falls in
        // between.
        sparkleMotion.animate(new ParallaxAnimation(allpage, -3.5f)).on(new int[]{R.id.text01});
        sparkleMotion.animate(new ParallaxAnimation(allpage, -2f)).on(new int[]{R.id.text02});
        sparkleMotion.animate(new ParallaxAnimation(allpage, -1f)).on(new int[]{R.id.text03});
        sparkleMotion.animate(new ParallaxAnimation(allpage, -1.5f)).on(new int[]{R.id.imageView});

        sparkleViewPagerLayout.getViewPager().setAdapter(new SparklePageAdapter());
        // The listener is attached after this call, so the first page never passes through
        // onPageSelected; the indicators keep their layout images until the first page change.
        sparkleViewPagerLayout.getViewPager().setCurrentItem(0, true);
        sparkleViewPagerLayout.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected page's indicator gets the present drawable and the other three get
                // next; for example, selecting page 2 makes button3 present and leaves button1,
                // button2 and button4 as next.
                if (i == 0) {
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                } else if (i == 1) {
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                } else if (i == 2) {
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.present));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.next));
                } else if (i == 3) {
                    button1.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button2.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button3.setImageDrawable(getResources().getDrawable(R.drawable.next));
                    button4.setImageDrawable(getResources().getDrawable(R.drawable.present));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    /**
     * Builds each page fresh from its own layout by position; getCount limits positions to 0
     * through 3, so the null return is reached only outside that range.
     */
    private class SparklePageAdapter extends ViewPagerAdapter {
        @Override
        protected View getView(int position, final ViewGroup container) {
            switch (position) {
                case 0:
                    return cashInfo1(container);
                case 1:
                    return cashInfo2(container);
                case 2:
                    return cashInfo3(container);
                case 3:
                    return cashInfo4(container);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }

        private View cashInfo1(final ViewGroup container) {

            return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cashinfo1, container, false);
        }

        private View cashInfo2(final ViewGroup container) {

            return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cashinfo2, container, false);
        }

        private View cashInfo3(final ViewGroup container) {

            return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cashinfo3, container, false);
        }

        private View cashInfo4(final ViewGroup container) {

            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cashinfo4, container, false);
            ImageView btn_cancel =(ImageView)view.findViewById(R.id.btn_cancel);
            // The cancel image exists only on the fourth page, and it reads isTutorialFlag when
            // tapped rather than when the page is built.
            btn_cancel.setOnClickListener(v -> {

                if (!isTutorialFlag) {
                    // Outside the tutorial, goTo_tutorial is cleared before the timetable replaces
                    // this fragment; in tutorial mode the back press leaves the flag unchanged.
                    MainActivity.goTo_tutorial = false;
                    TimetableFragment fragment = new TimetableFragment();
                    replaceFragment(R.id.content_frame, fragment);
                }else{
                    getActivity().onBackPressed();
                }
            });

            return view;
        }
    }

}
