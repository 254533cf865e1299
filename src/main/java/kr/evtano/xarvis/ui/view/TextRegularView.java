/*
 * A text view that always shows the NotoSansKR-Regular.otf asset font. Each constructor sets it
 * after the superclass constructor, so it overrides XML typefaces.
 */
package kr.evtano.xarvis.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextRegularView extends AppCompatTextView {

    public TextRegularView(Context context) {
        super(context);
        setType(context);
    }


    public TextRegularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }


    public TextRegularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(context);
    }


    private void setType(Context context) {
        // Loads the font again for every instance. A missing asset makes createFromAsset throw a
        // RuntimeException.
        Typeface regular1 = Typeface.createFromAsset(context.getAssets(), "NotoSansKR-Regular.otf");
        setTypeface(regular1);
    }
}
