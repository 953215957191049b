/*
 * Builds a list of graph line toggles, where each row shows a colour swatch, a name and a checkbox
 * taken from a GraphControlBean. When the box changes, the holder writes the state into the bean
 * and tells the registered OnItemCheckedListener which position changed. Binding calls setChecked
 * with the bean's state, which goes through the same listener.
 */
package com.norribex.temconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.GraphControlBean;

import java.util.ArrayList;
import java.util.List;

public class GraphControlAdapter extends RecyclerView.Adapter<GraphControlAdapter.ViewHolder> {


    /**
     * The constructor replaces this empty list with its argument, which it keeps by reference.
     */
    private List<GraphControlBean> mGraphControlBeans = new ArrayList<>();
    private OnItemCheckedListener mOnItemCheckedListener;

    public GraphControlAdapter(List<GraphControlBean> graphControlBeans) {
        mGraphControlBeans = graphControlBeans;
    }

    @Override
    public GraphControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_control_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GraphControlAdapter.ViewHolder holder, int position) {
        holder.showData(mGraphControlBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return mGraphControlBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private final View mViewLine;
        private final TextView mTvControlName;
        private final CheckBox mCbControl;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each row is set to half the screen width in pixels, e.g. 540 px on a 1080 px wide
            // display. The layout params exist here because the view was inflated against its
            // parent.
            layoutParams.width = (itemView.getResources().getDisplayMetrics().widthPixels) / 2;
            itemView.setLayoutParams(layoutParams);
            mViewLine = itemView.findViewById(R.id.view_line);
            mTvControlName = itemView.findViewById(R.id.tv_control_name);
            mCbControl = itemView.findViewById(R.id.cb_control);
            // Set once per holder. The row is looked up by adapter position when the event fires,
            // not when the holder was bound. While a data-set change waits for layout there is no
            // position, and the toggle is dropped; the next bind shows the bean's state again.
            mCbControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // With no listener registered, the toggle is not written to the bean either.
                    if (null != mOnItemCheckedListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        GraphControlBean graphControlBean = mGraphControlBeans.get(getAdapterPosition());
                        graphControlBean.setChecked(isChecked);
                        mOnItemCheckedListener.onItemChecked(getAdapterPosition(), graphControlBean);
                    }
                }
            });
        }

        public void showData(GraphControlBean graphControlBean){
            // getLineColor is a colour resource id, resolved through the view's resources.
            mViewLine.setBackgroundColor(mViewLine.getResources().getColor(graphControlBean.getLineColor()));
            mTvControlName.setText(graphControlBean.getControlName());
            // If this differs from the box's current state, CompoundButton runs the change
            // listener. Binding can therefore write the same value back and report the row to the
            // outside listener.
            mCbControl.setChecked(graphControlBean.isChecked());
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        mOnItemCheckedListener = onItemCheckedListener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int positon, GraphControlBean graphControlBean);
    }

}
