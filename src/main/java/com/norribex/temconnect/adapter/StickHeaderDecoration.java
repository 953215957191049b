package com.norribex.temconnect.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the last row for which the adapter's isStick() is true drawn at the top of the list while
 * it scrolls away.
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface StickHeaderInterface {
        boolean isStick(int position);
    }

    private StickHeaderInterface stickHeaderInterface;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = -1;

    public StickHeaderDecoration(StickHeaderInterface stickHeaderInterface) {
        this.stickHeaderInterface = stickHeaderInterface;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int stick = -1;
        for (int i = first; i >= 0; i--) {
            if (stickHeaderInterface.isStick(i)) {
                stick = i;
                break;
            }
        }
        if (stick < 0) {
            return;
        }
        if (headerHolder == null || headerPosition != stick) {
            headerHolder = adapter.createViewHolder(parent, adapter.getItemViewType(stick));
            adapter.bindViewHolder(headerHolder, stick);
            headerPosition = stick;
            View header = headerHolder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View header = headerHolder.itemView;
        int offset = 0;
        // The next sticky row pushes the pinned one up.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > stick && stickHeaderInterface.isStick(pos) && child.getTop() < header.getHeight()) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }
}
