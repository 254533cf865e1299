// Stand-in for ExTextView's StrikeThroughPainting (lib.mozidev.me.extextview), written from the app's calls: draws a line through each text line, growing over totalTime.
package lib.mozidev.me.extextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

public class StrikeThroughPainting {
    /** Mode 1 strikes every text line one after another; any other mode strikes them all at once. */
    private static final int MODE_LINE_BY_LINE = 1;

    public interface StrikeThroughCallback {
        void onStrikeThroughEnd();
    }

    private final ExTextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cutTextEdge;
    private int mode;
    private long totalTime;
    private StrikeThroughCallback callback;
    private ValueAnimator animator;
    private float progress;
    private boolean striking;

    public StrikeThroughPainting(ExTextView textView) {
        this.textView = textView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(textView.getCurrentTextColor());
        textView.setStrikeThroughPainting(this);
    }

    public StrikeThroughPainting cutTextEdge(boolean cutTextEdge) {
        this.cutTextEdge = cutTextEdge;
        return this;
    }

    public StrikeThroughPainting strokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        return this;
    }

    public StrikeThroughPainting color(int color) {
        paint.setColor(color);
        return this;
    }

    public StrikeThroughPainting mode(int mode) {
        this.mode = mode;
        return this;
    }

    public StrikeThroughPainting totalTime(long totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public StrikeThroughPainting callback(StrikeThroughCallback callback) {
        this.callback = callback;
        return this;
    }

    public void strikeThrough() {
        cancelAnimation();
        striking = true;
        final StrikeThroughCallback endCallback = callback;
        if (totalTime <= 0) {
            progress = 1f;
            textView.invalidate();
            if (endCallback != null) endCallback.onStrikeThroughEnd();
            return;
        }
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(totalTime);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            textView.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endCallback != null) endCallback.onStrikeThroughEnd();
            }
        });
        animator.start();
    }

    public void clearStrikeThrough() {
        cancelAnimation();
        striking = false;
        progress = 0f;
        textView.invalidate();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    void draw(Canvas canvas) {
        Layout layout = textView.getLayout();
        if (!striking || layout == null) return;
        int lines = layout.getLineCount();
        int left = textView.getTotalPaddingLeft();
        int top = textView.getTotalPaddingTop();
        for (int line = 0; line < lines; line++) {
            float lineProgress = mode == MODE_LINE_BY_LINE
                    ? Math.max(0f, Math.min(1f, progress * lines - line)) : progress;
            if (lineProgress <= 0f) break;
            float start = cutTextEdge ? left + layout.getLineLeft(line) : 0f;
            float end = cutTextEdge ? left + layout.getLineRight(line) : textView.getWidth();
            float y = top + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
            canvas.drawLine(start, y, start + (end - start) * lineProgress, y, paint);
        }
    }
}
