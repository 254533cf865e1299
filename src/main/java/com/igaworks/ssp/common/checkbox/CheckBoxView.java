/*
 * Check box drawn as an ImageView: the off image is a fixed background, and selecting adds the on
 * image as the foreground, which the multiply color filter tints.
 */
package com.igaworks.ssp.common.checkbox;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.igaworks.ssp.R;

public class CheckBoxView extends ImageView {

    public CheckBoxView(Context context) {
        super(context);
        setBackgroundResource(R.mipmap.igaw_ssp_ic_checkbox_off);
        setColorFilter(0xFF1DB7FF, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The agreement listener reads this state through isSelected.
     */
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        if(selected) {
            setImageResource(R.mipmap.igaw_ssp_ic_checkbox_on);
        } else {
            // Clearing the foreground leaves only the off background visible.
            setImageBitmap(null);
        }

        this.selected = selected;
    }
}
