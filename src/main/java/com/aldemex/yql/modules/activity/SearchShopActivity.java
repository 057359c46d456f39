/*
 * Search screen for shops that reuses the product search layout but returns the chosen keyword to
 * its caller through setResult instead of opening a results screen. When online it requests hot
 * terms and search history together through UQIOnLineDatabaseF, whose replies reach
 * onHandlerThread as already parsed lists under fixed message codes. History fills the list and
 * hot terms fill the grid. Submitting typed text or tapping a history row ends the activity with
 * RESULT_OK and a "keyword" extra.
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
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.adapter.SearchGvAdapter;
import com.aldemex.yql.common.adapter.SearchLvAdapter;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.modules.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchShopActivity extends BaseActivity implements View.OnClickListener {
    Button btn_search;
    Button btn_clear;
    EditText mEditText;
    SearchLvAdapter searchHistoryAdapter;
    ListView mListView;
    String city_id;
    List<String> list;
    /**
     * History rows from a 1331 message; row clicks index it by position.
     */
    List<SearchHistoryEntity> list2;
    MyGridView myGridView;
    /**
     * Holds only the page number; no page size is sent here, unlike SearchActivity.
     */
    private Map<String, String> map = null;
    private int page = 1;// 第几页

    @Override
    protected void initView(Bundle savedInstanceData) {
        setContentView(R.layout.uqionline_mall_search);
        map = new HashMap<>();
        map.put("page", page + "");
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            // 显示加载进度
            mHandler.sendEmptyMessage(1);
            // Both requests are sent back to back; each reply's handler case sends the
            // hide-progress message, so it is sent once per reply.
            UQIOnLineDatabaseF.getInstance().getShopHotSearch(this, mHandler, map);
            UQIOnLineDatabaseF.getInstance().getShopSearchHistory(this, mHandler, map);
        }
        // Views are looked up after the requests start; the handler cases use mListView and
        // myGridView, so replies must be handled after this call has run.
        initView();
    }

    private void initView() {
        city_id = getIntent().getStringExtra("city_id");
        findViewById(R.id.ll_page_back).setOnClickListener(this);
        myGridView = (MyGridView) findViewById(R.id.gv_search);
        mListView = (ListView) findViewById(R.id.lv_search);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The tapped history keyword goes back to the caller with RESULT_OK; the caller
                // performs the search.
                intent.putExtra("keyword", list2.get(i).getKeyword());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_clear = (Button) findViewById(R.id.btn_clearsearch);
        mEditText = (EditText) findViewById(R.id.home_search);
        mEditText.setHint("输入名称/地址/主营/品牌");
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!AppInfo.checkInternet(SearchShopActivity.this)) {
                    ToastUtil.show(SearchShopActivity.this, R.string.network_is_not_connected);
                    return false;
                }
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.show(SearchShopActivity.this, "请输入搜索关键字");
                    return false;
                }
                // Unlike product search, IME_ACTION_SEARCH is not accepted here, only send or a
                // hardware Enter. The network and empty checks above still run first for every
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The untrimmed text is returned, and no history entry is recorded on this
                    // path.
                    String menu_id = mEditText.getText().toString();
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setFocusable(false);// 焦点在编辑框，而非listView
                    Intent intent = new Intent();
                    intent.putExtra("keyword", menu_id);
                    setResult(RESULT_OK, intent);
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
            case R.id.btn_clearsearch://清空按钮
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // The outcome arrives on mHandler as 1004 or 1005.
                UQIOnLineDatabaseF.getInstance().deleteShopSearchHistory(this, mHandler);
                break;
            case R.id.btn_search:
            // The search button behaves like back here: the keyboard is hidden and the screen
            // finishes without setResult, so the caller receives RESULT_CANCELED and no keyword.
            case R.id.ll_page_back:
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
            case 1006: {
                // 重新获取搜索历史记录
                UQIOnLineDatabaseF.getInstance().getShopSearchHistory(this, mHandler, map);
                break;
            }
            case 1004: {//清空搜索记录成功
                mListView.setVisibility(View.GONE);
                ToastUtil.show(this, "成功清空记录");
                break;
            }

            case 1005: {//清空搜索记录失败
                ToastUtil.show(this, "清空记录失败");
                break;
            }
            case 1331: {

                //获取历史搜索记录，隐藏加载进度
                mHandler.sendEmptyMessage(2);
                // msg.obj is cast to a history list without a type check; null or empty hides the
                // list.
                list2 = (List<SearchHistoryEntity>) msg.obj;
                if (list2 == null || list2.size() <= 0) {
                    mListView.setVisibility(View.GONE);
                    return;
                }
                searchHistoryAdapter = new SearchLvAdapter(this, list2, this);
                mListView.setAdapter(searchHistoryAdapter);
                DataUtils.setListViewHeightBasedOnChildren(mListView);
                break;
            }

            case 1333: {
                //获取热搜数据，隐藏加载进度
                mHandler.sendEmptyMessage(2);
                // Unlike 1331, there is no null or empty check; the list goes straight to the
                // adapter and the grid's visibility is left unchanged.
                list = (List<String>) msg.obj;
                SearchGvAdapter searchGvAdapter = new SearchGvAdapter(this, list, this, 1);
                myGridView.setAdapter(searchGvAdapter);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
