/*
 * Adapter for address-management rows that show name, phone, area plus street, a default checkbox,
 * and edit and delete buttons. It renders the list it is given by reference. Each tap on the
 * checkbox, edit, delete or the row itself goes to one ItemClickListener, together with the
 * holder's current adapter position. With no listener set, taps are ignored.
 */
package com.aldemex.yql.modules.adress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.adress.bean.AdressBean;

import java.util.List;

public class MineAddressAdapter extends RecyclerView.Adapter<MineAddressAdapter.MineAddressViewHolder> {

    private List<AdressBean> mList;
    private Context mContext;
    private LayoutInflater mInfalter;
    private ItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list without copying. The caller must notify this adapter after changing
     * that list.
     */
    public MineAddressAdapter(Context mContext, List<AdressBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public MineAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent supplies only
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adress_manager_item,parent,false);
        return new MineAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineAddressViewHolder holder, int position) {

        // The tag is the position at bind time, so it can be stale after rows move without a
        // rebind. The listeners below avoid this by calling getAdapterPosition at click time.
        holder.itemView.setTag(position);

        AdressBean adressBean = mList.get(position);
        String is_default = adressBean.getIs_default();
        // Only the exact string "1" checks the box; null or any other value unchecks it. Both
        // branches are needed because holders are recycled and would otherwise keep a previous
        // row's state.
        if ("1".equals(is_default)){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }
        String true_name = adressBean.getTrue_name();
        // Null or empty values become "" so setText never receives null.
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
        // Area and street are joined with no separator; for example, area "A" and address "B" show
        // as "AB".
        holder.tv_address.setText(area_info + address);

        // Listeners are replaced on every bind. The position is read when the click happens and
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onMoren(holder.getAdapterPosition());
                }
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onEditAddress(holder.getAdapterPosition());
                }
            }
        });
        holder.tv_delece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onDelete(holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        Log.i("getItemCount()","mList.size()"+mList.size());
        return mList.size();
    }


    class MineAddressViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_username;
        @BindView(R.id.tv_phone_number)
        TextView tv_phone;
        @BindView(R.id.tv_adress)
        TextView tv_address;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_edit)
        TextView tv_edit;
        @BindView(R.id.tv_delece)
        TextView tv_delece;
        public MineAddressViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the six fields through the generated holder binding.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Every callback receives the adapter position of the tapped row. The checkbox goes to
     * onMoren.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
        void onDelete(int position);
        void onEditAddress(int position);
        void onMoren(int position);
    }
}
