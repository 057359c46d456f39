/*
 * Renders coupons as ListView rows, choosing each row's price label and styling from its kind and
 * status and showing its validity range and summary. A per-position check state in a
 * SparseBooleanArray is written by each row's checkbox listener and read back whenever a row is
 * bound, so selections survive scrolling. Tapping a row, when a store string was given, returns
 * "store&code&price" to the hosting activity as its result and finishes that activity.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CouponEntity;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CouponLvAdapter extends BaseAdapter {

	/**
	 * Application context, used only to inflate rows; the activity itself is kept separately for
	 * setResult and finish.
	 */
	private Context mContext;
	private List<CouponEntity> mList;
	/**
	 * Prefix of the returned result; an empty string turns off the row tap, while any other value,
	 * null included, leaves it on.
	 */
	private String store;
	private Activity activity;
	/**
	 * Check state keyed by list position; a position never put reads as false.
	 */
	private SparseBooleanArray mChecked = new SparseBooleanArray();

	public CouponLvAdapter(Activity activity, List<CouponEntity> list,
			String store) {
		super();
		this.mContext = activity.getApplicationContext();
		this.activity = activity;
		this.mList = list;
		this.store = store;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply its position.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final CouponEntity entity = mList.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.coupon_list_item, null);
			holder = new ViewHolder();
			holder.cb_coupon_use = (CheckBox) convertView
					.findViewById(R.id.cb_coupon_use);
			holder.view_coupon_line = convertView
					.findViewById(R.id.view_coupon_line);
			holder.ll_coupon_bg = (LinearLayout) convertView
					.findViewById(R.id.ll_coupon_bg);
			holder.tv_coupon_price = (TextView) convertView
					.findViewById(R.id.tv_coupon_price);
			holder.tv_coupon_time = (TextView) convertView
					.findViewById(R.id.tv_coupon_time);
			holder.tv_coupon_describe = (TextView) convertView
					.findViewById(R.id.tv_coupon_describe);
			holder.tv_coupon_status = (TextView) convertView
					.findViewById(R.id.tv_coupon_status);
			// The holder rides on the view as its tag, so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder listenerHolder = holder;
		// The old listener must come off before setChecked, or a recycled row's listener, which
		// captured another position, would fire and write this row's state into that position's
		// slot.
		listenerHolder.cb_coupon_use.setOnCheckedChangeListener(null);
		boolean checked = mChecked.get(position);
		listenerHolder.cb_coupon_use.setChecked(checked);
		// Resource 0 clears the highlight for unchecked rows.
		listenerHolder.cb_coupon_use
				.setBackgroundResource(checked ? R.drawable.coupon_item_selected : 0);
		listenerHolder.cb_coupon_use
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Stores the new state under this row's position so the next bind of that
						// position restores it.
						mChecked.put(position, isChecked);
						if (isChecked) {
							listenerHolder.cb_coupon_use
									.setBackgroundResource(R.drawable.coupon_item_selected);
						} else {
							listenerHolder.cb_coupon_use
									.setBackgroundResource(0);
						}
					}
				});

		// Kind "1" shows a currency amount and kind "2" shows a discount label; status "1" gets
		// the kind's own styling and every other status gets the grey styling.
		String kind = entity.getKind();
		// 优惠券状态，1，可使用 2.已使用 3.已过期 4.失效
		String status = entity.getStatus();

		/**
		 * 第一种情况kind=1,status=2
		 * 第二种情况kind=1,status=1或者3或其他
		 * 第三种情况kind=2,status=2
		 * 第四种情况kind=2,status=1或者3或其他
		 */
		if (TextUtils.equals(kind, "1")) {
			holder.tv_coupon_price.setText("￥" + entity.getPrice());
			if (TextUtils.equals(status, "1")) {
				holder.ll_coupon_bg
						.setBackgroundResource(R.drawable.coupon_usable);
				holder.tv_coupon_price
						.setBackgroundResource(R.drawable.coupon_usable_price);
				holder.view_coupon_line.setBackgroundColor(Color
						.parseColor("#F58B00"));
			} else {
				holder.ll_coupon_bg
						.setBackgroundResource(R.drawable.coupon_unusable);
				holder.tv_coupon_price
						.setBackgroundResource(R.drawable.coupon_unusable_price);
				holder.view_coupon_line.setBackgroundColor(Color
						.parseColor("#CCCCCC"));
			}

			// The badge is explicitly hidden for statuses other than "2" and "3", because a
			// recycled row may still show the previous row's badge.
			if (TextUtils.equals(status, "2")) {
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_used);
			} else if (TextUtils.equals(status, "3")) {
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_out_date);
			} else {
				holder.tv_coupon_status.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals(kind, "2")) {
			holder.tv_coupon_price.setText("折");
			if (TextUtils.equals(status, "1")) {
				holder.ll_coupon_bg
						.setBackgroundResource(R.drawable.coupon_dis);
				holder.tv_coupon_price
						.setBackgroundResource(R.drawable.coupon_dis_price);
				holder.view_coupon_line.setBackgroundColor(Color
						.parseColor("#FEC20C"));
			} else {
				holder.ll_coupon_bg
						.setBackgroundResource(R.drawable.coupon_unusable);
				holder.tv_coupon_price
						.setBackgroundResource(R.drawable.coupon_unusable_price);
				holder.view_coupon_line.setBackgroundColor(Color
						.parseColor("#CCCCCC"));
			}
			if (TextUtils.equals(status, "2")) {
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_used);
			} else if (TextUtils.equals(status, "3")) {
				holder.tv_coupon_status.setVisibility(View.VISIBLE);
				holder.tv_coupon_status.setBackgroundResource(R.drawable.icon_out_date);
			} else {
				holder.tv_coupon_status.setVisibility(View.GONE);
			}
		}

		if (TextUtils.equals(status, "4")) {
		}

		// Built on every bind and formats in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

		// Timestamps arrive as decimal strings of seconds and are scaled to milliseconds, e.g.
		// "86400" becomes 86400000; a null or non-numeric string makes parseLong throw out of
		// getView.
		String start_time = sdf.format(Long.parseLong(entity.getStart_time()) * 1000);
		String expire_time = sdf.format(Long.parseLong(entity.getExpire_time()) * 1000);
		holder.tv_coupon_time.setText("有效期：" + start_time + "——" + expire_time);

		holder.tv_coupon_describe.setText(entity.getSummary());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: store "s1", code "ABC" and price "10" return the extra "result" as
				// "s1&ABC&10".
				if (!"".equals(store)) {
					Intent intent = new Intent();
					intent.putExtra("result", store + "&" + entity.getCode()
							+ "&" + entity.getPrice());
					// Hands the result to whichever caller started this activity for a result,
					// then closes the screen.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}

			}
		});

		return convertView;
	}

	/**
	 * Caches the seven row views found at inflation.
	 */
	class ViewHolder {
		LinearLayout ll_coupon_bg;
		TextView tv_coupon_price;
		TextView tv_coupon_describe;
		TextView tv_coupon_time;
		TextView tv_coupon_status;
		View view_coupon_line;
		CheckBox cb_coupon_use;
	}

}
