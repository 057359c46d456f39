/*
 * Feeds a RecyclerView of payment methods in which each PayWayAdapterBean carries its own selected
 * flag. Binding shows the name, loads payment_image with Glide when it is present or else picks a
 * bundled icon by payment code, and ticks the checkbox from isSelect. A tap only reports the bound
 * position to the OnCheckedChangeListener. The adapter never changes isSelect itself, so the
 * listener must update the beans and notify the adapter for the checkbox to move.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.PayWayAdapterBean;

import java.util.List;

/**
 * des:paywayadapter
 */
public class PayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PayWayAdapterBean> payWayBeens;
    private Context mContext;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public PayWayAdapter(Context mContext, List<PayWayAdapterBean> payWayBeens) {
        this.mContext = mContext;
        this.payWayBeens = payWayBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.uqionline_paytype_store_supported, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        PayWayAdapterBean payWayAdapterBean = payWayBeens.get(position);
        viewHolder.tvPaytype.setText(payWayAdapterBean.getPayment_name());
        String payment_image = payWayAdapterBean.getPayment_image();
        // Resets visibility first because a recycled row may have been hidden by the tl_gateway
        // case below.
        viewHolder.iconPaytype.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(payment_image)) {
            Glide.with(mContext)
                    .load(payment_image)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.iconPaytype);
        } else {
            // Without an image URL, the icon comes from the payment code; a code matched by none
            // of these branches leaves whatever drawable the view already held.
            String payment_code = payWayAdapterBean.getPayment_code();
            if ("offline".equals(payment_code)) {
                viewHolder.iconPaytype.setImageResource(R.mipmap.daofu);
                //物流到付
            } else if ("tl_alipay".equals(payment_code)) {

                viewHolder.iconPaytype.setImageResource(R.drawable.confirmth);
            } else if ("blanknote".equals(payment_code)) {
                //账期支付
                viewHolder.iconPaytype.setImageResource(R.mipmap.guazhang);
            } else if ("tl_wxpay".equals(payment_code)) {

                viewHolder.iconPaytype.setImageResource(R.drawable.weixinpay2x);
                //微信支付
            } else if ("tl_gateway".equals(payment_code)) {
                //网银支付
                viewHolder.iconPaytype.setVisibility(View.INVISIBLE);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCheckedChangeListener != null) {
                    // Passes the position captured at bind time, not a live adapter position.
                    mOnCheckedChangeListener.onCheckedChange(position);
                }
            }
        });
        boolean checked = payWayAdapterBean.isSelect();
        viewHolder.ckPaytype.setChecked(checked);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return payWayBeens == null ? 0 : payWayBeens.size();
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null turns off tap reporting.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_paytype)
        ImageView iconPaytype;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.ck_paytype)
        CheckBox ckPaytype;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(int position);
    }
}
