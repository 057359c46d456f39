package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MailEntity;

import java.util.List;

/**
 * Site mail rows: title, send time, text and a delete button. The list is kept by reference; the
 * delete button hands the row position to the DeleteNoticeListener, which removes the mail.
 */
public class MailLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<MailEntity.Mail> mList;
    private DeleteNoticeListener mDeleteNoticeListener;

    public MailLvAdapter(Context context, List<MailEntity.Mail> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface DeleteNoticeListener {
        void Delete(int position);
    }

    public void setDeleteNoticeListener(DeleteNoticeListener listener) {
        this.mDeleteNoticeListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screens_mail, parent, false);
        }
        MailEntity.Mail mail = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_mail_title)).setText(mail.getMessage_title());
        ((TextView) convertView.findViewById(R.id.tv_mail_time)).setText(mail.getMessage_time());
        ((TextView) convertView.findViewById(R.id.tv_mail_body)).setText(mail.getMessage_body());
        // Set on every bind so a recycled row deletes the mail it shows now.
        convertView.findViewById(R.id.tv_mail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteNoticeListener != null) {
                    mDeleteNoticeListener.Delete(position);
                }
            }
        });
        return convertView;
    }
}
