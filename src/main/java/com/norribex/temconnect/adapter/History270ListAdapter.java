/*
 * Shows history readings for two device models using one row layout. The deviceType string picks
 * the data source: "DT-270GT" reads the GT list and "DT-270KT" reads the KT list, and both
 * getItemCount and onBindViewHolder make this choice on every call. Temperatures are shown as
 * stored when the record's unit is "C" and passed through TemUtils.cToF otherwise. The setters and
 * the append method change lists without notifying the RecyclerView, and only the first row sticks
 * as a header.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT270gtEntity;
import com.norribex.temconnect.entity.DT270ktEntity;
import com.norribex.temconnect.tools.ImageLoader;
import com.norribex.temconnect.tools.TemUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.tjy.Tools.log;

import java.util.List;

public class History270ListAdapter extends RecyclerView.Adapter<History270ListAdapter.ListViewHolder> implements StickHeaderDecoration.StickHeaderInterface {

    private List<DT270ktEntity> dt270ktEntities;
    private List<DT270gtEntity> dt270gtEntities;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Matched exactly, case included, against "DT-270GT" and "DT-270KT".
     */
    private String deviceType;


    /**
     * deviceType is fixed at construction and has no setter, so one adapter serves one model.
     */
    public History270ListAdapter(Context context, String deviceType, List<DT270gtEntity> dt270gtEntities, List<DT270ktEntity> dt270ktEntities) {
        this.context = context;
        this.dt270gtEntities = dt270gtEntities;
        this.dt270ktEntities = dt270ktEntities;
        this.deviceType = deviceType;
        // Sets up the shared ZoomMediaLoader again each time an adapter is built.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    public List<DT270gtEntity> getDT270gtList() {
        return dt270gtEntities;
    }

    public void setDT270GTList(List<DT270gtEntity> dt270gtEntities) {
        this.dt270gtEntities = dt270gtEntities;
    }

    public List<DT270ktEntity> getDT270ktList() {
        return dt270ktEntities;
    }

    public void setDT270KTList(List<DT270ktEntity> dt270ktEntities) {
        this.dt270ktEntities = dt270ktEntities;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item270_measure, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int i) {
        if (deviceType.equals("DT-270GT")) {
            DT270gtEntity dt270gtEntity = dt270gtEntities.get(i);
            log.e(dt270gtEntity.toString() + "-----------" + dt270gtEntity.getTime());
            // Only the exact unit "C" keeps the stored values. Any other unit, lowercase "c"
            // included, converts both temperatures.
            if (dt270gtEntity.getTmpUnit().equals("C")) {
                holder.tv_out_tem.setText("" + dt270gtEntity.getTmpOut());
                holder.tv_in_tem.setText("" + dt270gtEntity.getTmpIn());
            } else {
                holder.tv_out_tem.setText("" + TemUtils.cToF(dt270gtEntity.getTmpOut()));
                holder.tv_in_tem.setText("" + TemUtils.cToF(dt270gtEntity.getTmpIn()));
            }

            // Humidity is shown as stored, whatever the unit.
            holder.tv_out_rh.setText("" + dt270gtEntity.getHumidityOut());

            holder.tv_in_rh.setText("" + dt270gtEntity.getHumidityIn());

            holder.tv_time.setText(dt270gtEntity.getTime());

        } else if (deviceType.equals("DT-270KT")) {
            DT270ktEntity dt270ktEntity = dt270ktEntities.get(i);
            // For KT records, the view named for outside humidity shows the second outside
            // temperature, converted like the other temperatures.
            if (dt270ktEntity.getTmpUnit().equals("C")) {
                holder.tv_out_tem.setText("" + dt270ktEntity.getTmpOut1());
                holder.tv_out_rh.setText("" + dt270ktEntity.getTmpOut2());
                holder.tv_in_tem.setText("" + dt270ktEntity.getTmpIn());
            } else {
                holder.tv_out_tem.setText("" + TemUtils.cToF(dt270ktEntity.getTmpOut1()));
                holder.tv_out_rh.setText("" + TemUtils.cToF(dt270ktEntity.getTmpOut2()));
                holder.tv_in_tem.setText("" + TemUtils.cToF(dt270ktEntity.getTmpIn()));
            }
            // Only the inside humidity is shown for KT records, and it is not converted.
            holder.tv_in_rh.setText("" + dt270ktEntity.getHumidityIn());
            holder.tv_time.setText(dt270ktEntity.getTime());
        }
    }

    @Override
    public int getItemCount() {
        // Any type other than "DT-270GT" counts the KT list, so an unknown type reports KT rows
        // that onBindViewHolder leaves empty.
        if (deviceType.equals("DT-270GT")) {
            return dt270gtEntities == null ? 0 : dt270gtEntities.size();
        } else {
            return dt270ktEntities == null ? 0 : dt270ktEntities.size();
        }

    }

    /**
     * Appends to the GT list in place, and a null GT list drops the records. There is no KT
     * counterpart.
     */
    public void setDT270GTAddList(List<DT270gtEntity> list) {
        if (dt270gtEntities != null) {
            dt270gtEntities.addAll(list);
        }
    }

    @Override
    public boolean isStick(int pos) {
        // Only position 0 sticks as a header.
        if (pos == 0) {
            return true;
        } else {
            return false;
        }

    }


    public class ListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_out_tem, tv_out_rh, tv_in_tem, tv_in_rh, tv_time;


        public ListViewHolder(View view) {
            super(view);

            tv_out_tem = view.findViewById(R.id.tv_out_tem);
            tv_out_rh = view.findViewById(R.id.tv_out_rh);
            tv_in_tem = view.findViewById(R.id.tv_in_tem);
            tv_in_rh = view.findViewById(R.id.tv_in_rh);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }

    public interface ItemClickListener {
        void showImage(String ImageUrl);
    }
}
