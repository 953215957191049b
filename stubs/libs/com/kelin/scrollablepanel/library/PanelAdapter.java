// Stand-in for ScrollablePanel's (com.kelin.scrollablepanel) PanelAdapter: a grid of rows x columns whose
// cells are RecyclerView view holders; row 0 and column 0 are the headers.
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) { return 0; }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
