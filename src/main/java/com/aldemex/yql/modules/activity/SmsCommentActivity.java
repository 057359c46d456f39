/*
 * Lists the replies for one item, named by the id extra, and lets the user post a comment on it.
 * initView asks getAllReplayList for page 1, pull-up asks for the following pages, and the send
 * button calls setComment; each reply returns to mHandler and is handled by its code in
 * onHandlerThread. The page counter, mList and the adapter are shared between the pull handler and
 * the replies, and flag ties the send button to the comment reply. A successful comment sets
 * CommDatas.isChanged and closes the screen.
 */
package com.aldemex.yql.modules.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.adapter.SmsCommentLvAdapter;
import com.aldemex.yql.common.entity.ReplayEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 评论页面
 */

public class SmsCommentActivity extends BaseActivity {
    private LinearLayout ll_sms_comment, ll_smscomment_bg;
    private PullToRefreshListView mlistview;
    private EditText et_sms_comment;
    private Button btn_sms_comment;
    /**
     * Last reply page asked for: raised before each online pull-up request and lowered by a 1226
     * reply.
     */
    private int page = 1;
    private boolean flag = false;
    private SmsCommentLvAdapter adapter;
    /**
     * All replies shown so far; null until the first 1225 reply, and whether it is null decides if
     * later lists are appended.
     */
    List<ReplayEntity> mList;
    String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.smscomment);
        // Cleared on each opening so the shared flag reports only a comment posted from this
        // screen; a 1223 reply sets it.
        CommDatas.isChanged = false;
        id = getIntent().getStringExtra("id");
        // Offline, nothing is loaded now, and a later online pull-up asks for page 2, not 1.
        if (AppInfo.checkInternet(this)) {
            UQIOnLineDatabaseF.getInstance().getAllReplayList(this, mHandler, id, page + "");
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
        init();

    }

    private void init() {
        mlistview = (PullToRefreshListView) findViewById(R.id.lview_sms_comment);
        et_sms_comment = (EditText) findViewById(R.id.et_sms_comment);
        btn_sms_comment = (Button) findViewById(R.id.btn_sms_comment);
        ll_smscomment_bg = (LinearLayout) findViewById(R.id.ll_smscomment_bg);
        ll_sms_comment = (LinearLayout) findViewById(R.id.ll_sms_comment);
        TextView title_name;
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        title_name = (TextView) findViewById(R.id.common_title_name);
        title_name.setText("互动评论");
        /** 设定上拉加载模式*/
        mlistview.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        /** 设定刷新监听*/
        mlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            // The list allows only pull-up, so this callback always asks for the next page.
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SmsCommentActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if (AppInfo.checkInternet(SmsCommentActivity.this)) {
					// Example: after page 1 is shown, a pull-up raises page to 2 and sends "2";
					// offline, page is left unchanged.
					page++;
					UQIOnLineDatabaseF.getInstance().getAllReplayList(SmsCommentActivity.this, mHandler, id, page + "");
				} else {
					ToastUtil.show(SmsCommentActivity.this, R.string.network_is_not_connected);
				}
                // Closes the pull indicator 2 seconds later on the UI thread, whether or not the
                // page has arrived, and also when offline.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            mlistview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mlistview.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        });
        findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard for the comment box before leaving.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_sms_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        btn_sms_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text is trimmed, so input of only spaces counts as empty and is not sent.
                if (TextUtils.isEmpty(et_sms_comment.getText().toString().trim())) {
                    ToastUtil.show(SmsCommentActivity.this, "亲,你还没输入评论内容呢");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's state rather than only hiding it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blocks a second setComment call while one is pending; flag is cleared when a
                    // 1224 (failed comment) or 1225 reply is handled.
                    if (flag) {
                        return;
                    }
                    flag = true;
                    UQIOnLineDatabaseE.getInstance().setComment(SmsCommentActivity.this, mHandler, id, et_sms_comment.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1223:
                // Tells code that reads CommDatas.isChanged that a comment was posted; flag stays
                // set because the screen then finishes.
                CommDatas.isChanged = true;
                ToastUtil.show(SmsCommentActivity.this, "评论成功");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_sms_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case 1224:
                // A failed comment allows sending again and leaves the typed text in the box.
                flag = false;
                ToastUtil.show(SmsCommentActivity.this, "评论失败");
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(et_sms_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case 1225:
                flag = false;
                // The first list becomes mList and gets the adapter; each later list is appended
                // to it.
                if (mList == null) {
                    mList = (List<ReplayEntity>) msg.obj;
                    adapter = new SmsCommentLvAdapter(SmsCommentActivity.this, mList);
                    mlistview.setAdapter(adapter);
                } else {
                    List<ReplayEntity> repalyList = (List<ReplayEntity>) msg.obj;
					// An empty later page ends with a toast and page stays raised, so after an
					// empty page 3 the next pull-up asks for 4.
					if (repalyList.size() == 0) {
						ToastUtil.show(SmsCommentActivity.this, "已加载完毕");
						return;
					}
                    mList.addAll(repalyList);
                    // The appended rows show only if the adapter works on this same mList.
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1226:
                // The page that failed or came back empty is asked for again on the next pull-up.
                page--;
                // If page 1 fails, page drops to 0, so the next pull-up asks for 1 again; with
                // nothing listed, ll_smscomment_bg is shown in place of ll_sms_comment.
                if (mList == null) {
                    ll_smscomment_bg.setVisibility(View.VISIBLE);
                    ll_sms_comment.setVisibility(View.GONE);
                }
                break;
        }
    }
}
