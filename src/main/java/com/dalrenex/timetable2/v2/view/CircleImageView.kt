package com.dalrenex.timetable2.v2.view

import android.content.Context
import android.util.AttributeSet

/**
 * Image view clipped to a circle, with an optional border (civ_border_width, civ_border_color);
 * the drawing is the circleimageview library's.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyleAttr)
