// Stand-in for the SparkleMotion library (not the library's code): runs animations on views of the pager's pages as the pager scrolls.
package com.valvidor.sparklemotion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class SparkleMotion {

    private final ViewPager viewPager;
    private final List<Animation> animations = new ArrayList<>();
    private final List<int[]> targets = new ArrayList<>();

    private SparkleMotion(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setPageTransformer(false, this::transformPage);
    }

    public static SparkleMotion with(SparkleViewPagerLayout layout) {
        return new SparkleMotion(layout.getViewPager());
    }

    public AnimationTarget animate(Animation animation) {
        return new AnimationTarget(animation);
    }

    private void transformPage(View page, float position) {
        int pageIndex = pageIndexOf(page);
        float time = -position * page.getWidth();
        for (int i = 0; i < animations.size(); i++) {
            Animation animation = animations.get(i);
            if (!animation.getPage().contains(pageIndex)) {
                continue;
            }
            for (int viewId : targets.get(i)) {
                View view = page.findViewById(viewId);
                if (view != null) {
                    animation.onAnimate(view, position, time);
                }
            }
        }
    }

    /** The pager lays its pages side by side, so a page's left edge tells its index. */
    private int pageIndexOf(View page) {
        int pageWidth = viewPager.getMeasuredWidth() + viewPager.getPageMargin();
        return pageWidth <= 0 ? 0 : Math.round((float) page.getLeft() / pageWidth);
    }

    /** Names the views, by id, that an animation moves. */
    public class AnimationTarget {
        private final Animation animation;

        AnimationTarget(Animation animation) {
            this.animation = animation;
        }

        public SparkleMotion on(int... viewIds) {
            animations.add(animation);
            targets.add(viewIds);
            return SparkleMotion.this;
        }
    }
}
