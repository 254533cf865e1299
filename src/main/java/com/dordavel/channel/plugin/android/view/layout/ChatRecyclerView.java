/*
 * A chat list that, once scrolled to its oldest content, lets vertical drags expand or collapse
 * the top navigation bar and moves itself to follow the bar's bottom edge. The bar's position is
 * posted on `RxBus` as `TopNavBus` events, and the bar's current offset is read back from
 * `topNavFragment`. `setTopNavFragment` must be called before any touch arrives, because
 * `onTouchEvent` reads the bar's height first. Releasing a handled drag snaps the bar with an
 * animation, and all touches are consumed until that animation ends.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dordavel.channel.plugin.android.activity.chat.TopNavFragment;
import com.dordavel.channel.plugin.android.event.RxBus;
import com.dordavel.channel.plugin.android.event.TopNavBus;
import com.dordavel.channel.plugin.android.view.handler.SimpleAnimatorListener;

public class ChatRecyclerView extends RecyclerView {

    private TopNavFragment topNavFragment;
    /**
     * The default is non-empty, so `isTop` stays false until `setBackwardId` passes an empty
     * string or null.
     */
    private String backwardId = "zzzzzzzzzzzzzzzz";

    public static final int DIRECTION_SCROLLING_DOWN = -1;

    /**
     * Raw-Y offset from the down point at the previous move event; `diff` is the change since
     * then.
     */
    private float lastDy = 0;
    private float diff = 0;
    /**
     * True when the latest move drove the navigation bar, and therefore the release must snap it.
     */
    private boolean handleScroll = false;
    private boolean scrolling = false;
    private float firstY;
    private boolean isAnimating = false;

    public ChatRecyclerView(Context context) {
        this(context, null);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTopNavFragment(TopNavFragment topNavFragment) {
        this.topNavFragment = topNavFragment;
    }

    public void setBackwardId(String backwardId) {
        this.backwardId = backwardId;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * The list counts as at the top only when it cannot scroll further toward earlier items and
     * `backwardId` is empty, meaning there is no older content to load.
     */
    private boolean isTop() {
        return !canScrollVertically(DIRECTION_SCROLLING_DOWN) && TextUtils.isEmpty(backwardId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int topNavHeight = topNavFragment.getLayoutTopNav().getHeight();

        // Touches are swallowed during the snap animation so that a drag cannot fight it.
        if (isAnimating) { return true; }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrolling = true;
                firstY = e.getRawY();
                lastDy = 0f;
                handleScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - firstY;
                // Deltas use raw screen Y because this view's own translation changes during the
                // drag. For example, moves at +12 and then +20 give diffs of 12 and 8.
                diff = dy - lastDy;
                lastDy = dy;

                handleScroll = false;

                if (isTop()) {
                    float rootTranslationY = topNavFragment.getRoot().getTranslationY();
                    float translationY = getTranslationY();
                    float tr;

                    if (diff > 0) { // swipe down
                        if (rootTranslationY == 0) {
                            // When the bar is fully shown (offset 0), a downward drag only pushes
                            // the list lower, capped at the bar's height.
                            setTranslationY(Math.min(translationY + diff, topNavHeight), false);
                            return true;
                        } else {
                            // Otherwise the bar slides toward fully shown, clamped at 0. For
                            // example, with a height of 100, an offset of -40 and a diff of 15, tr
                            // becomes -25.
                            tr = Math.min(0, rootTranslationY + diff);
                        }
                    } else { // swipe up
                        // When the bar is fully collapsed, an upward drag falls through to normal
                        // list scrolling.
                        if (rootTranslationY == -topNavHeight) {
                            break;
                        } else if (rootTranslationY == 0) {
                            if (translationY == 0) {
                                break;
                            } else if (translationY > 0 && translationY < topNavHeight) {
                                // While the bar is shown but the list sits partly below it, the
                                // upward drag first pulls the list back toward 0.
                                setTranslationY(Math.max(translationY + diff, 0), false);
                                return true;
                            }
                        }
                        tr = Math.max(-topNavHeight, rootTranslationY + diff);
                    }

                    handleScroll = true;
                    RxBus.post(new TopNavBus.TranslationY(tr));
                    // The list's top follows the bar's bottom edge. In the example above, tr -25
                    // puts the list at 75.
                    setTranslationY(tr + topNavHeight, false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (handleScroll && isTop()) {
                    // Snaps to whichever end is nearer; `-topNavHeight / 2` is integer division,
                    // so a height of 101 gives a midpoint of -50.
                    if (topNavFragment.getRoot().getTranslationY() > -topNavHeight / 2) {
                        RxBus.post(new TopNavBus.Expand());
                        setTranslationY(topNavHeight, true);
                    } else {
                        RxBus.post(new TopNavBus.Collapse());
                        setTranslationY(0, true);
                    }
                    // `scrolling` stays true here; the animation's end listener clears it.
                    return true;
                } else {
                    scrolling = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Moves the list and reports through `TopNavBus.Change` whether it sits below the bar (`y >
     * 0`). With animation, the report is sent and the flags are cleared only when the animation
     * ends; without animation, the report is sent on every call.
     */
    public void setTranslationY(float y, boolean withAnimation) {
        final boolean expand = (y > 0);

        if (withAnimation) {
            isAnimating = true;
            scrolling = true;
            animate().translationY(y)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            RxBus.post(new TopNavBus.Change(expand));
                            isAnimating = false;
                            scrolling = false;
                        }
                    }).start();
        } else {
            RxBus.post(new TopNavBus.Change(expand));
            super.setTranslationY(y);
        }
    }
}
