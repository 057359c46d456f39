/*
 * Lists car models by name and, on a row tap, either opens a side popup for choosing a car part
 * type or starts the product list for that car. The static CommDatas.isIMCarType decides which.
 * When it is non-empty, the tapped model's name is saved under Constant.carType and the cached
 * part catalogue is parsed from JSON and handed to a CarPartsTypeAdapter, which reads that saved
 * name back when a part type is chosen. Otherwise ProductListsActivity is started with the model's
 * code and brand name. The pop and ll_popup fields are replaced on each tap.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.entity.CarEntity;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.entity.CarPartInfoListJsonStr;
import com.aldemex.yql.common.entity.CarThirdBean;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.view.MyExpandableListView;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CarAdapter extends BaseAdapter {

	private Context mContext;
	private List<CarThirdBean.CarProductListBean> lstCar;
	private Activity activity;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;

	public CarAdapter(Context mContext, CarEntity carEntity) {

		this.mContext = mContext;
	}

	public CarAdapter(Activity context, List<CarThirdBean.CarProductListBean> lstCar) {

		// Rows are inflated and activities started with the application context. The Activity is
		// kept for inflating the popup layout and is passed on to CarPartsTypeAdapter.
		this.mContext = context.getApplicationContext();
		this.activity = context;
		this.lstCar = lstCar;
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
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final CarThirdBean.CarProductListBean mContent = lstCar.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_brand_item, null);

			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_brand_name);

			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.img_brand);
			viewHolder.img.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvTitle.setText(mContent.getUqiName());

		// The listener is set on every bind, replacing the one left on a recycled row, so the
		// captured mContent always matches the position now shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-empty value selects the popup; both null and "" select the product list
				// branch.
				if(!TextUtils.isEmpty(CommDatas.isIMCarType)){
					pop = new PopupWindow(mContext);
					View view = activity
							.getLayoutInflater()
							.inflate(
									R.layout.uqionline_mall_carstyle_detals2,
									null);
					ll_popup = (LinearLayout) view
							.findViewById(R.id.ll_car_details);
					// The popup spans three quarters of the screen width, e.g. 810 px on a 1080 px
					// wide screen, and the full height.
					pop.setWidth(AppInfo.getScreenWidth(mContext) * 3 / 4);
					pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
					pop.setFocusable(true); // 设置PopupWindow可获得焦点
					// A background drawable together with setOutsideTouchable lets a touch outside
					// the popup dismiss it.
					pop.setBackgroundDrawable(mContext.getResources()
							.getDrawable(R.color.transparent));
					pop.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸

					// 标题
					view.findViewById(R.id.common_title_img).setVisibility(
							View.GONE);
					view.findViewById(R.id.common_back_name).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.ll_common_title_imageView1)
							.setVisibility(View.GONE);
					view.findViewById(R.id.ll_common_title_imageView2)
							.setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.common_title_name))
							.setText("车型");
					ListView brandListView = (ListView) view
							.findViewById(R.id.listview_brand_name);
					brandListView.setVisibility(View.GONE);
					final MyExpandableListView mExpandableListView = (MyExpandableListView) view
							.findViewById(R.id.exlistview_common);
					mExpandableListView.setVisibility(View.VISIBLE);
					mExpandableListView.setGroupIndicator(null);
					// Tapping the popup's root view dismisses it. pop is read from the field at
					// click time, so it is the popup built most recently.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (pop.isShowing()) {
								pop.dismiss();// 关闭
								ll_popup.clearAnimation();
							}
						}
					});

					// Must run before the popup is shown, because CarPartsTypeAdapter puts this
					// saved name in its "desc" field when a part type is tapped.
					SpUtil.putString(mContext, Constant.carType,
							mContent.getUqiName());

					// Only the first stored row is used; the table must hold at least one row, or
					// get(0) throws IndexOutOfBoundsException.
					CarPartInfoListJsonStr partInfo = ((UQiApplication) mContext
							.getApplicationContext()).getDaoSession()
							.getCarPartInfoListJsonStrDao().loadAll().get(0);
					String json = partInfo.getInfoJsonStr();
					// The TypeToken carries the generic element type, so Gson builds CarPartEntity
					// objects rather than generic maps.
					Type type = new TypeToken<List<CarPartEntity>>() {
					}.getType();
					Gson gson = new Gson();
					List<CarPartEntity> list = gson.fromJson(json, type);
					CarPartsTypeAdapter cartype_pop_adapter = new CarPartsTypeAdapter(
							activity, pop, list);
					mExpandableListView.setAdapter(cartype_pop_adapter);

					pop.setContentView(view);
					UIUtils.setPopupWindowTouchModal(pop, false);
					// 位移动画
					Animation animation = AnimationUtils.loadAnimation(mContext,
							R.anim.push_left_in);
					// The slide-in animation runs on the inner container, the same view whose
					// animation is cleared when the popup is dismissed.
					ll_popup.startAnimation(animation);
					// Shows at the top of the parent list with an x offset of 800 dp converted to
					// pixels; update then applies the size and flags set above.
					pop.showAtLocation(parent, Gravity.TOP,
							AppInfo.dip2px(mContext, 800), 0);
					pop.update();
				}else{
					Intent intent = new Intent(mContext, ProductListsActivity.class);
					// The city id falls back to CommDatas.CITYID when none is saved; gc_id, brand
					// and keyword are sent as empty strings.
					intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
					intent.putExtra("gc_id", "");
					intent.putExtra("brand", "");
					intent.putExtra("keyword", "");
					intent.putExtra("car_id", mContent.getUqiChecode());
					intent.putExtra("itemName", mContent.getBrandName());
					// FLAG_ACTIVITY_NEW_TASK is required because mContext is the application
					// context, and Android only starts an activity from a non-Activity context
					// with this flag.
					intent.setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	static final class ViewHolder {

		TextView tvTitle;
		ImageView img;
	}

}
