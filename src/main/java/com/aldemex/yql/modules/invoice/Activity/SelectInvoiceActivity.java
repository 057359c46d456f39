/*
 * Lets the user pick a store: it loads stores matching a search keyword, starting with an empty
 * keyword, and tapping one opens InvoiceClaimActivity with that store's name and id.
 * initEventAndData binds SelecterAdapter to mList, wires the row click and the search submit, and
 * makes the first request. getDataForNet sends the keyword, and requestCallBack replaces mList
 * with the reply. Where rl_nullbackground and ll_List_item are set, they are set together, with
 * one shown and the other gone. onResume clears every ischecked flag, so the row ticked before
 * leaving is unticked on return.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.StoreListBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.Adapter.SelecterAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择商家
 */


public class SelectInvoiceActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ptl_select_invoice)
    ListView mSelectListView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rl_nullbackground)
    RelativeLayout rl_nullbackground;
    @BindView(R.id.ll_List_item)
    LinearLayout ll_List_item;

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    List<StoreListBean> mList = new ArrayList<>();
    private SelecterAdapter selecterAdapter;

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择商家");

        selecterAdapter = new SelecterAdapter(getContext(), mList);
        mSelectListView.setAdapter(selecterAdapter);
        mSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreListBean bean = mList.get(position);
                // The tick is set on the model and shown through notifyDataSetChanged. It stays
                // set until onResume clears it.
                bean.setIschecked(true);
                selecterAdapter.notifyDataSetChanged();
                String store_name = bean.getStore_name(); //商家名称
                String store_id = bean.getStore_id(); //商家ID
                Intent intent = new Intent();
                intent.putExtra("store_name", store_name);
                intent.putExtra("store_id", store_id);
                intent.setClass(getContext(), InvoiceClaimActivity.class);
                startActivity(intent);
            }
        });

        mSearchView.requestFocusFromTouch();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String code) {
                getDataForNet(code);
                // Returning false leaves the submit to SearchView's default handling after the
                // request has been sent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing sends nothing; only a submit starts a search.
                return false;
            }
        });
        // An empty keyword is sent for the initial list.
        getDataForNet("");
    }

    @Override
    protected void onResume() {
        mSearchView.setFocusable(false);
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIschecked(false);
            }
        }
        // selecterAdapter is created in initEventAndData, so this needs that method to have run
        // first.
        selecterAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_invoice;
    }


    private void getDataForNet(String keywork) {
        // With no connection there is only a toast, and the list and empty-state views keep their
        // current state.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        } else {
            startLoading();
            ApiGushi.getInvoiceSelecter(getContext(), keywork, requestCallBack);
        }
    }


    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jObject = new JSONObject(result);
                int code = jObject.getInt("code");
                String message = jObject.optString("message");
                if (code == 1000) {
                    String result1 = jObject.getString("result");
                    // Two characters or fewer, such as "[]", count as no stores. The empty-state
                    // view replaces the list, but mList itself is not cleared.
                    if (result1.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        rl_nullbackground.setVisibility(View.VISIBLE);
                        ll_List_item.setVisibility(View.GONE);
                        return;
                    }
                    // The result is parsed as a JSON array of stores.
                    List<StoreListBean> list = new Gson().fromJson(result1, new TypeToken<List<StoreListBean>>() {
                    }.getType());
                    if (list.size() > 0) {
                        // Old results are dropped so each search replaces the list rather than
                        // adding to it.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        rl_nullbackground.setVisibility(View.GONE);
                        ll_List_item.setVisibility(View.VISIBLE);
                        mList.addAll(list);
                        selecterAdapter.notifyDataSetChanged();

                    } else {
                        // An empty array leaves the previous rows and the view visibility
                        // unchanged.
                        ToastUtil.show(getContext(), "暂无数据！");
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                    rl_nullbackground.setVisibility(View.VISIBLE);
                    ll_List_item.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A JSON error only shows a toast, and the views keep their previous state.
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // A failed request hides the list and shows the empty-state view, whatever was shown
            // before.
            rl_nullbackground.setVisibility(View.VISIBLE);
            ll_List_item.setVisibility(View.GONE);
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

}
