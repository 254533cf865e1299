/*
 * A button that always shows the NotoSansKR-Regular.otf asset font. Each constructor applies it
 * after the superclass constructor, so it replaces any typeface given by XML attributes or style.
 */
package kr.evtano.xarvis.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * NotoSansKR Regular 폰트를 사용하는 버튼
 */
public class RegularButton extends AppCompatButton {

    public RegularButton(Context context) {
        super(context);
        setType(context);
    }


    public RegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }


    public RegularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }


    private void setType(Context context) {
        // A new Typeface is loaded for every instance. createFromAsset throws a RuntimeException
        // if the asset is missing.
        Typeface regular1 = Typeface.createFromAsset(context.getAssets(), "NotoSansKR-Regular.otf");
        setTypeface(regular1);
    }
}
