/*
 * Shows a list of checkboxes, each labelled with a bean's email and checked from that bean's flag.
 * Clicks write the new state back into the same bean, so the caller reads the selection through
 * getBeanList. setBeanList swaps the list without notifying the RecyclerView, so the caller must
 * refresh it.
 */
package com.norribex.temconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.CheckedBean;

import java.util.List;

public class CheckedAdapter extends RecyclerView.Adapter<CheckedAdapter.CheckBoxViewHolder> {

    //数据依旧放在集合中
    private List<CheckedBean> beanList;
    private Context mContext;


    /**
     * Keeps the given list itself, so the caller's beans receive the check changes.
     */
    public CheckedAdapter(Context context, List<CheckedBean> list) {
        this.mContext = context;
        this.beanList = list;
    }

    public List<CheckedBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<CheckedBean> beanList) {
        this.beanList = beanList;
    }

    //主要的是这里需要自定义一个CheckBox的布局
    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout's own layout parameters are not
        // applied to it.
        return new CheckBoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_checked, null));
    }

    /**
     * The state is set from the bean on every bind because holders are reused. Toggling the box
     * writes back to the bean (see CheckBoxViewHolder), so a rebind keeps it.
     */
    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
        //加载时候就设置上同名的boolean值
        holder.checkBox.setChecked(beanList.get(position).getChecked());
        //因为这个案例里面，专门存放显示字段的值，所以直接拿到集合中的值进行展示
        holder.checkBox.setText(beanList.get(position).getEmail());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == beanList?0:beanList.size();
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            //勾选写回集合
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that arrives with no adapter position is ignored rather than written
                    // to a bean.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        beanList.get(getAdapterPosition()).setChecked(checkBox.isChecked());
                    }
                }
            });
        }
    }
}
