/*
 * A Robolectric test of DatePopWindow's month grid. It fixes the current day, marks one day with a
 * note, builds the grid, then reads and clicks day cells by position. Only the marked cell may
 * have a background, and a click must reach the item listener with a ClendarInfo for that day. The
 * next-month button must report the first day of the new month, retitle the heading and redraw the
 * grid.
 */
package com.example.cem.cemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePopWindowTest {
    /**
     * Cells sit in rows of seven inside cemview_days: position 13, for example, is row 13/7 = 1,
     * column 13%7 = 6.
     */
    private static TextView cell(View root, int position) {
        LinearLayout days = root.findViewById(R.id.cemview_days);
        return (TextView) ((LinearLayout) days.getChildAt(position / 7)).getChildAt(position % 7);
    }

    @Test
    public void marksNotedDaysAndReportsPickedDayAndMonthChange() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        final List<Object> picked = new ArrayList<>();
        final List<Date> months = new ArrayList<>();
        DatePopWindow pop = new DatePopWindow(RuntimeEnvironment.getApplication());
        // The grid below is laid out for this date's month.
        pop.setCurrentDate(day.parse("2024-05-10"));
        pop.setOnItemClickListenner((item, position) -> picked.add(item));
        pop.setOnMonthChangeListener(months::add);
        pop.addNote(day.parse("2024-05-03"), "note", false, android.R.drawable.star_on);
        // The grid is built here, after the date and the note are in place, and cells are read
        // only after this call.
        pop.updateData();
        View root = pop.getContentView();

        // May 2024 begins on a Wednesday: the 3rd is cell 5, the 4th cell 6
        assertEquals("3", cell(root, 5).getText().toString());
        assertNotNull(cell(root, 5).getBackground());
        // The unmarked neighbour has no background, so a background alone sets a marked day apart.
        assertNull(cell(root, 6).getBackground());

        // The listener's item is the cell's ClendarInfo. It is kept as Object, hence the cast
        // below.
        cell(root, 6).performClick();
        assertEquals("2024-05-04", day.format(((ClendarInfo) picked.get(0)).getDate()));
        cell(root, 5).performClick();  // a picked marked day reads on its mark
        assertEquals(Color.WHITE, cell(root, 5).getCurrentTextColor());

        // The month listener gets the first day of the newly shown month, which months records.
        root.findViewById(R.id.cemview_next).performClick();
        assertEquals("2024-06-01", day.format(months.get(0)));
        assertEquals("2024-06", ((TextView) root.findViewById(R.id.cemview_month)).getText().toString());
        // June 2024 begins on a Saturday; no day of June is marked
        assertEquals("1", cell(root, 6).getText().toString());
        // Cell 7 opens the second row; it has no background because the only note lies in the
        // previous month.
        assertNull(cell(root, 7).getBackground());
    }
}
