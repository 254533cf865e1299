package com.dalrenex.timetable2.v2.lockscreen.utils.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator whose added items fade in and removed items fade out over addDuration and
 * removeDuration; moves and changes keep the default animations.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
