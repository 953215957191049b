// Stand-in for MPAndroidChart (v3.x API) LineChart: holds LineData, a left/right YAxis and an XAxis, draws
// the visible data sets as plain lines on a Canvas and reports a touched point to its OnChartValueSelectedListener.
// No zoom or animation: the whole x range is always shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike MPAndroidChart, there is no legend, description, zoom, drag or animation. Each axis's min
 * to max maps linearly into a box inset 44dp beside an enabled y axis (else 8dp), 8dp at the top
 * and 20dp at the bottom.
 */
public class LineChart extends View {
    private final YAxis left = new YAxis();
    private final YAxis right = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean doubleTapToZoom = true;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(LineData data) { this.data = data; highlight = null; notifyDataSetChanged(); }
    public LineData getLineData() { return data; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? left : right; }
    public YAxis getAxisLeft() { return left; }
    public YAxis getAxisRight() { return right; }
    public XAxis getXAxis() { return xAxis; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; invalidate(); }
    /**
     * Only stored and never read here, whereas MPAndroidChart zooms in on a double tap while this
     * is enabled.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    /** Recomputes the ranges of the data and of the axes, then redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            xAxis.calculate(data.getXMin(), data.getXMax());
            left.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
            right.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
        }
        invalidate();
    }

    /** Shows the whole x range again (this stand-in never zooms). */
    public void fitScreen() { invalidate(); }

    private float density() { return getResources().getDisplayMetrics().density; }
    private float contentLeft() { return left.isEnabled() ? 44 * density() : 8 * density(); }
    private float contentRight() { return getWidth() - (right.isEnabled() ? 44 * density() : 8 * density()); }
    private float contentTop() { return 8 * density(); }
    private float contentBottom() { return getHeight() - 20 * density(); }

    private float px(float x) {
        float span = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return contentLeft() + (x - xAxis.getAxisMinimum()) / span * (contentRight() - contentLeft());
    }

    private float py(float y, YAxis axis) {
        float span = axis.getAxisMaximum() - axis.getAxisMinimum();
        return contentBottom() - (y - axis.getAxisMinimum()) / span * (contentBottom() - contentTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = contentLeft(), r = contentRight(), t = contentTop(), b = contentBottom();
        if (r <= l || b <= t) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(l, t, r, b, paint);
        paint.setTextSize(10 * density());
        paint.setColor(Color.DKGRAY);
        for (YAxis axis : new YAxis[]{left, right}) {
            if (!axis.isEnabled()) continue;
            paint.setTextAlign(axis == left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < axis.getLabelCount(); i++) {
                // Labels fall at even steps from min to max, for example 0 to 10 with 6 labels
                // gives 0, 2, 4, 6, 8, 10, not the rounded intervals MPAndroidChart picks.
                float v = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (axis.getLabelCount() - 1);
                canvas.drawText(axis.getFormattedLabel(v), axis == left ? l - 4 : r + 4, py(v, axis), paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xAxis.getLabelCount(); i++) {
            float v = xAxis.getAxisMinimum() + (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * i / (xAxis.getLabelCount() - 1);
            canvas.drawText(xAxis.getFormattedLabel(v), px(v), b + 14 * density(), paint);
        }
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY(), axis)); else path.lineTo(px(e.getX()), py(e.getY(), axis));
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY(), axis), 2 * density(), paint);
                if (set.isDrawValuesEnabled()) canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY(), axis) - 4 * density(), paint);
            }
        }
        if (highlight != null) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(px(highlight.getX()), t, px(highlight.getX()), b, paint);
        }
    }

    /** A tap selects the nearest point of the visible, highlight-enabled sets, or nothing when there is none. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        Entry best = null;
        double bestDist = Double.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(px(e.getX()) - event.getX(), py(e.getY(), axis) - event.getY());
                if (d < bestDist) { bestDist = d; best = e; }
            }
        }
        // Tapping the selected point again selects it again, whereas MPAndroidChart clears the
        // highlight and calls onNothingSelected; here any finger lift, even after a drag, counts
        // as a tap.
        highlight = best == null ? null : new Highlight(best.getX());
        invalidate();
        if (listener != null) {
            if (best == null) listener.onNothingSelected(); else listener.onValueSelected(best, highlight);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
