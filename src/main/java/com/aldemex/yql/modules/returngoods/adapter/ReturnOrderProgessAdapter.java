/*
 * Shows the steps of a return order's progress in a RecyclerView, one row per ProcessBean.
 * onCreateViewHolder inflates a row and binds its widgets once. onBindViewHolder then styles each
 * row by whether its light flag is "yes". Reached steps appear highlighted with their log time,
 * and the rest appear gray.
 */
package com.aldemex.yql.modules.returngoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReturnGoodEnity;

import java.util.ArrayList;

public class ReturnOrderProgessAdapter extends RecyclerView.Adapter<ReturnOrderProgessAdapter.ViewHolder>{


    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<ReturnGoodEnity.ProcessBean> mDatas;

    public ReturnOrderProgessAdapter(Context context,ArrayList<ReturnGoodEnity.ProcessBean> datas) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        // The list is held as passed, so getItemCount and onBindViewHolder read its current
        // contents.
        mDatas=datas;

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_light)
        ImageView imgLight;
        @BindView(R.id.tv_state_name)
        TextView tvStateName;
        @BindView(R.id.tv_date)
        TextView tvDate;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ReturnOrderProgessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.activity_recycler_item,parent,false);
            return new ReturnOrderProgessAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ReturnOrderProgessAdapter.ViewHolder holder, int position) {

        ReturnGoodEnity.ProcessBean bean = mDatas.get(position);
            // Only the exact string "yes" counts as reached; null or any other value takes the
            // gray branch.
            if("yes".equals(bean.getLight())){
                holder.imgLight.setImageResource(R.drawable.dot_s);
                holder.imgLight.setBackgroundResource(R.drawable.order);
                holder.tvStateName.setTextColor(mContext.getResources().getColor(R.color.greenprogess));
                holder.tvDate.setText(bean.getLog_time());
            }else {
                holder.imgLight.setImageResource(R.drawable.unorder);
                holder.tvStateName.setTextColor(mContext.getResources().getColor(R.color.gray));
                // Unreached steps get a newline instead of a date, which clears any log time a
                // recycled row still shows.
                holder.tvDate.setText("\n");
            }
            // The state name is set in both cases, after its color has been chosen.
            holder.tvStateName.setText(bean.getLog_orderstate());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
