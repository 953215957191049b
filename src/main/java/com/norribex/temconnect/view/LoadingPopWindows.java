/*
 * A popup that lays a translucent black layer over the whole screen with a spinner centred in it,
 * shown as a drop-down below an anchor view. The constructor builds the whole view, so
 * showPopupWindow is the only call needed before the inherited dismiss.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A full-screen dimmed popup with a spinner, shown below the top bar while a request runs.
 */
public class LoadingPopWindows extends PopupWindow {

    public LoadingPopWindows(Context context) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        // Without focus, key events such as Back stay with the window underneath. With outside
        // touches off, a touch does not close the popup.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void showPopupWindow(View anchor) {
        // Further calls while the popup is up do nothing, so overlapping requests still leave a
        // single popup.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
