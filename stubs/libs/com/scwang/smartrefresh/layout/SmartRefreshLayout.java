// Stand-in for SmartRefreshLayout 1.1.x SmartRefreshLayout, built on the support library's SwipeRefreshLayout:
// a layout around its content that calls its OnRefreshListener on a pull or on autoRefresh() and stops
// refreshing on finishRefresh(). Loading more is not offered (finishLoadMore() only ends its state).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // named in full: SwipeRefreshLayout has a nested OnRefreshListener of its own
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) { refreshListener = listener; }

    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) return false;
        setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public void finishRefresh() { setRefreshing(false); }

    @Override
    public void finishLoadMore() { }

    @Override
    public void setEnableLoadMore(boolean enabled) { }
}
