// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu), written from the app's calls: a menu pane laid over the content, shown or hidden without sliding.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuPane;
    private final FrameLayout secondaryMenuPane;
    private int mode = LEFT;
    private int behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        menuPane = new FrameLayout(context);
        secondaryMenuPane = new FrameLayout(context);
        addView(menuPane);
        addView(secondaryMenuPane);
        showContent();
        applyPaneLayout();
    }

    /**
     * Lays the menu over the window's decor view, beside (not inside) the content view, so that
     * setContentView and data binding still see only the activity's own views. Nothing slides.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menuPane.removeAllViews();
        menuPane.addView(view);
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, menuPane, false));
    }

    public void setSecondaryMenu(View view) {
        secondaryMenuPane.removeAllViews();
        secondaryMenuPane.addView(view);
    }

    public void setSecondaryMenu(int layoutResId) {
        setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutResId, secondaryMenuPane, false));
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyPaneLayout();
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        applyPaneLayout();
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        behindWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        applyPaneLayout();
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getContext().getResources().getDimensionPixelSize(resId));
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowWidthRes(int resId) {
        setShadowWidth(getContext().getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getResources().getDrawable(resId, getContext().getTheme());
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void showMenu() {
        setVisibility(VISIBLE);
        menuPane.setVisibility(VISIBLE);
        secondaryMenuPane.setVisibility(GONE);
        bringToFront();
    }

    public void showSecondaryMenu() {
        setVisibility(VISIBLE);
        menuPane.setVisibility(GONE);
        secondaryMenuPane.setVisibility(VISIBLE);
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) showContent();
        else showMenu();
    }

    private void applyPaneLayout() {
        boolean right = mode == RIGHT;
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(behindWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, right ? Gravity.END : Gravity.START);
        FrameLayout.LayoutParams secondaryParams = new FrameLayout.LayoutParams(behindWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        if (behindWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (right) menuParams.leftMargin = behindOffset;
            else menuParams.rightMargin = behindOffset;
            secondaryParams.leftMargin = behindOffset;
        }
        menuPane.setLayoutParams(menuParams);
        secondaryMenuPane.setLayoutParams(secondaryParams);
    }
}
