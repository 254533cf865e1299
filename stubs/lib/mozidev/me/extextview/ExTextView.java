// Stand-in for ExTextView (lib.mozidev.me.extextview), written from the app's calls: a TextView that lets a StrikeThroughPainting draw over its text.
package lib.mozidev.me.extextview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExTextView extends AppCompatTextView {
    private StrikeThroughPainting strikeThroughPainting;

    public ExTextView(Context context) {
        super(context);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setStrikeThroughPainting(StrikeThroughPainting painting) {
        strikeThroughPainting = painting;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strikeThroughPainting != null) strikeThroughPainting.draw(canvas);
    }
}
