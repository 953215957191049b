/*
 * A Robolectric test of CEMLineChart that declares two lines, appends two timestamped rows, and
 * reads the resulting ILineDataSets. It then hides one line by name and clears the data. The
 * assertions tie each LineBean to one set in list order, with its label and axis side. Each entry
 * has the row's index as x and that line's value as y.
 */
package com.example.cem.cemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.cemview.linechart.CEMLineChartEnum;
import com.example.cem.cemview.linechart.LineBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CEMLineChartTest {
    @Test
    public void oneSetPerLineBeanWithAppendedValuesAndHidingByName() {
        CEMLineChart chart = new CEMLineChart(RuntimeEnvironment.getApplication());
        // CEMLineChartEnum Left and Right become each set's YAxis dependency, as the RIGHT check
        // on the second set shows.
        chart.setLineBeanList(Arrays.asList(new LineBean("TEMP", "C", Color.RED, CEMLineChartEnum.Left),
                new LineBean("RH", "RH%", Color.BLUE, CEMLineChartEnum.Right)));
        // Each array holds one value per line in list order: 20 goes to TEMP and 50 to RH.
        chart.addDatas("2024/05/03 10:00:00", new float[]{20f, 50f});
        chart.addDatas("2024/05/03 10:01:00", new float[]{21f, 55f});
        chart.notifyDataChanged();

        // The list is fetched once and reused after checkLine and clearAllData. The later checks
        // therefore also show that those calls change these same set objects rather than build new
        // ones.
        List<ILineDataSet> sets = chart.getLineChart().getLineData().getDataSets();
        assertEquals(2, sets.size());
        assertEquals("RH", sets.get(1).getLabel());
        assertEquals(YAxis.AxisDependency.RIGHT, sets.get(1).getAxisDependency());
        assertEquals(2, sets.get(1).getEntryCount());
        assertEquals(55f, sets.get(1).getEntryForIndex(1).getY(), 0f);
        // The second row sits at x 1 and the first at x 0, so x counts rows, not the time strings.
        assertEquals(1f, sets.get(1).getEntryForIndex(1).getX(), 0f);

        chart.checkLine("RH", false);
        assertFalse(sets.get(1).isVisible());
        assertTrue(sets.get(0).isVisible());

        // after clearing, the point index starts again at 0; a single value goes to the first line
        chart.clearAllData();
        chart.addDatas(30f);
        assertEquals(1, sets.get(0).getEntryCount());
        assertEquals(0f, sets.get(0).getEntryForIndex(0).getX(), 0f);
        assertEquals(0, sets.get(1).getEntryCount());
    }
}
