// Stand-in for SmartRefreshLayout 1.1.x api.RefreshLayout: the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();
    void finishRefresh();
    void finishLoadMore();
    void setEnableLoadMore(boolean enabled);
}
