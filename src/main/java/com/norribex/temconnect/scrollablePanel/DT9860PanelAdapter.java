/*
 * Lays out a scrollable grid for a PanelAdapter from the kelin scrollablepanel library. The
 * top-left cell stays as its layout provides it. The rest of row 0 shows column headers from
 * vauleTitleInfoList, and the rest of column 0 shows row labels from valueTimeInfoList. The
 * remaining cells show raw value strings from valueInfosList. getItemViewType decides each cell's
 * kind, onCreateViewHolder inflates the matching layout and holder for that kind, and
 * onBindViewHolder passes the same kind to a set method. Each set method subtracts one from the
 * row or column to index its list, so the three lists must agree in size.
 */
package com.norribex.temconnect.scrollablePanel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DT9860PanelAdapter extends PanelAdapter {
    /**
     * View-type codes returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder; the two switches must agree, or a holder is cast to the wrong class.
     */
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    /**
     * Row labels for column zero, one per data row; its size plus one sets the row count.
     */
    private List<ValueTimeInfo> valueTimeInfoList = new ArrayList<>();
    /**
     * Column headers for row zero, one per data column; its size plus one sets the column count.
     */
    private List<ValueTitleInfo> vauleTitleInfoList = new ArrayList<>();
    /**
     * Cell values indexed as [row - 1][column - 1]; it needs at least as many inner lists as
     * valueTimeInfoList has entries, each at least as long as vauleTitleInfoList, or binding a
     * cell throws IndexOutOfBoundsException.
     */
    private List<List<ValueInfo>> valueInfosList = new ArrayList<>();

    @Override
    public int getRowCount() {
        // The extra row is the header row: with 5 time labels the panel has 6 rows.
        return valueTimeInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return vauleTitleInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Each cast relies on onCreateViewHolder having built the holder for this same view type.
        switch (getItemViewType(row, column)) {
            case ROOM_TYPE: {
                setValueTimeInfoView(row, (ValueTimeInfoViewHolder) holder);
                break;
            }
            case DATE_TYPE: {
                setValueTitleView(column, (ValueTitleInfoViewHolder) holder);
                break;
            }
            case ORDER_TYPE: {
                setValueInfoView(row, column, (ValueInfoViewHolder) holder);
                break;
            }
            // The corner cell is bound with nothing, so it keeps the text its inflated layout
            // holds.
            case TITLE_TYPE:{

                break;
            }
            default: {
                setValueInfoView(row, column, (ValueInfoViewHolder) holder);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROOM_TYPE: {
                // Column-zero cells get the listitem_room_info layout, whose date_name view
                // receives the time label.
                return new ValueTimeInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
            }
            case DATE_TYPE: {
                return new ValueTitleInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
            }
            case ORDER_TYPE: {
                return new ValueInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            }
            case TITLE_TYPE:{
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            }
            default: {
                return new ValueInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            }
        }
    }

    private void setValueInfoView(int row, int column, ValueInfoViewHolder holder) {
        // Both indices drop by one because row 0 and column 0 are headers: row 3, column 2 reads
        // valueInfosList.get(2).get(1). A null entry leaves a recycled view's earlier text in
        // place.
        ValueInfo valueInfo = valueInfosList.get(row - 1).get(column - 1);
        if (valueInfo == null) {
            return;
        }
        holder.nameTextView.setText(valueInfo.getValueInfo());
    }

    private void setValueTimeInfoView(int row, ValueTimeInfoViewHolder holder) {
        // getItemViewType sends row 0 to another case, so row is at least 1 here and row - 1 is a
        // valid start index.
        ValueTimeInfo valueTimeInfo = valueTimeInfoList.get(row - 1);
        if (valueTimeInfo == null) {
            return;
        }

        if(row > 0) {
            holder.dateTimeTextView.setText(valueTimeInfo.getTimeName());
        }
    }

    private void setValueTitleView(int column, ValueTitleInfoViewHolder holder) {
        // Column 1 reads the first header, column 2 the second, and so on.
        ValueTitleInfo valueTitleInfo = vauleTitleInfoList.get(column - 1);
        if (valueTitleInfo == null) {
            return;
        }
        if(column > 0) {
            holder.dateTextView.setText(valueTitleInfo.getMeasureInfo());
        }
    }

    /**
     * Stores the caller's list itself, so later changes to it appear on the next bind and change
     * the row count.
     */
    public void setValueTimeInfoList(List<ValueTimeInfo> valueTimeInfoList) {
        this.valueTimeInfoList = valueTimeInfoList;
    }

    public void setVauleTitleInfoList(List<ValueTitleInfo> vauleTitleInfoList) {
        this.vauleTitleInfoList = vauleTitleInfoList;
    }

    /**
     * The new grid must match the sizes of the other two lists, as described at its field.
     */
    public void setValueInfosList(List<List<ValueInfo>> valueInfosList) {
        this.valueInfosList = valueInfosList;
    }

    /**
     * Holder for a value cell; view keeps the whole item view alongside the text view written on
     * bind.
     */
    private static class ValueInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public View view;

        public ValueInfoViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            nameTextView = itemView.findViewById(R.id.valueinfo_name);
        }
    }

    private static class ValueTimeInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTimeTextView;

        public ValueTimeInfoViewHolder(View itemView) {
            super(itemView);
            dateTimeTextView = itemView.findViewById(R.id.date_name);
        }
    }

    private static class ValueTitleInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;

        public ValueTitleInfoViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.valuetitle_info);
        }
    }

    /**
     * Holder for the corner cell; titleTextView is looked up, but onBindViewHolder writes nothing
     * to it.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.title);
        }
    }

    /*
    *   Top-left cell is the title, first column the times, first row the measurement titles
    */
    @Override
    public int getItemViewType(int row, int column) {
        // The corner cell would also pass both later tests, so it has to be caught first.
        if(column == 0 && row == 0){
            return TITLE_TYPE;
        }
        if (column == 0) {
            return ROOM_TYPE;
        }
        if (row == 0) {
            return DATE_TYPE;
        }
        return ORDER_TYPE;
    }
}
