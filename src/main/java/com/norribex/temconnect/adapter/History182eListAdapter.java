/*
 * Shows history readings of temperature, CO2 and humidity with their time, one record per row. It
 * also tells StickHeaderDecoration which row sticks as a header, and only the first row does. The
 * caller owns the list: setDT182eList and setDT182eAddList change it without notifying the
 * RecyclerView, so the caller must refresh afterwards.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT182eEntity;
import com.norribex.temconnect.tools.ImageLoader;
import com.previewlibrary.ZoomMediaLoader;
import com.tjy.Tools.log;

import java.util.List;

public class History182eListAdapter extends RecyclerView.Adapter<History182eListAdapter.ListViewHolder> implements StickHeaderDecoration.StickHeaderInterface {

    /**
     * Null until set, and getItemCount then reports no rows.
     */
    private List<DT182eEntity> dt182eEntities;
    private Context context;
    private ItemClickListener itemClickListener;


    public History182eListAdapter(Context context, List<DT182eEntity> dt182eEntities) {
        this.context = context;
        this.dt182eEntities = dt182eEntities;

        // Sets up the shared ZoomMediaLoader with a new ImageLoader each time an adapter is built.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    public List<DT182eEntity> getDT182eList() {
        return dt182eEntities;
    }

    public void setDT182eList(List<DT182eEntity> dt182eEntities) {
        this.dt182eEntities = dt182eEntities;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item182e_measure, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int i) {
        DT182eEntity dt182eEntity = dt182eEntities.get(i);
        log.e(dt182eEntity.toString()+"-----------"+dt182eEntity.getTime());

        // Concatenating with an empty string turns each reading into text, whatever type the
        // getter returns.
        holder.tv_tem.setText(""+ dt182eEntity.getTmpIn());

        holder.tv_co2.setText("" + dt182eEntity.getCo2In());

        holder.tv_rh.setText("" + dt182eEntity.getHumidityIn());

        holder.tv_time.setText(dt182eEntity.getTime());


    }

    @Override
    public int getItemCount() {
        return dt182eEntities == null ? 0 : dt182eEntities.size();
    }

    /**
     * Appends in place to the current list, which is also the caller's list object. When no list
     * is set, the new records are dropped.
     */
    public void setDT182eAddList(List<DT182eEntity> dt182eEntitieList) {
        if (dt182eEntities != null) {
            dt182eEntities.addAll(dt182eEntitieList);
        }
    }
    @Override
    public boolean isStick(int pos) {
        // Only position 0 sticks, e.g. pos 0 gives true and pos 3 gives false.
        if (pos == 0) {
            return true;
        } else {
            return false;
        }

    }


    public class ListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_co2,tv_rh,tv_tem,tv_time;


        public ListViewHolder(View view) {
            super(view);

            tv_co2 = view.findViewById(R.id.tv_co2);
            tv_tem = view.findViewById(R.id.tv_tem);
            tv_rh = view.findViewById(R.id.tv_rh);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }

    public interface ItemClickListener {
        void showImage(String ImageUrl);
    }
}
