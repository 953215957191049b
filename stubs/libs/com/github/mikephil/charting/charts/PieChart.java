// Stand-in for MPAndroidChart (v3.x API) PieChart: draws its PieData's slices, in the set's colours, as a
// plain pie on a Canvas (no legend, labels or animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Negative values count as zero-sized slices, and no hole is cut in the middle, whereas
 * MPAndroidChart's PieChart draws a centre hole by default.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(PieData data) { this.data = data; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.max(0f, set.getEntryForIndex(i).getValue());
        if (total <= 0f) return;
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
