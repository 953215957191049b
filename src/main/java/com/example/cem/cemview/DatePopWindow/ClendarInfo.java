package com.example.cem.cemview.DatePopWindow;

import java.util.Date;

/**
 * One day of the {@link DatePopWindow} calendar: its date and the note added for it (text shown under the
 * day, or a drawable that marks it).
 */
public class ClendarInfo {
    private final Date date;
    final String note;
    final boolean showNote;
    final int noteRes;

    ClendarInfo(Date date, String note, boolean showNote, int noteRes) {
        this.date = date;
        this.note = note;
        this.showNote = showNote;
        this.noteRes = noteRes;
    }

    public Date getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }
}
