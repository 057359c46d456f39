/*
 * Shows the member's mail messages in a pull-to-refresh list that supports deletion.
 * initEventAndData connects the adapter to the shared mList and loads page 1. A pull-down clears
 * mList and reloads page 1, a pull-up asks for the next page, and resultCallBack appends every
 * getMails reply to mList. Deleting a row through the adapter's listener removes it locally at
 * once and informs the server, whose answer deleteresultCallBack only reports.
 * MailFragment_ViewBinding fills the fields marked @BindView.
 */
package com.aldemex.yql.modules.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.MailLvAdapter;
import com.aldemex.yql.common.entity.MailEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MailFragment extends BaseFragmentByGushi {
    @BindView(R.id.lv_mail)
    PullToRefreshListView mPullToListView;
    private MailLvAdapter adapter;
    @BindView(R.id.orderss)
    LinearLayout orderss;
    private int page = 1;
    /**
     * Shared with the adapter, so adding or removing here followed by notifyDataSetChanged updates
     * the screen.
     */
    List<MailEntity.Mail> mList = new ArrayList<>();
    MailLvAdapter.DeleteNoticeListener deteNoticeListener = new MailLvAdapter.DeleteNoticeListener() {

        @Override
        public void Delete(int position) {
            //调用接口删除服务器公告 刷新界面
            MailEntity.Mail mail = mList.get(position);
            // The row is removed before the server replies and is not put back if deletion fails;
            // only a toast reports the failure.
            ApiGushi.deleteMail(getContext(), mail.getMessage_id(), deleteresultCallBack);
            mList.remove(position);
            adapter.notifyDataSetChanged();

        }
    };
    RequestCallBack deleteresultCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // Only code 1000 is examined, and a result of two characters or fewer, such as
                // "{}" or "[]", is taken as a failed delete. Other codes and JSON errors show
                // nothing to the user.
                if (code == 1000) {
                    String s = object.getString("result");
                    if (s.length() <= 2) {
                        ToastUtil.show(getContext(), "亲,删除失败");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    RequestCallBack resultCallBack = new RequestCallBack<String>() {


        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.optString("message");
                if (code == 1000) {
                    final String resultStr = object.getString("result");
                    // A result of at most two characters, such as "[]", holds no data, so only a
                    // toast is shown and the current rows stay.
                    if (resultStr.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                        return;
                    }

                    MailEntity entity = new Gson().fromJson(resultStr, MailEntity.class);
                    List<MailEntity.Mail> list = entity.getList();
                    // A missing list is treated as the end of the data and switches to the empty
                    // layout, which hides the list.
                    if (list == null) {
                        ToastUtil.show(getContext(), "已加载完毕！");
                        mPullToListView.onRefreshComplete();
                        orderss.setVisibility(View.VISIBLE);
                        mPullToListView.setVisibility(View.GONE);
                        return;
                    }
                    // The empty layout depends only on this page's size, so a later page with zero
                    // items also hides rows already loaded.
                    if (list.size() == 0) {
                        orderss.setVisibility(View.VISIBLE);
                        mPullToListView.setVisibility(View.GONE);
                    } else {
                        orderss.setVisibility(View.GONE);
                        mPullToListView.setVisibility(View.VISIBLE);
                    }


                    // Pages are always appended; a refresh replaces the rows only because the
                    // pull-down listener clears mList before the request.
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                    mPullToListView.onRefreshComplete();


                } else {
                    // Any code other than 1000 shows the server's message text.
                    ToastUtil.show(getContext(), message);
                    mPullToListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // mList is cleared before the request is sent, so the rows disappear even if the
            // reload then fails.
            page = 1;
            if (mList != null) {
                mList.clear();
            }
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // page counts the pages requested; for example, after the first load at 1, two
            // pull-ups request pages 2 and then 3.
            page++;
            getDataForNet();
        }
    };

    @Override
    protected void initEventAndData() {
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);
        // The adapter must exist before getDataForNet runs, because the reply paths call
        // notifyDataSetChanged on it.
        adapter = new MailLvAdapter(getContext(), mList);
        adapter.setDeleteNoticeListener(deteNoticeListener);
        mPullToListView.setAdapter(adapter);

        getDataForNet();
    }

    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            // With no network, notifying the adapter redraws a list that a pull-down may just have
            // cleared, and onRefreshComplete stops the pull indicator.
            adapter.notifyDataSetChanged();
            mPullToListView.onRefreshComplete();
            return;
        }
        // Both branches of resultCallBack call stopLoading to close the loading display started
        // here.
        startLoading("");
        ApiGushi.getMails(getContext(), page + "", resultCallBack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail;
    }
}
