/*
 * Wraps GestureDetector so a single tap sets a flag that callers read with isClicked and clear
 * with onResetUserClick. The same listener object is given to the superclass and kept in a field,
 * so both use the same flag.
 */
package com.veldatra.services.fullscreen.common

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class FullScreenAdsViewGestureDetector : GestureDetector {

    private var fullScreenAdsViewGestureListener: FullScreenAdsViewGestureListener? = null

    constructor(context: Context) : this(context, FullScreenAdsViewGestureListener())

    constructor(context: Context, fullScreenAdsViewGestureListener: FullScreenAdsViewGestureListener) : super(
        context, fullScreenAdsViewGestureListener
    ) {
        this.fullScreenAdsViewGestureListener = fullScreenAdsViewGestureListener
        setIsLongpressEnabled(true)
    }

    fun onResetUserClick(): Unit? {
        return fullScreenAdsViewGestureListener?.onResetUserClick()
    }

    /**
     * Returns null only when no listener is stored, and both constructors always store one.
     */
    fun isClicked(): Boolean? {
        return fullScreenAdsViewGestureListener?.isClicked
    }

    class FullScreenAdsViewGestureListener : SimpleOnGestureListener() {
        var isClicked = false

        fun onResetUserClick() {
            isClicked = false
        }

        /**
         * The flag stays true until it is reset, so repeated taps are not counted separately.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            isClicked = true
            return super.onSingleTapUp(e)
        }
    }
}
