// Stand-in for the SparkleMotion library pager layout (not the library's code): a FrameLayout holding a ViewPager.
package com.valvidor.sparklemotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SparkleViewPagerLayout extends FrameLayout {

    private final ViewPager viewPager;

    public SparkleViewPagerLayout(Context context) {
        this(context, null);
    }

    public SparkleViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkleViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
