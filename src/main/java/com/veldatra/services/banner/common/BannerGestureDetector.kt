/*
 * Pairs a GestureDetector with a touch listener. Each touch goes to the detector, whose
 * GestureListener sets a click flag on a single tap, and then a bundle describing the touch goes
 * to the subclass through getTouchEventLog. isClicked reads that flag until onResetUserClick
 * clears it.
 */
package com.veldatra.services.banner.common

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.log.ADLog

/**
 * Class used to check user click tracking
 */
abstract class BannerGestureDetector : GestureDetector, View.OnTouchListener {
    private val mGestureListener : GestureListener
    private var mBannerData: BannerData? = null

    constructor(context: Context?, listener: GestureListener): super(context, listener) {
        mGestureListener = listener
        // With long press off, holding a finger down never fires onLongPress.
        setIsLongpressEnabled(false)
    }


    /**
     * bannerData may be null here, but onTouch dereferences it with !!, so it must be non-null
     * before the first touch.
     */
    constructor(context: Context?, bannerData: BannerData?) : this(context, GestureListener()) {
        mBannerData = bannerData
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The event goes to the detector first, so on ACTION_UP isClicked is already set when
        // getTouchEventLog runs.
        onTouchEvent(event)

        val bundle = Bundle()
        bundle.putString("request_id", mBannerData!!.requestId)
        bundle.putString("dsp", mBannerData!!.dsp)

        // Only down, up and cancel get an "action" key; move and other actions are still logged,
        // with just request_id and dsp.
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                bundle.putString("action", "down")
            }
            MotionEvent.ACTION_UP -> {
                bundle.putString("action", "up")
            }
            MotionEvent.ACTION_CANCEL -> {
                bundle.putString("action", "cancel")
            }
        }

        getTouchEventLog(bundle)
        // Returning true consumes ACTION_MOVE, so the view's own onTouchEvent does not get moves;
        // every other action returns false and reaches it.
        return if (event.action == MotionEvent.ACTION_MOVE) {
            true
        } else {
            false
        }
    }

    class GestureListener : GestureDetector.SimpleOnGestureListener() {
        var isClicked = false

        fun onResetUserClick() {
            ADLog.entered()
            isClicked = false
        }


        override fun onSingleTapUp(e: MotionEvent): Boolean {
            isClicked = true
            return super.onSingleTapUp(e)
        }
    }

    fun onResetUserClick() {
        mGestureListener.onResetUserClick()
    }

    val isClicked: Boolean
        get() = mGestureListener.isClicked

    abstract fun getTouchEventLog(bundle: Bundle)
}
