/*
 * Lets the user type a VIN on a custom on-screen keyboard, check it, and look up matching car
 * types, while keeping a server-side history of searched VINs. initEventAndData attaches both list
 * adapters, requests the first page of history and hooks up the keyboard; the search button and
 * the keyboard's action button both lead to Sousuo. Sousuo validates the input, then fires two
 * independent requests: one saves the VIN, and its success reloads history; the other fetches car
 * types, and its success swaps the history panel for the car type panel. historyList and
 * carTypeList are shared with their adapters and are refilled in place before
 * notifyDataSetChanged.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.VinCarTypeAdapter;
import com.aldemex.yql.common.adapter.VinCarTypeEntity;
import com.aldemex.yql.common.adapter.VinHistoryAdapter;
import com.aldemex.yql.common.entity.VinHistoryEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.UDataApi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CheckVinUtils;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.factory.NullStringToEmptyAdapterFactory;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchVinActivity extends BaseActivityByGushi {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.searchView)
    EditText mSearchView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vin_layout)
    LinearLayout vinLayout;
    @BindView(R.id.vin_listView)
    ListView vinListView;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.cartype_layout)
    LinearLayout cartypeLayout;
    @BindView(R.id.cartype_listView)
    ListView cartypeListView;
    @BindView(R.id.sv_root_view)
    ScrollView sv_root_view;
    public static final String TAG = "SearchVinActivity";
    /**
     * Backing list handed to vinAdapter in init; the callbacks clear and refill this same instance
     * rather than replacing it, then notify vinAdapter.
     */
    List<VinHistoryEntity> historyList = new ArrayList<>();
    VinHistoryAdapter vinAdapter;
    /**
     * Same arrangement for car type results, shown through vinCarAdapter.
     */
    List<VinCarTypeEntity> carTypeList = new ArrayList<>();
    VinCarTypeAdapter vinCarAdapter;


    private SpeechSynthesizer mTts;
    private String saynumber;
    /**
     * Custom keyboard controller created in initMoveKeyBoard; onKeyDown and the text watcher both
     * call into it, so both depend on initMoveKeyBoard having run.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_vin;
    }

    @Override
    protected void initEventAndData() {
        //显示actionBar
        setToolBar(toolbar, "Vin码定型");
         // init runs first so that vinAdapter exists before any history response can reach
         // getHistoryCallBack.
         init();
        getListVinRecord();
        initMoveKeyBoard();

    }
    private void initMoveKeyBoard() {
        //		 注册软键盘的显示和隐藏的监听事件
        keyboardUtil = new KeyboardUtil(this, rootView, sv_root_view);
        // setOtherEdittext and the touch listener attach mSearchView to this keyboard, and
        // mTextWatcher keeps the keyboard's key label in step with the input.
        keyboardUtil.setOtherEdittext(mSearchView);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new inputOverListener());
        mSearchView.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        mSearchView.addTextChangedListener(mTextWatcher);
        // The keyboard's action button runs the same search as the search_tv button.
        keyboardUtil.setOnButtonListener(new buttonListener());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here (repeat count 0); while the custom keyboard is
        // showing, the press hides the keyboards and their layout and returns without calling
        // super, so it closes the keyboard instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyboardUtil.isShow) {
                keyboardUtil.hideSystemKeyBoard();
                keyboardUtil.hideAllKeyBoard();
                keyboardUtil.hideKeyboardLayout();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * After every edit, shows on a key label of the custom keyboard either the current length or
     * the result of the VIN check.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text so afterTextChanged can read its length.
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            String vin = mSearchView.getText().toString().trim();
            // number counts the raw text, including any spaces that were trimmed from vin.
            int number = temp.length();// 变化后的长度
        // 判断键盘对象是否为空
            if (null != KeyboardUtil.keyboardView) {
                // At exactly 17 characters the label reports whether CheckVinUtils accepts the
                // VIN; any other length shows the count, e.g. 9 characters gives "9位".
                if (17 == number) {
                    if (!CheckVinUtils.checkVIN(vin)) {
                        keyboardUtil.setKeyLabel("不符合VIN规范");
                    } else {
                        keyboardUtil.setKeyLabel("校验通过");
                    }
                } else {
                    keyboardUtil.setKeyLabel(number + "位");
                }
            }
        }


    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick methods through
        // SearchVinActivity_ViewBinding; the view fields are null until this runs.
        ButterKnife.bind(this);

    }
    private void init() {
        vinAdapter = new VinHistoryAdapter(this,historyList);
        vinListView.setAdapter(vinAdapter);
        vinListView.setTextFilterEnabled(true);
        vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Tapping a history entry copies its VIN into the search field, which fires the
                 // text watcher, and brings the history panel back in place of the car type panel;
                 // it does not start a search.
                 String vin = historyList.get(position).getVin();
                 mSearchView.setText(vin);
                 vinLayout.setVisibility(View.VISIBLE);
                 cartypeLayout.setVisibility(View.GONE);

             }
         }
        );
        vinCarAdapter = new VinCarTypeAdapter(this,carTypeList);
        cartypeListView.setAdapter(vinCarAdapter);
        cartypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a car type opens VinDetialsActivity with the whole entity passed as a
                // Serializable extra under "vinCarTypeEntity", so VinCarTypeEntity has to stay
                // Serializable for putSerializable to accept it.
                VinCarTypeEntity entity = carTypeList.get(position);
                Intent intent = new Intent(getContext(),VinDetialsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("vinCarTypeEntity",entity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    private void getListVinRecord(){
        // Requests only the first page of 10 history records; the token and client info come from
        // SpUtil with empty defaults. Without a connection it shows a toast and returns before
        // startLoading, so no loading indicator is opened.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "10");
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getListVinRecord(getContext(), params, getHistoryCallBack);
    }
    /**
     * Handles the history list reply: code 1000 carries the records as a JSON array in result, and
     * any other code has its message shown as a toast.
     */
    RequestCallBack getHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            stopLoading();
            String result = stringResponseInfo.result;
            ALog.json(TAG, result);
            // An empty body returns after stopLoading without touching the list.
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");

                    // A result of "[]" (length 2) or shorter means no records, so the shown list
                    // is emptied, as after clearing history.
                    if (result1.length() <= 2) {
                        historyList.clear();
                        vinAdapter.notifyDataSetChanged();
                        return;
                    }
                    Type type = new TypeToken<List<VinHistoryEntity>>() {
                    }.getType();
                    List<VinHistoryEntity> traveTicketList = new Gson().fromJson(result1, type);
                    // A parsed list with no entries leaves the current entries untouched.
                    if (traveTicketList.size() <= 0) {
                        return;
                    }
                    historyList.clear();
                    historyList.addAll(traveTicketList);
                    vinAdapter.notifyDataSetChanged();
                } else {
                    if (code == 1001) {
                        Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // A body missing code, message or result, or one that is not valid JSON, ends here
                // and toasts the exception message.
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Network failures end the loading state and toast the exception message.
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The clear button only sends a delete request; the shown list changes once the server
     * confirms and the history is fetched again.
     */
    @OnClick(R.id.tv_clean)
    public void onViewClicked() {
        clearHistoryRecord();
    }

    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
        }
    }

    ;

    class inputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {
        }
    }

    ;

    class buttonListener implements KeyboardUtil.ButtonListener {

        @Override
        public void buttonEvent(EditText editText) {
            Sousuo();
        }
    }

    /**
     * Reply to saving a searched VIN: code 1000 triggers getListVinRecord so the new entry
     * appears, and other codes toast the server message.
     */
    RequestCallBack savaHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            stopLoading();
            String result = stringResponseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                  getListVinRecord();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Reply to clearing history, handled like savaHistoryCallBack: success reloads the list from
     * the server.
     */
    RequestCallBack delectedHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            stopLoading();
            String result = stringResponseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    getListVinRecord();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the searched VIN to be stored in history; Sousuo calls it right before queryCharByVIn.
     */
    private void savaHistoryRecord(String vin) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("vin", vin);
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addRecord(getContext(), params, savaHistoryCallBack);
    }
    private void clearHistoryRecord(){
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("id", "");
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectedVinRecord(getContext(), params, delectedHistoryCallBack);
    }
    @OnClick(R.id.search_tv)
    public void onSearchClicked() {
        Sousuo();
    }

    /**
     * Shared by the search button and the keyboard action button.
     */
    private void Sousuo() {
        String vin = mSearchView.getText().toString().trim();
        // Entries of 16 characters or fewer are rejected with a prompt for a 17-character VIN.
        // Longer entries pass this test and CheckVinUtils.checkVIN decides, so an 18-character
        // string still reaches checkVIN.
        if (TextUtils.isEmpty(vin)||vin.length()<=16) {
            ToastUtil.show(getContext(),"请输入17位VIN码");
            return;
        }
        boolean is = CheckVinUtils.checkVIN(vin);
        if (!is) {
            ToastUtil.show(getContext(),"请输入正确的VIN码");
            return;
        }
         // Both requests start at once and do not wait for each other; the save goes through
         // ApiGushi and the car type query through UDataApi, each with its own callback.
         savaHistoryRecord(vin);
        queryCharByVIn(vin);
    }
    private void queryCharByVIn(String vin){

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("vinCode",vin );
        params.addBodyParameter("source","0");
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UDataApi.getCartypeByVin(getContext(), params, getCarTypeByVinCallBack);
    }
     /**
      * The car type reply uses a string code where "000000" means success, unlike the integer 1000
      * of the history calls; the vehicles sit in body.vehicleList.
      */
     RequestCallBack getCarTypeByVinCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            stopLoading();
            String result = stringResponseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                if ("000000".equals(code)) {
               // The panels are swapped as soon as the code succeeds, before the list is read, so
               // an empty result still hides the history.
               vinLayout.setVisibility(View.GONE);
               cartypeLayout.setVisibility(View.VISIBLE);

                    String result1 = jsonObject.getJSONObject("body").getJSONArray("vehicleList").toString();

                    // A vehicleList that serialises to "[]" clears old results and toasts that no
                    // matching car type exists.
                    if (result1.length() <= 2) {
                        carTypeList.clear();
                        vinCarAdapter.notifyDataSetChanged();
                        Toast.makeText(SearchVinActivity.this, "暂无适配车型", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    Type type = new TypeToken<List<VinCarTypeEntity>>() {
                    }.getType();
                    // Parsed with a Gson that has NullStringToEmptyAdapterFactory registered,
                    // unlike the plain Gson used for history.
                    List<VinCarTypeEntity> traveTicketList = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                            .fromJson(result1, type);
                    if (traveTicketList.size() <= 0) {
                        return;
                    }
                    carTypeList.clear();
                    carTypeList.addAll(traveTicketList);
                    vinCarAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
}
