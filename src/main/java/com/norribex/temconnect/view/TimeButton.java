/*
 * A button that is its own click listener. A click starts a one-second CountDownTimer over LENGTH
 * that writes the remaining seconds into the label, then restores the saved label and re-enables
 * the button when it finishes. The timer is kept in a field so that detaching the view can cancel
 * it.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * "Send code" button. A click that passes onValid() disables it and counts down 60 s in its
 * text (onBtnStart at the start, onBtnEnd when it is usable again).
 */
public class TimeButton extends Button implements View.OnClickListener {
    private static final long LENGTH = 60 * 1000;
    private TimeButtonCallback callback;
    private CharSequence normalText;
    private CountDownTimer timer;

    public interface TimeButtonCallback {
        boolean onValid();

        void onBtnStart();

        void onBtnEnd();
    }

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCallback(TimeButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With no callback the countdown starts unchecked. With one, a false onValid leaves the
        // button enabled and its text unchanged.
        if (callback != null && !callback.onValid()) {
            return;
        }
        // The label is saved before the ticks overwrite it, so onFinish can put it back.
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 60,000 ms left shows 60s, and 500 ms left shows
                // (500+999)/1000 = 1s rather than 0s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(normalText);
                if (callback != null) {
                    callback.onBtnEnd();
                }
            }
        }.start();
        if (callback != null) {
            callback.onBtnStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops a running timer from later setting text, enabling the button and
        // calling onBtnEnd on a view that has left its window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
