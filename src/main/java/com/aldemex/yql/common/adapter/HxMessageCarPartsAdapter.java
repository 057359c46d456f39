/*
 * Lists the car parts carried in a chat message, each row showing the part name, the quantity and,
 * when enabled, the amount after a currency sign. getView reuses rows through the ViewHolder tag
 * and rebinds all three fields each time. The price view's visibility follows isShowPrice on every
 * bind, so setShowPrice takes effect for rows drawn afterwards.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.hyphenate.easeui.domain.CarType;

import java.util.ArrayList;

public class HxMessageCarPartsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CarType> autoparts = new ArrayList<CarType>();
    private boolean isShowPrice = false;

    public HxMessageCarPartsAdapter(Context context, ArrayList<CarType> autoparts) {
        this.context = context;
        this.autoparts = autoparts;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return autoparts == null ? 0 : autoparts.size();
    }

    @Override
    public Object getItem(int position) {
        return autoparts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_hx_message_car_parts, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarType part = autoparts.get(position);
        viewHolder.nameTv.setText(part.getPart_name());
        viewHolder.countTv.setText(part.getNum());
        // The amount is shown exactly as returned after the sign; for example, "30" shows as ¥30.
        viewHolder.priceTv.setText("¥"+part.getAmount());
        viewHolder.priceTv.setVisibility(isShowPrice?View.VISIBLE:View.GONE);
        return convertView;
    }

    final static class ViewHolder {
        TextView nameTv;
        TextView countTv;
        TextView priceTv;
    }

}
