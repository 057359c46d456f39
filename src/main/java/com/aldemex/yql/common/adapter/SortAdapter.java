/*
 * Adapts a CarTypeListsEntity to a list of one-line rows and acts as a SectionIndexer for fast
 * scrolling by first letter. The row count and getItem come from getCar_list, while the shown text
 * and the section lookups read getFirst_key at the same position, so getFirst_key needs at least
 * getCount entries. updateListView replaces the whole entity and redraws.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarTypeListsEntity;

@SuppressLint("DefaultLocale")
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private Context mContext;
	private CarTypeListsEntity list = null;

	public SortAdapter(Context mContext,CarTypeListsEntity list) {
		this.mContext = mContext;
		this.list = list;
	}

	public void updateListView(CarTypeListsEntity list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.getCar_list().size();
	}

	public Object getItem(int position) {
		return list.getCar_list().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
			// The title container is shown and the image hidden once, at inflation, because every
			// row uses this same state.
			convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);//显示标题容器
			convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String section_key = list.getFirst_key().get(position);
		
		holder.tvTitle.setText(section_key);
		return convertView;
	}

	static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the code of the key's first character as written, so "Audi" gives 65
		// ('A'); an empty key throws.
		return list.getFirst_key().get(position).charAt(0);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first row whose uppercased key starts with the
		// section character. For keys "audi" and "BMW", section 66 ('B') gives 1, and a letter
		// that no row starts with gives -1.
		for (int i = 0; i < getCount(); i++) {
			String section_key = list.getFirst_key().get(i);
			char firstChar = section_key.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// Returning null supplies no section labels to the indexer.
		return null;
	}

	private String getAlpha(String str) {
		// Trims the string, takes its first character and uppercases it: "bmw" gives "B", while
		// "3er" or "奥迪" gives "#". An empty or all-blank string throws on substring.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

}
