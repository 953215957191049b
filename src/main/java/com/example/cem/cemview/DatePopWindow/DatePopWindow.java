/*
 * Builds the grid views once in the constructor and afterwards only refills them. updateData
 * recomputes all 42 cells from the first-day calendar month, the selected currentDate and the
 * notes map, and writes both the TextViews and the parallel cells array. Taps and the arrow
 * buttons change that state and redraw before they notify a listener. Days are matched by their
 * yyyy-MM-dd text, not by exact time.
 */
package com.example.cem.cemview.DatePopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cem.cemview.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Calendar popup of the history screens: one month as a 6 x 7 grid (weeks start on Sunday), "<" and ">" page
 * the month and tell the {@link OnMonthChangeListener} (with the first day of the new month), a tapped day
 * goes to the {@link onItemClickListenner} as a {@link ClendarInfo}. Days given to addNote are marked; the
 * marks show on updateData() and on every showPopupWindow().
 */
public class DatePopWindow extends PopupWindow {
    public interface onItemClickListenner {
        void onItemClick(Object object, int position);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(Date month);
    }

    /**
     * Six rows of seven are needed: a 31-day month whose 1st is a Saturday takes 6 + 31 = 37
     * cells, more than five rows hold.
     */
    private static final int CELLS = 42;
    /**
     * Day key for notes and selection. It drops the time of day, so any two Dates on the same
     * calendar day (default time zone) give the same key.
     */
    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat monthTitle = new SimpleDateFormat("yyyy-MM");
    private final TextView monthView;
    private final TextView[] cellViews = new TextView[CELLS];
    /**
     * Runs parallel to cellViews: the day shown in each cell, or null for the blank cells before
     * the 1st and after the last day.
     */
    private final ClendarInfo[] cells = new ClendarInfo[CELLS];
    /**
     * Marks by day key; a second addNote for the same day replaces the first.
     */
    private final Map<String, ClendarInfo> notes = new HashMap<>();
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private Date currentDate;
    private onItemClickListenner itemClickListenner;
    private OnMonthChangeListener monthChangeListener;

    public DatePopWindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.cemview_date_pop, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        monthView = root.findViewById(R.id.cemview_month);
        root.findViewById(R.id.cemview_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        root.findViewById(R.id.cemview_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        LinearLayout week = root.findViewById(R.id.cemview_week);
        // This array is indexed by the Calendar weekday constants (1 to 7), so the loop builds the
        // headers Sunday first, matching the offset in updateData.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            week.addView(cell(context, weekdays[i]), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout days = root.findViewById(R.id.cemview_days);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int r = 0; r < CELLS / 7; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                // Row-major index, e.g. row 2, column 3 is 17; it is final so each listener keeps
                // its own cell.
                final int position = r * 7 + c;
                cellViews[position] = cell(context, "");
                cellViews[position].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(position);
                    }
                });
                row.addView(cellViews[position], new LinearLayout.LayoutParams(0, height, 1f));
            }
            days.addView(row);
        }
        setCurrentDate(new Date());
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** The selected day; the calendar shows its month. */
    public void setCurrentDate(Date date) {
        currentDate = date;
        // Clearing the time fields makes month the midnight of the 1st: updateData reads its
        // weekday, and changeMonth hands month.getTime() to the listener.
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        updateData();
    }

    public void setOnItemClickListenner(onItemClickListenner listener) {
        itemClickListenner = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void showPopupWindow(View anchor) {
        // Redrawing on every show lets notes added while hidden appear; when the popup is already
        // showing, only the redraw happens.
        updateData();
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    /** Marks a day: drawableRes is the day's background (every caller passes showNote=false). */
    public void addNote(Date day, String note, boolean showNote, int drawableRes) {
        // The entry is keyed by day, so a later call for the same day replaces its mark. A
        // drawableRes of 0 shows as no mark, since updateData treats 0 as none.
        notes.put(dayKey.format(day), new ClendarInfo(day, drawableRes));
    }

    /** Redraws the month with the notes added so far. */
    public void updateData() {
        monthView.setText(monthTitle.format(month.getTime()));
        String selected = currentDate == null ? null : dayKey.format(currentDate);
        // A copy, so setting each day below does not move month itself.
        Calendar day = (Calendar) month.clone();
        // Counts the blank cells before the 1st: if the 1st is a Wednesday (4), offset is 3 and
        // cells 0 to 2 stay empty.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < CELLS; i++) {
            TextView view = cellViews[i];
            // Day number of cell i; with offset 3, cell 3 is day 1 and cell 33 is day 31.
            int d = i - offset + 1;
            if (d < 1 || d > length) {
                cells[i] = null;
                view.setText("");
                view.setBackground(null);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, d);
            String key = dayKey.format(day.getTime());
            ClendarInfo note = notes.get(key);
            int mark = note == null ? 0 : note.noteRes;
            // The cell's date is midnight of that day, because month had its time cleared.
            cells[i] = new ClendarInfo(day.getTime(), mark);
            view.setText(String.valueOf(d));
            if (mark != 0) {
                view.setBackgroundResource(mark);
            } else {
                view.setBackground(null);
            }
            boolean isSelected = key.equals(selected);
            view.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            // the picked day is blue, or white on its (blue) mark
            view.setTextColor(!isSelected ? Color.DKGRAY : mark != 0 ? Color.WHITE : Color.rgb(0x1E, 0x88, 0xE5));
        }
    }

    private void changeMonth(int delta) {
        // Adding months to the 1st never clamps the day, and December plus one is January of the
        // next year. currentDate stays, so no day is bold unless it lies in the new month.
        month.add(Calendar.MONTH, delta);
        updateData();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(month.getTime());
        }
    }

    private void pick(int position) {
        ClendarInfo info = cells[position];
        // Blank cells hold null, so a tap on them does nothing.
        if (info == null) {
            return;
        }
        // The tapped day becomes the selection and is redrawn bold before the listener hears of
        // it. The listener gets the grid index (0 to 41), not the day number.
        currentDate = info.getDate();
        updateData();
        if (itemClickListenner != null) {
            itemClickListenner.onItemClick(info, position);
        }
    }
}
