/*
 * Lists invoices with a title and content per row, a delete button and a select button.
 * expandPosition marks the single selected row and drives its radio image on every bind; tapping
 * selected again clears it. Deleting sends a request through UQIOnLineDatabaseF with the shared
 * map, removes the row locally and posts message 1021 to the handler. When built with a non-empty
 * res, selecting returns the title, content and invoice id to the calling Activity and finishes
 * it.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.entity.MyInvoiceClassEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 发票列表的adapter
 */
public class MyInvoiceAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyInvoiceClassEntity.MyInvoiceList> mList;
	private Handler mHandler;
	/**
	 * -1 means no row is selected.
	 */
	private int expandPosition = -1; // 展开的位置
	private int delPosition = -1;
	private Map<String, String> map = null;
	private ViewHolder holder;
	private String res = "";// 判断是不是上一个界面过来的,是不是要选择发票
	private String storename = "";
	private Activity activity;

	/**
	 * Leaves activity null and res empty, so selecting only toggles the highlight and never
	 * returns a result.
	 */
	public MyInvoiceAdapter(Context mContext,
					Handler mHandler, List<MyInvoiceClassEntity.MyInvoiceList> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.mHandler = mHandler;
		map = new HashMap<String, String>();
	}

	/**
	 * Keeps the Activity for setResult and finish, while views use its application context.
	 */
	public MyInvoiceAdapter(Activity activity,Handler mHandler, List<MyInvoiceClassEntity.MyInvoiceList> mList, String res,
							String storename) {
		this.mContext = activity.getApplicationContext();
		this.activity = activity;
		this.res = res;
		this.storename = storename;
		this.mList = mList;
		this.mHandler = mHandler;
		map = new HashMap<String, String>();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so only getView reads the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		View view = convertView;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.invoicelist_item, null);
			viewHolder.imageView1 = ((ImageView) view.findViewById(R.id.lvmail_img1));
			viewHolder.imageView2 = ((ImageView) view.findViewById(R.id.lvmail_img2));
			viewHolder.textView1 = ((TextView) view.findViewById(R.id.lvmail_text1));
			viewHolder.textView2 = ((TextView) view.findViewById(R.id.lvmail_text2));
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MyInvoiceClassEntity.MyInvoiceList entity = mList.get(position);
		viewHolder.textView1.setText(entity.getInv_title());
		// Title and content are also stored as tags; the result intent reads them from the tags.
		viewHolder.textView1.setTag(entity.getInv_title());
		viewHolder.textView2.setText(entity.getInv_content());
		viewHolder.textView2.setTag(entity.getInv_content());

		viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a network connection, a toast is shown and nothing is deleted.
				if( !AppInfo.checkInternet(mContext)){
					ToastUtil.show(mContext,R.string.network_is_not_connected);
					return ;
				}
				// The same map is reused on every delete; the "id" key is overwritten each time.
				map.put("id", entity.getInv_id());
				
				UQIOnLineDatabaseF.getInstance().getDelInvoice(mContext, mHandler,map);
                // The row is removed right after the request is issued, without waiting for its
                // reply. The rebind then refreshes the positions captured by the listeners.
                mList.remove(position);
                MyInvoiceAdapter.this.notifyDataSetChanged();
                // Tells the owning screen, through message code 1021, that a row was deleted.
                mHandler.sendMessage(Message.obtain(mHandler, 1021));
			}

		});

		// Final copy so the listener below reads this bind's holder.
		final ViewHolder holder = viewHolder;
		viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the selection. For example, with row 2 selected, tapping 2 sets -1 and
				// tapping 3 sets 3.
				if (expandPosition == position) {
					expandPosition = -1;
				} else {
					expandPosition = position;
				}

				// Rebinds every row so only the selected one shows the solid image.
				MyInvoiceAdapter.this.notifyDataSetChanged();
				if (!"".equals(res)) {

					Intent intent = new Intent();
					intent.putExtra("result", holder.textView1.getTag().toString());
					intent.putExtra("result2", holder.textView2.getTag().toString());
					intent.putExtra("invoice_id", entity.getInv_id());
					activity.setResult(Activity.RESULT_OK,intent);
					// Cleared so a second tap before finish cannot set another result.
					res = "";
					activity.finish();
				}
			}
		});

		// Runs on every bind, so a recycled row never keeps a stale selected image.
		if (expandPosition == position) {
			viewHolder.imageView1.setImageResource(R.drawable.solid_red);
		} else {
			viewHolder.imageView1.setImageResource(R.drawable.hollow_white);
		}

		return view;
	}

	class ViewHolder {
		ImageView imageView1;
		ImageView imageView2;
		TextView textView1;
		TextView textView2;
	}

	/**
	 * Applies the same toggle as the inline listener, but returns the title under both "result"
	 * and "storename" and reads the adapter's holder field.
	 */
	class OnLvItemClickListener implements View.OnClickListener {

		private int position;

		public OnLvItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (expandPosition == this.position) {
				expandPosition = -1;
			} else {
				expandPosition = this.position;
			}

			MyInvoiceAdapter.this.notifyDataSetChanged();

			if (!"".equals(res)) {

				Intent intent = new Intent();
				intent.putExtra("result", holder.textView1.getText().toString());
				intent.putExtra("storename", holder.textView1.getText().toString());
				activity.setResult(Activity.RESULT_OK,intent);
				activity.finish();
			}
		}

	}
}
