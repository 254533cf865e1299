/*
 * A CoordinatorLayout that acts both as a nested-scroll parent, through its inherited behaviors,
 * and as a nested-scroll child that passes its children's scrolls up to its own nested-scrolling
 * parent. scrollHelper holds the child-side state, and every start, stop, has and dispatch method
 * delegates to it. The parent callbacks join the two roles. A start is accepted if either side
 * accepts it. Pre-scroll offers the delta to the outer parent first. Scroll and fling let this
 * layout handle the event first and then forward it.
 */
package kr.evtano.xarvis.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * NestedScrollingChild3를 구현해 중첩 스크롤을 부모에게도 전달하는 커스텀 CoordinatorLayout
 */
public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {
    /**
     * Bound to this view. It tracks the outer parent found by startNestedScroll for each scroll
     * type, and whether nested scrolling is enabled.
     */
    public final NestedScrollingChildHelper scrollHelper = new NestedScrollingChildHelper(this);

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        // The helper starts out disabled. Without this call every dispatch would return false and
        // nothing would be forwarded to the outer parent.
        setNestedScrollingEnabled(true);
    }

    public NestedScrollCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The four-argument form treats the event as a touch scroll.
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }


    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return scrollHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Both calls run before the OR, so neither is skipped by short-circuiting. The result is
        // true if either side consumed the fling.
        boolean consumed0 = super.onNestedFling(target, velocityX, velocityY, consumed);
        boolean consumed1 = dispatchNestedFling(velocityX, velocityY, consumed);
        return consumed1 || consumed0;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean consumed0 = super.onNestedPreFling(target, velocityX, velocityY);
        boolean consumed1 = dispatchNestedPreFling(velocityX, velocityY);
        return consumed1 || consumed0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // The outer parent writes what it used into consumed. Example: dy is 30. If the outer
        // parent takes 10, consumed[1] becomes 10 and this layout's behaviors are skipped, leaving
        // 20 for the child. If it takes 0, the behaviors see the full 30.
        dispatchNestedPreScroll(dx, dy, consumed, null);

        // Only vertical consumption is checked. Horizontal consumption alone never skips the
        // layout's own handling.
        if (consumed[1] == 0) super.onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        dispatchNestedPreScroll(dx, dy, consumed, null, type);

        if (consumed[1] == 0)
            super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Forwards the same values it received, not reduced by whatever this layout's behaviors
        // took.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The layout and the outer parent both record into the same consumed array, so their
        // amounts add up.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Both sides are always asked, so the outer nested scroll starts even when this layout's
        // behaviors accept. The axes are passed on unchanged.
        boolean supported0 = super.onStartNestedScroll(child, target, axes);
        boolean supported1 = startNestedScroll(axes);
        return supported1 || supported0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean supported0 = super.onStartNestedScroll(child, target, axes, type);
        boolean supported1 = startNestedScroll(axes, type);
        return supported1 || supported0;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        // Stops both sides, matching the two starts in onStartNestedScroll.
        super.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        stopNestedScroll(type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Stores the flag in the helper rather than in View, so isNestedScrollingEnabled and every
        // dispatch read the same state.
        scrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return scrollHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return scrollHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        scrollHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        scrollHelper.stopNestedScroll(type);
    }
}
