// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), written from the app's calls: draws bars (stacked ones in parts), the x axis with its labels, and the marker of a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean highlightFullBar;
    private boolean scaleEnabled = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarEntry selected;
    private int selectedDataSet = -1;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void onCleared() {
        selected = null;
        selectedDataSet = -1;
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : getData().getDataSets()) for (BarEntry e : set.getValues()) min = Math.min(min, e.getX());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : getData().getDataSets()) for (BarEntry e : set.getValues()) max = Math.max(max, e.getX());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private float maxY() {
        if (!Float.isNaN(axisLeft.getAxisMaximum())) return axisLeft.getAxisMaximum();
        float max = 0f;
        for (BarDataSet set : getData().getDataSets()) for (BarEntry e : set.getValues()) max = Math.max(max, e.getY());
        return max <= 0f ? 1f : max;
    }

    private float labelHeight() {
        return xAxis.isEnabled() ? dp(xAxis.getTextSize()) * 1.8f : 0f;
    }

    private float left() {
        return getPaddingLeft();
    }

    private float chartWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - labelHeight();
    }

    private float chartHeight() {
        return bottom() - getPaddingTop();
    }

    /** Width of the space of one x step: the x range is laid out with half a step either side. */
    private float stepWidth() {
        return chartWidth() / (maxX() - minX() + 1f);
    }

    private float centreOf(float x) {
        return left() + (x - minX() + 0.5f) * stepWidth();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float bottom = bottom();
        float height = chartHeight();
        if (height <= 0 || chartWidth() <= 0) return;
        float maxY = maxY();
        float halfBar = stepWidth() * getData().getBarWidth() / 2f;
        List<BarDataSet> sets = getData().getDataSets();
        barPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            for (BarEntry entry : set.getValues()) {
                float centre = centreOf(entry.getX());
                boolean isSelected = entry == selected;
                if (entry.isStacked()) {
                    float base = 0f;
                    float[] parts = entry.getYVals();
                    for (int i = 0; i < parts.length; i++) {
                        barPaint.setColor(isSelected ? highlightColour(set) : set.getColor(i));
                        drawBar(canvas, centre, halfBar, base, base + parts[i], maxY, bottom, height);
                        base += parts[i];
                    }
                } else {
                    barPaint.setColor(isSelected ? highlightColour(set) : set.getColor());
                    drawBar(canvas, centre, halfBar, 0f, entry.getY(), maxY, bottom, height);
                }
            }
        }
        if (xAxis.isEnabled()) drawXAxis(canvas, bottom);
        IMarker marker = getMarker();
        if (marker != null && selected != null) {
            marker.refreshContent(selected, new Highlight(selected.getX(), selected.getY(), selectedDataSet));
            float top = bottom - height * Math.min(1f, selected.getY() / maxY) * phaseY;
            marker.draw(canvas, centreOf(selected.getX()), top);
        }
    }

    private static int highlightColour(BarDataSet set) {
        int colour = set.getHighLightColor();
        return Color.argb(set.getHighLightAlpha(), Color.red(colour), Color.green(colour), Color.blue(colour));
    }

    private void drawBar(Canvas canvas, float centre, float halfBar, float from, float to, float maxY,
                         float bottom, float height) {
        float y0 = bottom - height * Math.min(1f, from / maxY) * phaseY;
        float y1 = bottom - height * Math.min(1f, to / maxY) * phaseY;
        if (y0 - y1 > 0f) canvas.drawRect(centre - halfBar, y1, centre + halfBar, y0, barPaint);
    }

    private void drawXAxis(Canvas canvas, float bottom) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        linePaint.setColor(xAxis.getAxisLineColor());
        linePaint.setPathEffect(xAxis.getAxisLineDashPathEffect());
        canvas.drawLine(left(), bottom, left() + chartWidth(), bottom, linePaint);
        if (xAxis.getValueFormatter() == null) return;
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        int count = xAxis.getLabelCount();
        float from = minX();
        float to = maxX();
        float step = (to - from) / (count - 1);
        float textY = bottom + dp(xAxis.getTextSize()) * 1.4f;
        for (int i = 0; i < count; i++) {
            float value = from + step * i;
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), centreOf(value), textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || getData() == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(event.getX());
        }
        return true;
    }

    private void select(float touchX) {
        float step = stepWidth();
        BarEntry found = null;
        int foundSet = -1;
        List<BarDataSet> sets = getData().getDataSets();
        for (int s = 0; s < sets.size() && found == null; s++) {
            for (BarEntry entry : sets.get(s).getValues()) {
                if (Math.abs(centreOf(entry.getX()) - touchX) <= step / 2f) {
                    found = entry;
                    foundSet = s;
                    break;
                }
            }
        }
        OnChartValueSelectedListener listener = getSelectionListener();
        if (found == null || found == selected) {
            selected = null;
            selectedDataSet = -1;
            if (listener != null) listener.onNothingSelected();
        } else {
            selected = found;
            selectedDataSet = foundSet;
            if (listener != null) listener.onValueSelected(found, new Highlight(found.getX(), found.getY(), foundSet));
        }
        invalidate();
    }
}
