/*
 * Hides the soft keyboard when the user taps on a list without dragging. The private constructor
 * registers the instance as the list's touch listener, so `makeKeyboardEvent` needs no further
 * wiring. A down event records the start point and an up event compares against it. Every event
 * returns false, so the list still receives it and scrolls normally.
 */
package com.dordavel.channel.plugin.android.view.handler;

import android.graphics.PointF;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dordavel.channel.plugin.android.activity.base.BaseActivity;

public class BackgroundToucher implements View.OnTouchListener {
    private BaseActivity baseActivity;
    private EditText editText;

    /**
     * Start of the current gesture, or null when no down event is pending; cleared on up and on
     * cancel.
     */
    private PointF touchPoint = null;

    public static BackgroundToucher makeKeyboardEvent(BaseActivity baseActivity, RecyclerView view, EditText editText) {
        return new BackgroundToucher(baseActivity, view, editText);
    }

    private BackgroundToucher(BaseActivity baseActivity, RecyclerView view, EditText editText) {
        this.baseActivity = baseActivity;
        this.editText = editText;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint = new PointF(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (touchPoint != null) {
                    float x = event.getX();
                    float y = event.getY();
                    float diffX = Math.abs(x - touchPoint.x);
                    float diffY = Math.abs(y - touchPoint.y);
                    // Uses the larger of the two axis offsets, so a move of 6 px in x and 8 px in
                    // y counts as 8, which is still a tap.
                    float distance = Math.max(diffX, diffY);

                    // The threshold is in raw pixels, so a drag of 10 px or more on either axis
                    // leaves the keyboard open.
                    if (distance < 10) {
                        baseActivity.hideKeyboard(editText);
                    }
                }
                touchPoint = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchPoint = null;
                break;
            default:
                break;
        }
        return false;
    }
}
