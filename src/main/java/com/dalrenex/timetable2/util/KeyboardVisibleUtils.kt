/*
 * Watches a window's decor view on each layout pass to report the soft keyboard appearing or
 * disappearing. The constructor registers one listener, which compares the visible frame height
 * with the height from the previous pass and calls the optional show or hide callback.
 * detachKeyboardListeners removes that same listener instance, so it must be called when the
 * window is no longer needed.
 */
package com.dalrenex.timetable2.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window

class KeyboardVisibleUtils(private val window: Window,
                           private val onShowKeyboard: ((keyboardHeight: Int) -> Unit)? = null,
                           private val onHideKeyboard: (() -> Unit)? = null) {

    /**
     * Zero means no layout pass has been seen yet, so the first pass only records a baseline and
     * fires nothing.
     */
    private var lastVisibleDecorViewHeight: Int = 0
    private val MIN_KEYBOARD_HEIGHT_PX = 150
    private val windowVisibleDisplayFrame = Rect()

    /**
     * Detects keyboard show/hide by comparing the visible decor view height between layout passes.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

        if (lastVisibleDecorViewHeight != 0) {
            // Changes of 150 px or less fire nothing. Example: going from 1920 to 1100 drops by
            // more than 150, so show fires with the decor height minus the frame bottom; going
            // from 1100 back to 1920 fires hide.
            if (lastVisibleDecorViewHeight > (visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX)) {
                val currentKeyboardHeight = window.decorView.height - windowVisibleDisplayFrame.bottom
                onShowKeyboard?.invoke(currentKeyboardHeight)
            } else if ((lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) < visibleDecorViewHeight) {
                onHideKeyboard?.invoke()
            }
        }
        lastVisibleDecorViewHeight = visibleDecorViewHeight
    }

    init{
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun detachKeyboardListeners(){
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

}
