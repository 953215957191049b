/*
 * Builds a header-plus-cells grid for a PanelAdapter, with one row per entry in valueTimeInfoList
 * and one column per entry in vauleTitleInfoList, each count plus one for headers. getItemViewType
 * classes each cell, onCreateViewHolder inflates a holder for that class, and onBindViewHolder
 * fills it through the set method for that class. Value cells parse their stored string as a
 * float. If the cell's unit is Unit_F, the value is converted through TemUtils.cToF before the
 * range test and before display. Any value at or below the limit is shown as "----" instead of a
 * number.
 */
package com.norribex.temconnect.scrollablePanel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.TemUtils;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter {
    /**
     * Codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; a mismatch would
     * make a cast in onBindViewHolder fail.
     */
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    /**
     * Labels for column zero; the row count is its size plus one.
     */
    private List<ValueTimeInfo> valueTimeInfoList = new ArrayList<>();
    /**
     * Headers for row zero; the column count is its size plus one.
     */
    private List<ValueTitleInfo> vauleTitleInfoList = new ArrayList<>();
    /**
     * Cells read as [row - 1][column - 1]; every inner list must cover all header columns and
     * there must be one inner list per label row.
     */
    private List<List<ValueInfo>> valueInfosList = new ArrayList<>();

    @Override
    public int getRowCount() {
        return valueTimeInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // With 3 headers the panel has 4 columns, column 0 holding the row labels.
        return vauleTitleInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The holder was created for this same view type, which is what makes each cast hold.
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
            // Nothing is written to the corner cell, so it shows only its layout's own content.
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
                // Falls back to the plain value-cell layout.
                return new ValueInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            }
        }
    }


    private void setValueInfoView(int row, int column, ValueInfoViewHolder holder) {
        // Row 2, column 1 reads valueInfosList.get(1).get(0); a null cell returns early and keeps
        // whatever a recycled view last showed.
        ValueInfo valueInfo = valueInfosList.get(row - 1).get(column - 1);
        if (valueInfo == null) {
            return;
        }

        // Values below the range limit are shown as "----"
        if(valueInfo.getValueUnit() == ValueInfo.ValueUnit.Unit_F){
            // Float.valueOf throws NumberFormatException on text that is not a number, so every
            // cell string must parse. The converted value is what is tested, and exactly -508 also
            // shows the dashes because the test is strict.
            if(TemUtils.cToF(Float.valueOf(valueInfo.getValueInfo())) > -508){
                // The conversion runs a second time here, and concatenating with an empty string
                // turns the float into text, so the digits shown come from Float's string form
                // rather than the stored text.
                holder.nameTextView.setText("" + TemUtils.cToF(Float.valueOf(valueInfo.getValueInfo())));
            }else{
                holder.nameTextView.setText("----");
            }
        }else{
            // A null unit also lands here. The stored value is tested against -300, the same limit
            // as -508 °F above, and the text shown is the stored string unchanged.
            if(Float.valueOf(valueInfo.getValueInfo()) > -300){
                // Example: "21.5" under Unit_C passes and is shown as stored; "-350" under
                // Unit_PPM, Unit_RH or a null unit fails and shows "----".
                holder.nameTextView.setText(valueInfo.getValueInfo());
            }else{
                holder.nameTextView.setText("----");
            }
        }
    }

    private void setValueTimeInfoView(int row, ValueTimeInfoViewHolder holder) {
        // Row 0 never arrives here because getItemViewType routes it elsewhere, so row - 1 starts
        // at 0.
        ValueTimeInfo valueTimeInfo = valueTimeInfoList.get(row - 1);
        if (valueTimeInfo == null) {
            return;
        }

        if(row > 0) {
            holder.dateTimeTextView.setText(valueTimeInfo.getTimeName());
        }
    }

    private void setValueTitleView(int column, ValueTitleInfoViewHolder holder) {
        // Column - 1 maps header column 1 to the first title in the list.
        ValueTitleInfo valueTitleInfo = vauleTitleInfoList.get(column - 1);
        if (valueTitleInfo == null) {
            return;
        }
        if(column > 0) {
            holder.dateTextView.setText(valueTitleInfo.getMeasureInfo());
        }
    }

    public void setValueTimeInfoList(List<ValueTimeInfo> valueTimeInfoList) {
        // Keeps the caller's list object; entries added to it later count toward getRowCount on
        // the next layout.
        this.valueTimeInfoList = valueTimeInfoList;
    }

    public void setVauleTitleInfoList(List<ValueTitleInfo> vauleTitleInfoList) {
        this.vauleTitleInfoList = vauleTitleInfoList;
    }

    public void setValueInfosList(List<List<ValueInfo>> valueInfosList) {
        // Must stay consistent with the other two lists, or binding throws
        // IndexOutOfBoundsException.
        this.valueInfosList = valueInfosList;
    }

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
     * Holder for the corner cell; its text view is found but never written by this adapter.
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
        // Tested first because the corner cell also has column 0 and row 0.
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
