/*
 * Shows a grid of picture slots, each with a name and either a placeholder or a picture loaded
 * from a URL registered for that slot's id. Tapping a slot opens the picture picker for that id
 * through UIUtils with the Activity. The URL comes from CommDatas.picsRegister, keyed by the id as
 * a string, so grid cells change once that register changes and the grid is rebound.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyPicEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter
{

    private LayoutInflater mInflater = null;
    private List<MyPicEntity> lst;
    private Context aCtx;
    private Activity activity;

    public MyGridViewAdapter(Activity aCtx, List<MyPicEntity> lst)
    {
        // Views and image loading use the application context; the Activity itself is kept only
        // for the picture picker.
        mInflater = LayoutInflater.from(aCtx.getApplicationContext());
        this.lst = lst;
        this.activity = aCtx;
        this.aCtx = aCtx.getApplicationContext();
    }

    @Override
    public int getCount()
    {
        return lst.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike the other adapters, this returns the entity itself.
        return lst.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        View view = convertView;

        if (view == null)
        {
            // Inflated against the parent without attaching, so the grid applies the item root's
            // layout params.
            view = mInflater.inflate(R.layout.uqionline_mall_category_item3, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.quick_buy);
            holder.img = (ImageView) view.findViewById(R.id.img_quick_buy);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        final MyPicEntity entity = lst.get(position);
        holder.tvName.setText(entity.getName());

        // The key is the id turned into a string, for example id 7 becomes "7". A missing or empty
        // URL shows the placeholder.
        if ( TextUtils.isEmpty(CommDatas.picsRegister.get(""+entity.getId())))
        {
            holder.img.setImageResource(R.drawable.icon_piture);
        }
        else
        {
        	// Recycles the view's drawing-cache bitmap, if present, before a new image is loaded
        	// into the reused cell.
        	Bitmap bitmap = holder.img.getDrawingCache(); 
        	if(bitmap != null ){
	        	bitmap.recycle(); 
        	}
        	
        	String imgUrl = CommDatas.picsRegister.get(""+entity.getId());

            BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
            displayConfig.setShowOriginal(false);
            displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));

            BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
            bitmapUtils.display( holder.img, imgUrl, displayConfig);
        }

        // The listener is replaced on each bind and captures this entity, so a reused cell opens
        // the picker for its current id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tag is the holder set at inflation; without it the tap does nothing.
                ViewHolder holder2 = (ViewHolder) v.getTag();
                if (holder2 == null)
                {
                    return;
                }
                else
                {
                    // 添加图片
                    UIUtils.showPicturePicker(activity, entity.getId() );
                }
            }
        });

        return view;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    private final class ViewHolder
    {
        // 备件名称
        TextView tvName;

        // 图片
        ImageView img;
    }

}
