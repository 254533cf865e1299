package com.dalrenex.timetable2.v2.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

/**
 * Abstraction that provides a way to create a view, either by inflating a layout file
 * or by passing a view directly.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Holder {
    /**
     * Returns the layout used in this holder.
     *
     * @param inflater inflater
     * @param parent parent
     * @return the layout inflated
     */
    View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Returns the layout used in this holder.
     *
     * @return the layout inflated
     */
    View getInflatedView();

    /**
     * Allows adding a default background color, so the view
     * doesn't appear transparent on animations
     *
     * @param colorRes color value
     */
    void setBackgroundColor(@ColorInt int colorRes);

    /**
     * Listen for key events on this view.
     *
     * @param onKeyListener the key listener
     */
    void setOnKeyListener(View.OnKeyListener onKeyListener);

    /**
     * Set a header to this holder.
     *
     * @param view the header
     */
    void addHeader(View view);

    /**
     * Set a footer to this holder.
     *
     * @param view the footer
     */
    void addFooter(View view);

    /**
     * Returns the header added to the holder, or null if not set.
     *
     * @return the header
     */
    View getHeader();

    /**
     * Returns the footer added to the holder, or null if not set.
     *
     * @return the footer
     */
    View getFooter();
}
