package com.norribex.temconnect.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a number field: at most decimalDigits digits after the point and integerDigits before
 * it (a leading minus and the point are not counted). decimalDigits 0 allows no point.
 */
public class InputNumLengthFilter implements InputFilter {
    private int decimalDigits;
    private int integerDigits;

    public InputNumLengthFilter(int decimalDigits, int integerDigits) {
        this.decimalDigits = decimalDigits;
        this.integerDigits = integerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        String number = result.startsWith("-") ? result.substring(1) : result;
        int point = number.indexOf('.');
        String integer = point < 0 ? number : number.substring(0, point);
        String decimal = point < 0 ? "" : number.substring(point + 1);
        boolean ok = number.indexOf('-') < 0 && decimal.indexOf('.') < 0
                && integer.length() <= integerDigits && decimal.length() <= decimalDigits
                && (point < 0 || decimalDigits > 0);
        return ok ? null : "";
    }
}
