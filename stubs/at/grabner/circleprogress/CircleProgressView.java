// Stand-in for CircleProgressView (at.grabner.circleprogress), written from the app's calls: a ring whose arc shows value out of max, moved with an animation.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100f;
    private float value;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.argb(40, 0, 0, 0));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.rgb(53, 167, 240));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValueAnimated(float from, float to, long durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, to).setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        rimPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        bounds.set(getPaddingLeft() + stroke / 2f, getPaddingTop() + stroke / 2f,
                getWidth() - getPaddingRight() - stroke / 2f, getHeight() - getPaddingBottom() - stroke / 2f);
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint);
        if (maxValue > 0f && value > 0f) {
            canvas.drawArc(bounds, 270f, 360f * Math.min(1f, value / maxValue), false, barPaint);
        }
    }
}
