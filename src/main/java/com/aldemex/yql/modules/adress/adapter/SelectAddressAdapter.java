/*
 * Read-only adapter for picking an address: each row shows name, phone, and area joined to street.
 * A tap on the row reports its index to the single onItemClickListener. MineAddressActivity passes
 * its own mList here and reads the tapped bean from that same list by the reported index.
 */
package com.aldemex.yql.modules.adress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.adress.bean.AdressBean;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MineAddressViewHolder> {

    private List<AdressBean> mList;
    private Context mContext;
    private LayoutInflater mInfalter;
    private onItemClickListener mOnItemClickListener;

    /**
     * Stores the caller's list by reference; changes to it appear only after the caller notifies
     * this adapter.
     */
    public SelectAddressAdapter(Context mContext, List<AdressBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public MineAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selected_address,parent,false);
        return new MineAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineAddressViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        // position is the one captured at this bind. A full notifyDataSetChanged rebinds the rows
        // and so refreshes it; moving rows without a rebind would leave the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

        AdressBean adressBean = mList.get(position);
        String true_name = adressBean.getTrue_name();
        // Null or empty fields become "", so setText never receives null.
        if (TextUtils.isEmpty(true_name)){
            true_name = "";
        }
        holder.tv_username.setText(true_name);
        String mob_phone = adressBean.getMob_phone();
        if (TextUtils.isEmpty(mob_phone)){
            mob_phone = "";
        }
        holder.tv_phone.setText(mob_phone);
        String area_info = adressBean.getArea_info();
        if (TextUtils.isEmpty(area_info)){
            area_info = "";
        }
        String address = adressBean.getAddress();
        if (TextUtils.isEmpty(address)){
            address = "";
        }
        // Joined with no separator: area "A" and address "B" show as "AB".
        holder.tv_address.setText(area_info + address);
    }

    @Override
    public int getItemCount() {
        Log.i("getItemCount()","mList.size()"+mList.size());
        return mList.size();
    }


    class MineAddressViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;

        public MineAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Passing null turns row taps into no-ops, because onBindViewHolder checks for null before
     * calling.
     */
    public void setmOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener{
        void onItemClick(int positon);

    }
}
