/*
 * Binds a list of DT9860Entity readings to RecyclerView rows, writing each record's air
 * temperature, air dew point, air humidity and time into the item182e_measure layout. The list is
 * held by reference, so the getter, the setter and the append method all work on the caller's own
 * list. After changing it, the caller must notify the adapter before the rows redraw.
 * StickHeaderDecoration is told that only position 0 is sticky.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT9860Entity;
import com.norribex.temconnect.tools.ImageLoader;
import com.previewlibrary.ZoomMediaLoader;
import com.tjy.Tools.log;

import java.util.List;

/**
 * 历史测量记录
 */
public class HistoryDT9860ListAdapter extends RecyclerView.Adapter<HistoryDT9860ListAdapter.ListViewHolder> implements StickHeaderDecoration.StickHeaderInterface{
    private Context context;
    private List<DT9860Entity> dt9860Entities;
    private ItemClickListener itemClickListener;

    public HistoryDT9860ListAdapter(Context context, List<DT9860Entity> dt9860Entities) {
        this.context = context;
        this.dt9860Entities = dt9860Entities;
        // Registers a new ImageLoader with the ZoomMediaLoader singleton each time an adapter is
        // built.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    public List<DT9860Entity> getDT9860List() {
        return dt9860Entities;
    }

    /**
     * Replaces the held list without notifying, so the RecyclerView keeps showing old rows until
     * the caller calls a notify method.
     */
    public void setDT9860List(List<DT9860Entity> dt9860Entities) {
        this.dt9860Entities = dt9860Entities;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item182e_measure, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        DT9860Entity dt9860Entity = dt9860Entities.get(position);
        // Logs every bound record at error level, once per bind, which includes each rebind while
        // scrolling.
        log.e(dt9860Entity.toString() + "-----------" + dt9860Entity.getTime());
        // Concatenation turns each numeric reading into text before it is shown.
        holder.tv_tem.setText(dt9860Entity.getTmpAir() + "");
        holder.tv_co2.setText(dt9860Entity.getTmpAirDewpoint() + "");
        holder.tv_rh.setText(dt9860Entity.getHumidityAir() + "");
        holder.tv_time.setText(dt9860Entity.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list instead of failing.
        return dt9860Entities == null ? 0 : dt9860Entities.size();
    }

    /**
     * Appends in place to the held list. With no list held, the new items are dropped, and callers
     * still need a notify call for the new rows to appear.
     */
    public void setDT9860AddList(List<DT9860Entity> addList) {
        if (dt9860Entities != null) {
            dt9860Entities.addAll(addList);
        }
    }

    @Override
    public boolean isStick(int position) {
        // Only the first row reports true, so no other position is ever treated as a sticky
        // header.
        return position == 0;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_co2;//二氧化碳浓度
        TextView tv_tem;//温度
        TextView tv_rh;//湿度
        TextView tv_time;//测量时间


        public ListViewHolder(View itemView) {
            super(itemView);
            tv_co2 = itemView.findViewById(R.id.tv_co2);
            tv_tem = itemView.findViewById(R.id.tv_tem);
            tv_rh = itemView.findViewById(R.id.tv_rh);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface ItemClickListener {
        void showImage(String imgPath);
    }
}
