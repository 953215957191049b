/*
 * Shows stored temperature measurements as rows holding the value, state, date, time and an
 * optional face image. Each bind converts the stored Fahrenheit value to Celsius when
 * TemUtils.displayUnit is CUnit and tints the row to match its state. For records with a face URL,
 * it loads the image with Glide and forwards row clicks with that URL to the ItemClickListener.
 * The list is held by reference, and a null list shows no rows.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.ImageLoader;
import com.norribex.temconnect.tools.TemUtils;
import com.previewlibrary.ZoomMediaLoader;

import java.util.List;

/**
 * 历史测量记录
 */
public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ListViewHolder> {
    private Context context;
    private List<TemDataBean> list;
    private ItemClickListener itemClickListener;

    public HistoryListAdapter(Context context, List<TemDataBean> list) {
        this.context = context;
        this.list = list;
        // Registers a new ImageLoader with the ZoomMediaLoader singleton each time an adapter is
        // built.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    public List<TemDataBean> getList() {
        return list;
    }

    /**
     * Replaces the held list without notifying, so the caller must call a notify method for the
     * rows to change.
     */
    public void setList(List<TemDataBean> list) {
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_measure, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {

        TemDataBean measureInfoBean = list.get(position);

        // The temperature is stored as text. A value that is not a number makes Float.valueOf
        // throw, so the row fails to bind.
        float temInfoF = Float.valueOf(measureInfoBean.getTemperature());
        // The unit is read at bind time, so after TemUtils.displayUnit changes, rows show the new
        // unit only once they are rebound, for example after notifyDataSetChanged.
        TemUtils.TempUnit unit = TemUtils.displayUnit;
        // 存储值为华氏度，摄氏单位时换算
        float result = unit == TemUtils.TempUnit.CUnit ? TemUtils.fToC(temInfoF) : temInfoF;
        holder.tv_tem.setText(result+"");

        //状态 正常  高烧 低烧
        holder.tv_status.setText(measureInfoBean.getState());
        //日期
        holder.tv_date.setText(measureInfoBean.getFormatDate());
        //时间
        holder.tv_time.setText(measureInfoBean.getFormatTime());
        // A null URL and an empty URL are both treated as having no image.
        if (!TextUtils.isEmpty(measureInfoBean.getFaceUrl())) {
            holder.icon.setVisibility(View.VISIBLE);
            //用户头像 图片显示
            Glide.with(context).load(measureInfoBean.getFaceUrl()).into(holder.icon);
            //点击跳转图片界面
            holder.measure_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClickListener is not checked for null here, so setItemClickListener must
                    // run before any row with an image can be clicked.
                    itemClickListener.showImage(measureInfoBean.getFaceUrl());
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            holder.icon.setVisibility(View.INVISIBLE);
            // A reused row drops the previous record's image click
            holder.measure_item_ll.setOnClickListener(null);
        }

        // The same drawable goes on the temperature box, state, date and time, so the whole row
        // shares one tint. A state outside these three cases sets no background, so a recycled row
        // keeps the background from its previous record.
        switch (measureInfoBean.getState()) {
            case "正常"://正常
                holder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item);
                holder.tv_status.setBackgroundResource(R.drawable.bg_measure_item);
                holder.tv_date.setBackgroundResource(R.drawable.bg_measure_item);
                holder.tv_time.setBackgroundResource(R.drawable.bg_measure_item);
                break;
            case "低烧":
                holder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_low);
                holder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_low);
                holder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_low);
                holder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_low);
                break;
            case "高烧":
                holder.tv_tem_rl.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                holder.tv_status.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                holder.tv_date.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                holder.tv_time.setBackgroundResource(R.drawable.bg_measure_item_heigh);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;//用户头像
        RelativeLayout tv_tem_rl;//体温值
        TextView tv_tem;//温度
        TextView tv_status;//状态 正常 低烧 高烧
        TextView tv_date;//日期
        TextView tv_time;//时间
        /**
         * The row's outer layout, which receives the image click when a face URL is present.
         */
        private LinearLayout measure_item_ll;//上层布局

        public ListViewHolder(View itemView) {
            super(itemView);
            measure_item_ll = itemView.findViewById(R.id.measure_item_ll);
            icon =  itemView.findViewById(R.id.icon);
            tv_tem_rl =  itemView.findViewById(R.id.tv_tem_rl);
            tv_tem =  itemView.findViewById(R.id.tv_tem);
            tv_status =  itemView.findViewById(R.id.tv_status);
            tv_date =  itemView.findViewById(R.id.tv_date);
            tv_time =  itemView.findViewById(R.id.tv_time);
        }
    }

    public interface ItemClickListener {
        void showImage(String imgPath);
    }
}
