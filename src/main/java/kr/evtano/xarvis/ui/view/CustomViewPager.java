/*
 * A ViewPager that ignores horizontal drags. Move events are never intercepted or handed to
 * ViewPager's own touch handling, so pages change only through setCurrentItem, which the tab bar
 * calls.
 */
package kr.evtano.xarvis.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 페이지뷰 스와이프를 막기위해서 만든 커스텀 뷰페이저
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Non-move events still reach the superclass so its touch state stays current. The result
        // is always false, so child views keep the gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            if (super.onInterceptTouchEvent(event))
                super.onTouchEvent(event);
        }

        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        return event.getActionMasked() != MotionEvent.ACTION_MOVE && super.onTouchEvent(event);
    }
}
