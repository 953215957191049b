/*
 * Lists AMap input tips in a RecyclerView, one row per Tip showing its name and address. The Tip
 * behind a tapped row goes to an optional ItemClickListener. The list is held by reference and can
 * be swapped with setmListTips, after which the caller must notify the adapter for the rows to
 * change.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.norribex.temconnect.R;

import java.util.List;

public class InputTipsAdapter extends RecyclerView.Adapter<InputTipsAdapter.ViewHolder> {
    private Context mContext;
    private List<Tip> mListTips;
    private ItemClickListener itemClickListener;

    public InputTipsAdapter(Context mContext, List<Tip> mListTips) {
        this.mContext = mContext;
        this.mListTips = mListTips;
    }

    public void setmListTips(List<Tip> mListTips) {
        this.mListTips = mListTips;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; the RecyclerView adds it to
        // the list itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tip tip = mListTips.get(position);
        holder.name.setText(tip.getName());
        holder.address.setText(tip.getAddress());

        // A new listener is set on each bind, so a reused row reports the Tip it currently shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tip);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list instead of failing.
        return mListTips != null ? mListTips.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Tip tip);
    }
}
