/*
 * Builds a Dialog with no title whose content is a padded vertical panel in translucent black. The
 * panel holds a spinner and, when a message is given, white text below it. The caller shows the
 * returned dialog, and closeDialog dismisses it only while it is showing.
 */
package com.norribex.temconnect.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "please wait" dialog: a spinner and an optional message.
 */
public class WaitDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels, e.g. 32 px at density 2.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one leaves
        // only the spinner.
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setText(msg);
            layout.addView(textView);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Neither Back nor a touch outside closes it, so only closeDialog or a direct dismiss ends
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background removes the default dialog frame, so only the panel's
        // own colour shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already dismissed dialog is ignored, so every exit path of a request can call
        // this.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
