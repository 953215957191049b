package com.example.cem.cemview.DatePopWindow;

import java.util.Date;

/**
 * One day of the {@link DatePopWindow} calendar: its date and the drawable that marks it (0: none).
 */
public class ClendarInfo {
    private final Date date;
    final int noteRes;

    ClendarInfo(Date date, int noteRes) {
        this.date = date;
        this.noteRes = noteRes;
    }

    public Date getDate() {
        return date;
    }
}
