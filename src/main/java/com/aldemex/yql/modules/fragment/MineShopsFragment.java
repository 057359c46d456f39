/*
 * Shows a paged, pull-to-refresh list of shops for the city saved in preferences, and lets the
 * user narrow it with a model popup, a brand popup, a sort popup or a keyword search screen. Every
 * query goes through one parameter map; each filter path edits that map and then calls getShops.
 * All results, errors and loading-indicator toggles come back as Handler messages, which
 * onHandlerThread dispatches. The popup data is fetched once and cached in entity, and each popup
 * is built on first use and only re-shown after that. The page number, the isFirstIn flag and
 * whether mList is null together decide whether a response replaces the list or extends it.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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
import com.aldemex.yql.common.adapter.ModleListsAdapter;
import com.aldemex.yql.common.adapter.ShopAdapter;
import com.aldemex.yql.common.adapter.ShopSortAdapter;
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.entity.MainAndBrandsEntity;
import com.aldemex.yql.common.entity.ShopEntity2;
import com.aldemex.yql.common.entity.StoreEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.activity.SearchShopActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineShopsFragment extends BaseFragmentByGushi implements View.OnClickListener {

    private static final String TAG = "MineShopsFragment";

    private Activity context;
    private PullToRefreshListView mListView;

    /**
     * Page number sent as the page entry of map. It starts at 1, grows on pull-up, returns to 1 on
     * pull-down or any new filter, and is stepped back by one when a later page fails to load.
     */
    private int page = 1;
    /**
     * Rows shown by adapter. While it is null, the next successful response builds a fresh adapter
     * instead of appending to the current one.
     */
    private List<ShopEntity2> mList;
    /**
     * Query parameters for every getShops call: city_id, keyword, gc_id, brand, carmodel, zy, page
     * and orby. Each filter path overwrites only some entries, so any entry it does not reset
     * keeps its last value.
     */
    private Map<String, String> map = new HashMap<>();
    private ShopAdapter adapter;
    /**
     * True only from initData until the first refresh or city change. While it is true, a success
     * message replaces the list rather than appending to it.
     */
    private boolean isFirstIn = false;
    private boolean isDetails = false;
    /**
     * Set by the first two tabs and read by both child-click listeners to decide whether a picked
     * id goes into carmodel or into brand. The sort tab leaves it unchanged.
     */
    private int currentState = 1; // 1 主营、2 品牌
    private LinearLayout orderss;
    private RelativeLayout shopll;
    /**
     * 城市 -- 主营 -- 品牌
     */
    private ImageView imgShopMain,imgShopBrand,imgSort;
    private TextView tvShopMain,tvBrand,tvSort;

    private PopupWindow popupWindow1, popupWindow2, popupWindow3;
    private ExpandableListView mPopListView1, mPopListView2;
    private ModleListsAdapter carModleListsAdapter;
    private BrandListsAdapter brandListsAdapter;
    private ListView mPopListSort;
    private ShopSortAdapter shopSortAdapter;
    private TextView dialog;
    private ImageView totop;

    /**
     * Popup data cached from the first getMainproject response. While it is null, a tab click
     * fetches it first and the popup opens when message 1002 arrives.
     */
    private MainAndBrandsEntity entity;

    private View popView1;

    private View popView2;

    private View popView3;
    /**
     * Last clicked view. A popup opened later from message 1002 anchors to it, so it must be the
     * tab that asked for the data.
     */
    private View pop;

    TextView titleBar;
    Toolbar toolbar;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. It is handed to every request and adapter so that their results come back
     * through onHandlerThread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops;
    }

    @Override
    protected void initEventAndData() {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        initView();
        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        // The title text shown to the user is the separate toolbar_title view, which the filter
        // and search paths overwrite.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        ((AppCompatActivity) getContext()).setSupportActionBar(toolbar);
        initView();
        initData();
    }

    private void initView() {
        totop = (ImageView) mView.findViewById(R.id.to_top);
        titleBar = (TextView) mView.findViewById(R.id.toolbar_title);
        totop.setOnClickListener(this);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.shoplv);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing isFirstIn makes the success handler keep the existing adapter; because
                // page is 1, it clears the list and refills it.
                isFirstIn = false;
                page = 1;
                map.put("page", page + "");
                if (AppInfo.checkInternet(getContext())) {
                    UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                } else {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                }
                // The refresh spinner is dismissed after a fixed two seconds, whether or not the
                // request has finished or failed. The post moves the onRefreshComplete call back
                // onto the list's UI thread.
                Thread thread = new Thread() {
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
                };
                thread.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current date and time, abbreviated, as the last-updated label under
                // the pull-up footer.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isFirstIn = false;
                // Example: with page 2 shown, this requests page 3. If that request fails, message
                // 1602 sets page back to 2, so the next pull-up asks for page 3 again.
                page++;
                map.put("page", page + "");
                if (AppInfo.checkInternet(getContext())) {
                    UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                } else {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                }
                Thread thread = new Thread() {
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
                };
                thread.start();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the back-to-top button once the first visible row is past position 3 and
                // hides it below 3. At exactly position 3 the current visibility is left
                // unchanged.
                if (mListView.getRefreshableView().getFirstVisiblePosition() > 3) {
                    totop.setVisibility(View.VISIBLE);
                }
                if (mListView.getRefreshableView().getFirstVisiblePosition() < 3) {
                    totop.setVisibility(View.GONE);
                }
            }
        });
        // The three filter tabs all route to onClick, which tells them apart by view id.
        mView.findViewById(R.id.rl_shop_cities).setOnClickListener(this);
        mView.findViewById(R.id.rl_shop_brands).setOnClickListener(this);
        mView.findViewById(R.id.rl_shop_management).setOnClickListener(this);

        imgShopMain = (ImageView) mView.findViewById(R.id.img_shop_cities);
        imgShopBrand = (ImageView) mView.findViewById(R.id.img_shop_brands);
        imgSort = (ImageView) mView.findViewById(R.id.img_shop_management);

        tvShopMain = (TextView) mView.findViewById(R.id.tv_shop_cities);
        tvBrand = (TextView) mView.findViewById(R.id.tv_shop_brands);
        tvSort = (TextView) mView.findViewById(R.id.tv_shop_management);
        shopll = (RelativeLayout) mView.findViewById(R.id.shopll);
        orderss = (LinearLayout) mView.findViewById(R.id.orderss);
    }

    private void initData() {
        isDetails = getContext().getIntent().getBooleanExtra("isDetails", false);
        isDetails=true;
        // Marks the coming response as the first load, so it builds the adapter instead of
        // appending.
        isFirstIn = true;
        // The city comes from preferences, falling back to CommDatas.CITYID. onResume compares
        // against this stored value to detect a city change.
        map.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        map.put("keyword", "");
        map.put("gc_id", "");
        map.put("brand", "");
        map.put("carmodel", "");
        map.put("zy", "");
        map.put("page", page + "");
        map.put("orby", "");
        if (AppInfo.checkInternet(getContext())) {
            // Message 1 shows the loading indicator. The success or failure message later sends 2
            // to hide it.
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
        // Type 0 matches none of the popup branches in message 1002, so this request only fills
        // entity ahead of the first tab click.
        UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the keyword search screen. Its result comes back in onActivityResult under request
        // code 1000.
        if (id == R.id.action_add) {
            startActivityForResult(new Intent(getContext(), SearchShopActivity.class), 1000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Saved before the switch so that message 1002 can anchor a popup to this view if the data
        // has to be fetched first.
        pop=v;
        switch (v.getId()) {
            case R.id.to_top:
                // The nested posts run the scroll two message-queue turns later instead of
                // immediately. smoothScrollToPosition(0, 0) targets the first row with zero
                // offset.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                ListView refreshableView = mListView.getRefreshableView();
                                refreshableView.smoothScrollToPosition(0, 0);
                            }
                        });
                    }
                });
                break;
            case R.id.rl_shop_cities:
                // Highlights this tab and resets the other two. Each tab case repeats the same
                // three-way colour and icon pattern.
                tvShopMain.setTextColor(getResources().getColor(R.color.red));
                imgShopMain.setImageResource(R.drawable.shop_u2d_sel);
                tvBrand.setTextColor(getResources().getColor(R.color.black));
                imgShopBrand.setImageResource(R.drawable.shop_u2d_normal);
                tvSort.setTextColor(getResources().getColor(R.color.black));
                imgSort.setImageResource(R.drawable.shop_u2d_normal);
                // The loading indicator is shown before either path. The popup builders and
                // message 1002 both send 2 to hide it again.
                mHandler.sendEmptyMessage(1);
                if (entity == null) {
                    // No cached data yet. When it arrives, message 1002 chooses the popup to open
                    // from its arg1.
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 1);
                } else {
                    initPopuptWindow1(v,1,entity);
                }
                currentState = 1;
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
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 2);
                } else {
                    initPopuptWindow2(v, 2,entity);
                }
                currentState = 2;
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
                    UQIOnLineDatabaseB.getInstance().getMainproject(getContext(), mHandler, 3);
                } else {
                    initPopuptWindow3(v, 3,entity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single dispatcher for all request results and loading toggles. Codes 1 and 2 are sent from
     * within this class; the others arrive from the request objects and adapters that were given
     * mHandler.
     */
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1://开始加载
                startLoading("");
                break;
            case 2://结束加载
                stopLoading();
                break;
            case 1601://获取数据成功
                orderss.setVisibility(View.GONE);
                shopll.setVisibility(View.VISIBLE);
                // Append path, taken only when a list already exists and this is not the first
                // load. Example: a pull-down at page 1 clears and refills the list, while page 3
                // is added after the rows of pages 1 and 2.
                if (!isFirstIn && mList != null) {
                    if (page == 1) {
                        mList.clear();
                    }
                    List<ShopEntity2> l = new ArrayList<>();
                    l = (List<ShopEntity2>) msg.obj;
                    mList.addAll(l);
                    adapter.notifyDataSetChanged();
                } else {
                    // Replace path, used for the first load and after any filter, sort or city
                    // change, all of which set mList to null. A new adapter is created and
                    // attached here.
                    mList = (List<ShopEntity2>) msg.obj;
                    adapter = new ShopAdapter(getContext(), mList, isDetails);
                    mListView.setAdapter(adapter);
                }
                mHandler.sendEmptyMessage(2);
                break;
            case 1602://获取数据失败
                mHandler.sendEmptyMessage(2);
                // Undoes the page step of a failed pull-up, so the same page is requested next
                // time. Page 1 is never decremented.
                if (!isFirstIn && page > 1) {
                    page--;
                }
                // With rows already on screen, a failure is reported as no more data. With no
                // rows, the empty-state layout replaces the list.
                if (mList != null && mList.size()>0) {//隐藏掉加载更多的View必须先判断mList是否为空
                    String msg1 = "已加载完毕,没有新数据";
                    ToastUtil.show(getContext(), msg1);
                } else {
                    orderss.setVisibility(View.VISIBLE);
                    shopll.setVisibility(View.GONE);
                }
                break;
            case 1002:
                // arg1 is the popup type. A value of 0, from initData, opens nothing and only
                // caches entity.
                int type = msg.arg1;
                entity = (MainAndBrandsEntity) msg.obj;
                if (type == 1) {
                    initPopuptWindow1(pop, type, entity);
                } else if (type == 2) {
                    initPopuptWindow2(pop, type,entity);
                } else if (type == 3) {
                    initPopuptWindow3(pop, type, entity);
                }
                mHandler.sendEmptyMessage(2);
                break;
            case 1003:
                mHandler.sendEmptyMessage(2);
                // For this code, obj carries a message text, which is shown as a toast after the
                // indicator is hidden.
                String msg2 = (String) msg.obj;
                ToastUtil.show(getContext(), msg2);
                break;
            case 1333://综合排序
                // Sort choice: obj is the sort string, stored as orby and shown as the title. The
                // other filters in map are kept, and loading restarts at page 1 with a null list,
                // so the response builds a new adapter.
                page = 1;
                mList = null;
                closePopupWindow();
                String obj = (String) msg.obj;
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, obj);
                titleBar.setText(obj);
                map.put("orby", obj);
                map.put("page", page + "");
                mList = null;
                if (AppInfo.checkInternet(getContext())) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                } else {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                }
                break;
        }
    }

    /**
     * Handles a child pick in the model popup. It restarts from page 1 with a null list and clears
     * zy, orby and keyword before requesting shops filtered by the picked id.
     */
    ModleListsAdapter.ChildleOnItemClick modleChildleOnItemClick = new ModleListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity storeEntity, int postion) {
            page = 1;
            mList = null;
            closePopupWindow();
            String text = storeEntity.getBrandName();
            int id = storeEntity.getBrandId();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, text);
            titleBar.setText(text);
            // Example: with currentState 1 and id 42, carmodel becomes "42" and brand becomes
            // empty. With state 2 the two roles swap.
            if (currentState == 1) {
                map.put("carmodel", String.valueOf(id));
                map.put("brand", "");
            }
            if (currentState == 2) {
                map.put("carmodel", "");
                map.put("brand", String.valueOf(id));
            }
            map.put("zy", "");
            map.put("orby", "");
            map.put("keyword", "");
            map.put("page", page + "");
            mList = null;
            if (AppInfo.checkInternet(getContext())) {
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };


    /**
     * Runs the same reset-and-reload sequence as the model listener, but for picks made in the
     * brand popup.
     */
    BrandListsAdapter.ChildleOnItemClick brandLildleOnItemClick = new BrandListsAdapter.ChildleOnItemClick() {
        @Override
        public void onItemClick(StoreEntity storeEntity, int postion) {
            page = 1;
            mList = null;
            closePopupWindow();
            String text = storeEntity.getBrandName();
            int brand_id = storeEntity.getBrandId();
            UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, text);
            titleBar.setText(text);
            if (currentState == 1) {
                map.put("carmodel", String.valueOf(brand_id));
                map.put("brand", "");
            }
            if (currentState == 2) {
                map.put("carmodel", "");
                map.put("brand", String.valueOf(brand_id));
            }
            map.put("zy", "");
            map.put("orby", "");
            map.put("keyword", "");
            map.put("page", page + "");
            mList = null;
            if (AppInfo.checkInternet(getContext())) {
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
            } else {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
            }
        }
    };


    /**
     * 主营类型
     */
    protected void initPopuptWindow1(View pop1, int type,MainAndBrandsEntity entity) {
        // The popup is built only on the first call; later calls just re-show it. Because of this,
        // type and entity are read only once, and the content set up at creation stays in place.
        if (popupWindow1 != null) {
            popupWindow1.showAsDropDown(pop1, 0, 5);
        } else {
            popView1 = getContext().getLayoutInflater().inflate(R.layout.uqionline_shop_popwindow, null, false);
            // The height wraps the content, while the other two popups fill the parent.
            popupWindow1 = new PopupWindow(popView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams params3 = getContext().getWindow().getAttributes();
            // Drops the popup below the clicked tab, 5 pixels lower.
            popupWindow1.showAsDropDown(pop1, 0, 5);
            getContext().getWindow().setAttributes(params3);
            // Any touch that reaches the popup's root view closes every open popup. Returning
            // false lets the event continue to other handlers.
            popView1.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    closePopupWindow();
                    return false;
                }
            });

            mPopListView1 = (ExpandableListView) popView1.findViewById(R.id.exlistview_common);
            mPopListView1.setGroupIndicator(null);

            mPopListView1.setFocusable(false);// 去除焦点，将焦点交给外层


            // Consuming group clicks stops groups from collapsing, so every group expanded below
            // stays open.
            mPopListView1.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });


            // The side bar shows the letter being touched in this dialog text view.
            dialog = (TextView) popView1.findViewById(R.id.dialog);
            SideBar indexBar = (SideBar) popView1.findViewById(R.id.sidrbar);
            indexBar.setTextView(dialog);


            mPopListSort = (ListView) popView1.findViewById(R.id.i_shop_sort);
            //主营项目
            if (type == 1) {
                popView1.findViewById(R.id.i_shop_main).setVisibility(View.GONE);
                popView1.findViewById(R.id.i_shop_main_title).setVisibility(View.GONE);
                popView1.findViewById(R.id.i_shop_brands).setVisibility(View.VISIBLE);
                popView1.findViewById(R.id.i_shop_sort).setVisibility(View.GONE);

                // Copies the model list and its index keys into a BrandListsEntity, which is the
                // type the adapter takes.
                BrandListsEntity b = new BrandListsEntity();
                b.setMbrand_list(entity.getMbrand_list());
                b.setMfirst_key(entity.getMfirst_key());
                carModleListsAdapter = new ModleListsAdapter(getContext(), mHandler, b);
                carModleListsAdapter.setChildleOnItemClick(modleChildleOnItemClick);
                mPopListView1.setAdapter(carModleListsAdapter);
                // This runs before any group is expanded, so getCount here equals the number of
                // groups.
                int groupCount = mPopListView1.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mPopListView1.expandGroup(i);
                }

                // Index key i is matched to group i, so the key list and the groups must be in the
                // same order.
                final List<String> firstKeyList = b.getMfirst_key();
                indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        dialog.setText(s);
                        for (int i = 0; i < firstKeyList.size(); i++) {
                            String currentKey = firstKeyList.get(i);

                            if (TextUtils.equals(s, currentKey)) {
                                mPopListView1.setSelectedGroup(i);
                                Log.e(TAG, "currentKey" + currentKey);

                                // Converts group i to its row in the flattened list, which
                                // includes the expanded children of earlier groups. Example: if
                                // group 0 has 3 children, group 1 sits at flat row 4.
                                final int finalI = mPopListView1.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                                mPopListView1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPopListView1.smoothScrollToPosition(finalI);//必须是异步的，否则定位不准
                                    }
                                });

                            }
                        }

                    }
                });


            }
        }
        // Hides the loading indicator shown by the tab click, on both the create path and the
        // re-show path.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 品牌类型
     */
    protected void initPopuptWindow2(View pop2, int type, final MainAndBrandsEntity entity) {
        // Same create-once, re-show-later flow as the model popup, but it fills the parent and
        // uses the brand list and its first keys.
        if (popupWindow2 != null) {
            popupWindow2.showAsDropDown(pop2, 0, 5);
        } else {
            popView2 = getContext().getLayoutInflater().inflate(R.layout.uqionline_shop_popwindow, null, false);
            popupWindow2 = new PopupWindow(popView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

            WindowManager.LayoutParams params = getContext().getWindow().getAttributes();
            popupWindow2.showAsDropDown(pop2, 0, 5);
            getContext().getWindow().setAttributes(params);
            popView2.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    closePopupWindow();
                    return false;
                }
            });

            mPopListView2 = (ExpandableListView) popView2.findViewById(R.id.exlistview_common);
            mPopListView2.setGroupIndicator(null);

            mPopListView2.setFocusable(false);// 去除焦点，将焦点交给外层

            mPopListView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });


            dialog = (TextView) popView2.findViewById(R.id.dialog);
            SideBar indexBar = (SideBar) popView2.findViewById(R.id.sidrbar);
            indexBar.setTextView(dialog);

            mPopListSort = (ListView) popView2.findViewById(R.id.i_shop_sort);

            //品牌
            if (type == 2) {
                popView2.findViewById(R.id.i_shop_main).setVisibility(View.GONE);
                popView2.findViewById(R.id.i_shop_main_title).setVisibility(View.GONE);
                popView2.findViewById(R.id.i_shop_brands).setVisibility(View.VISIBLE);
                popView2.findViewById(R.id.i_shop_sort).setVisibility(View.GONE);

                BrandListsEntity bs = new BrandListsEntity();
                bs.setBand_list(entity.getBand_list());
                bs.setFirst_key(entity.getFirst_key());
                brandListsAdapter = new BrandListsAdapter(getContext(), mHandler, bs);
                brandListsAdapter.setChildleOnItemClick(brandLildleOnItemClick);
                mPopListView2.setAdapter(brandListsAdapter);

                int groupCount = mPopListView2.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mPopListView2.expandGroup(i);
                }
                indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        dialog.setText(s);
                        // Reads the keys from the captured entity on every touch. Key i maps to
                        // group i in the same way as in the model popup.
                        List<String> firstKeyList = entity.getFirst_key();
                        for (int i = 0; i < firstKeyList.size(); i++) {
                            String currentKey = firstKeyList.get(i);
                            if (TextUtils.equals(s, currentKey)) {
                                mPopListView2.setSelectedGroup(i);
                                final int finalI = mPopListView2.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                                mPopListView2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPopListView2.smoothScrollToPosition(finalI);//必须是异步的，否则定位不准
                                    }
                                });
                                Log.e(TAG, "I==" + i);
                            }
                        }
                    }
                });
            }
        }
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 综合
     */
    protected void initPopuptWindow3(View pop3, int type, MainAndBrandsEntity entity) {
        // The sort popup is also built once. It shows only the list from entity.getOrby_list(),
        // and the chosen option is applied in message 1333.
        if (popupWindow3 != null) {
            popupWindow3.showAsDropDown(pop3, 0, 5);
        } else {
            popView3 = getContext().getLayoutInflater().inflate(R.layout.uqionline_shop_popwindow, null, false);
            popupWindow3 = new PopupWindow(popView3, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            WindowManager.LayoutParams params1 = getContext().getWindow().getAttributes();
            popupWindow3.showAsDropDown(pop3, 0, 5);
            getContext().getWindow().setAttributes(params1);

            popView3.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    closePopupWindow();
                    return false;
                }
            });

            mPopListSort = (ListView) popView3.findViewById(R.id.i_shop_sort);
            if (type == 3) {
                popView3.findViewById(R.id.i_shop_main).setVisibility(View.GONE);
                popView3.findViewById(R.id.i_shop_main_title).setVisibility(View.GONE);
                popView3.findViewById(R.id.i_shop_brands).setVisibility(View.GONE);
                popView3.findViewById(R.id.i_shop_sort).setVisibility(View.VISIBLE);
                shopSortAdapter = new ShopSortAdapter(getContext(), mHandler, entity.getOrby_list());
                mPopListSort.setAdapter(shopSortAdapter);
            }
        }
        mHandler.sendEmptyMessage(2);
    }


    //关闭PopupWindow
    private void closePopupWindow() {
        // Each popup is null-checked first, so this works before any popup exists. Any that are
        // showing are dismissed.
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params2);
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params2);
        }
        if (popupWindow3 != null && popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            WindowManager.LayoutParams params2 = getContext().getWindow().getAttributes();
            getContext().getWindow().setAttributes(params2);
        }
    }

    /**
     * Returns all three tabs to the unselected text colour and arrow icon.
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
        // Only a RESULT_OK from the search screen with request code 1000 is handled; anything else
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                page = 1;
                // The keyword becomes the search term, and gc_id, brand, zy and orby are cleared,
                // restarting at page 1. mList is kept, so with page 1 the response clears and
                // refills the current list, or builds a new adapter if isFirstIn is still set.
                String keyword = data.getStringExtra("keyword");
                titleBar.setText(keyword);
                map.put("keyword", keyword);
                map.put("page", page + "");
                map.put("gc_id", "");
                map.put("brand", "");
                map.put("zy", "");
                map.put("orby", "");
                resetSelectStatus();
                UQIOnLineDatabaseF.getInstance().addShopSearchHistory(getContext(), mHandler, keyword);
                if (AppInfo.checkInternet(getContext())) {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
                } else {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次切换城市后 需要刷新重新获取数据
        if (! TextUtils.equals(map.get("city_id"),SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID))) {
            // Resets every filter entry and the list, so the next response builds a new adapter
            // for the new city.
            isFirstIn = false;
            resetSelectStatus();
            mList = null;
            page = 1;
            map.put("page", page + "");
            map.put("keyword", "");
            map.put("gc_id", "");
            map.put("brand", "");
            map.put("carmodel", "");
            map.put("zy", "");
            map.put("orby", "");
            map.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getShops(getContext(), mHandler, map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any loading indicator still showing when the fragment stops.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties mList when it exists.
        if (mList != null) {
            mList.clear();
        }
    }
}
