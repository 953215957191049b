// Stand-in for ScrollablePanel's (com.kelin.scrollablepanel) ScrollablePanel: shows its PanelAdapter's rows x
// columns as a plain grid that scrolls both ways; the first row stays on top as the header, and the first
// column is the adapter's header cell of each row. A vertical RecyclerView of row views inside a HorizontalScrollView.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Column 0 is not frozen: it scrolls sideways with the other cells, unlike the library, which pins
 * it. Each fill also calls onCreateViewHolder for every cell, so cell holders are never reused by
 * view type.
 */
public class ScrollablePanel extends FrameLayout {
    private final LinearLayout header;
    private final RecyclerView rows;
    private PanelAdapter panelAdapter;

    public ScrollablePanel(Context context) { this(context, null); }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        rows = new RecyclerView(context);
        rows.setLayoutManager(new LinearLayoutManager(context));
        rows.setAdapter(new RowAdapter());
        column.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(rows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) { panelAdapter = adapter; notifyDataSetChanged(); }

    public void notifyDataSetChanged() {
        fillRow(header, 0);
        rows.getAdapter().notifyDataSetChanged();
    }

    /** Rebuilds one row's cells from the adapter. */
    private void fillRow(LinearLayout row, int r) {
        row.removeAllViews();
        if (panelAdapter == null || r >= panelAdapter.getRowCount()) return;
        for (int c = 0; c < panelAdapter.getColumnCount(); c++) {
            RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(row, panelAdapter.getItemViewType(r, c));
            panelAdapter.onBindViewHolder(holder, r, c);
            row.addView(holder.itemView);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            fillRow((LinearLayout) holder.itemView, position + 1);
        }

        @Override
        public int getItemCount() {
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getRowCount() - 1);
        }
    }
}
