/*
 * Lists payment methods with an icon, name and checkbox, keeping at most one payment code checked.
 * Check state lives in mapChecked, keyed by payment code and seeded in the constructor so that the
 * code equal to Constant.DEFAULTPAYCHANNEL starts checked. Both that seeding and every row tap
 * post message 3002 to the caller's Handler with "code&name", so the owner learns the current
 * choice. A tap also rewrites the map through checkedStateChanged and redraws the list.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.PayTypeEntity;
import com.aldemex.yql.common.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypeAdapter extends BaseAdapter {
    private List<PayTypeEntity> payTypes;
    private LayoutInflater mInflater = null;
    /**
     * Maps payment code to its checked flag; rows that share a code share one entry.
     */
    private Map<String, Boolean> mapChecked;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private Handler mHandler;
    private DisplayImageOptions options;
    private Context context;

    public PayTypeAdapter(Context context, Handler mHandler, List<PayTypeEntity> payTypes) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.payTypes = payTypes;
        this.context = context;
        // mHandler must be assigned before initMap, which may post to it during construction.
        this.mHandler = mHandler;
        initMap();
    }

    private void initMap() {
        mapChecked = new HashMap<String, Boolean>();
        for (int i = 0; i < payTypes.size(); i++) {
            if (TextUtils.equals(payTypes.get(i).getPayment_code(), Constant.DEFAULTPAYCHANNEL)) {
                mapChecked.put(payTypes.get(i).getPayment_code(), true);
                String payment_code = payTypes.get(i).getPayment_code() + "&" + payTypes.get(i).getPayment_name();
                // For example, code "cod" and name "Cash" give the message object "cod&Cash".
                mHandler.sendMessage(mHandler.obtainMessage(3002, payment_code));
            } else {
                mapChecked.put(payTypes.get(i).getPayment_code(), false);
            }
        }

        // Stub, empty-URI and failure images are all icon_small; RGB_565 uses two bytes per pixel
        // instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_small)
                .showImageForEmptyUri(R.drawable.icon_small)
                .showImageOnFail(R.drawable.icon_small).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.uqionline_paytype_store_supported, parent, false);

            holder = new ViewHolder();
            holder.img = (ImageView) view.findViewById(R.id.icon_paytype);
            holder.tvName = (TextView) view.findViewById(R.id.tv_paytype);
            holder.checkBox = (CheckBox) view.findViewById(R.id.ck_paytype);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PayTypeEntity entity = payTypes.get(position);
        holder.tvName.setText(entity.getPayment_name());

        // Unboxes the map value, so every payment code in payTypes needs an entry; initMap adds
        // one for each item present at construction, so the list must not gain new codes
        // afterwards.
        final boolean isChecked = mapChecked.get(entity.getPayment_code());
        holder.checkBox.setChecked(isChecked);

        // Only the first image URL is shown, so each entity's image list must hold at least one
        // entry.
        imageLoader.displayImage(entity.getPayment_image().get(0), holder.img, options);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewHolder tag = (ViewHolder) v.getTag();
                if (tag == null) {
                    return;
                }
                // The map is updated and the list redrawn before the handler hears the new choice.
                checkedStateChanged(entity);

                String payment_code = entity.getPayment_code() + "&" + entity.getPayment_name();
                mHandler.sendMessage(mHandler.obtainMessage(3002, payment_code));
            }
        });
        return view;
    }

    private final class ViewHolder {

        private ImageView img;
        private TextView tvName;
        private CheckBox checkBox;
    }

    /**
     * Sets the tapped code to true and every other code to false, then notifyDataSetChanged makes
     * getView reapply every checkbox from the map.
     */
    private void checkedStateChanged(PayTypeEntity entity) {
        for (int i = 0; i < payTypes.size(); i++) {
            String payment_code = entity.getPayment_code();
            String payTypePayCode = payTypes.get(i).getPayment_code();
            if (TextUtils.equals(payTypePayCode, payment_code)) {
                mapChecked.put(payment_code, true);
            } else {
                mapChecked.put(payTypePayCode, false);
            }
        }
        notifyDataSetChanged();
    }

}
