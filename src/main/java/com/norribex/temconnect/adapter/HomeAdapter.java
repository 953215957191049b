/*
 * Builds the home-screen device list by turning each downloaded device record into one of several
 * card layouts, chosen by matching substrings of the record's device-type string. getItemViewType
 * decides the card kind and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then repeats the same type test, casts the holder and fills it field by field.
 * Each reading is shown only when it passes a per-field range or threshold check, and "----" is
 * shown otherwise. Battery and signal values are mapped to drawable ids by small helper methods.
 * The adapter holds the list and an optional click listener, both set by callers after
 * construction; until updateData is called, the list is empty.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.DataUnitInfo;
import com.norribex.temconnect.tools.ConversionUnit;
import com.norribex.temconnect.tools.DensityUtils;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.ConnectPieView;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Every binding path reads the list that updateData supplied and reports clicks to
 * itemClickListener, if one has been set.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stays null until updateData is called, so getItemCount reports 0 and no rows are created or
     * bound before then.
     */
    private List<NewDeviceData.ListBean> infoList;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct so each card gets the holder class it is cast to.
     */
    public static final int TYPE_9860 = 0;
    public static final int TYPE_802EH = 1;
    public static final int TYPE_270GT = 2;
    public static final int TYPE_270KT = 3;
    public static final int TYPE_182E = 4;

    /**
     * Read when a click happens, not when a row is bound, so a listener set or replaced after
     * binding still receives clicks from rows already on screen.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for row taps; both methods receive the record bound to the tapped row.
     */
    public interface ItemClickListener {
        /**
         * Fired when the row's whole itemView is tapped.
         */
        void onItemClick(NewDeviceData.ListBean info);
        /**
         * Fired when only the row's item_icon image is tapped.
         */
        void onIconClick(NewDeviceData.ListBean info);
    }

    /**
     * Only the context is stored; the device list arrives later through updateData.
     */
    public HomeAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Picks a layout resource and holder class per view type; the holder constructors look up
     * their child views once here, so binding does no view lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_802EH){
            // View.inflate with a null parent means the layout's root layout parameters are not
            // resolved against the RecyclerView parent.
            View view = View.inflate(mContext, R.layout.item802eh_home, null);
            return new Item802ehViewHolder(view);
        }else if (viewType == TYPE_9860){
            View view = View.inflate(mContext, R.layout.item9860_home, null);
            return new Item9860ViewHolder(view);
        }else if (viewType == TYPE_182E){
            View view = View.inflate(mContext, R.layout.item182e_home, null);
            return new Item182eViewHolder(view);
        }
         else if (viewType == TYPE_270GT){
             View view = View.inflate(mContext, R.layout.item270gt_home, null);
             return new Item270GTViewHolder(view);
         }else if (viewType == TYPE_270KT){
             View view = View.inflate(mContext, R.layout.item270kt_home, null);
             return new Item270KTViewHolder(view);
         }else {
             View view = View.inflate(mContext, R.layout.item_home, null);
             return new ViewHolder(view);
         }

    }

    /**
     * Classifies a record by substring tests on its device-type string, in a fixed order where the
     * first match wins; for example "DT-802EH" contains "802E" and yields TYPE_802EH.
     */
    @Override
    public int getItemViewType(int position) {
        NewDeviceData.ListBean listBean = infoList.get(position);
        // "9860" is tested first, so a type string containing it maps to TYPE_9860 even if it also
        // contains a later pattern.
        if (listBean.getDeviceType().contains("9860")){
            return TYPE_9860;
        }else if (listBean.getDeviceType().contains("802E")){
            return TYPE_802EH;
        }else if (listBean.getDeviceType().contains("182E")){
            return TYPE_182E;
        }
        else if (listBean.getDeviceType().contains("270GT")){
            return TYPE_270GT;
        }else if (listBean.getDeviceType().contains("270KT")){
            return TYPE_270KT;
        }
        else {
            // RecyclerView.Adapter's base implementation returns 0, which is the same value as
            // TYPE_9860, so a record matching none of the patterns is created and bound as a 9860
            // card.
            return super.getItemViewType(position);
        }
    }

    /**
     * Fills one card: it re-derives the view type for the record, casts the holder to the matching
     * class and applies that device's display rules, then attaches click handlers that capture the
     * record.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position argument is replaced by the holder's current adapter position before the
        // list is read.
        position = holder.getAdapterPosition();
        // A null list or a null entry leaves the recycled card showing whatever it was last bound
        // with.
        if (infoList==null || infoList.get(position)==null){
            return;
        }
        // Declared final so the anonymous click listeners below can capture it; each click reports
        // the record bound at that moment.
        final NewDeviceData.ListBean info = infoList.get(position);
        //体温计
        if (getItemViewType(position) == TYPE_9860) {
            // The cast holds because onCreateViewHolder built this holder from the same
            // getItemViewType result.
            final Item9860ViewHolder item9860ViewHolder = (Item9860ViewHolder) holder;
            item9860ViewHolder.item_icon.setImageResource(R.mipmap.ic_dt_9860w);

            // Humidity is shown with the parameter_rh2 suffix only when it is within 0..100
            // inclusive, for example 45 shows as "45" plus that suffix, while 101 shows "----".
            if (info.getHumidityAir()>=0 && info.getHumidityAir()<=100){
                item9860ViewHolder.humidityAir.setText(String.format("%s%s",info.getHumidityAir(),mContext.getString(R.string.parameter_rh2)));
            }else {
                item9860ViewHolder.humidityAir.setText("----");
            }

            // Infrared readings (last, max, min, avg and dif) share the raw range -55..1020
            // inclusive. The check uses the raw value before conversion; ConversionUnit.getTemp
            // then produces the displayed number and unit from the record's tmpUnit.
            if (info.getTmpInfraredLast()>=-55 && info.getTmpInfraredLast()<=1020){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpInfraredLast(),info.getTmpUnit());
                item9860ViewHolder.tmpInfraredLast.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpInfraredLast.setText("----");
            }

            if (info.getTmpInfraredMax()>=-55 && info.getTmpInfraredMax()<=1020){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpInfraredMax(),info.getTmpUnit());
                item9860ViewHolder.tmpInfraredMax.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpInfraredMax.setText("----");
            }

            if (info.getTmpInfraredMin()>=-55 && info.getTmpInfraredMin()<=1020){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpInfraredMin(),info.getTmpUnit());
                item9860ViewHolder.tmpInfraredMin.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpInfraredMin.setText("----");
            }

            if (info.getTmpInfraredAvg()>=-55 && info.getTmpInfraredAvg()<=1020){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpInfraredAvg(),info.getTmpUnit());
                item9860ViewHolder.tmpInfraredAvg.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpInfraredAvg.setText("----");
            }

            if (info.getTmpInfraredDif()>=-55 && info.getTmpInfraredDif()<=1020){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpInfraredDif(),info.getTmpUnit());
                item9860ViewHolder.tmpInfraredDif.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpInfraredDif.setText("----");
            }

            // The probe reading has a wider upper bound, 1380, than the infrared readings.
            if (info.getTmpProbe()>=-55 && info.getTmpProbe()<=1380){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpProbe(),info.getTmpUnit());
                item9860ViewHolder.tmpProbe.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpProbe.setText("----");
            }

            // Air, dew-point and wet-bulb readings accept only -1..51 inclusive, so for example 52
            // shows "----".
            if (info.getTmpAir()>=-1 && info.getTmpAir()<=51){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpAir(),info.getTmpUnit());
                item9860ViewHolder.tmpAir.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpAir.setText("----");
            }

            if (info.getTmpAirDewpoint()>=-1 && info.getTmpAirDewpoint()<=51){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpAirDewpoint(),info.getTmpUnit());
                item9860ViewHolder.tmpAirDewpoint.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpAirDewpoint.setText("----");
            }

            if (info.getTmpAirWetbulb()>=-1 && info.getTmpAirWetbulb()<=51){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpAirWetbulb(),info.getTmpUnit());
                item9860ViewHolder.tmpAirWetbulb.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpAirWetbulb.setText("----");
            }

            // Body temperature has no upper bound; only values at or below -500 are treated as
            // missing.
            if (info.getTmpBody()>-500){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpBody(),info.getTmpUnit());
                item9860ViewHolder.tmpBody.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item9860ViewHolder.tmpBody.setText("----");
            }

            // Name, type and timestamp are copied as-is, with no empty check.
            item9860ViewHolder.hospital_name.setText(info.getDeviceName());
            item9860ViewHolder.devicetype.setText(info.getDeviceType());
            item9860ViewHolder.item_time.setText(info.getTime());
            // A device counts as online only when getOnLine() equals "1"; any other string shows
            // the offline label and gray text.
            item9860ViewHolder.device_state.setText(info.getOnLine().equals("1")?mContext.getText(R.string.device_state_online):mContext.getText(R.string.device_state_offline));
            item9860ViewHolder.device_state.setTextColor(mContext.getColor(info.getOnLine().equals("1")?R.color.green_normal:R.color.gray_9));

            // Both states use the same signalstrength4 icon; offline is shown by a gray tint, and
            // online clears the tint with null so a recycled, previously offline card does not
            // keep the gray.
            if (info.getOnLine().equals("1")){
                item9860ViewHolder.item_wifi.setImageResource(R.mipmap.signalstrength4);
                item9860ViewHolder.item_wifi.setImageTintList(null);
            }else {
                item9860ViewHolder.item_wifi.setImageResource(R.mipmap.signalstrength4);
                item9860ViewHolder.item_wifi.setImageTintList(ColorStateList.valueOf(item9860ViewHolder.device_state.getResources().getColor(R.color.gray_9)));
            }

            // An empty or "unknown" battery string is treated as 0, which selects the
            // batterypower0 icon and "0%" text.
            String power = info.getBatteryPower();
            if (TextUtils.isEmpty(power) || power.equals("unknown")){
                // getPowerByDT9860 recognises only the exact steps 0, 20, 40, 60, 80 and 100.
                item9860ViewHolder.item_power.setImageResource(getPowerByDT9860(0));
            }else {
                item9860ViewHolder.item_power.setImageResource(getPowerByDT9860(Integer.parseInt(TextUtils.isEmpty(power) ? "0" : power)));
            }
            // The percentage text comes from getPowerSizeByDT9860, not from the raw value, so a
            // reported 40 displays "30%" next to the batterypower2 icon.
            item9860ViewHolder.item_power_tv.setText(String.format("%s%%",getPowerSizeByDT9860(Integer.parseInt(TextUtils.isEmpty(power) || power.equals("unknown") ? "0" : power))));

            // A new listener is set on every bind, replacing the one from the holder's previous
            // record.
            item9860ViewHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onIconClick(info);
                    }
                }
            });
            item9860ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(info);
                    }
                }
            });

        }else if (getItemViewType(position)== TYPE_802EH){
            // 802EH cards show inside temperature, humidity and CO2; a value at or below -500
            // shows "----".
            final Item802ehViewHolder item802ehViewHolder = (Item802ehViewHolder) holder;
            // Humidity is appended directly with the parameter_rh2 suffix, with no 0..100 range
            // check as in the 9860 branch.
            if (info.getHumidityIn()>-500){
                item802ehViewHolder.humidityln.setText(info.getHumidityIn()+mContext.getString(R.string.parameter_rh2));
            }else {
                item802ehViewHolder.humidityln.setText("----");
            }

            // Temperature is shown as a raw Celsius value with the unit_c suffix and is never
            // converted, whatever tmpUnit says.
            if (info.getTmpIn()>-500){
                item802ehViewHolder.tempIn.setText(info.getTmpIn()+mContext.getString(R.string.unit_c));
            }else {
                item802ehViewHolder.tempIn.setText("----");
            }

            // CO2 is shown with a literal " PPM" suffix.
            if (info.getCo2In()>-500){
                item802ehViewHolder.co2In.setText(info.getCo2In()+" PPM");
            }else {
                item802ehViewHolder.co2In.setText("----");
            }

            item802ehViewHolder.hospital_name.setText(info.getDeviceName());
            item802ehViewHolder.devicetype.setText(info.getDeviceType());
            item802ehViewHolder.item_time.setText(info.getTime());
            // Only the online or offline label is set here; the text color, wifi icon and tint are
            // not changed in this branch.
            item802ehViewHolder.device_state.setText(info.getOnLine().equals("1")?mContext.getText(R.string.device_state_online):mContext.getText(R.string.device_state_offline));

            //电量
            String power = info.getBatteryPower();
            // Non-empty strings other than "unknown" are parsed as integers for getPower, which
            // picks one of six icons by 20-point bands.
            if (TextUtils.isEmpty(power) || power.equals("unknown")){
                item802ehViewHolder.item_power.setImageResource(getPower(0));
            }else {
                item802ehViewHolder.item_power.setImageResource(getPower(Integer.parseInt(TextUtils.isEmpty(power) ? "0" : power)));
            }
            // The text shows the raw battery string with "%" appended, or "0%" when it is empty.
            item802ehViewHolder.item_power_tv.setText(String.format("%s%%",TextUtils.isEmpty(power) ? "0" : power));

            item802ehViewHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onIconClick(info);
                    }
                }
            });
            item802ehViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(info);
                    }
                }
            });

        }else if (getItemViewType(position)== TYPE_182E){
            // 182E cards use the same fields and -500 thresholds as 802EH, but the temperature
            // goes through ConversionUnit with the record's tmpUnit and the online state also sets
            // color and tint.
            final Item182eViewHolder item182eViewHolder = (Item182eViewHolder) holder;
            item182eViewHolder.item_icon.setImageResource(R.mipmap.ic_dt_182e);

            if (info.getHumidityIn()>-500){
                item182eViewHolder.humidityln.setText(info.getHumidityIn()+mContext.getString(R.string.parameter_rh2));
            }else {
                item182eViewHolder.humidityln.setText("----");
            }

            // Conversion happens only after the raw threshold check.
            if (info.getTmpIn()>-500){
                DataUnitInfo dataShow = ConversionUnit.getTemp(info.getTmpIn(),info.getTmpUnit());
                item182eViewHolder.tempIn.setText(String.format("%s%s",dataShow.getShowValue(),dataShow.getUnit()));
            }else {
                item182eViewHolder.tempIn.setText("----");
            }

            if (info.getCo2In()>-500){
                item182eViewHolder.co2In.setText(info.getCo2In()+" PPM");
            }else {
                item182eViewHolder.co2In.setText("----");
            }

            item182eViewHolder.hospital_name.setText(info.getDeviceName());
            item182eViewHolder.devicetype.setText(info.getDeviceType());
            item182eViewHolder.item_time.setText(info.getTime());
            item182eViewHolder.device_state.setText(info.getOnLine().equals("1")?mContext.getText(R.string.device_state_online):mContext.getText(R.string.device_state_offline));
            item182eViewHolder.device_state.setTextColor(mContext.getColor(info.getOnLine().equals("1")?R.color.green_normal:R.color.gray_9));

            if (info.getOnLine().equals("1")){
                item182eViewHolder.item_wifi.setImageResource(R.mipmap.signalstrength4);
                item182eViewHolder.item_wifi.setImageTintList(null);
            }else {
                item182eViewHolder.item_wifi.setImageResource(R.mipmap.signalstrength4);
                item182eViewHolder.item_wifi.setImageTintList(ColorStateList.valueOf(item182eViewHolder.device_state.getResources().getColor(R.color.gray_9)));
            }

            //电量
            String powerStr = info.getBatteryPower();
            // Battery here is a status word rather than a number and is never parsed: empty or
            // "unknown" gives 0%, "full" gives 100%, and any other string shows a fixed 10%.
            if (TextUtils.isEmpty(powerStr) || powerStr.equals("unknown")){
                item182eViewHolder.item_power.setImageResource(getPower(0));
                item182eViewHolder.item_power_tv.setText("0%");
            }else {
                if ("full".equals(powerStr)) {
                    item182eViewHolder.item_power.setImageResource(getPower(100));
                    item182eViewHolder.item_power_tv.setText("100%");
                }else {
                    // getPower(10) falls in the 1..19 band and returns batterypower1, so the icon
                    // matches the "10%" text.
                    item182eViewHolder.item_power.setImageResource(getPower(10));
                    item182eViewHolder.item_power_tv.setText("10%");
                }
            }
            item182eViewHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onIconClick(info);
                    }
                }
            });
            item182eViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(info);
                    }
                }
            });

        }else if (getItemViewType(position)== TYPE_270GT){
            // 270GT cards show inside and outside temperature and humidity and use getSignalRes
            // for a graded signal icon.
            final Item270GTViewHolder item270GTViewHolder = (Item270GTViewHolder) holder;
            item270GTViewHolder.item_icon.setImageResource(R.mipmap.ic_dt_270gt);

            // Inside humidity is shown without any threshold check, unlike outside humidity below.
            item270GTViewHolder.in_rh.setText(info.getHumidityIn()+mContext.getString(R.string.parameter_rh2));

            // Outside humidity at or below -500 shows "----".
            if (info.getHumidityOut()>-500){
                item270GTViewHolder.out_rh.setText(info.getHumidityOut()+mContext.getString(R.string.parameter_rh2));
            }else {
                item270GTViewHolder.out_rh.setText("----");
            }

            // Only the exact string "C" selects Celsius display; any other unit value, including
            // lowercase "c", takes the Fahrenheit branch.
            if (info.getTmpUnit().equals("C")){
                if (info.getTmpIn()>-500){
                    item270GTViewHolder.in_tem.setText(info.getTmpIn()+mContext.getString(R.string.unit_c));
                }else {
                    item270GTViewHolder.in_tem.setText("----");
                }

                if (info.getTmpOut()>-500){
                    item270GTViewHolder.out_tem.setText(info.getTmpOut()+mContext.getString(R.string.unit_c));
                }else {
                    item270GTViewHolder.out_tem.setText("----");
                }
            }else {
                // In the Fahrenheit branch both the reading and the -500 limit go through
                // TemUtils.cToF before being compared, and the converted value is what is
                // displayed, with the unit_f suffix.
                if (TemUtils.cToF(info.getTmpIn())>TemUtils.cToF(-500)){
                    item270GTViewHolder.in_tem.setText(TemUtils.cToF(info.getTmpIn())+mContext.getString(R.string.unit_f));
                }else {
                    item270GTViewHolder.in_tem.setText("----");
                }

                if (TemUtils.cToF(info.getTmpOut())>TemUtils.cToF(-500)){
                    item270GTViewHolder.out_tem.setText(TemUtils.cToF(info.getTmpOut())+mContext.getString(R.string.unit_f));
                }else {
                    item270GTViewHolder.out_tem.setText("----");
                }
            }

            item270GTViewHolder.hospital_name.setText(info.getDeviceName());
            item270GTViewHolder.devicetype.setText(info.getDeviceType());
            item270GTViewHolder.item_time.setText(info.getTime());
            item270GTViewHolder.device_state.setText(info.getOnLine().equals("1")?mContext.getText(R.string.device_state_online):mContext.getText(R.string.device_state_offline));
            item270GTViewHolder.device_state.setTextColor(mContext.getColor(info.getOnLine().equals("1")?R.color.green_normal:R.color.gray_9));

            // The icon shows the signal strength grade; being offline only adds the gray tint on
            // top of it.
            item270GTViewHolder.item_wifi.setImageResource(getSignalRes(info.getSignalStrength()));
            if (info.getOnLine().equals("1")){
                item270GTViewHolder.item_wifi.setImageTintList(null);
            }else {
                item270GTViewHolder.item_wifi.setImageTintList(ColorStateList.valueOf(item270GTViewHolder.device_state.getResources().getColor(R.color.gray_9)));
            }

            //电量
            String power = info.getBatteryPower();
            // Same parse-and-band battery rule as the 802EH branch, with the raw string or "0"
            // shown as the percentage.
            if (TextUtils.isEmpty(power) || power.equals("unknown")){
                item270GTViewHolder.item_power.setImageResource(getPower(0));
            }else {
                item270GTViewHolder.item_power.setImageResource(getPower(Integer.parseInt(TextUtils.isEmpty(power) ? "0" : power)));
            }
            item270GTViewHolder.item_power_tv.setText(String.format("%s%%",TextUtils.isEmpty(power) ? "0" : power));

            // The USB icon is shown when getUsb() is "1" and hidden for any other value; when it
            // is null, the visibility is left as the layout or an earlier bind set it.
            if (info.getUsb()!=null){ //判断是否是充电中
                item270GTViewHolder.item_usb.setVisibility(info.getUsb().equals("1")?View.VISIBLE:View.GONE);
            }


            item270GTViewHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onIconClick(info);
                    }
                }
            });
            item270GTViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(info);
                    }
                }
            });

        }else if (getItemViewType(position)== TYPE_270KT){
            // 270KT cards show one inside and two outside temperatures; the missing-value limit
            // here is -300 instead of -500, and they reuse the 270GT icon.
            final Item270KTViewHolder item270KTViewHolder = (Item270KTViewHolder) holder;
            item270KTViewHolder.item_icon.setImageResource(R.mipmap.ic_dt_270gt);

            // Inside humidity uses a literal "%" suffix instead of the parameter_rh2 string and
            // has no threshold check.
            item270KTViewHolder.in_rh.setText(info.getHumidityIn()+"%");

            // As in the 270GT branch, only the exact unit "C" shows raw Celsius; otherwise
            // readings and the -300 limit are both passed through TemUtils.cToF.
            if (info.getTmpUnit().equals("C")){
                if (info.getTmpIn()>-300){
                    item270KTViewHolder.in_tem.setText(info.getTmpIn()+mContext.getString(R.string.unit_c));
                }else {
                    item270KTViewHolder.in_tem.setText("----");
                }

                if (info.getTmpOut2()>-300){
                    item270KTViewHolder.out_tem2.setText(info.getTmpOut2()+mContext.getString(R.string.unit_c));
                }else {
                    item270KTViewHolder.out_tem2.setText("----");
                }

                if (info.getTmpOut1()>-300){
                    item270KTViewHolder.out_tem1.setText(info.getTmpOut1()+mContext.getString(R.string.unit_c));
                }else {
                    item270KTViewHolder.out_tem1.setText("----");
                }
            }else {
                if (TemUtils.cToF(info.getTmpIn())>TemUtils.cToF(-300)){
                    item270KTViewHolder.in_tem.setText(TemUtils.cToF(info.getTmpIn())+mContext.getString(R.string.unit_f));
                }else {
                    item270KTViewHolder.in_tem.setText("----");
                }

                if (TemUtils.cToF(info.getTmpOut2())>TemUtils.cToF(-300)){
                    item270KTViewHolder.out_tem2.setText(TemUtils.cToF(info.getTmpOut2())+mContext.getString(R.string.unit_f));
                }else {
                    item270KTViewHolder.out_tem2.setText("----");
                }

                if (TemUtils.cToF(info.getTmpOut1())>TemUtils.cToF(-300)){
                    item270KTViewHolder.out_tem1.setText(TemUtils.cToF(info.getTmpOut1())+mContext.getString(R.string.unit_f));
                }else {
                    item270KTViewHolder.out_tem1.setText("----");
                }
            }

            item270KTViewHolder.hospital_name.setText(info.getDeviceName());
            item270KTViewHolder.devicetype.setText(info.getDeviceType());
            item270KTViewHolder.item_time.setText(info.getTime());
            item270KTViewHolder.device_state.setText(info.getOnLine().equals("1")?mContext.getText(R.string.device_state_online):mContext.getText(R.string.device_state_offline));
            item270KTViewHolder.device_state.setTextColor(mContext.getColor(info.getOnLine().equals("1")?R.color.green_normal:R.color.gray_9));
            // Uses getWifiRes, whose bands run in reverse to getSignalRes, so a strength of 10
            // gives signalstrength4 here.
            item270KTViewHolder.item_wifi.setImageResource(getWifiRes(info.getSignalStrength()));

            if (info.getOnLine().equals("1")){
                item270KTViewHolder.item_wifi.setImageTintList(null);
            }else {
                item270KTViewHolder.item_wifi.setImageTintList(ColorStateList.valueOf(item270KTViewHolder.device_state.getResources().getColor(R.color.gray_9)));
            }

            //电量
            String power = info.getBatteryPower();
            if (TextUtils.isEmpty(power) || power.equals("unknown")){
                item270KTViewHolder.item_power.setImageResource(getPower(0));
            }else {
                item270KTViewHolder.item_power.setImageResource(getPower(Integer.parseInt(TextUtils.isEmpty(power) ? "0" : power)));
            }
            // The text is built directly from getBatteryPower() with "%" appended, so it can
            // differ from the icon: an empty string gives "%" text with the batterypower0 icon.
            item270KTViewHolder.item_power_tv.setText(info.getBatteryPower() + "%");
            // The battery icon is forced visible on every bind of this card type.
            item270KTViewHolder.item_power.setVisibility(View.VISIBLE);
            item270KTViewHolder.item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onIconClick(info);
                    }
                }
            });
            item270KTViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(info);
                    }
                }
            });

        }else
        {
            // Records reaching this branch get no field binding; the card keeps its inflated
            // layout contents.
            final ViewHolder viewHolder = (ViewHolder) holder;

        }


    }

    /**
     * A null list reports zero rows, which keeps RecyclerView from calling the other methods
     * before updateData runs.
     */
    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change notifications are sent.
     */
    public void updateData(List<NewDeviceData.ListBean> list){
        // The caller's list object itself is kept, so later changes to it show up after the next
        // notify or rebind.
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * Holder for the fallback item_home layout, which contains a pie chart and summary text
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConnectPieView pieChart;
        private TextView test_num,max_tem,devicetype,no_data_tv,tv_24hour;
        private TextView new_tem;
        private TextView new_time;
        private TextView device_id,hospital_name;
        private RelativeLayout tem_layout;
        private ImageView item_icon;

        public ViewHolder(View view) {
            super(view);
            pieChart = view.findViewById(R.id.pie_chat1);
            // The pie chart is sized to a fixed 100dp square, converted to pixels for the current
            // screen density by DensityUtils.dp2px.
            pieChart.setPieWidthAndHeight(DensityUtils.dp2px(pieChart.getContext(),100),DensityUtils.dp2px(pieChart.getContext(),100));
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            item_icon = view.findViewById(R.id.item_icon);
            hospital_name = view.findViewById(R.id.hospital_name);
            device_id = view.findViewById(R.id.device_id);
            new_tem = view.findViewById(R.id.new_tem);
            new_time = view.findViewById(R.id.new_time);
            test_num = view.findViewById(R.id.test_num);
            max_tem = view.findViewById(R.id.max_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            tv_24hour = view.findViewById(R.id.tv_24hour);
        }
    }

    /**
     * Holds the child views of the 9860 card, looked up once by id so onBindViewHolder can write
     * to them directly.
     */
    public class Item9860ViewHolder extends RecyclerView.ViewHolder {

        private TextView devicetype,device_state,no_data_tv,item_power_tv;
        private TextView hospital_name;
        private TextView item_time;
        private RelativeLayout tem_layout;
        private ImageView item_icon,item_wifi,item_power,item_usb;

        private TextView tmpInfraredLast;
        private TextView tmpInfraredMax;
        private TextView tmpInfraredMin;
        private TextView tmpInfraredAvg;
        private TextView tmpInfraredDif;
        private TextView tmpProbe;
        private TextView tmpAir;
        private TextView tmpAirDewpoint;
        private TextView tmpAirWetbulb;
        private TextView humidityAir;
        private TextView tmpBody;

        public Item9860ViewHolder(View view) {
            super(view);
            item_usb = view.findViewById(R.id.item_usb);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            item_power_tv = view.findViewById(R.id.item_power_tv);

            tmpInfraredLast = view.findViewById(R.id.tmpInfraredLast);
            tmpInfraredMax = view.findViewById(R.id.tmpInfraredMax);
            tmpInfraredMin = view.findViewById(R.id.tmpInfraredMin);
            tmpInfraredAvg = view.findViewById(R.id.tmpInfraredAvg);
            tmpInfraredDif = view.findViewById(R.id.tmpInfraredDif);
            tmpProbe = view.findViewById(R.id.tmpProbe);
            tmpAir = view.findViewById(R.id.tmpAir);
            tmpAirDewpoint = view.findViewById(R.id.tmpAirDewpoint);
            tmpAirWetbulb = view.findViewById(R.id.tmpAirWetbulb);
            humidityAir = view.findViewById(R.id.humidityAir);
            tmpBody = view.findViewById(R.id.tmpBody);
        }
    }

    /**
     * Holder for the 802EH card; the CO2 field is bound to the view with id in_tem.
     */
    public class Item802ehViewHolder extends RecyclerView.ViewHolder {

        private TextView devicetype,device_state,no_data_tv,item_power_tv;
        private TextView hospital_name;
        private TextView item_time;
        private RelativeLayout tem_layout;
        private TextView tempIn;
        private TextView humidityln;
        private TextView co2In;
        private ImageView item_icon,item_wifi,item_power,item_usb;

        public Item802ehViewHolder(View view) {
            super(view);
            item_usb = view.findViewById(R.id.item_usb);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            // Field names and view ids do not match: tempIn uses out_tem, humidityln uses out_rh
            // and co2In uses in_tem, so a layout change must keep these ids.
            tempIn = view.findViewById(R.id.out_tem);
            humidityln = view.findViewById(R.id.out_rh);
            co2In = view.findViewById(R.id.in_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            item_power_tv = view.findViewById(R.id.item_power_tv);
        }
    }

    /**
     * Holder for the 182E card; it uses the same view-id mapping as the 802EH holder, with tempIn,
     * humidityln and co2In bound to out_tem, out_rh and in_tem.
     */
    public class Item182eViewHolder extends RecyclerView.ViewHolder {

        private TextView devicetype,device_state,no_data_tv,item_power_tv;
        private TextView hospital_name;
        private TextView item_time;
        private RelativeLayout tem_layout;
        private TextView tempIn;
        private TextView humidityln;
        private TextView co2In;
        private ImageView item_icon,item_wifi,item_power,item_usb;

        public Item182eViewHolder(View view) {
            super(view);
            item_usb = view.findViewById(R.id.item_usb);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            tempIn = view.findViewById(R.id.out_tem);
            humidityln = view.findViewById(R.id.out_rh);
            co2In = view.findViewById(R.id.in_tem);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            item_power_tv = view.findViewById(R.id.item_power_tv);
        }
    }

    /**
     * Holder for the 270GT card, with separate inside and outside temperature and humidity views
     * whose field names match their ids.
     */
    public class Item270GTViewHolder extends RecyclerView.ViewHolder {

        private TextView devicetype,device_state,no_data_tv,item_power_tv;
        private TextView hospital_name;
        private TextView item_time;
        private RelativeLayout tem_layout;
        private TextView out_tem;
        private TextView out_rh;
        private TextView in_tem;
        private TextView in_rh;
        private ImageView item_icon,item_wifi,item_power,item_usb;

        public Item270GTViewHolder(View view) {
            super(view);
            item_usb = view.findViewById(R.id.item_usb);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            out_tem = view.findViewById(R.id.out_tem);
            out_rh = view.findViewById(R.id.out_rh);
            in_tem = view.findViewById(R.id.in_tem);
            in_rh = view.findViewById(R.id.in_rh);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            item_power_tv = view.findViewById(R.id.item_power_tv);
        }
    }

    /**
     * Declared static, unlike the other holders, so it holds no reference to the adapter; it uses
     * only the view it is given.
     */
    public static class Item270KTViewHolder extends RecyclerView.ViewHolder {

        private TextView devicetype,device_state,no_data_tv,item_power_tv;
        private TextView hospital_name;
        private TextView item_time;
        private RelativeLayout tem_layout;
        private TextView out_tem1,out_tem2;
        private TextView in_tem;
        private TextView in_rh;
        private ImageView item_icon,item_wifi,item_power,item_usb;

        public Item270KTViewHolder(View view) {
            super(view);
            item_usb = view.findViewById(R.id.item_usb);
            item_icon = view.findViewById(R.id.item_icon);
            item_wifi = view.findViewById(R.id.item_wifi);
            item_power = view.findViewById(R.id.item_power);
            hospital_name = view.findViewById(R.id.hospital_name);
            devicetype = view.findViewById(R.id.devicetype);
            tem_layout = view.findViewById(R.id.tem_layout);
            device_state = view.findViewById(R.id.device_state);
            item_time = view.findViewById(R.id.item_time);
            out_tem1 = view.findViewById(R.id.out_tem1);
            out_tem2 = view.findViewById(R.id.out_tem2);
            in_tem = view.findViewById(R.id.in_tem);
            in_rh = view.findViewById(R.id.in_rh);
            no_data_tv = view.findViewById(R.id.no_data_tv);
            item_power_tv = view.findViewById(R.id.item_power_tv);
        }
    }


    /**
     * Fills a ConnectPieView with three fixed slices labelled normal, low fever and high fever.
     */
    private void initPieChart(ConnectPieView pieChart){
        List<PieEntry> entries = new ArrayList<>();
        // Slice values are fixed at 240, 20 and 40, totalling 300, so the slices come out at 80%,
        // about 6.7% and about 13.3% of the chart.
        entries.add(new PieEntry(240,mContext.getResources().getString(R.string.normal)));
        entries.add(new PieEntry(20,mContext.getResources().getString(R.string.low_fever)));
        entries.add(new PieEntry(40,mContext.getResources().getString(R.string.height_fever)));

        List<Integer> colors = new ArrayList<>();
        colors.add(pieChart.getContext().getResources().getColor(R.color.normal));
        colors.add(pieChart.getContext().getResources().getColor(R.color.low_fever));
        colors.add(pieChart.getContext().getResources().getColor(R.color.height_fever));

        // Entries and colors are passed in the same order, so the first color belongs to the first
        // slice, and so on.
        pieChart.addDatas(entries,colors);
    }

    /**
     * Maps a percentage to an icon in 20-point bands: 1..19 gives batterypower1, 20..39
     * batterypower2, 40..59 batterypower3, 60..79 batterypower4 and 80..100 batterypower5. Zero,
     * negative values and anything above 100 give batterypower0; for example, 55 gives
     * batterypower3.
     */
    private int getPower(int num){
        return (num>0&&num<20) ? R.mipmap.batterypower1:
                (num>=20&&num<40)?R.mipmap.batterypower2:
                        (num>=40&&num<60)?R.mipmap.batterypower3:
                                (num>=60&&num<80)?R.mipmap.batterypower4:
                                        (num>=80&&num<=100)?R.mipmap.batterypower5:R.mipmap.batterypower0;
    }

    /**
     * Unlike getPower, this matches exact values only; any value not listed, such as 50, keeps the
     * batterypower0 default.
     */
    private int getPowerByDT9860(int num){
        int resId = R.mipmap.batterypower0;
        // 0 and 20 both map to the empty icon, and 80 and 100 both map to the full one.
        if (num == 0||num == 20){
            resId = R.mipmap.batterypower0;
        }else if (num == 40){
            resId = R.mipmap.batterypower2;
        }else if (num == 60){
            resId = R.mipmap.batterypower3;
        }else if (num == 80||num == 100){
            resId = R.mipmap.batterypower5;
        }
        return resId;
    }

    /**
     * Converts the same exact 9860 battery steps into the percentage shown in text: 0 or 20 shows
     * 0, 40 shows 30, 60 shows 60, and 80 or 100 shows 100; any other value shows 0.
     */
    private int getPowerSizeByDT9860(int num){
        int size = 0;
        if (num == 0||num == 20){
            size = 0;
        }else if (num == 40){
            size = 30;
        }else if (num == 60){
            size = 60;
        }else if (num == 80||num == 100){
            size = 100;
        }
        return size;
    }

    /**
     * Maps signal strength in quarters, with a higher value giving more bars: 1..25 gives
     * signalstrength1 and 76..100 gives signalstrength4, while 0, negatives and values above 100
     * give signalstrength0; for example, 60 gives signalstrength3.
     */
    private int getSignalRes(int num) {
        return (num > 0 && num <= 25) ? R.mipmap.signalstrength1 :
                (num > 25 && num <= 50) ? R.mipmap.signalstrength2 :
                        (num > 50 && num <= 75) ? R.mipmap.signalstrength3 :
                                (num > 75 && num <= 100) ? R.mipmap.signalstrength4 : R.mipmap.signalstrength0;
    }

    /**
     * Uses the same quarters as getSignalRes but reversed, so a lower value gives more bars: 1..25
     * gives signalstrength4 and 76..99 gives signalstrength1. Because the last band uses a strict
     * upper bound, exactly 100 falls to signalstrength0, and so do 0 and negatives; for example,
     * 30 gives signalstrength3 here but signalstrength2 from getSignalRes.
     */
    private int getWifiRes(int num) {
        return (num > 0 && num <= 25) ? R.mipmap.signalstrength4 :
                (num > 25 && num <= 50) ? R.mipmap.signalstrength3 :
                        (num > 50 && num <= 75) ? R.mipmap.signalstrength2:
                                (num > 75 && num < 100)? R.mipmap.signalstrength1:R.mipmap.signalstrength0;
    }
}
