/*
 * Shows return orders for request type "2" as a pull-to-refresh list, and swaps in the orderss
 * placeholder when nothing is loaded. getReturnList hands a page number, a page size of 10 and
 * mHandler to UQIOnLineDatabaseA, and the answer arrives as a handler message. Message 3008 is a
 * failure and 3009 carries a list of ReturnGoodEnity. View creation, each resume and pull-down all
 * request page 1, and pull-up requests page + 1. The handler reads the shared page field to choose
 * between replacing and extending mList.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.ReturnListAdapter;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ReturnNoCheckFragment extends  BaseFragment{
    private View view;
    private PullToRefreshListView mlv;
    private ReturnListAdapter adapter;
    /**
     * Rows the adapter draws. onHandlerThread is the only place they change, always followed by
     * notifyDataSetChanged.
     */
    List<ReturnGoodEnity> mList = new ArrayList<ReturnGoodEnity>();
    private LinearLayout orderss;
    /**
     * Reused parameter map. Every request overwrites type, page and pageSize.
     */
    private Map<String, String> map = new HashMap<>();
    private int page = 1;
    private int pageSize = 10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_item, container, false);
        initview();
        // onResume follows on first display and requests page 1 again. A page-1 success clears
        // mList before adding, so no rows are duplicated.
        boolean b = AppInfo.checkInternet(getActivity());
        if (b) {
            page = 1;
            getReturnList(page);
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean b = AppInfo.checkInternet(getActivity());
        if (b) {
            // Coming back to the fragment restarts at page 1. Once a non-empty page 1 arrives,
            // pages loaded by pull-up are dropped.
            page = 1;
            getReturnList(page);
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }
    }

    public void initview() {
        mlv = (PullToRefreshListView) view.findViewById(R.id.lv_order_item);
        orderss = (LinearLayout) view.findViewById(R.id.orderss);
        adapter = new ReturnListAdapter(getActivity(), mList);
        mlv.setAdapter(adapter);
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        mlv.setOnRefreshListener(onRefreshListener);
    }



    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Stamps the header with the time of this pull, as an abbreviated date and time.
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            boolean b = AppInfo.checkInternet(getActivity());
            if (b) {
                page = 1;
                getReturnList(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            boolean b = AppInfo.checkInternet(getActivity());
            if (b) {
                // The page increases before the request, and a 3008 reply reduces it again.
                // Offline, page is untouched and nothing is sent.
                page = page + 1;
                getReturnList(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            }

        }
    };

    @Override
    protected void onHandlerThread(Message msg) {

        switch (msg.what) {
            case 3008:   //未审核列表刷新失败
                mlv.onRefreshComplete();
                // Pairs with the message 1 sent in getReturnList; both go to mHandler.
                mHandler.sendEmptyMessage(2);
                // Old rows are cleared only when page 1 fails with exactly this text. Other
                // failures leave the list as it was.
                if (page == 1 && "没查到数据哦，亲".equals(msg.obj)) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                // Undoes the pull-up increment: a failed page 4 leaves page at 3, and the next
                // pull-up retries 4.
                if (page > 1) {
                    page--;
                }
                if (mList.size() == 0) {
                    orderss.setVisibility(View.VISIBLE);
                    mlv.setVisibility(View.GONE);
                }
                break;
            case 3009:  //退货订单列表刷新成功
                mlv.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                // Nothing changes for a null or empty batch, even on page 1. A non-empty page 1
                // replaces mList, and later pages append, so page 3 adds below the rows of pages 1
                // and 2.
                List<ReturnGoodEnity> enitys = (List<ReturnGoodEnity>) msg.obj;
                if (enitys != null && enitys.size() > 0) {
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(enitys);
                }
                adapter.notifyDataSetChanged();
                // The final row count decides which view is visible: orderss when there are no
                // rows, the list otherwise.
                if (mList.size() == 0) {
                    orderss.setVisibility(View.VISIBLE);
                    mlv.setVisibility(View.GONE);
                } else {
                    orderss.setVisibility(View.GONE);
                    mlv.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }


    /**
     * The parameter hides the page field, and callers pass that field. Type "2" is what separates
     * this request from ReturnCheckFragment's type "3".
     */
    private void getReturnList(int page) {
        mHandler.sendEmptyMessage(1);
        map.put("type", "2");
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), mHandler, map);
    }
}
