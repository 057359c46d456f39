/*
 * Adapts a flat list of car model beans into rows that show getUqiCheCodeNameNew text only; each
 * row's image is hidden. Rows are recycled through a tagged ViewHolder. The list passed to the
 * constructor is used directly, so it must be non-null before getCount is called.
 */
package com.aldemex.yql.modules.select_car_style_1703.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarThirdBean1703;

import java.util.List;

public class CarMoudleAdapter1703 extends BaseAdapter {
  private Context mContext;
  private List<CarThirdBean1703.CarModelListBean> lstCar;
  private Activity activity;


  public CarMoudleAdapter1703(Activity context, List<CarThirdBean1703.CarModelListBean> object) {
    super();
    // Inflation uses the application context, while the activity is kept separately.
    mContext = context.getApplicationContext();
    activity = context;
    lstCar = object;
  }

  @Override
  public int getCount() {
    return lstCar.size();
  }

  @Override
  public Object getItem(int position) {
    return lstCar.get(position);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  private LinearLayout ll_popup;

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    CarThirdBean1703.CarModelListBean bean = lstCar.get(position);
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.carmoudle_adapter_item, null);

      holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_brand_name);
      holder.img = (ImageView) convertView.findViewById(R.id.img_brand);
      // The image is hidden once at inflation; recycled rows keep it hidden, since binding never
      // changes it.
      holder.img.setVisibility(View.GONE);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Only the title is rebound per position.
    holder.tvTitle.setText(bean.getUqiCheCodeNameNew());

    return convertView;
  }

  static final class ViewHolder {
    TextView tvTitle;
    ImageView img;
  }

  private PopupWindow pop = null;
}
