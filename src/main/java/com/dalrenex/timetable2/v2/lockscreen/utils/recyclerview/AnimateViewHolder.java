/*
 * Declares the hooks a RecyclerView view holder implements to run its own add and remove
 * animations. Each direction has a setup step and an animated step that reports to a
 * ViewPropertyAnimatorListener.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils.recyclerview;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface AnimateViewHolder {
    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

}
