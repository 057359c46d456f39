/*
 * Lists platform accounts from Login2Bean in a RecyclerView: platform logo and name, user name and
 * real name. The adapter registers itself as the click listener of each created item view.
 * onBindViewHolder stores the position in the view tag, and onClick reads it back and forwards it
 * to the MyItemClickListener, if one is set.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.Login2Bean;

import java.util.List;

public class SelectServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private List<Login2Bean.PlatformListBean> mList;
    private Context mContext;

    public SelectServiceAdapter(Context context, List<Login2Bean.PlatformListBean> platformList) {
        //初始化数据源集合
        mList = platformList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row layout params from the RecyclerView
        // without adding it yet.
        View view = LayoutInflater.from(mContext).inflate(R.layout.selectservice_item, parent, false);
        SelectViewHolder viewHolder = new SelectViewHolder(view);
        // The listener is attached once per created view, not per bind, so it must read the
        // position from the tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rewritten on every bind so that a recycled view reports its current position.
        holder.itemView.setTag(position);       //给每个item设置tag
        final SelectViewHolder holder1 = (SelectViewHolder) holder;
        //给各个控件设置值
        Login2Bean.PlatformListBean platformListBean = mList.get(position);
        String userName = platformListBean.getUser_name();
        String userTrueName = platformListBean.getUsertruename();

        Login2Bean.PlatformListBean.PlatformInfoBean platform_info = platformListBean.getPlatform_info();
        String logo = platform_info.getLogo();
        String platformName = platform_info.getPlatform_name();


        // A null or empty user name leaves just the label; for example, the name "abc" gives the
        // label followed by "abc". The name and platform checks below follow the same pattern.
        if (TextUtils.isEmpty(userName)) {
            holder1.tv_user_name.setText("用户名：");
        } else {
            holder1.tv_user_name.setText("用户名："+userName);
        }

        if (TextUtils.isEmpty(platformName)) {
            holder1.tv_appname.setText("");
        } else {
            holder1.tv_appname.setText(platformName);
        }

        if (TextUtils.isEmpty(userTrueName)) {
            holder1.tv_usertruename.setText("姓名：");
        } else {
            holder1.tv_usertruename.setText("姓名："+userTrueName);
        }

        // Glide loads the logo URL into the icon asynchronously.
        Glide.with(mContext)
                .load(logo)
                .into(holder1.iv_imageicon);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    //内部静态类
    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_appname)
        TextView tv_appname;
        @BindView(R.id.tv_usertruename)
        TextView tv_usertruename;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.iv_imageicon)
        ImageView iv_imageicon;

        public SelectViewHolder(View view) {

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
        if (mItemClickListener != null) {
            // The Integer stored by setTag is unboxed back to the bound position here.
            int position = (int) v.getTag();                     //这里再一次拿到position
            mItemClickListener.onItemClick(v, position);
        }
    }

    //声明一个接口
    public interface MyItemClickListener {
        void onItemClick(View v, int position);
    }


    //声明自定义的监听器
    private MyItemClickListener mItemClickListener;

    /**
     * Until a listener is set, clicks are ignored by the null check in onClick.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
