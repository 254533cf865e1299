// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), written from the app's calls: draws its slices as a ring (or a full pie without a hole).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Hole radius in percent of the chart radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float radius = size / 2f;
        float ringWidth = drawHole ? radius * (1f - holeRadius / 100f) : radius;
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float drawRadius = radius - ringWidth / 2f;
        bounds.set(centreX - drawRadius, centreY - drawRadius, centreX + drawRadius, centreY + drawRadius);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(ringWidth);
        for (PieDataSet dataSet : getData().getDataSets()) {
            List<PieEntry> entries = dataSet.getValues();
            float total = 0f;
            for (PieEntry entry : entries) total += Math.max(0f, entry.getY());
            if (total <= 0f) continue;
            float angle = 270f;
            float space = Math.min(dataSet.getSliceSpace(), 1f);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * phaseY * Math.max(0f, entries.get(i).getY()) / total;
                slicePaint.setColor(dataSet.getColor(i));
                if (sweep > space) canvas.drawArc(bounds, angle + space / 2f, sweep - space, false, slicePaint);
                angle += sweep;
            }
        }
    }
}
