/*
 * Binds product comments to rows showing the commenter's avatar, name, time, text, a grid of
 * comment images and an optional seller reply. Child views are cached in a ViewHolder tag on first
 * inflate; each bind then loads the avatar with uqi_my_avatar as the failure image and gives the
 * grid a fresh HuDongGvAdapter over that comment's image list.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CommentShopEntity;
import com.aldemex.yql.common.view.MyCircleView;
import com.aldemex.yql.common.view.MyGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/**
 * 商品详情页面的评论
 *
 */
public class CommentShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentShopEntity> mList;

    public CommentShopAdapter(Context mContext, List<CommentShopEntity> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
    }

    public CommentShopAdapter(Context mContext, Handler handler,
                              List<CommentShopEntity> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.comment_shop_item, null);
            holder = new ViewHolder();
            holder.handimag = (MyCircleView) convertView
                    .findViewById(R.id.iv_my_avatar);
            // Set once at inflate, so recycled rows keep this radius without resetting it.
            holder.handimag.setCircleRadiu(-1.0F);
            holder.username = (TextView) convertView
                    .findViewById(R.id.username);
            holder.time = (TextView) convertView
                    .findViewById(R.id.time);
            holder.context = (TextView) convertView
                    .findViewById(R.id.context);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.gv_comment);
            holder.returncontext = (TextView) convertView
                    .findViewById(R.id.returncontext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentShopEntity entity = mList.get(position);
        // A new config and BitmapUtils are made on every bind; a failed avatar load shows
        // uqi_my_avatar.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(
                R.drawable.uqi_my_avatar));
        BitmapUtils utils = new BitmapUtils(mContext);
        utils.display(holder.handimag, entity.getComment_frommemberavatar(),
                config);
        // 姓名
        holder.username.setText(entity.getComment_frommembername());
        // 时间
        holder.time.setText(entity.getComment_addtime());
        // 评论内容
        holder.context.setText(entity.getComment_content());
        //图片
        HuDongGvAdapter adapter = new HuDongGvAdapter(mContext, entity.getComment_image());
        // A new adapter per bind means a recycled row never shows the images of the comment it
        // showed before.
        holder.gridView.setAdapter(adapter);
        //商家回复
        if (TextUtils.isEmpty(entity.getComment_remark())) {
            holder.returncontext.setVisibility(View.GONE);
        } else {
            holder.returncontext.setVisibility(View.VISIBLE);
            holder.returncontext.setText(entity.getComment_remark());
        }
        return convertView;
    }

    /**
     * Cached child views, stored as the row's tag so later binds need no lookup.
     */
    class ViewHolder {
        private MyCircleView handimag;
        private TextView username;
        private TextView time;
        private TextView context;
        private MyGridView gridView;
        private TextView returncontext;
    }
}
