/*
 * Lists a device's alarm records from DT270AlartBean entries in RecyclerView rows. The caller sets
 * the device name and type shared by all rows, then passes the list to updateAlartList, which
 * redraws everything. Each bind colours the name by level, formats the value by its unit, and
 * turns the alarm code into text through AlarmType. The name and type setters do not redraw, so
 * their values only show on the next bind.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.DataUnitInfo;
import com.norribex.temconnect.tools.AlarmType;
import com.norribex.temconnect.tools.ConversionUnit;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.bean.NewDT270Data;

import java.util.List;

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from updateAlartList. A null list means no rows.
     */
    private List<DT270AlartBean.ListBean> infoList;

    private ItemClickListener itemClickListener;
    private Context mContext;
    private String deviceName;
    private String deviceType;

    public AlertAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<DT270AlartBean.ListBean> getInfoList() {
        return infoList;
    }

    /**
     * Replaces the list and redraws every row. Passing null empties the view.
     */
    public void updateAlartList(List<DT270AlartBean.ListBean> infoList) {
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
        // Uses the holder's adapter position. A null list or a null entry leaves the row unbound.
        int pos = holder.getAdapterPosition();
        if (null != infoList && infoList.get(pos) != null) {
            DT270AlartBean.ListBean listBean = infoList.get(pos);
            ((ViewHolder) holder).device_alert_time.setText(listBean.getAlarmTime());
            // Only the exact level "INFO" gives a green name. Any other level, null included, gives red.
            if ("INFO".equals(listBean.getAlarmLevel())) {
                ((ViewHolder) holder).device_name.setTextColor(mContext.getResources().getColor(R.color.alert_info_green));
            } else {
                ((ViewHolder) holder).device_name.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // A null unit hides the value, but the view keeps its space because it is made
            // INVISIBLE.
            if (listBean.getAlarmUnit() != null) {
                ((ViewHolder) holder).device_alert_value.setVisibility(View.VISIBLE);

                // Celsius units, written "C" or "℃", show the raw value with the unit text
                // appended exactly as received, e.g. value 25 with "℃" becomes "25℃". Any other
                // non-null unit that is not Fahrenheit is also shown raw in the same way.
                if ("C".equals(listBean.getAlarmUnit()) || "℃".equals(listBean.getAlarmUnit())) {
                    ((ViewHolder) holder).device_alert_value.setText(listBean.getAlarmValue() + listBean.getAlarmUnit());
                } else if ("F".equals(listBean.getAlarmUnit()) || "℉".equals(listBean.getAlarmUnit())) {
                    // Both Fahrenheit spellings, "F" and "℉", are passed to getTemp as "F", so the
                    // symbol form takes the same path as the letter.
                    DataUnitInfo temp = ConversionUnit.getTemp(listBean.getAlarmValue(), "F");
                    ((ViewHolder) holder).device_alert_value.setText(temp.getShowValue() + temp.getUnit());
                } else {
                    ((ViewHolder) holder).device_alert_value.setText(listBean.getAlarmValue() + listBean.getAlarmUnit());
                }
            } else {
                ((ViewHolder) holder).device_alert_value.setVisibility(View.INVISIBLE);
            }
            ((ViewHolder) holder).device_name.setText(deviceName);
            ((ViewHolder) holder).device_type.setText(deviceType);
            // A null or empty code clears the text. This matters because holders are reused and
            // would otherwise keep the previous row's alarm text.
            String alarmCode = listBean.getAlarmCode();
            if (!TextUtils.isEmpty(alarmCode)) {
                // The code is looked up as given, with no trimming or case change.
                String messageByCode = AlarmType.getMessageByCode(alarmCode);
                ((ViewHolder) holder).device_alert_type.setText(messageByCode);
            } else {
                ((ViewHolder) holder).device_alert_type.setText("");
            }
        }
    }


    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as zero rows.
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
