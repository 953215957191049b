/*
 * Shows a device's alarm records as rows of a RecyclerView. The caller sets the device name and
 * type, which every row repeats, then hands over the list through updateAlartList, which redraws
 * all rows. Each bind reads one alarm: its level picks the name colour, its unit decides whether a
 * converted value appears, and its type code picks the alarm text. The name and type setters do
 * not redraw, so set them before updating the list or they appear only on the next bind.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.DataUnitInfo;
import com.norribex.temconnect.tools.ConversionUnit;
import com.example.cem.temyunhttp.bean.DT9860AlartBean;
import com.example.cem.temyunhttp.bean.NewDT270Data;

import java.util.List;

public class AlarmMessage9860Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list object itself, not a copy. It is null until
     * updateAlartList is called, and getItemCount then reports no rows.
     */
    private List<DT9860AlartBean.ListBean> infoList;

    private ItemClickListener itemClickListener;
    private Context mContext;
    /**
     * The device name and type below are shared by every row. Setting them does not redraw, so a
     * change shows only when rows are next bound.
     */
    private String deviceName;
    private String deviceType;

    public AlarmMessage9860Adapter(Context context) {
        this.mContext = context;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<DT9860AlartBean.ListBean> getInfoList() {
        return infoList;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the view.
     */
    public void updateAlartList(List<DT9860AlartBean.ListBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 加载view
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_alert, null);
        return new ViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 数据适配
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Row data comes from the holder's adapter position rather than from the position
        // argument.
        int pos = holder.getAdapterPosition();
        // A null list or a null entry skips all binding for this row.
        if (null != infoList && infoList.get(pos) != null) {
            DT9860AlartBean.ListBean listBean = infoList.get(pos);
            ((ViewHolder) holder).device_alert_time.setText(listBean.getAlarmTime());
            // Only the exact, case-sensitive level "INFO" gives a green name. Any other level,
            // null included, gives red.
            if ("INFO".equals(listBean.getAlarmLevel())) {
                ((ViewHolder) holder).device_name.setTextColor(mContext.getResources().getColor(R.color.alert_info_green));
            } else {
                ((ViewHolder) holder).device_name.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // With no unit, the value view is made INVISIBLE rather than GONE, so it keeps its
            // space and the row layout does not shift.
            if (listBean.getAlarmUnit() != null) {
                ((ViewHolder) holder).device_alert_value.setVisibility(View.VISIBLE);
                // getTemp takes the raw value and its unit. The returned show value and unit are
                // joined with no space between them.
                DataUnitInfo temp = ConversionUnit.getTemp(listBean.getAlarmValue(), listBean.getAlarmUnit());
                ((ViewHolder) holder).device_alert_value.setText(String.format("%s%s", temp.getShowValue(), temp.getUnit()));
            } else {
                ((ViewHolder) holder).device_alert_value.setVisibility(View.INVISIBLE);
            }
            ((ViewHolder) holder).device_name.setText(deviceName);
            ((ViewHolder) holder).device_type.setText(deviceType);
            String alarmType = listBean.getAlarmType();
            // Only the code "2" gives the upper-limit text. Any other code, null included, gives
            // the lower-limit text.
            if ("2".equals(alarmType)) {
                ((ViewHolder) holder).device_alert_type.setText(R.string.tmpUpAlarm);
            } else {
                ((ViewHolder) holder).device_alert_type.setText(R.string.tmpLowAlarm);
            }
        }
    }


    @Override
    public int getItemCount() {
        if (null == infoList) {
            return 0;
        } else {
            return infoList.size();
        }

    }

    //定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView device_name;
        TextView device_type;
        TextView device_alert_time;
        TextView device_alert_type;
        TextView device_alert_value;

        public ViewHolder(View view) {
            super(view);
            device_name = view.findViewById(R.id.device_name);
            device_type = view.findViewById(R.id.device_type);
            device_alert_time = view.findViewById(R.id.device_alert_time);
            device_alert_type = view.findViewById(R.id.device_alert_type);
            device_alert_value = view.findViewById(R.id.device_alert_value);
        }
    }


    //外部点击事件的接口
    public interface ItemClickListener {

        void onItemClick(NewDT270Data.ListBean device);

        void onIconClick(NewDT270Data.ListBean device);
    }
}
