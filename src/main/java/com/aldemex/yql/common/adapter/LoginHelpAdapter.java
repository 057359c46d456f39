/*
 * Feeds a list view from HelpEntity.HelpList items. getCount treats a null list as empty. getView
 * inflates a title-and-text row only when no recycled view is given, then sets both texts from the
 * item at that position.
 */
package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.HelpEntity;
import com.aldemex.yql.modules.activity.LoginHelpActivity;

import java.util.List;

/**
 * The login help entries, each a question title with its answer below.
 */
public class LoginHelpAdapter extends BaseAdapter {

    private LoginHelpActivity mActivity;
    private List<HelpEntity.HelpList> mList;

    public LoginHelpAdapter(LoginHelpActivity activity, List<HelpEntity.HelpList> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_title_text, parent, false);
        }
        // Both texts are rewritten on every call, so a recycled row shows only the current entry.
        // This is the same element that getItem returns for the position.
        HelpEntity.HelpList help = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(help.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(help.getContent());
        return convertView;
    }
}
