/*
 * Shows one status category of the member's help-buy requests in a pull-to-refresh list that the
 * server fills page by page. The category arrives through setArguments as KIND_CODE. onCreateView
 * first asks for the member's basic info. That reply, handled in onHandlerThread, stores member_id
 * and the delivery address and then calls initNetWork for page 1. List replies also arrive in
 * onHandlerThread, which replaces the rows on the first load or a pull-down and appends them on a
 * pull-up, as flagged by isFirstIn. Because the request parameters live in the shared map, a
 * pull-up reuses the member_id and status that initNetWork last stored there.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.adapter.HelpBuyListAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.factory.UQIManager;
import com.aldemex.yql.modules.BaseFragment;
import com.aldemex.yql.modules.activity.MyHelpBuyActivity;
import com.aldemex.yql.modules.activity.MyHelpBuyDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class HelpBuyListFragment extends BaseFragment {
    private View view;
    private MyHelpBuyActivity mActivity;
    private PullToRefreshListView mListView;
    private LinearLayout tvNone;
    /**
     * Rows backing the adapter. It stays null until the first non-empty list reply, and from then
     * on it is the same list object the adapter was built with.
     */
    private List<HelpBuyListEntity> mList;
    private final int GET_BASIC_INFO = 1000;
    private final int GET_HELPBUY_LIST = 1010;
    /**
     * Delivery address built from the basic-info reply as the area info followed by the street
     * address, or empty when either part is null. It is only passed on to the detail screen.
     */
    private String address;
    /**
     * Status category this instance shows, read in setArguments and sent as the "status" request
     * parameter.
     */
    private int KIND_CODE;
    public static final String CODE_NAME = "code_name";

    private HelpBuyListAdapter adapter = null;
    /**
     * True while the latest list request came from a pull-up, so its reply is appended to mList
     * instead of replacing it. A pull-down and the initial load set it false.
     */
    private boolean isFirstIn = false;

    public static final int CODE_PENDING_AUDIT = 1;
    public static final int CODE_UNFINISHED = 2;
    public static final int CODE_HAS_DONE = 3;
    /**
     * Page number of the latest list request: a pull-down resets it to 1 and each pull-up adds 1.
     */
    private int page = 1;

    /**
     * Category id given to the last initNetWork call. It starts at 0, and the list-failure toast
     * for an empty reply is shown only when it equals KIND_CODE.
     */
    private int showingID = 0;

    /**
     * Request parameters shared by initNetWork and the pull-up handler. initNetWork writes page,
     * member_id and status, while a pull-up overwrites only page.
     */
    public Map<String, String> map = new HashMap<String, String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_help_buy_list, null);
        initView();

        isFirstIn = false;
        // Basic info is requested on every view creation because the list request needs the
        // member_id that its reply stores.
        mHandler.sendEmptyMessage(1);
        // 获取基本信息
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(getActivity(),
                mHandler, GET_BASIC_INFO);
        return view;
    }

    /**
     * Sends the list request for the given page and records codeID as showingID. With no network
     * it only shows a toast. With no stored member_id it requests basic info instead, and that
     * reply calls this method again.
     */
    public void initNetWork(Context context, int page, int codeID) {
        showingID = codeID;

        if (!AppInfo.checkInternet(context)) {
            ToastUtil.show(context, R.string.network_is_not_connected);
            return;
        }

        if (TextUtils.isEmpty(SpUtil.getString(context,
                "member_id", ""))) {
            UQIOnLineDatabaseREC.getInstance().getBasicInfos(getActivity(),
                    mHandler, GET_BASIC_INFO);
            return;
        }

        map.put("page", page + "");
        map.put("member_id", SpUtil.getString(context,
                "member_id", ""));
        map.put("status", KIND_CODE + "");
        UQIOnLineDatabaseREC.getInstance().getMembersudalist(context, mHandler,
                map, GET_HELPBUY_LIST);
    }

    private void initView() {
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_help_buy);
        tvNone = (LinearLayout) view.findViewById(R.id.ll_help_buy_none);
        mActivity = (MyHelpBuyActivity) getActivity();

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mActivity,
                        MyHelpBuyDetailActivity.class);
                intent.putExtra("address", address);
                // The pull-to-refresh list counts its header row, so the first data row arrives as
                // position 1 and maps to index 0 of mList.
                intent.putExtra("helpBuyID", mList.get(
                        position - 1).getId());
                startActivity(intent);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                // A pull-down replaces the rows, so its reply must not be treated as an appended
                // page.
                isFirstIn = false;
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(),
                            R.string.network_is_not_connected);
                    return;
                }
                // Restarting at page 1 through initNetWork also rewrites member_id and status in
                // map.
                page = 1;
                initNetWork(getActivity(), page, showingID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                isFirstIn = true;
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(),
                            R.string.network_is_not_connected);
                    return;
                }
                // The pull-up request reuses map as initNetWork left it and changes only the page;
                // for example, page 1 becomes 2 with the same member_id and status.
                page = page + 1;
                map.put("page", page + "");
                UQIOnLineDatabaseREC.getInstance().getMembersudalist(
                        getActivity(), mHandler, map, GET_HELPBUY_LIST);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mList != null) {
        } else {
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case GET_BASIC_INFO:
                String strinfo = (String) msg.obj;
                // An empty reply, or one starting with the request-error string, counts as
                // failure. The refresh indicator is stopped so the list does not stay in its
                // loading state.
                if (TextUtils.isEmpty(strinfo)
                        || strinfo.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
                    mHandler.sendEmptyMessage(2);
                    mListView.onRefreshComplete();
                    return;
                } else {
                    AddressEntity resultInfos = UQIManager.getInstance()
                            .parserBasicInfo(getActivity(), strinfo);
                    if (resultInfos == null) {
                        ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
                        mHandler.sendEmptyMessage(2);
                        mListView.onRefreshComplete();
                        return;
                    }
                    // initNetWork reads this stored member_id, and until it is set, initNetWork
                    // requests basic info instead of the list.
                    SpUtil.putString(getActivity(),
                            "member_id",
                            resultInfos.getMember_id());
                    if (resultInfos.getAddress_info().getArea_info() != null
                            && resultInfos.getAddress_info().getAddress() != null) {
                        address = resultInfos.getAddress_info().getArea_info()
                                + resultInfos.getAddress_info().getAddress();
                    } else {
                        address = "";
                    }
                }

                // 获取当前个人求购列表信息
                initNetWork(mActivity, 1, showingID);
                break;
            case GET_HELPBUY_LIST:
                mHandler.sendEmptyMessage(2);
                String listInfo = (String) msg.obj;

                mListView.onRefreshComplete();
                // After a failed reply, the toast appears only if a list has loaded before, and
                // the empty view appears only when no rows are on screen. This keeps existing rows
                // visible after a failed refresh.
                if (TextUtils.isEmpty(listInfo)
                        || listInfo.startsWith(getActivity().getString(
                        R.string.str_request_error))) {
                    if (mList != null) {
                        ToastUtil.show(getActivity(), "A获取帮购列表信息失败，请稍后重试");
                    }
                    if (mList == null || mList.isEmpty()) {
                        getHelpBuyListFailed();
                    }
                    return;
                }
                List<HelpBuyListEntity> resultList = UQIManager.getInstance()
                        .parserHelpList(listInfo);
                if (resultList == null || resultList.size() == 0) {
                    // An empty page after a pull-up means there are no more pages, so the current
                    // rows stay visible.
                    if (isFirstIn && mList != null && mList.size() > 0) {
                        ToastUtil.show(getActivity(), "已加载完毕");
                    } else {
                        // Outside the pull-up case, an empty reply clears the rows and shows the
                        // empty view; for example, a pull-down returning no items empties a list
                        // that showed five rows.
                        if (mList != null) {
                            mList.clear();
                        }
                        if (KIND_CODE == showingID && mList != null) {
                            ToastUtil.show(getActivity(), "获取帮购列表信息失败，请稍后重试");
                        }
                        getHelpBuyListFailed();
                    }
                } else {
                    // A replacing load clears the old rows before adding the new ones, while an
                    // appending load keeps them. On the very first success, mList simply becomes
                    // the parsed list.
                    if (mList != null) {
                        if (isFirstIn) {
                            ;
                        } else {
                            mList.clear();
                        }
                    }

                    if (mList == null) {
                        mList = resultList;
                    } else {
                        mList.addAll(resultList);
                    }
                    // Appending only notifies the existing adapter, whereas a replacing load
                    // builds a new adapter with the current KIND_CODE and mHandler.
                    if (isFirstIn) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new HelpBuyListAdapter(getActivity(), mList,
                                KIND_CODE, mHandler);
                        mListView.setAdapter(adapter);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    tvNone.setVisibility(View.GONE);
                }
                break;

            case 10086:

                // Intent.ACTION_CALL places the call directly to the number in the call-center
                // string resource and requires the CALL_PHONE permission. This fragment never
                // sends this code itself, but mHandler is also handed to the adapter.
                startActivity(new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:"
                                + getResources().getString(
                                R.string.uqionline_helpbuy_call_center))));
                break;
            default:
                break;
        }
    }

    /**
     * Hides the list and shows the empty-state layout; only the next non-empty list reply makes
     * the list visible again.
     */
    private void getHelpBuyListFailed() {
        mListView.setVisibility(View.GONE);
        tvNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Bundle.getInt returns 0 when CODE_NAME is absent, which would leave KIND_CODE outside
        // the three CODE_ constants.
        KIND_CODE = args.getInt(CODE_NAME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
