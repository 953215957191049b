/*
 * A WebView with a horizontal ProgressBar laid over its top edge, driven by the chrome client's
 * progress events. Each value also goes to an optional listener set through setProgressCallback.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    private ProgressCallBack progressCallback;

    public interface ProgressCallBack {
        void onProgressChanged(int newProgress);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // These are WebView's own absolute-position LayoutParams: full width, 3 dp high in pixels
        // (9 px at density 3), placed at x 0, y 0.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        // A plain WebViewClient keeps clicked links loading inside this view rather than handing
        // them to another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is visible below 100 and gone at 100, so it comes back on its own when
                // the next page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                // The listener is read on every event, so it may be set or replaced after
                // construction, and a null one is skipped.
                if (progressCallback != null) {
                    progressCallback.onProgressChanged(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setProgressCallback(ProgressCallBack progressCallback) {
        this.progressCallback = progressCallback;
    }
}
