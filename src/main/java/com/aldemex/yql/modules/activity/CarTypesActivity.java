/*
 * Shows car brands grouped under first-letter keys in an expandable list, fetched from the server
 * when the screen opens. Tapping a brand normally fetches that brand's series and shows them in a
 * side popup, whose rows open CarListActivity. When the "FrombuyHelper" extra is true, the tap
 * instead checks the stored membership state and either shows a dialog or looks up a chat
 * servicer, logs in to EMClient again, then opens ChatActivity. The brand lists are refilled in
 * place under one adapter, and brandId carries the tapped brand into the async callbacks. The
 * static CommDatas fields let onResume jump straight to chat.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.CarTypeAdapter;
import com.aldemex.yql.common.adapter.CarTypeFirstAdapter;
import com.aldemex.yql.common.adapter.CarTypeSecondAdapter;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.entity.CarSecondBean;
import com.aldemex.yql.common.entity.CarTypeListsEntity;
import com.aldemex.yql.common.entity.CarTypeListsFirstEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.view.MyExpandableListView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型大全
 */
public class CarTypesActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CarTypesActivity";                  //输出标记

    /**
     * Besides showing the title, this view is the anchor passed to showAtLocation when the series
     * popup is displayed.
     */
    TextView                        titleNameTv;                            //标题名称
    /**
     * Bound to firstAdapter in initView(), but handler message 1333 replaces its adapter with a
     * CarTypeAdapter.
     */
    private MyExpandableListView    brandListElv;                           //车型-品牌列表
    @SuppressWarnings("UnusedDeclaration")
    private String                  titleName           = "";               //标题名称
    @SuppressWarnings("UnusedDeclaration")
    private String                  brandId;                               //车型品牌id

    private CarTypeFirstAdapter     firstAdapter;                           //车型品牌一级adapter
    /**
     * Index i of this list is the group header for index i of brandListList; the two are always
     * filled together.
     */
    private List<String>            firstKeyList        = new ArrayList<>();//车型-品牌数据，第一层key(首字母)的list
    /**
     * Both lists are handed to firstAdapter by reference, so the brand-list callback clears and
     * refills these same instances instead of assigning new lists.
     */
    private List<List<BrandListBean>>
                                    brandListList       = new ArrayList<> ();//车型-品牌数据，第二层信息品牌的list

    /**
     * Picks the branch taken on a brand tap: membership dialogs or chat when true, the series
     * popup when false.
     */
    private Boolean FrombuyHelper = false;//是否从 买车助手 点进来的

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.uqionline_mall_category_brandlists);

        // Assumes the launching intent carries extras; getExtras() would be null otherwise.
        titleName = getIntent().getExtras().getString("itemName");
        FrombuyHelper = getIntent().getBooleanExtra("FrombuyHelper",false);
        // Only the normal entry path resets recommondInfos to an empty string, so onResume does
        // not redirect to chat straight after creation unless another screen sets it again.
        if (!FrombuyHelper) {
            CommDatas.isIMCarType =	getIntent().getExtras().getString("fromIMCarType");	// 聊天界面传递过来的值
		    CommDatas.recommondInfos = "";
        }
        // The list and its adapter are bound to the still-empty lists before the request goes out,
        // so the callback only has to refill them and notify.
        initView();

        // With no connection the method returns before showing a progress dialog or sending the
        // request, leaving an empty list.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // The dialog is dismissed in both onSuccess and onFailure of uqiautocarBrandListCallBack.
        startProgressDialog("");
        UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(this, uqiautocarBrandListCallBack);
    }

    private void initView() {

        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        titleNameTv = (TextView) findViewById(R.id.common_title_name);
        titleNameTv.setText(titleName);

        //车型-品牌。列表
        brandListElv = (MyExpandableListView) findViewById(R.id.exlistview_common);
        // Passing null removes the default expand/collapse arrow from group rows.
        brandListElv.setGroupIndicator(null);
        brandListElv.setFocusable(false);
        firstAdapter = new CarTypeFirstAdapter(getContext(), firstKeyList, brandListList);
        brandListElv.setAdapter(firstAdapter);
        brandListElv.setOnChildClickListener(brandElvOnChildClickListener);
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.common_title_back) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {

        super.onHandlerThread(msg);

        switch (msg.what) {

            // msg.obj is cast to CarTypeListsEntity; a new CarTypeAdapter replaces the current one
            // and every group is expanded.
            case 1333: {                                  //接收到接口的数据

                CarTypeListsEntity carTypeListsEntry = (CarTypeListsEntity)msg.obj;

                CarTypeAdapter carListsAdapter = new CarTypeAdapter(this, carTypeListsEntry);
                brandListElv.setAdapter(carListsAdapter);

                // Read once before the loop; with all groups collapsed the flat row count equals
                // the group count, so each group index from 0 to count-1 is expanded once.
                int count = brandListElv.getCount();
                for(int position = 0; position < count; position++) {
                    brandListElv.expandGroup(position);
                }

                break;
            }

            // Only the tag "carTypes" closes this screen; any other tag is ignored.
            case 3002:{                                        //关闭，从聊天界面返回智能服务首页
                String tag = (String) msg.obj;
                if ("carTypes".equals(tag)){
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume () {

        super.onResume();
        // Redirects only when both static values are non-empty. It clears the stored
        // Constant.carType and opens ChatActivity with chatType 1 and the "SelectServer"
        // preference as userId, then finishes this screen.
        if(!TextUtils.isEmpty(CommDatas.recommondInfos)){
            if(!TextUtils.isEmpty(CommDatas.isIMCarType)){
                SpUtil.putString(this, Constant.carType ,"");
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", SpUtil.getString(this, "SelectServer",""));
                Log.e("SelectServer",SpUtil.getString(this, "SelectServer",""));
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Resolves the tapped BrandListBean from the adapter by group and child position and stores
     * its id in brandId before branching on FrombuyHelper.
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
            CarTypeFirstAdapter carTypeFirstAdapter = (CarTypeFirstAdapter) expandableListView.getExpandableListAdapter();
            BrandListBean brandList = carTypeFirstAdapter.getChild(groupPosition, childPosition);
            brandId = brandList.getBrandId();

            Log.e(TAG, "车型品牌点击--brand_id===" + brandId);
            // The state string comes from preferences. "2" requests a servicer, "3" shows the
            // pending dialog, and "1", an empty value or any other value shows the upgrade dialog.
            if (FrombuyHelper) { //买车助手点进来   状态 1:去升级为会员   2:已是会员，进入聊天    3:申请会员，审核中...
                if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE,""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE,""))) {
                    startProgressDialog("");
                    UQIOnLineDatabaseC.getInstance().getIMServicerFromBrandID(getContext(),brandId, getIMServicerFromBrandIDCallBack);
                } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE,""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
            } else {
                startProgressDialog("");
                UQIOnLineDatabaseC.getInstance().uqiautocarSeriesinfobybrandid(getContext(), brandId, uqiAutoCarSeriesInfobyBrandIdCallBack);
            }
            // Returning false reports the click as not consumed by this listener.
            return false;
        }
    };
    /**
     * Handles the servicer lookup started for member users. On code 1000 it reads im_to_username,
     * reopens the EMClient session with stored credentials, and then moves to chat.
     */
    RequestCallBack getIMServicerFromBrandIDCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {   //请求成功
            // Dismissed as soon as the HTTP response arrives; the login callbacks below call
            // stopProgressDialog again once login finishes.
            stopProgressDialog();

            try {
                String json = responseInfo.result;
                JSONObject jo = new JSONObject(json);

                //获取返回值
                int code = jo.getInt("code");
                String message = jo.getString("message");

                if (code == 1000) {                             //返回码成功

                    // The "result" field is itself read as a string and parsed a second time as a
                    // JSON object.
                    String result = jo.getString("result");
                    JSONObject jo_result = new JSONObject(result);
                    // Declared final so the anonymous EMCallBack can pass it as the chat userId.
                    final String im_to_username = jo_result.getString("im_to_username");
                    //关闭数据库，重新登录环信
                    HXDBManager.getInstance().closeDB();
                    String username = SpUtil.getString(getContext(),CommDatas.HXUSERNAME,"");
                    String pwd = SpUtil.getString(getContext(),CommDatas.HXPWD,"");
                    Log.e("TAG","username"+username);
                    HXHelper.getInstance().setCurrentUserName(username);
                    // Login is asynchronous. On success it loads the user profile, opens
                    // ChatActivity with the servicer id, brandId and an empty fragmentType, and
                    // finishes this screen. On error it only logs and stops the dialog, leaving
                    // the user on the brand list.
                    EMClient.getInstance().login(username, pwd, new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            stopProgressDialog();
                            Log.e("TAG","车型品牌-登录环信成功！");
                            HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("userId",im_to_username);
                            intent.putExtra("brandId",brandId);
                            intent.putExtra("fragmentType","");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }

                        @Override
                        public void onError(int i, final String s) {
                            Log.e("TAG","车型品牌--登录环信失败！");
                            stopProgressDialog();
                        }
                    });

                } else {                    //错误代码
                    // Any code other than 1000 is shown to the user with its number, e.g. a code
                    // of 1001 gives a toast containing "错误码=1001".
                    ToastUtil.show(getContext(), "出现错误异常，错误码="+code+"！");
                }

            } catch (JSONException e) {             //出现异常
                // Malformed JSON or a missing key lands here and the exception message is shown as
                // a toast.
                e.printStackTrace();
                ToastUtil.show(getContext(),e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {  //请求失败

            stopProgressDialog();

            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * Click handler for rows in the series popup; it opens CarListActivity for the tapped series
     * id.
     */
    AdapterView.OnItemClickListener carTypeSecondLvOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

            String id2 = ((CarTypeSecondAdapter) parent.getAdapter()).getItem(position).getId();
            Log.i(TAG, "onItemClick() id2 = " + id2);

            Intent showCarlist = new Intent(getContext(), CarListActivity.class);
            // NO_HISTORY keeps CarListActivity out of the back stack once the user leaves it;
            // NEW_TASK is set alongside it.
            showCarlist.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            showCarlist.putExtra("itemName", "车型");
            showCarlist.putExtra("id", id2);
            getContext().startActivity(showCarlist);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }
    };
    /**
     * Fills the brand list on load. It parses "result" into first-letter keys plus per-letter
     * brand lists and refreshes the existing adapter.
     */
    RequestCallBack uqiautocarBrandListCallBack = new RequestCallBack<String>() {     //品牌列表

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {   //请求成功

            stopProgressDialog();

            try {
                String json = responseInfo.result;
                JSONObject jo = new JSONObject(json);

                //获取返回值
                int code = jo.getInt("code");
                String message = jo.getString("message");

                // Codes other than 1000 leave the list unchanged with no message, unlike the other
                // callbacks here.
                if (code == 1000) {                             //返回码成功

                    String result = jo.getString("result");

                    // A result of two characters or fewer is treated as empty; for example "[]" or
                    // "{}" has length 2 and only produces the "no data" toast.
                    if (result.length() <= 2) {

                        ToastUtil.showShort(getContext(), "没查到数据哦，亲");
                    } else {

                        Gson gson = new Gson();
                        CarTypeListsFirstEntity carTypeListsFirstEntity = gson.fromJson(result, CarTypeListsFirstEntity.class);

                        List<String> first_key = carTypeListsFirstEntity.getFirst_key();
                        List<List<BrandListBean>> brand_list = carTypeListsFirstEntity.getBrand_list();

                        // If either list is missing from the parsed entity, nothing is changed and
                        // no message is shown.
                        if ((first_key != null) && (brand_list != null)) {

                            // Clearing and refilling keeps the list objects firstAdapter holds, so
                            // notifyDataSetChanged() is enough to show the new data.
                            firstKeyList.clear();
                            firstKeyList.addAll(first_key);
                            brandListList.clear();
                            brandListList.addAll(brand_list);

                            firstAdapter.notifyDataSetChanged();

                            // Every group is expanded after the refresh so all brands are visible
                            // without tapping the letter headers.
                            int count = brandListElv.getCount();
                            for(int position = 0; position < count; position++) {
                                brandListElv.expandGroup(position);
                            }
                        }
                    }
                }

            } catch (JSONException e) {             //出现异常
                // JSON errors are only printed; the list stays as it was and the progress dialog
                // has already been dismissed.
                e.printStackTrace();;
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {  //请求失败

            stopProgressDialog();

            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };
    /**
     * Handles the series lookup for a tapped brand. A non-empty result is parsed into
     * CarSecondBean items and shown in a newly built popup list.
     */
    RequestCallBack uqiAutoCarSeriesInfobyBrandIdCallBack = new RequestCallBack<String>() {//通过品牌id获取车型列表

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {   //请求成功

            stopProgressDialog();

            try {
                String json = responseInfo.result;
                JSONObject jo = new JSONObject(json);

                //获取返回值
                int code = jo.getInt("code");
                String message = jo.getString("message");

                if (code != 1000) {                             //返回码非成功

                    ToastUtil.showShort(getContext(), "请求失败, 请重试");

                } else {                                                //请求返回结果

                    String result = jo.getString("result");

                    if (result.length() <= 2) {                         //请求查询结果为空

                        ToastUtil.showShort(getContext(), "没查到数据哦，亲");

                    } else {                                            //请求查询结果非空

                        // A TypeToken is needed because List<CarSecondBean> loses its element type
                        // at runtime, and Gson needs that type to build CarSecondBean objects.
                        Type listType = new TypeToken<List<CarSecondBean>>() {}.getType();
                        Gson gson = new Gson();
                        List<CarSecondBean> carSecond = gson.fromJson(result, listType);

                        // A new PopupWindow and view are inflated for every successful response;
                        // nothing keeps a reference to earlier popups.
                        final PopupWindow pop = new PopupWindow(getContext());
                        final View view = getContext().getLayoutInflater().inflate(R.layout.uqionline_mall_carstyle_detals2, null);
                        final LinearLayout ll_popup = ((LinearLayout) view.findViewById(R.id.ll_car_details));
                        // The width is three quarters of the screen, multiplied before dividing: a
                        // 1080 px screen gives 1080*3/4 = 810 px. The height fills the parent.
                        pop.setWidth(AppInfo.getScreenWidth(getContext())*3/4);
                        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        // Focusable, with a background drawable and outside touches enabled, so
                        // touches outside the popup can dismiss it.
                        pop.setFocusable(true);
                        pop.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
                        pop.setOutsideTouchable(true);
                        view.findViewById(R.id.common_title_img).setVisibility(View.GONE);
                        view.findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
                        view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
                        ((TextView)view.findViewById(R.id.common_title_name)).setText("车型");

                        ListView list = (ListView) view.findViewById(R.id.listview_brand_name);
                        list.setAdapter(new CarTypeSecondAdapter(getContext(), carSecond));
                        list.setOnItemClickListener(carTypeSecondLvOnItemClickListener);

                        // Tapping the popup's root view dismisses it and clears the slide
                        // animation on the inner layout.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (pop.isShowing()) {
                                    pop.dismiss();
                                    ll_popup.clearAnimation();
                                }
                            }
                        });
                        pop.setContentView(view);
                        UIUtils.setPopupWindowTouchModal(pop, false);
                        // The slide-in animation is started on the inner layout just before the
                        // window is shown.
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
                        // titleNameTv supplies the window token for showing the popup; the x
                        // offset is 800 dp converted to pixels with AppInfo.dip2px.
                        pop.showAtLocation(titleNameTv, Gravity.TOP, AppInfo.dip2px(getContext(), 800.0f), 0);
                        pop.update();
                    }
                }

            } catch (JSONException e) {             //出现异常
                e.printStackTrace();;
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {  //请求失败

            stopProgressDialog();

            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * 提示升级为会员
     */
    private void dialogone() {
        // Shown for membership state "1" and for unknown states: "继续" opens
        // UpgradeMembershipActivity, and "取消" only closes the dialog.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
           .setMessage("您还不是会员，请点击继续升级为会员")
           .setIcon(android.R.drawable.ic_dialog_alert)
           .setPositiveButton("继续",new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog,int which){
                   Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                   getContext().startActivity(intent);
               }
           })
           .setNegativeButton("取消",new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog,int which){

               }
           });
        alertDialog.create();
        // show() on the builder builds and displays its own dialog.
        alertDialog.show();

    }

    /**
     * 提示会员审核中
     */
    private void dialogthree() {
        // Shown for membership state "3"; its single button only closes the dialog.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which){
                    }
                });
        alertDialog.create();
        alertDialog.show();
    }
}
