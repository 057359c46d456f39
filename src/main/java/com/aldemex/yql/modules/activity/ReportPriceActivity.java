/*
 * Shows one quotation for an order, identified by the order_sn and bind_order_sn extras, and lets
 * the user chat with the quoting party or confirm the quote. initView loads the detail over HTTP;
 * getDataCalBack fills the parts list, vehicle fields and total, stores im_to_username, and sets
 * the bottom bar from the returned status. The chat button logs in to the Hyphenate chat SDK and
 * opens ChatActivity; the confirm button posts status 4, sends a chat message about the
 * confirmation, posts SwipeReportListEvent and closes. Both actions use im_to_username, which is
 * set only after the detail reply arrives.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.ReportPriceAdapter;
import com.aldemex.yql.common.entity.GoodItemlEntity;
import com.aldemex.yql.common.entity.ReportPriceEntity;
import com.aldemex.yql.common.event.SwipeReportListEvent;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BigDecimalDemo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPriceActivity extends BaseActivity {

    private static final String TAG = "ReportPriceActivity";

    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    /**
     * Not bound by ButterKnife; it is looked up by hand in initView and installed as the action
     * bar, so its home item is handled in onOptionsItemSelected.
     */
    Toolbar toolbar;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    private String order_sn;
    /**
     * Chat peer taken from the detail reply; it stays null until getDataCalBack sets it.
     */
    private String im_to_username;
    private String bind_order_sn;
    private Activity context;
    private MyListView mylistview;
    private ReportPriceAdapter reportPriceAdapter;
    /**
     * Backing list shared with reportPriceAdapter; the detail callback appends to it and the total
     * is summed over it.
     */
    private List<GoodItemlEntity> goodItemlist;
    private String status;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_activity);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        bind_order_sn = getIntent().getStringExtra("bind_order_sn");
        order_sn = getIntent().getStringExtra("order_sn");
        initView();
        initData();
    }


    private void initView() {
        mylistview = (MyListView) this.findViewById(R.id.mylistview);
        goodItemlist = new ArrayList<>();
        reportPriceAdapter = new ReportPriceAdapter(ReportPriceActivity.this, goodItemlist);
        mylistview.setAdapter(reportPriceAdapter);
    }

    private void initData() {
        // The body carries the stored access token and client info (empty strings if never saved),
        // both order ids, the platform and the app version. The progress dialog shown below is
        // closed in both callback branches.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(ReportPriceActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("order_sn", order_sn);
        params.addBodyParameter("bind_order_sn", bind_order_sn);
        params.addBodyParameter("client_type", "android");//客户端类型
        params.addBodyParameter("v", AppInfo.getAppVersionName(ReportPriceActivity.this, getPackageName()));//版本号
        params.addBodyParameter("client_info", SpUtil.getString(ReportPriceActivity.this, Constant.CLIENTINFO, ""));
        startProgressDialog("");
        ApiGushi.getEnquiryOrderDetail(params, getDataCalBack);
    }

    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            String result = responseInfo.result;
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(ReportPriceActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 counts as success; any other code shows a generic failure toast.
                if (code == 1000) {

                    String strResult = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is treated as
                    // having no detail.
                    if (strResult.length()<=2){
                        Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ReportPriceEntity picListEntity = new Gson().fromJson(strResult, ReportPriceEntity.class);

                    // car_parts_info arrives as a JSON string inside the result and is parsed a
                    // second time into the item list.
                    String car_parts_info = picListEntity.getCar_parts_info();
                    if (!StringUtils.isEmpty(car_parts_info)) {
                        Type itemsType = new TypeToken<List<GoodItemlEntity>>() {
                        }.getType();
                        List<GoodItemlEntity> goodItemlists = new Gson().fromJson(car_parts_info, itemsType);
                        // Items are appended rather than replaced; initData runs once per screen,
                        // so the list holds one reply's items.
                        goodItemlist.addAll(goodItemlists);
                        reportPriceAdapter.notifyDataSetChanged();
                    }

                    if (picListEntity.getIm_to_username() != null) {
                        im_to_username = picListEntity.getIm_to_username();
                    }
                    if (!TextUtils.isEmpty(picListEntity.getCar_info())) {
                        tvCarmoudle.setText(picListEntity.getCar_info());
                    } else {
                        tvCarmoudle.setText("");
                    }
                    if (!TextUtils.isEmpty(picListEntity.getVin_code())) {
                        tvVin.setText(picListEntity.getVin_code());
                    } else {
                        tvVin.setText("");
                    }

                    // Sums num times amount over items whose num and amount are both non-null;
                    // items with either null are skipped, and empty strings count as 0. For
                    // example, items with num "2", amount "15.5" and num "3", amount "" add 2 ×
                    // 15.5 and 3 × 0.
                    double tempmoney = 0;
                    for (int i = 0; i < goodItemlist.size(); i++) {
                        String number = "0";//数量
                        String price = "0";//单价
                        boolean hasNum = goodItemlist.get(i).getNum() != null;
                        boolean hasPrice = goodItemlist.get(i).getAmount() != null;
                        if (hasNum & hasPrice) {
                            number = goodItemlist.get(i).getNum();
                            price = goodItemlist.get(i).getAmount();
                            //空值按 0 计算
                            if (StringUtils.isEmpty(number)) {
                                number = "0";
                            }
                            if (StringUtils.isEmpty(price)) {
                                price = "0";
                            }
                            //乘法
                            double mul = new BigDecimalDemo().mul(Double.parseDouble(number), Double.parseDouble(price));
                            tempmoney = tempmoney + mul;
                        }
                    }
                    // Uses Java's default double-to-string form, so a whole total shows with one
                    // decimal, such as 31.0.
                    tvTotalMoney.setText(tempmoney + "");

                    // Status 1 and 3 show the bottom bar with confirm disabled and gray, 2 shows
                    // it with confirm enabled, and 4 hides the bar; any other value leaves the bar
                    // as laid out.
                    status = picListEntity.getStatus();
                    if(TextUtils.equals("1",status)){
                        llBottom.setVisibility(View.VISIBLE);
                        tvReceive.setClickable(false);
                        tvReceive.setBackgroundResource(R.color.gray);
                    }else if(TextUtils.equals("2",status)){
                        llBottom.setVisibility(View.VISIBLE);
                        tvReceive.setClickable(true);
                        tvReceive.setBackgroundResource(R.color.oragren);
                    }else if(TextUtils.equals("3",status)){
                        llBottom.setVisibility(View.VISIBLE);
                        tvReceive.setClickable(false);
                        tvReceive.setBackgroundResource(R.color.gray);
                    }else if(TextUtils.equals("4",status)){
                        llBottom.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ReportPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            Toast.makeText(ReportPriceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    };
    private ReportPriceEntity totalData;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_continue, R.id.tv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                goToChat();
                break;
            case R.id.tv_receive:
                commitReceive();
                break;
        }
    }


    private void goToChat() {
        // The local chat database is closed before logging in again with the chat credentials
        // stored in preferences.
        HXDBManager.getInstance().closeDB();
        final String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        final String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        Log.e("TAG", "username" + username);
        // 调用sdk登陆方法登陆聊天服务器
        HXHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // On login success the current profile is fetched asynchronously and, without
                // waiting for it, the chat opens with im_to_username as the peer.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("userId", im_to_username);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                Log.e("TAG", "登录环信失败！");
                stopProgressDialog();
            }
        });

    }

    /**
     * Posts the same identifiers as the detail request plus im_to_username and status "4", the
     * value that hides the bottom bar when the detail is loaded.
     */
    private void commitReceive() {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(ReportPriceActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("order_sn", order_sn);
        params.addBodyParameter("bind_order_sn",bind_order_sn );
        params.addBodyParameter("client_type", "android");//客户端类型
        params.addBodyParameter("im_to_username", im_to_username);
        params.addBodyParameter("status", "4");
        params.addBodyParameter("v", AppInfo.getAppVersionName(ReportPriceActivity.this, getPackageName()));//版本号
        params.addBodyParameter("client_info", SpUtil.getString(ReportPriceActivity.this, Constant.CLIENTINFO, ""));
        startProgressDialog("");
        ApiGushi.modify(params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopProgressDialog();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // On code 1000 the server message is shown, a confirmation message goes to the
                    // chat peer, SwipeReportListEvent is posted to the default EventBus, and the
                    // screen closes. Any other code only closes the dialog.
                    if (code == 1000) {
                        Toast.makeText(ReportPriceActivity.this, message, Toast.LENGTH_SHORT).show();

                        // Payload attached to the chat message as the track attribute, with
                        // verifyorder as its message type.
                        PictureText picTextExt = new PictureText();
                        picTextExt.setMessageType("verifyorder");
                        picTextExt.setDescription("我已确认报价单: " + order_sn);
                        picTextExt.setOrderSn(order_sn);
                        picTextExt.setBindOrderSn(bind_order_sn);
                        sendVerifyOrderExtMessage(picTextExt, im_to_username);
                        EventBus.getDefault().post(new SwipeReportListEvent());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ReportPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopProgressDialog();
                Toast.makeText(ReportPriceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认报价单消息
     *
     * @param pictureText
     * @param toChatUsername
     */
    private void sendVerifyOrderExtMessage(PictureText pictureText, String toChatUsername) {
        // The text body is a fixed title; the order data and sender profile travel in the
        // attributes.
        String title = "确认报价单";
        EMMessage message = EMMessage.createTxtSendMessage(title, toChatUsername);

        JSONObject userinfoJsonObject = getUserInfoJsonObject();
        message.setAttribute("userinfo", userinfoJsonObject);

        JSONObject jsonObject = pictureText.getJSONObject();
        // If the payload yields no JSON object, nothing is sent.
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    @NonNull
    private JSONObject getUserInfoJsonObject() {
        // Builds the sender profile from stored values, each defaulting to an empty string.
        // address joins area and street with a space, so two empty values give " ". A
        // JSONException is only logged, and the object is returned with whatever was put before
        // it.
        JSONObject userinfoJsonObject = new JSONObject();
        String usename = SpUtil.getString(getContext(), Constant.NICKNAME, "");
        String avatar = SpUtil.getString(getContext(), Constant.AVATAR, "");
        String true_name = SpUtil.getString(getContext(), Constant.TRUE_NAME, "");
        String area_info = SpUtil.getString(getContext(), Constant.AREA_INFO, "");
        String address = SpUtil.getString(getContext(), Constant.ADDRESS, "");
        String mob_phone = SpUtil.getString(getContext(), Constant.MOB_PHONE, "");
        try {
            userinfoJsonObject.put("nickname", usename);
            userinfoJsonObject.put("avatar", avatar);
            userinfoJsonObject.put("truename", true_name);
            userinfoJsonObject.put("mobile", mob_phone);
            userinfoJsonObject.put("address", area_info + " " + address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userinfoJsonObject;
    }
}
