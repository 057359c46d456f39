/*
 * Shows a grid of images to upload from a list of UploadImageBean, reusing rows through a
 * ViewHolder. An item whose type is "add" shows the take-photo icon instead of a picture, and any
 * other item is loaded from its local path through ImageLoaderUtil.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.UploadImageBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, which is held as given, so edits
     * by the caller appear after notifyDataSetChanged.
     */
    private ArrayList<UploadImageBean> list = new ArrayList<UploadImageBean>();
    private Context context;

    public PictureAdapter(Context context, ArrayList<UploadImageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the UploadImageBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.picture_item, null);
            holder.mainview = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UploadImageBean uploadImageBean = list.get(position);
        if (TextUtils.equals("add", uploadImageBean.getType())) {
            ImageLoaderUtil.load(context, R.drawable.icon_take_photo, holder.mainview);
        } else {

            ImageLoaderUtil.load(context, uploadImageBean.getLocalPath(), holder.mainview);
        }

        return convertView;
    }

    public class ViewHolder {
        ImageView mainview;
    }


}
