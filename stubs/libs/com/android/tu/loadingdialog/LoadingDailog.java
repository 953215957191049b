// Stand-in for LoadingDialog (com.github.gittjy:LoadingDialog) LoadingDailog and its Builder: a Dialog showing
// a spinner with "Loading..."; setTitle(...) changes that text.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Both setTitle overloads rewrite the spinner's text, where Dialog.setTitle sets the window title;
 * the layout is built in code with 16dp padding.
 */
public class LoadingDailog extends Dialog {
    private final TextView message;

    public LoadingDailog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(pad, 0, 0, 0);
        message.setText(text);
        layout.addView(message);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) { message.setText(title); }

    @Override
    public void setTitle(int titleId) { message.setText(titleId); }

    public static class Builder {
        private final Context context;
        private boolean cancelable = false, cancelOutside = false;

        public Builder(Context context) { this.context = context; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCancelOutside(boolean cancelOutside) { this.cancelOutside = cancelOutside; return this; }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context, "Loading...");
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
