/*
 * Binds a list of SalesEntity goods to list rows, choosing for each row a grade badge, a corner
 * mark, a shown price and a buy-button icon, and wiring two click handlers. The membership state
 * saved through SpUtil under Constant.STATE decides both whether the price is shown and what the
 * row button does, and a button click first checks the login flag saved under Constant.isLogined.
 * The isBuy flag given to the constructor switches the button between a cart request and a return
 * request, each sent through UQIOnLineDatabaseA with mHandler. Tapping anywhere else on the row
 * opens ProductDetailsActivity.
 */
package com.aldemex.yql.common.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/**
 * 分类详情数据的填充
 *
 */
public class CategoryListAdapter extends BaseAdapter {
	private Context mContext;
	private List<SalesEntity> lst;
	/**
	 * Fixed for the whole adapter: true makes the row button call saveToCarts, false shows the
	 * return-goods icon and calls addReturnGoods.
	 */
	private boolean isBuy = false;
	/**
	 * Handed to UQIOnLineDatabaseA with each cart or return request.
	 */
	private Handler mHandler;

	public CategoryListAdapter(Context mContext, Handler mHandler,
			List<SalesEntity> lst, boolean isBuy) {
		this.lst = lst;
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.isBuy = isBuy;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// First use of a row inflates against parent without attaching and caches every child view
		// in a ViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.uqionline_common_listview_item2, parent, false);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.quick_buy);
			holder.showDataTv = (TextView) convertView
					.findViewById(R.id.showDataTv);
			holder.sourceTv = (TextView) convertView
					.findViewById(R.id.tv_source);
			holder.tvTitles = (TextView) convertView
					.findViewById(R.id.quick_buy_type);
			holder.shoplist_browseCnt = (TextView) convertView
					.findViewById(R.id.shoplist_browseCnt);
			holder.tvPrice = (TextView) convertView
					.findViewById(R.id.quick_buy_price);
			holder.imgIcon = (ImageView) convertView
					.findViewById(R.id.img_hot_sales);
			holder.imgBuy = (ImageView) convertView
					.findViewById(R.id.img_buy);
			// Keeps the layout's own buy icon so a recycled row that earlier showed bg_buy can be
			// reset to it.
			holder.defaultBuyIcon = holder.imgBuy.getDrawable();
			holder.imgBuy1 = (LinearLayout) convertView
					.findViewById(R.id.ll_add_carts);
			holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SalesEntity salesEntity = lst.get(position);
		holder.tvName.setText(salesEntity.getGoods_name());

		String parts_grade_code = salesEntity.getParts_grade_code();
		// Grade code "1" gets a green badge and "2" a blue one; any other value, null included,
		// hides the badge so a recycled row does not keep an old one.
		if("1".equals(parts_grade_code)){
			holder.sourceTv.setText("原厂件");
			holder.sourceTv.setVisibility(View.VISIBLE);
			holder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_green);
		}else if("2".equals(parts_grade_code)){
			holder.sourceTv.setText("同质件");
			holder.sourceTv.setVisibility(View.VISIBLE);
			holder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_blue);
		}else{
			holder.sourceTv.setVisibility(View.GONE);
		}
		holder.showDataTv.setText(salesEntity.getT_show_data());

		holder.tvTitles.setText(salesEntity.getStore_name());
		holder.shoplist_browseCnt.setText(salesEntity.getGoods_salenum());
		String price = null;
		final String type = salesEntity.getGoods_promotion_type();
		// Price choice: type "2" uses the promotion price only when lower_limit is "1"; type "1"
		// uses it only while the group-buy end time is later than now; every other case falls back
		// to goods_price.
		if (TextUtils.equals(type, "2") && TextUtils.equals(salesEntity.getLower_limit(), "1")) {// 2满即送
			price = salesEntity.getGoods_promotion_price();
		} else if (TextUtils.equals(type, "1")) {//1抢购过期价格恢复原价
			long t1 = CHGUtils.parseLong(salesEntity.getGroupbuy_end_time());
			// Milliseconds divided by 1000 to compare in seconds: end 1000 with now 999 gives the
			// promotion price, end 999 gives goods_price.
			long t2 = System.currentTimeMillis() / 1000;
			if (t1 > t2) {
				price = salesEntity.getGoods_promotion_price();
			} else {
				price = salesEntity.getGoods_price();
			}
		} else {
			price = salesEntity.getGoods_price();
		}

		// Only state "2" reveals the price, as "￥" plus the chosen string; "1", "3" and any other
		// or missing value show the members-only text.
		if(TextUtils.equals("1", SpUtil.getString(mContext,Constant.STATE,""))){
			holder.tvPrice.setText("会员可见");//	未填写或未完善会员信息
		} else if (TextUtils.equals("2", SpUtil.getString(mContext,Constant.STATE,""))) {//2已完善会员信息
			holder.tvPrice.setText("￥" + price);
		} else if(TextUtils.equals("3", SpUtil.getString(mContext,Constant.STATE,""))){
			holder.tvPrice.setText("会员可见");
		} else {
			holder.tvPrice.setText("会员可见");//	未填写或未完善会员信息
		}


		// A new config and BitmapUtils are built on every bind; icon_default_small is shown if the
		// goods image fails to load.
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(
				R.drawable.icon_default_small));
        String is_overstocked = salesEntity.getIs_overstocked();
        if("1".equals(is_overstocked)){
        	holder.overstockedMarkIv.setVisibility(View.VISIBLE);
        	holder.overstockedMarkIv.setImageResource(R.drawable.icon_overstocked_corner_mark);
        }else{
        	holder.overstockedMarkIv.setVisibility(View.GONE);
        }    
        // Checked after the overstock flag, so is_new "1" replaces the overstock mark with the new
        // icon, "2" hides the mark, and any other value leaves the overstock result set above.
        String is_new = salesEntity.getIs_new();//是否是新品标识
        if("1".equals(is_new)){
        	holder.overstockedMarkIv.setVisibility(View.VISIBLE);
        	holder.overstockedMarkIv.setImageResource(R.drawable.icon_new);
        }else if("2".equals(is_new)){
        	holder.overstockedMarkIv.setVisibility(View.GONE);
        }    
		BitmapUtils utils = new BitmapUtils(mContext);
		utils.display(holder.imgIcon, salesEntity.getGoods_image_url(), config);

		// Promotion type "1" with a non-empty activity list gets bg_buy, other rows the cached
		// default icon; when isBuy is false the return-goods icon then overrides both.
		if (salesEntity.getActivity_list().size() > 0
				&& TextUtils.equals(type, "1")) {
			holder.imgBuy.setImageResource(R.drawable.bg_buy);
		} else {
			holder.imgBuy.setImageDrawable(holder.defaultBuyIcon);
		}
		if(!isBuy){
			holder.imgBuy.setImageResource(R.drawable.icon_return_goods);
		}
		// A new listener is set on every bind so it captures this row's salesEntity and type
		// rather than those of the row the view showed before.
		holder.imgBuy1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// noLoginToLoginActivity opens LoginActivity and returns false when the user is
				// not logged in, ending the click here.
				if(!noLoginToLoginActivity()){
					return;
				}
				// State "1" and any unknown state offer an upgrade dialog whose Continue button
				// opens UpgradeMembershipActivity; state "3" only shows a pending-review notice
				// with no action.
				if(TextUtils.equals("1", SpUtil.getString(mContext,Constant.STATE,""))){
					AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
					alertDialog.setTitle("提示")
							.setMessage("您还不是会员，请点击继续升级为会员")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("继续", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(mContext, UpgradeMembershipActivity.class);
									mContext.startActivity(intent);
								}
								})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
								}).create();

					alertDialog.show();
				}else if (TextUtils.equals("2", SpUtil.getString(mContext,Constant.STATE,""))) {//2已完善会员信息
					//0删除（不显示） 1显示（默认） 2屏蔽（显示但不可购买）
					if (TextUtils.equals("2", salesEntity.getGoods_isshow())) {
						Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
						return;
					}
					// The network check comes before any request; with no connection only a toast
					// is shown.
					if (!AppInfo.checkInternet(mContext)) {
						ToastUtil.show(mContext, R.string.network_is_not_connected);
					} else {
						// Either request sends the string "1" and the goods id, passing mHandler
						// through.
						if (isBuy) {// 是购物按钮
							UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", salesEntity.getGoods_id());
						} else if (!isBuy) {// 不是购物按钮
							UQIOnLineDatabaseA.getInstance().addReturnGoods(mContext, mHandler, "1", salesEntity.getGoods_id());
						} else if (salesEntity.getActivity_list().size() > 0
							&& TextUtils.equals(type, "1")) {// 可以抢购
							Intent intent = new Intent(mContext, ProductDetailsActivity.class);
							CommDatas.salesType = "";
							intent.putExtra("goodsId", salesEntity.getGoods_id());
							if (TextUtils.equals(salesEntity.getGoods_promotion_type(), "1")) {
								CommDatas.salesType = "闪购";
							}
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}
					}
				}else if(TextUtils.equals("3", SpUtil.getString(mContext,Constant.STATE,""))){
					AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
					alertDialog.setTitle("提示")
							.setMessage("已申请会员，审核中...")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
								}).create();

					alertDialog.show();
				}else {
					AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
					alertDialog.setTitle("提示")
							.setMessage("您还不是会员，请点击继续升级为会员")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("继续", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(mContext, UpgradeMembershipActivity.class);
									mContext.startActivity(intent);
								}
								})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
								}).create();

					alertDialog.show();
				}
			}
		});

		// Row taps skip the login and membership checks and only refuse goods whose goods_isshow
		// is "2".
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				//0删除（不显示） 1显示（默认） 2屏蔽（显示但不可购买）
				if (TextUtils.equals("2", salesEntity.getGoods_isshow())) {
					Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(mContext,
						ProductDetailsActivity.class);
				// CommDatas.salesType is shared static state, reset to empty before each open and
				// set to the flash-sale label only for promotion type "1", so a value from an
				// earlier row never carries over.
				CommDatas.salesType = "";
				intent.putExtra("goodsId", salesEntity.getGoods_id());
				if (TextUtils.equals(salesEntity.getGoods_promotion_type(), "1")) {
					CommDatas.salesType = "闪购";
				}
				// NEW_TASK lets startActivity work even when mContext is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views and its original buy drawable, stored as the row view's tag.
	 */
	private final class ViewHolder {
		TextView tvName;
		TextView tvPrice;
		ImageView imgIcon;
		ImageView imgBuy;
		LinearLayout imgBuy1;
		TextView shoplist_browseCnt;
		TextView tvTitles;
		TextView showDataTv;
		TextView sourceTv;
		ImageView overstockedMarkIv;
		Drawable defaultBuyIcon;
	}

	/**
	 * Returns true when the login flag is set; otherwise starts LoginActivity and returns false,
	 * treating a never-saved flag as logged out.
	 */
	private boolean noLoginToLoginActivity() {
		if (!SpUtil.getBoolean(mContext, Constant.isLogined, false)) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(intent);
			return false;
		}
		return true;
	}
}
