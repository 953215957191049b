/*
 * Shows the registration agreement web page. onCreate reads the URL from a string resource,
 * initViews configures the ProgressWebView and the cancel button, and initData picks a cache mode
 * from the current connectivity before loading. With no network the WebView prefers cached
 * content, so a page loaded before can still appear offline.
 */
package com.norribex.temconnect.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.norribex.temconnect.R;
import com.norribex.temconnect.view.ProgressWebView;

/**
 * 用途：打开网站协议
 */

public class WebViewActivity extends Activity implements View.OnClickListener{
    private ProgressWebView mWebView;       //WebView加载控件
    private String url = "";                //加载地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allwebview_layout);
        url = getResources().getString(R.string.register_protocol_url);
        initViews();
        initData();
    }

    /**
     * 绑定/实例化控件，监听器
     */
    protected void initViews() {
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Progress updates are received but ignored.
        mWebView.setProgressCallback(new ProgressWebView.ProgressCallBack() {
            @Override
            public void onProgressChanged(int newProgress) {
            }
        });
        // The cancel button is routed through onBackPressed, which finishes the activity the same
        // way as the system back key.
        findViewById(R.id.setting_cancel).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     *给控件加载数据
     */
    protected void initData() {
        if (isNetworkAvailable(this)) {//是否有网
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.loadUrl(url);
    }

    /**
     * 检查当前是否有可用网络
     */
    private boolean isNetworkAvailable(Context mContext) {
        // Any exception during the lookup is treated as no network and ends in the false return
        // below.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {

                NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
                // Needs an active network that reports connected and whose state is CONNECTED. A
                // null active network gives false.
                return (networkinfo != null && networkinfo.isConnected() && networkinfo
                        .getState() == NetworkInfo.State.CONNECTED);
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_cancel) {
            onBackPressed();
        }
    }
}
