/*
 * Shows a paged, pull-to-refresh list of shops for the stored city, with three dropdown filters
 * (main category, brand, sort order) and a keyword search screen. Every getShops request sends the
 * shared query map, so the city, filters, keyword and page number set by one action carry into
 * later page loads. Requests are started here and answered through mHandler messages that
 * onHandlerThread dispatches: 1601 and 1602 deliver a shop page or its failure, 1002 delivers the
 * filter options, and 1605, 2051 and 1333 carry the text of a chosen filter. Messages 1 and 2 show
 * and hide the progress indicator.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.adapter.BrandListsAdapter;
import com.aldemex.yql.common.adapter.ShopAdapter;
import com.aldemex.yql.common.adapter.ShopMainAdapter;
import com.aldemex.yql.common.adapter.ShopSortAdapter;
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.entity.MainAndBrandsEntity;
import com.aldemex.yql.common.entity.ShopEntity2;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:商铺列表
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener{


    /**
     * The filter dropdown now on screen, or null once closed; each tab tap builds a new one.
     */
    private PopupWindow popupWindow;
    private TextView tvShopMain;
    private TextView tvBrand;
    private TextView tvSort;

    /**
     * Bound to mList; rebuilt whenever mList is replaced, and only notified when a page is added
     * to the existing list.
     */
    private ShopAdapter adapter;

    protected EaseTitleBar titleBar;
    private ImageView totop;
    private PullToRefreshListView mListView;
    /**
     * One-based page index sent as the page parameter; raised on pull-up, reset to 1 on reload or
     * any filter change, and lowered again when a later page fails.
     */
    private int page = 1;
    private List<ShopEntity2> mList;
    /**
     * Query parameters for every getShops call; all values are strings, and an empty string leaves
     * that filter unset.
     */
    private Map<String, String> map = new HashMap<>();
    private ImageView imgShopMain, imgShopBrand, imgSort;
    /**
     * The last tapped tab, kept so the popup built when the filter options arrive (message 1002)
     * can be anchored below it.
     */
    private  View popWindowView;
    private ListView mPopListMain, mPopListSort;
    private ExpandableListView mPopListView;
    /**
     * True only until the first reload, filter change or city change; while true, a loaded page
     * replaces mList and gets a fresh adapter instead of being appended.
     */
    private boolean isFirstIn = false;
    /**
     * Filter options cached after the first fetch, so later tab taps open the popup without
     * another request.
     */
    private MainAndBrandsEntity entity;
    private TextView dialog;
    private RelativeLayout shopll;
    private LinearLayout orderss;
    private boolean isDetails = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_shop_new);
        // Read from the launching intent, defaulting to false, and only passed on to ShopAdapter.
        isDetails = getIntent().getBooleanExtra("isDetails",false);
        isFirstIn = true;
        // The city comes from saved preferences with a default fallback; onResume compares the
        // stored value against this entry to detect a city change.
        map.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
        map.put("keyword", "");
        map.put("gc_id", "");
        map.put("brand", "");
        map.put("zy", "");
        map.put("page", page + "");
        map.put("orby", "");
        // Without a connection only a toast is shown and the list stays empty until a pull, filter
        // or search sends a new request.
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);//显示进度条
            UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
        initView();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("商铺");
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_title);
        titleBar.setTitleTextColore(getResources().getColor(R.color.black));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setRightImageResource(R.drawable.navseach);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopActivity.this, SearchShopActivity.class);
                // Request code 1000 is matched in onActivityResult, which reads the keyword
                // returned by the search screen.
                startActivityForResult(intent, 1000);
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActivity.this.finish();
            }
        });
        totop = (ImageView) findViewById(R.id.to_top);
        totop.setOnClickListener(this);
        mListView = (PullToRefreshListView) findViewById(R.id.shoplv);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Clearing isFirstIn makes the reply to this reload clear and refill the existing
                // list instead of rebuilding the adapter.
                isFirstIn = false;
                page = 1;
                map.put("page", page + "");
                if (AppInfo.checkInternet(ShopActivity.this)) {
                    UQIOnLineDatabaseB.getInstance().getShops(ShopActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(ShopActivity.this, R.string.network_is_not_connected);
                }
                // The refresh indicator is closed after a fixed two seconds whether or not the
                // reply has arrived; the call is posted to mListView so it runs on the UI thread,
                // not on this worker thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(ShopActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isFirstIn = false;
                // Example: on page 2 a pull-up asks for page 3; if message 1602 follows, page
                // drops back to 2, so the next pull-up asks for page 3 again.
                page++;
                map.put("page", page + "");
                if (AppInfo.checkInternet(ShopActivity.this)) {
                    UQIOnLineDatabaseB.getInstance().getShops(ShopActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(ShopActivity.this, R.string.network_is_not_connected);
                }
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A first visible row of 4 or more shows the back-to-top button and 2 or less
                // hides it; at exactly 3 the button keeps its current state.
                if (((ListView) mListView.getRefreshableView()).getFirstVisiblePosition() > 3) {
                    totop.setVisibility(View.VISIBLE);
                }
                if (((ListView) mListView.getRefreshableView()).getFirstVisiblePosition() < 3) {
                    totop.setVisibility(View.GONE);
                }
            }
        });


        // All three filter tabs go to onClick, which highlights the tapped tab and opens its
        // popup.
        findViewById(R.id.rl_shop_cities).setOnClickListener(this);
        findViewById(R.id.rl_shop_brands).setOnClickListener(this);
        findViewById(R.id.rl_shop_management).setOnClickListener(this);
        imgShopMain = (ImageView) findViewById(R.id.img_shop_cities);
        imgShopBrand = (ImageView) findViewById(R.id.img_shop_brands);
        imgSort = (ImageView) findViewById(R.id.img_shop_management);
        tvShopMain = (TextView) findViewById(R.id.tv_shop_cities);
        tvBrand = (TextView) findViewById(R.id.tv_shop_brands);
        tvSort = (TextView) findViewById(R.id.tv_shop_management);
        shopll = (RelativeLayout) findViewById(R.id.shopll);
        orderss = (LinearLayout) findViewById(R.id.orderss);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1601://数据加载成功
                // Any successful page hides the empty-state layout and shows the list.
                orderss.setVisibility(View.GONE);
                shopll.setVisibility(View.VISIBLE);
                // Appends only after the first load and while a list exists; a null mList, set by
                // every filter, search or city change, sends the reply to the else branch so a new
                // adapter is bound to the new results.
                if (!isFirstIn && mList != null) {
                    if (page == 1) {
                        // Page 1 here comes from a pull-down reload, so old rows are dropped
                        // before the fresh ones are added.
                        mList.clear();
                    }
                    List<ShopEntity2> list = new ArrayList<>();
                    // The empty list created above is replaced at once by the list carried in the
                    // message.
                    list = (List<ShopEntity2>) msg.obj;
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    mList = (List<ShopEntity2>) msg.obj;
                    adapter = new ShopAdapter(this, mList,isDetails);
                    mListView.setAdapter(adapter);
                }
                // Success hides the progress indicator whether the page was appended or replaced.
                mHandler.sendEmptyMessage(2);//加载数据成功，销毁进度条
                break;
            case 1602://数据加载失败
                mHandler.sendEmptyMessage(2);//加载数据失败，销毁进度条
                // Only a failed later page is undone; page 1 stays 1.
                if (!isFirstIn && page > 1) {
                    page--;
                }
                // With rows already shown, the failure is reported as having no more data; with
                // none, the empty-state layout replaces the list.
                if (mList != null && mList.size() > 0){
                    ToastUtil.show(ShopActivity.this, "已加载完毕,没有新数据");
                } else {
                    orderss.setVisibility(View.VISIBLE);
                    shopll.setVisibility(View.GONE);
                }
                break;
            case 1002://筛选数据获取成功
                // arg1 names the tab that asked for the options (1 category, 2 brand, 3 sort),
                // matching the index passed to getMainproject in onClick.
                int index = msg.arg1;
                entity = (MainAndBrandsEntity) msg.obj;
                initPopuptWindow(popWindowView, index, entity);
                // Hides the progress indicator after the popup is built, besides the hide at the
                // end of initPopuptWindow.
                mHandler.sendEmptyMessage(2);
                break;
            case 1605://选择主营
                // Choosing a category starts a fresh search from page 1: it becomes the title and
                // the zy filter, while brand, keyword and sort are cleared; gc_id and city are
                // kept.
                page = 1;
                mList = null;
                closePopupWindow();
                String bk_list_string = (String) msg.obj;
                // The chosen text is also recorded in the shop search history.
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(this, mHandler, bk_list_string);
                titleBar.setTitle(bk_list_string);
                map.put("zy", bk_list_string);
                map.put("brand", "");
                map.put("keyword", "");
                map.put("orby", "");
                map.put("page", page + "");
                mList = null;
                if (AppInfo.checkInternet(this)) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
                break;
            case 1003:
                // Shows the string carried in the message as a toast.
                ToastUtil.show(this, (String) msg.obj);
                break;
            case 2051://选择品牌
                // Brand choice follows the category case but sets brand and clears zy.
                page = 1;
                mList = null;
                closePopupWindow();
                String bkq_list_string = (String) msg.obj;
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(this, mHandler, bkq_list_string);
                titleBar.setTitle(bkq_list_string);
                map.put("brand", bkq_list_string);
                map.put("zy", "");
                map.put("orby", "");
                map.put("keyword", "");
                map.put("page", page + "");
                mList = null;
                if (AppInfo.checkInternet(this)) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
                break;
            case 1333://选择排序
                // Sort choice changes only orby, so the current category, brand or keyword stays
                // in force and results are reordered from page 1.
                page = 1;
                mList = null;
                closePopupWindow();
                String bky_list_string = (String) msg.obj;
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(this, mHandler, bky_list_string);
                titleBar.setTitle(bky_list_string);
                map.put("orby", bky_list_string);
                map.put("page", page + "");
                mList = null;
                if (AppInfo.checkInternet(this)) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the stored city equals the one put in initView, so nothing reloads;
        // after the stored city changes, every filter and the tab highlight are reset and page 1
        // of the new city is requested.
        if (!TextUtils.equals(map.get("city_id"), SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID))) {
            isFirstIn = false;
            resetSelectStatus();
            // Dropping the list makes the reply bind a fresh adapter instead of adding to the old
            // city's rows.
            mList = null;
            page = 1;
            map.put("page", page + "");
            map.put("keyword", "");
            map.put("gc_id", "");
            map.put("brand", "");
            map.put("zy", "");
            map.put("orby", "");
            map.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress indicator so it is not left showing while the screen is hidden.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loaded rows when the screen is destroyed; the null check covers a screen
        // whose first load never succeeded.
        if (null != mList) mList.clear();
    }

    @Override
    public void onClick(View v) {
        // Every tap records its view as the popup anchor before the id is checked, so a
        // back-to-top tap also replaces it.
        this.popWindowView=v;
        switch (v.getId()) {
            case R.id.to_top:
                // The scroll is posted twice, so it runs on a later pass of the view's message
                // queue rather than inside the click.
                mListView.post(new Runnable() {

                    @Override
                    public void run() {
                        mListView.post(new Runnable() {

                            @Override
                            public void run() {
                                ((ListView) mListView.getRefreshableView()).smoothScrollToPosition(0, 0);
                            }
                        });

                    }
                });
                break;
            case R.id.rl_shop_cities:
                // Each tab tap turns the tapped tab red with the selected arrow and resets the
                // other two.
                tvShopMain.setTextColor(getResources().getColor(R.color.red));
                imgShopMain.setImageResource(R.drawable.shop_u2d_sel);
                tvBrand.setTextColor(getResources().getColor(R.color.black));
                imgShopBrand.setImageResource(R.drawable.shop_u2d_normal);
                tvSort.setTextColor(getResources().getColor(R.color.black));
                imgSort.setImageResource(R.drawable.shop_u2d_normal);
                // Progress shown here is hidden at the end of initPopuptWindow or by the 1002
                // reply.
                mHandler.sendEmptyMessage(1);
                // Without cached options they are fetched with this tab's index, and the popup
                // opens when message 1002 arrives.
                if (entity == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(this, mHandler, 1);
                } else {
                    initPopuptWindow(v, 1, entity);
                }

                break;
            case R.id.rl_shop_brands:
                tvShopMain.setTextColor(getResources().getColor(R.color.black));
                imgShopMain.setImageResource(R.drawable.shop_u2d_normal);
                tvBrand.setTextColor(getResources().getColor(R.color.red));
                imgShopBrand.setImageResource(R.drawable.shop_u2d_sel);
                tvSort.setTextColor(getResources().getColor(R.color.black));
                imgSort.setImageResource(R.drawable.shop_u2d_normal);
                mHandler.sendEmptyMessage(1);
                if (entity == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(this, mHandler, 2);
                } else {
                    initPopuptWindow(v, 2, entity);
                }
                break;
            case R.id.rl_shop_management:
                tvShopMain.setTextColor(getResources().getColor(R.color.black));
                imgShopMain.setImageResource(R.drawable.shop_u2d_normal);
                tvBrand.setTextColor(getResources().getColor(R.color.black));
                imgShopBrand.setImageResource(R.drawable.shop_u2d_normal);
                tvSort.setTextColor(getResources().getColor(R.color.red));
                imgSort.setImageResource(R.drawable.shop_u2d_sel);
                mHandler.sendEmptyMessage(1);
                if (entity == null) {
                    UQIOnLineDatabaseB.getInstance().getMainproject(this, mHandler, 3);
                } else {
                    initPopuptWindow(v, 3, entity);
                }
                break;
        }

    }

    /**
     * 弹出popupwindow
     */
    protected void initPopuptWindow(View v, int index, MainAndBrandsEntity entity) {
        // 获取自定义布局文件的视图
        LayoutInflater inflater = getLayoutInflater();
        View popupWindow_view = inflater.inflate(R.layout.uqionline_shop_popwindow, null, false);

        // A new popup is built on every call, full width and as tall as its content; the true
        // argument makes it focusable so it receives input.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Drops down 5 pixels below the tapped tab.
        popupWindow.showAsDropDown(v, 0, 5);
        getWindow().setAttributes(lp);

        // Touches that reach the root view instead of a list or tab inside it close the popup;
        // returning false lets the event carry on.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closePopupWindow();
                return false;
            }
        });
        mPopListMain = (ListView) popupWindow_view.findViewById(R.id.i_shop_main);
        mPopListView = (ExpandableListView) popupWindow_view.findViewById(R.id.exlistview_common);
        // Groups have no expand arrow, and the click handler below consumes group taps, so groups
        // expanded later cannot be collapsed.
        mPopListView.setGroupIndicator(null);
        //取消ListView的焦点
        mPopListView.setFocusable(false);
        mPopListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //返回true 表示自己处理点击事件
                return true;
            }
        });
        dialog = (TextView) popupWindow_view.findViewById(R.id.dialog);
        // The side index bar shows the touched letter in the dialog TextView.
        SideBar sidrbar = (SideBar) popupWindow_view.findViewById(R.id.sidrbar);
        //脚标绑定TextView
        sidrbar.setTextView(dialog);

        mPopListSort = (ListView) popupWindow_view.findViewById(R.id.i_shop_sort);
        // index picks which section is visible; any value other than 1 or 2 shows the sort list.
        if (index == 1) {
            ((View) popupWindow_view.findViewById(R.id.i_shop_main)).setVisibility(View.VISIBLE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_main_title)).setVisibility(View.VISIBLE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_brands)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_sort)).setVisibility(View.GONE);
            final TextView tvA = (TextView) popupWindow_view.findViewById(R.id.tv_shop_main_1);
            final TextView tvB = (TextView) popupWindow_view.findViewById(R.id.tv_shop_main_2);
            final TextView tvC = (TextView) popupWindow_view.findViewById(R.id.tv_shop_main_3);
            final TextView tvD = (TextView) popupWindow_view.findViewById(R.id.tv_shop_main_4);
            final List<MainAndBrandsEntity.MainInfo> zylist = entity.getZylist();
            // With no categories the method returns at once, leaving the four tabs blank.
            if(zylist==null||zylist.size()==0){
                return;
            }
            // The four tabs show the first four categories; the first starts selected and its
            // items fill the list.
            tvA.setText(zylist.get(0).getCategory());
            tvB.setText(zylist.get(1).getCategory());
            tvC.setText(zylist.get(2).getCategory());
            tvD.setText(zylist.get(3).getCategory());
            tvA.setBackgroundColor(getResources().getColor(R.color.red));
            tvA.setTextColor(getResources().getColor(R.color.white));
            tvB.setBackgroundColor(getResources().getColor(R.color.white));
            tvB.setTextColor(getResources().getColor(R.color.grey));
            tvC.setBackgroundColor(getResources().getColor(R.color.white));
            tvC.setTextColor(getResources().getColor(R.color.grey));
            tvD.setBackgroundColor(getResources().getColor(R.color.white));
            tvD.setTextColor(getResources().getColor(R.color.grey));
            ShopMainAdapter adapter = new ShopMainAdapter(this, mHandler, zylist.get(0));
            mPopListMain.setAdapter(adapter);
            // Each tab handler follows the same pattern: highlight itself, reset the other three,
            // and bind the list to its own category's items from the entity passed in.
            tvA.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvA.setBackgroundColor(getResources().getColor(R.color.red));
                    tvA.setTextColor(getResources().getColor(R.color.white));
                    tvB.setBackgroundColor(getResources().getColor(R.color.white));
                    tvB.setTextColor(getResources().getColor(R.color.grey));
                    tvC.setBackgroundColor(getResources().getColor(R.color.white));
                    tvC.setTextColor(getResources().getColor(R.color.grey));
                    tvD.setBackgroundColor(getResources().getColor(R.color.white));
                    tvD.setTextColor(getResources().getColor(R.color.grey));
                    ShopMainAdapter adapter = new ShopMainAdapter(ShopActivity.this, mHandler, entity.getZylist().get(0));
                    mPopListMain.setAdapter(adapter);
                }
            });
            tvB.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvA.setBackgroundColor(getResources().getColor(R.color.white));
                    tvA.setTextColor(getResources().getColor(R.color.grey));
                    tvB.setBackgroundColor(getResources().getColor(R.color.red));
                    tvB.setTextColor(getResources().getColor(R.color.white));
                    tvC.setBackgroundColor(getResources().getColor(R.color.white));
                    tvC.setTextColor(getResources().getColor(R.color.grey));
                    tvD.setBackgroundColor(getResources().getColor(R.color.white));
                    tvD.setTextColor(getResources().getColor(R.color.grey));
                    ShopMainAdapter adapter = new ShopMainAdapter(ShopActivity.this, mHandler, entity.getZylist().get(1));
                    mPopListMain.setAdapter(adapter);
                }
            });
            tvC.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvA.setBackgroundColor(getResources().getColor(R.color.white));
                    tvA.setTextColor(getResources().getColor(R.color.grey));
                    tvB.setBackgroundColor(getResources().getColor(R.color.white));
                    tvB.setTextColor(getResources().getColor(R.color.grey));
                    tvC.setBackgroundColor(getResources().getColor(R.color.red));
                    tvC.setTextColor(getResources().getColor(R.color.white));
                    tvD.setBackgroundColor(getResources().getColor(R.color.white));
                    tvD.setTextColor(getResources().getColor(R.color.grey));
                    ShopMainAdapter adapter = new ShopMainAdapter(ShopActivity.this, mHandler, entity.getZylist().get(2));
                    mPopListMain.setAdapter(adapter);
                }
            });
            tvD.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvA.setBackgroundColor(getResources().getColor(R.color.white));
                    tvA.setTextColor(getResources().getColor(R.color.grey));
                    tvB.setBackgroundColor(getResources().getColor(R.color.white));
                    tvB.setTextColor(getResources().getColor(R.color.grey));
                    tvC.setBackgroundColor(getResources().getColor(R.color.white));
                    tvC.setTextColor(getResources().getColor(R.color.grey));
                    tvD.setBackgroundColor(getResources().getColor(R.color.red));
                    tvD.setTextColor(getResources().getColor(R.color.white));
                    ShopMainAdapter adapter = new ShopMainAdapter(ShopActivity.this, mHandler, entity.getZylist().get(3));
                    mPopListMain.setAdapter(adapter);
                }
            });

        } else if (index == 2) {
            ((View) popupWindow_view.findViewById(R.id.i_shop_main)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_main_title)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_brands)).setVisibility(View.VISIBLE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_sort)).setVisibility(View.GONE);
            // Brand names and their first-letter keys are copied into a BrandListsEntity for the
            // grouped adapter.
            BrandListsEntity brandLists=new BrandListsEntity();
            brandLists.setBand_list(entity.getBand_list());
            brandLists.setFirst_key(entity.getFirst_key());
            BrandListsAdapter adapter = new BrandListsAdapter(this, mHandler, brandLists);
            mPopListView.setAdapter(adapter);
            // With every group collapsed, each row is a group, so this loop expands them all and
            // every brand shows under its heading.
            int groupCount = mPopListView.getCount();
            for (int i = 0; i < groupCount; i++)
            {
                mPopListView.expandGroup(i);
            }
        } else {
            ((View) popupWindow_view.findViewById(R.id.i_shop_main)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_main_title)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_brands)).setVisibility(View.GONE);
            ((View) popupWindow_view.findViewById(R.id.i_shop_sort)).setVisibility(View.VISIBLE);
            // The sort options list uses the same handler, so a choice comes back as message 1333.
            ShopSortAdapter adapter = new ShopSortAdapter(this, mHandler, entity.getOrby_list());
            mPopListSort.setAdapter(adapter);

        }
        // Hides the progress indicator shown by the tab tap.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 关闭popupwindow
     */
    private void closePopupWindow() {

        // Only a showing popup is dismissed; setting the field to null makes a second call do
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
        }
    }


    /**
     * Returns all three tabs to black text and the normal arrow, used when a search or city change
     * replaces the filters.
     */
    private void resetSelectStatus() {
        tvShopMain.setTextColor(getResources().getColor(R.color.black));
        imgShopMain.setImageResource(R.drawable.shop_u2d_normal);
        tvBrand.setTextColor(getResources().getColor(R.color.black));
        imgShopBrand.setImageResource(R.drawable.shop_u2d_normal);
        tvSort.setTextColor(getResources().getColor(R.color.black));
        imgSort.setImageResource(R.drawable.shop_u2d_normal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the list and filters as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                mList = null;
                page = 1;
                // The keyword becomes the title and the only active filter; every other filter and
                // the tab highlight are cleared before page 1 is requested.
                String orby = data.getStringExtra("keyword");
                titleBar.setTitle(orby);
                map.put("keyword", orby);
                map.put("page", page + "");
                map.put("gc_id", "");
                map.put("brand", "");
                map.put("zy", "");
                map.put("orby", "");
                resetSelectStatus();
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(this, mHandler, orby);
                if (AppInfo.checkInternet(this)) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(this, mHandler, map);
                } else {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                }
            }
        }
    }
}
