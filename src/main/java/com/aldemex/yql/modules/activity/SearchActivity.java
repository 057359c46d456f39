/*
 * Lets the user search products by keyword. On start it requests hot search terms, and only when
 * that reply arrives does it request the user's search history; hot terms fill the grid and
 * history fills the list. Every server reply comes back as a raw string through mHandler to
 * onHandlerThread, keyed by the request-code fields, and is parsed with UQIManager. Submitting
 * typed text or tapping a history row opens ProductListsActivity with the keyword and closes this
 * screen. The clear button asks the server to delete the history and hides the list if that
 * succeeds.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.adapter.SearchGvAdapter;
import com.aldemex.yql.common.adapter.SearchLvAdapter;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.factory.UQIManager;
import com.aldemex.yql.modules.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 搜索商品
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private SearchLvAdapter searchHistoryAdapter;
    private Button btn_search;
    private Button btn_clear;
    private EditText mEditText;
    /**
     * Read from the launching intent in initView() and forwarded on typed searches; history-row
     * taps take the city id from saved preferences instead.
     */
    private String city_id;
    private List<String> list;
    /**
     * History entries from the last successful GET_USER_SEARCH_HISTORY reply; the list click
     * listener indexes it by row position, so it must stay the same list the adapter shows.
     */
    private List<SearchHistoryEntity> mList;
    private MyGridView myGridView;
    private final int GET_USER_SEARCH_HISTORY = 1000;//获取用户搜索历史记录
    private final int GET_USER_SEARCH_HOT = 1010;//热搜的接口
    private final int DEL_USER_SEARCH_HOT = 1020;//清空用户搜索的接口
    /**
     * Request parameters shared by the hot-search and history requests; prepareMap() must build it
     * before either request is sent.
     */
    private Map<String, String> map = null;
    /**
     * Read only when prepareMap() builds the map, so changing it later does not reach any request
     * unless the map is rebuilt.
     */
    private int page = 1;// 第几页

    @Override
    protected void initView(Bundle savedInstanceData) {
        // The layout must be set before initView() looks up views. Without a network connection
        // this returns before any request, and because history is only requested from the
        // hot-search reply, neither grid nor list is ever filled.
        setContentView(R.layout.uqionline_mall_search);
        initView();
        prepareMap();
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // 显示加载进度
        mHandler.sendEmptyMessage(1);
        // The reply is handled as GET_USER_SEARCH_HOT in onHandlerThread, which also starts the
        // history request.
        UQIOnLineDatabaseREC.getInstance().getHotSearch(this, mHandler, map, GET_USER_SEARCH_HOT);
    }

    private void prepareMap() {
        map = new HashMap<String, String>();
        map.put("page", page + "");
        // Page size is fixed, so the map sent is, for example, page "1" and pagesize "10".
        map.put("pagesize", "10");
    }

    private void initView() {
        city_id = getIntent().getStringExtra("city_id");
        findViewById(R.id.ll_page_back).setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.gv_search);
        mListView = (ListView) findViewById(R.id.lv_search);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                // The history keyword is passed as both keyword and itemName; the city id comes
                // from SpUtil, falling back to CommDatas.CITYID, not from city_id.
                intent.putExtra("keyword", mList.get(i).getKeyword());// 关键字
                intent.putExtra("itemName", mList.get(i).getKeyword());
                intent.putExtra("city_id", SpUtil.getString(SearchActivity.this, Constant.CITYID, CommDatas.CITYID));// 城市id
                startActivity(intent);
                finish();
            }
        });
        btn_clear = (Button) findViewById(R.id.btn_clearsearch);
        mEditText = (EditText) findViewById(R.id.home_search);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // These checks run for every editor action before its type is examined, so with no
                // network or blank text a toast is shown and false lets the system handle the
                // action.
                if (!AppInfo.checkInternet(SearchActivity.this)) {
                    ToastUtil.show(SearchActivity.this, R.string.network_is_not_connected);
                    return false;
                }
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.show(SearchActivity.this, "输入关键字搜索配件");
                    return false;
                }
                // event is null for soft-keyboard actions, hence the null guard before reading the
                // key code; send, search or a hardware Enter all submit.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Trimming is used only for the emptiness check, so the text is sent with any
                    // surrounding spaces, e.g. " tyre " stays " tyre ".
                    String menu_id = mEditText.getText().toString();

                    // Records the keyword in the user's search history before handing off to
                    // ProductListsActivity.
                    UQIOnLineDatabaseREC.getInstance().addSearchHistory(SearchActivity.this, mHandler, menu_id);

                    mListView.setVisibility(View.VISIBLE);
                    mListView.setFocusable(false);// 焦点在编辑框，而非listView
                    Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                    intent.putExtra("keyword", menu_id);
                    intent.putExtra("city_id", city_id);// 城市id
                    intent.putExtra("itemName", menu_id);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clearsearch:// 清空搜索记录

                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // The reply is handled as DEL_USER_SEARCH_HOT; the history list is hidden only if
                // both the raw reply and the parsed state pass the error checks.
                UQIOnLineDatabaseREC.getInstance().deleteSearchHistory(this, mHandler, DEL_USER_SEARCH_HOT);
                break;
            case R.id.btn_search:
            // Both buttons end by hiding the soft keyboard and finishing; the search button first
            // validates and starts ProductListsActivity, and if validation fails it returns early,
            // leaving the screen open.
            case R.id.ll_page_back:
                if (v.getId() == R.id.btn_search) {

                    if (!AppInfo.checkInternet(this)) {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                        return;
                    }

                    if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        ToastUtil.show(this, "输入关键字搜索配件");
                        return;
                    }

                    String menu_id = mEditText.getText().toString();
                    UQIOnLineDatabaseREC.getInstance().addSearchHistory(this, mHandler, menu_id);

                    mListView.setVisibility(View.VISIBLE);
                    mListView.setFocusable(false);// 焦点在编辑框，而非listView
                    Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                    intent.putExtra("keyword", menu_id);
                    intent.putExtra("city_id", city_id);// 城市id
                    intent.putExtra("itemName", menu_id);
                    startActivity(intent);
                    finish();
                }

                (((InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(mEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case GET_USER_SEARCH_HISTORY: {
                String post = (String) msg.obj;
                // An empty reply or one starting with the request-error string resource counts as
                // failure and hides the history list.
                if (TextUtils.isEmpty(post) || post.startsWith(getString(R.string.str_request_error))) {
                    mListView.setVisibility(View.GONE);
                    return;
                }
                mList = UQIManager.getInstance().parserUserSearchRecord(this, post);
                if (mList == null || mList.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    return;
                }
                searchHistoryAdapter = new SearchLvAdapter(this, mList, this);
                mListView.setAdapter(searchHistoryAdapter);
                // Sizes the list to its rows, so it must follow setAdapter.
                DataUtils.setListViewHeightBasedOnChildren(mListView);
                break;
            }
            case GET_USER_SEARCH_HOT: {//热搜的数据
                // 隐藏加载进度
                mHandler.sendEmptyMessage(2);
                // History is requested before this reply is checked, so it is fetched even when
                // the hot-search request failed; this is the only place history is requested.
                UQIOnLineDatabaseREC.getInstance().getSearchHistory(this, mHandler, map, GET_USER_SEARCH_HISTORY);
                String post = (String) msg.obj;
                if (TextUtils.isEmpty(post) || post.startsWith(getString(R.string.str_request_error))) {
                    myGridView.setVisibility(View.GONE);
                    return;
                }
                // A null or empty parse result hides the grid, the same as a failed request.
                list = UQIManager.getInstance().parserHotSearchCategory(post);
                if (list == null || list.size() == 0) {
                    myGridView.setVisibility(View.GONE);
                    return;
                }
                myGridView.setVisibility(View.VISIBLE);
                // This screen passes 0 as the last adapter argument; SearchShopActivity passes 1.
                SearchGvAdapter searchGvAdapter = new SearchGvAdapter(this, list, this, 0);
                myGridView.setAdapter(searchGvAdapter);
                searchGvAdapter.notifyDataSetChanged();
                break;
            }
            case DEL_USER_SEARCH_HOT: {//清空用户搜索历史数据
                String post = (String) msg.obj;
                if (TextUtils.isEmpty(post) || post.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "清空记录失败");
                    return;
                }
                // A second check on the parsed state uses the same error-prefix rule, and both
                // failure paths show the same toast.
                String state = UQIManager.getInstance().parserDeletSearchRecord(post);
                if (TextUtils.isEmpty(state) || state.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "清空记录失败");
                    return;
                }
                mListView.setVisibility(View.GONE);
                ToastUtil.show(this, "成功清空记录");
                break;
            }
            default:
                break;
        }
    }
}
