/*
 * Shows a flat list of ChildTextBean as RecyclerView rows with an icon and a name. The adapter
 * itself is the click listener for every row. onBindViewHolder stores the row's position in the
 * item view's tag, and onClick reads it back and passes it to the registered
 * MyRecyclerViewItemClickListener.
 */
package com.aldemex.yql.modules.commercial_car_select.adapter;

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

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.modules.commercial_car_select.bean.ChildTextBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;

import java.util.List;

public class CommonRvImageTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    List<ChildTextBean> mList;
    private MyRecyclerViewItemClickListener mItemClickListener;
    private Context mContext;

    public CommonRvImageTextAdapter(Context mContext, List<ChildTextBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating against parent with attachToRoot false keeps the row layout's own size
        // attributes while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_common_image_text, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        // A single listener serves every row; it tells rows apart only by the position tag set at
        // bind time.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled row reports the position it is
        // currently showing.
        holder.itemView.setTag(position);
        ViewHolder myHolder = (ViewHolder) holder;
        ChildTextBean childTextBean = this.mList.get(position);
        String name = childTextBean.getName();
        String iconUrl = childTextBean.getIconUrl();
        // An empty or null name is shown as blank text; the icon URL is passed to the loader
        // unchecked.
        myHolder.nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        ImageLoaderUtil.loadNormal(mContext, myHolder.iconIv, iconUrl);
    }


    @Override
    public int getItemCount() {
        // Counts the same list reference passed to the constructor.
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The cast relies on onBindViewHolder having stored an Integer in the tag. Clicks
            // before a listener is set are ignored.
            int position = (int) view.getTag();
            mItemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(MyRecyclerViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills iconIv and nameTv from this row's view, so both are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, convertView);
        }
    }


}
