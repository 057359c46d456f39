/*
 * Shows article titles from ListofcntResponseBean in a RecyclerView, one title per row. Each bind
 * attaches a fresh click listener to the row's rootLayout, which reports the bound position to
 * MyItemClickListener. The adapter also registers itself on the item view, but its own onClick has
 * no body, so item clicks reach the caller only through rootLayout.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.notice.bean.ListofcntResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * The empty initial list is replaced by the constructor argument, which is kept by reference.
     */
    private List<ListofcntResponseBean.ResultBean.ListBean> mGuessGoodsList = new ArrayList<>();
    private Context mContext;

    public ServiceListAdapter(Context context, List<ListofcntResponseBean.ResultBean.ListBean> mList) {
        //初始化数据源集合
        mGuessGoodsList = mList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_list, parent, false);
        ServiceListAdapter.ViewHolder viewHolder = new ServiceListAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServiceListAdapter.ViewHolder holder1 = (ServiceListAdapter.ViewHolder) holder;
        String goodname = mGuessGoodsList.get(position).getArticle_title();

        // Recreated on every bind so that the listener captures this bind's position; a recycled
        // holder therefore reports its new row.
        holder1.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Clicks made before setOnItemClickListener is called are dropped.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        holder1.goodName.setText(goodname);
    }



    @Override
    public int getItemCount() {
        return mGuessGoodsList.size();
    }

    //内部静态类
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodName)
        TextView goodName;

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * 添加item的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    //声明一个接口
    public interface MyItemClickListener {
        /**
         * 商品点击
         *
         * @param position
         */
        void onItemClick(int position);

    }


    //声明自定义的监听器
    private ServiceListAdapter.MyItemClickListener mItemClickListener;

    /**
     * May be called at any time, because each click reads the field when it happens.
     */
    public void setOnItemClickListener(ServiceListAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
