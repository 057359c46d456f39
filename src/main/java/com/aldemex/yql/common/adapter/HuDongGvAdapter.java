/*
 * Shows a grid of images from a list of path strings, one cell per entry, and opens a full-image
 * screen when a cell is tapped. getView reuses cells through the ViewHolder tag and hides the
 * image for a null or empty path. Otherwise it loads the image with BitmapUtils and sets a click
 * that starts ShowImageActivity with the path under the "remotepath" extra.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.ShowImageActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class HuDongGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public HuDongGvAdapter(Context context, List<String> remotepath) {
        mContext = context;
        mList = remotepath;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int posetion, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.gv_hudong_item, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.gv_hudongitem_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        String localpath = mList.get(posetion);
        // TextUtils.isEmpty is true for both null and empty text, so such entries still take a
        // cell but show no image.
        if (!TextUtils.isEmpty(localpath)) {

            viewHolder.imageView.setVisibility(View.VISIBLE);
            // Created on each bind; the small default icon is shown if the image fails to load.
            BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
            displayConfig.setShowOriginal(false);
            displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
            BitmapUtils bitmapUtil = new BitmapUtils(mContext);
            bitmapUtil.display(viewHolder.imageView, localpath, displayConfig);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, ShowImageActivity.class);
                    // The path is read from the list again at click time, using the position
                    // captured when the cell was bound.
                    i.putExtra("remotepath", mList.get(posetion));
                    // NEW_TASK lets startActivity work when mContext is not an Activity context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            });
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        return view;
    }


    class ViewHolder {
        private ImageView imageView;
    }
}
