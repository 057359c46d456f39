/*
 * Drives the personal tab: it binds the profile views, sends one click listener to every menu row,
 * and on each resume fires requests whose replies come back as Messages on mHandler.
 * onHandlerThread switches on msg.what to fill in the name, membership label, avatar, credit,
 * coupon count and unread red dot. Most rows are gated on the membership state string stored
 * through SpUtil under Constant.STATE: "2" opens the target screen, "3" shows the pending dialog,
 * and "1" or any other value shows the upgrade dialog. The customer-service flow goes row click,
 * getIMList, reply GET_IM_LIST, kefuEntityList refilled, popup shown, item click, member request,
 * and case 3002 opens the chat. Logout and token replies come back through xUtils RequestCallBack
 * objects instead of the handler.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.adapter.CustomerServiceAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.CustomerServiceEntity;
import com.aldemex.yql.common.entity.MyCreditGetHisEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.view.CircleView;
import com.aldemex.yql.factory.IMManager;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.activity.BrowsingHistoryActivity;
import com.aldemex.yql.modules.activity.CouponActivity;
import com.aldemex.yql.modules.activity.DownActivity;
import com.aldemex.yql.modules.activity.ExcellentLoanActivity;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.MineEnquiryActivity;
import com.aldemex.yql.modules.activity.MineLoanOrderActivity;
import com.aldemex.yql.modules.activity.MyAdvanceBuyListActivity;
import com.aldemex.yql.modules.activity.MyCreditActivity;
import com.aldemex.yql.modules.activity.MyHelpBuyActivity;
import com.aldemex.yql.modules.activity.OrderRefundActivity;
import com.aldemex.yql.modules.activity.PersonalInfoActivity;
import com.aldemex.yql.modules.activity.ReturnOrderActivity;
import com.aldemex.yql.modules.activity.SelectServiceActivity;
import com.aldemex.yql.modules.activity.SettingActivity;
import com.aldemex.yql.modules.activity.ShareActivity;
import com.aldemex.yql.modules.activity.ShopActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.aldemex.yql.modules.adress.activity.AddresManagerActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.modules.returngoods.activity.ApplyReturnGoodsActivity;
import com.aldemex.yql.navigate.Navigate;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.MessageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppressing HandlerLeak covers the anonymous Handler below, which holds an implicit reference to
 * this fragment; NewApi covers calls made without a version check.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class PersonalFragment extends BaseFragmentByGushi implements View.OnClickListener {


    // Credit label, set by the 11901 reply or forced to 0 by 11902.
    private TextView tvCredit;
    // Coupon label, set to the size of the list carried by the 2103 reply.
    private TextView tvCoupon;
    // Shows the member's true name from the 1333 profile reply.
    private TextView Uname;
    // Membership status label; for state "1" or an unknown state it also becomes a link to the
    // upgrade screen.
    private TextView UnamePhone;
    // Avatar image, reloaded from the profile's avatar URL with a placeholder drawable.
    private ImageView Avatar;
    // Kept as a field because showKefuPop anchors the customer-service popup below this row.
    private LinearLayout llserverbtn;
    // Unread-message red dot, shown or hidden by the broadcast receiver, onResume and the
    // 2051/2052 replies.
    private CircleView mCircleView;
    // Held so onDestroy can unregister the same receiver that initEventAndData registered.
    LocalBroadcastManager broadcastManager;
    private static final String TAG = "PersonalFragment";
    // Member mobile from the 1333 reply, replaced by "" when the server sends none; it stays null
    // until that reply arrives and is handed to SettingActivity.
    private String phone;
    private String loginName;
    private String loginPassWord;
    // Last profile received in case 1333; its member id also feeds the credit request.
    private AddressEntity entity;
    private final int GET_IM_MEMBER = 1000;
    private final int GET_IM_HISTORY = 1002;
    // Reused for every credit request; the same four keys are overwritten on each profile reply,
    // so the map never grows.
    private Map<String, String> map = new HashMap<>();    // 用来存放参数变量的键值对
    private int page = 1;   //积分页码数
    // Service phone number from the profile; the phone row dials it only once it is non-null.
    private String servermobile;
    // Sent to getIMList as the reply code and matched as a case in onHandlerThread, so both places
    // must use this same value.
    private final int GET_IM_LIST = 1004;
    // Built once in initKefuPopuptWindow and reused for every showing of the customer-service
    // list.
    private PopupWindow kufuPopupWindow;
    private ListView kufuLv;
    // Adapter over kefuEntityList; notifyDataSetChanged must follow every change to that list.
    private CustomerServiceAdapter kufuAdapte;
    // IM username of the service agent picked in the popup, read back when case 3002 opens the
    // chat.
    private String SelectServer = "";   //选中的那个客服

    // Filled in place with clear and addAll, so the instance given to the adapter stays the one
    // that holds the data; a list position from the popup indexes straight into it.
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<CustomerServiceEntity>();
    // Bound by ButterKnife; its click goes to the @OnClick method near the end, not to the shared
    // onClick switch.
    @BindView(R.id.ll_my_enquiry)
    RelativeLayout llMyEnquiry;

    // Created with the no-argument constructor, so it binds to the Looper of the creating thread,
    // which is the UI thread, and every request reply passed this handler is processed there by
    // onHandlerThread.
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHandlerThread(msg);
        }
    };

    // initView must run first because it assigns mCircleView, which the red-dot block below uses.
    // It then resets the avatar-upload flag and registers the message receiver.
    @Override
    protected void initEventAndData() {
        initView();
        CommDatas.isUploadAvater = false; //记录上传头像成功的变量，登录的时候设置为false，上传成功后设置为true
        // Registering here pairs with unregistering in onDestroy; the receiver only hears
        // broadcasts sent through this local manager.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_message_notifi");
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        //判断红点是否显示
        if (Constant.isCirShow) {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(0xFFFF0000);
            mCircleView.setText("");
        }

    }

    // The base class inflates this layout into mView, which initView searches.
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself;
    }

    // On the notification action it sets the static Constant.isCirShow flag as well as showing the
    // dot. The flag outlives this fragment's views, and onResume keeps the dot visible until the
    // unread count falls to zero.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_message_notifi")) {
                Constant.isCirShow = true;
                //显示红点
                mCircleView.setVisibility(View.VISIBLE);
                mCircleView.setBackgroundColor(0xFFFF0000);
                mCircleView.setText("");
            }
        }
    };

    /**
     * 获取所有会话未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        // Only chat-room conversations are summed; private and group unread counts stay in the
        // total.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUnreadMsgCountTotal() == 0) {
            Constant.isCirShow = false;
        }
        if (Constant.isCirShow) {
            //显示红点
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(0xFFFF0000);
            mCircleView.setText("");
        } else {
            UQIOnLineDatabaseE.getInstance().getSmsCount(getActivity(),mHandler);
        }

        //显示用户信息
        UQIOnLineDatabaseC. getInstance().getBasicInfos(getActivity(),mHandler);
        //优惠券张数，回复为2103
        Map<String, String> couponMap = new HashMap<>();
        // Type "3" matches the type extra the coupon row passes to CouponActivity; only the first
        // page is asked for, so the label counts that page's entries.
        couponMap.put("type", "3");
        couponMap.put("page", "1");
        UQIOnLineDatabaseE.getInstance().getCoupon(getActivity(), mHandler, couponMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    // Hides the shared title bar's back button and icons, sets the title, and binds the labels.
    // Every listed row gets this fragment as its listener, so onClick tells them apart by view id.
    // The popup is built last so its adapter exists before any customer-service reply can arrive.
    protected void initView() {


        // These ids belong to a common title layout shared with other screens, so they are hidden
        // here rather than removed.
        mView.findViewById(R.id.common_title_back).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        TextView tvTitleName = (TextView) mView.findViewById(R.id.common_title_name);
        tvTitleName.setText("我");
        tvTitleName.setTextColor(getContext().getResources().getColor(R.color.white));

        Avatar = (ImageView) mView.findViewById(R.id.iv_my_avatar);
        Uname = (TextView) mView.findViewById(R.id.tv_my_name);
        UnamePhone = (TextView) mView.findViewById(R.id.tv_my_name_phone);
        tvCredit = (TextView) mView.findViewById(R.id.tv_my_credit);
        tvCoupon = (TextView) mView.findViewById(R.id.tv_my_coupon);
        /*消息红点*/
        mCircleView = (CircleView) mView.findViewById(R.id.circletextview);
        /*个人信息*/
        mView.findViewById(R.id.ll_to_personal_info).setOnClickListener(this);
        /**我的积分*/
        mView.findViewById(R.id.ll_my_integral).setOnClickListener(this);
        /*我的历史足迹*/
        mView.findViewById(R.id.ll_my_history).setOnClickListener(this);
        /**我的系统消息*/
        mView.findViewById(R.id.ll_my_message).setOnClickListener(this);
        // Bound to a field, unlike most rows, so it can later anchor the popup.
        llserverbtn = (LinearLayout) mView.findViewById(R.id.ll_online_kf);
        /**在线客服*/
        llserverbtn.setOnClickListener(this);
        /**客服电话*/
        mView.findViewById(R.id.ll_phone).setOnClickListener(this);
        /*车辆搜索*/
        mView.findViewById(R.id.rel_vin).setOnClickListener(this);
        /**优信贷，白领贷订单*/
        mView.findViewById(R.id.rl_my_loan).setOnClickListener(this);

        /*订单*/
        mView.findViewById(R.id.ll_order_next).setOnClickListener(this);
        /*待支付*/
        mView.findViewById(R.id.ll_my_payment).setOnClickListener(this);
        /*待配送*/
        mView.findViewById(R.id.ll_my_delivery).setOnClickListener(this);
        /*待收货*/
        mView.findViewById(R.id.ll_my_receive).setOnClickListener(this);
        /*退款订单*/
        mView.findViewById(R.id.ll_my_refund).setOnClickListener(this);
        /*我要退货的时候*/
        mView.findViewById(R.id.ll_return_good).setOnClickListener(this);
        /*供应商*/
        mView.findViewById(R.id.ll_my_supplier).setOnClickListener(this);
        /*帮购*/
        mView.findViewById(R.id.ll_my_banggou).setOnClickListener(this);
        /*我的预订单*/
        mView.findViewById(R.id.ll_my_buyList).setOnClickListener(this);
        /**地址管理*/
        mView.findViewById(R.id.ll_my_address).setOnClickListener(this);
        mView.findViewById(R.id.excellent_loan).setOnClickListener(this);
        /**发票管理*/
        mView.findViewById(R.id.ll_my_invoice).setOnClickListener(this);
        /*优惠券*/
        mView.findViewById(R.id.ll_my_coupon).setOnClickListener(this);
        /**申请售后*/
        mView.findViewById(R.id.ll_return_applications).setOnClickListener(this);
        /**售后列表*/
        mView.findViewById(R.id.rl_return_goodslist).setOnClickListener(this);
        /** 系统设置*/
        mView.findViewById(R.id.ll_my_setting).setOnClickListener(this);
        /**退出设置*/
        mView.findViewById(R.id.logout).setOnClickListener(this);
        //客服管理


        initKefuPopuptWindow();
    }

    @SuppressLint("SetTextI18n")
    protected void onHandlerThread(Message msg) {
        List<CustomerServiceEntity> list;
        switch (msg.what) {

            // The reply arrives as a raw string. An empty string or one starting with the
            // request-error text counts as failure; otherwise IMManager parses it, and a non-empty
            // list replaces the popup's contents and shows it.
            case GET_IM_LIST:
                /**客服数据*/
                String response = (String) msg.obj;
                // TextUtils.isEmpty also covers a null obj, so a missing reply takes the toast
                // path instead of throwing.
                if (TextUtils.isEmpty(response) || response.startsWith(getString(R.string.str_request_error))) {

                    ToastUtil.show(getActivity(), getString(R.string.get_im_list_failed));
                    return;
                } else {

                    // A null or empty parsed list gets the same failure toast as a bad response,
                    // so the user always sees feedback.
                    list = IMManager.getInstance().parserIMList(response);
                    if (list != null && list.size() != 0) {
                        kefuEntityList.clear();
                        kefuEntityList.addAll(list);
                        kufuAdapte.notifyDataSetChanged();
                        showKefuPop(llserverbtn);
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.get_im_list_failed));

                    }
                }
                break;

            // Same refill as GET_IM_LIST but with an already parsed list; an empty or null list is
            // ignored silently here.
            case 4000://请求客服列表成功
                List<CustomerServiceEntity> customerList = (List<CustomerServiceEntity>) msg.obj;
                if (customerList != null && customerList.size() > 0) {
                    kefuEntityList.clear();
                    kefuEntityList.addAll(customerList);
                    kufuAdapte.notifyDataSetChanged();
                    showKefuPop(llserverbtn);
                }
                break;

            // Falls back to a fixed message when the server sent no reason text.
            case 4001://请求客服列表失败
                String failMsg = (String) msg.obj;
                if (TextUtils.isEmpty(failMsg))
                    failMsg = "获取客服列表失败，请稍后重试";
                ToastUtil.show(getActivity(), failMsg);
                break;

            // Opens the chat with the agent stored in SelectServer; the empty-string prefix turns
            // a null into "null" rather than a null extra.
            case 3002://进入客服聊天页面
                Intent intent = new Intent(UQiApplication.getContext(), ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", "" + SelectServer);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
                break;

            // The displayed count is the size of the returned list, not a total field from the
            // server.
            case 2103:
                /**
                 * 得到优惠券张数列表data.size()
                 */
                List data = (List) msg.obj;
                tvCoupon.setText("优惠券：" + data.size());
                break;

            // Cases 1 and 2 show and hide the base class's loading indicator; other cases post 2
            // to close it.
            case 1:
                startLoading("");
                break;

            case 2:
                stopLoading();
                break;
            // Only closes the loading indicator by posting 2 to this same handler.
            case 1703:
                mHandler.sendEmptyMessage(2);
                break;

            // Sets the credit label from the member points in the returned history entity, then
            // closes the loading indicator.
            case 11901:
                /*我的积分*/
                MyCreditGetHisEntity integrals = (MyCreditGetHisEntity) msg.obj;
                tvCredit.setText("积分：" + integrals.getMember_points());
                mHandler.sendEmptyMessage(2);

                break;
            // Shows a credit of 0 when the request brought no data.
            case 11902:
                //没有请求到数据，显示默认值

                tvCredit.setText("积分：" + 0);

                break;
            // Applies the profile. It stores the member id in SharedPreferences for the credit
            // row, sets name, phone and service number, picks the status label from the stored
            // state, asks for the credit history, and refreshes the avatar.
            case 1333:
                entity = (AddressEntity) msg.obj;
                // The credit row reads "member_id" back from SharedPreferences, so it works only
                // after this reply has been handled once.
                SpUtil.putString(getActivity(), "member_id", entity.getMember_id());
                if(entity.getMember_mobile()==null) {
                    phone ="" ;
                }else {
                    phone = entity.getMember_mobile();
                }
                Uname.setText("姓名："+ entity.getMember_truename());/*true name*/
                servermobile = entity.getService_mobile();
                // State "2" reads as a full member and "3" as under review. "1" and any other
                // value, including the empty string left after logout, get the upgrade prompt and
                // a click that opens UpgradeMembershipActivity.
                if (TextUtils.equals("1", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("您为普通会员，请点击升级");
                    UnamePhone.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),
                                    UpgradeMembershipActivity.class);
                            startActivity(intent);

                        }
                    });
                } else if (TextUtils.equals("2", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("正式会员");
                } else if (TextUtils.equals("3", SpUtil.getString(getActivity(), Constant.STATE, ""))) {
                    UnamePhone.setText("信息审核中...");
                } else {
                    UnamePhone.setText("您为普通会员，请点击升级");
                    UnamePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),
                                    UpgradeMembershipActivity.class);
                            startActivity(intent);
                        }
                    });
                }

                //相应更改头像
                CommDatas.isUploadAvater = false;

                // The stored avatar URL is read before it is overwritten below so the two can be
                // compared.
                String localAvatar = SpUtil.getString(getActivity(), Constant.AVATAR, "");
                // One request with page 1, type "3" and a page size of 1000 fetches the credit
                // history for this member id.
                map.put("page", "1");
                map.put("member_id", entity.getMember_id());
                map.put("type", "3");
                map.put("pagesize", "1000");
                UQIOnLineDatabaseD. getInstance().getMyCreditGetHis(UQiApplication.getContext(), mHandler, map);
                // An early return leaves the switch without reaching break and skips the avatar
                // reload; otherwise the new URL is saved and loaded with a placeholder.
                if (TextUtils.equals(localAvatar, entity.getMember_avatar()) && CommDatas.isUploadAvater) {
                    return;
                } else {
                    SpUtil.putString(UQiApplication.getContext(), Constant.AVATAR, entity.getMember_avatar());
                    ImageLoaderUtil.load(UQiApplication.getContext(), Avatar, entity.getMember_avatar(), R.drawable.parts_group);
                }


                break;
            // Closes the loading indicator and shows the server's message text.
            case 1334:
                mHandler.sendEmptyMessage(2);
                String msg1 = (String) msg.obj;
                ToastUtil.showShort(UQiApplication.getContext(), msg1);
                break;

            // Following the existing note about another device, it hands control to UIUtils.login
            // with this handler.
            case 1601:
                /*判断账号已经在其他设备登录*/
                UIUtils.login(UQiApplication.getContext(),mHandler);
                break;

            // Example: "3" matches the signed-integer pattern and parses to more than 0, so the
            // dot shows. "0" matches but fails the first test and is hidden by the second. "-2"
            // passes neither test and leaves the dot unchanged.
            case 2051://新消息数
                String count = (String) msg.obj;
                //如果请求接口有返回是数字并且大于0，显示红点
                Pattern pattern = Pattern.compile("^[-+]?[0-9]+");
                Matcher isNum = pattern.matcher(count);
                if (isNum.matches() && CHGUtils.parseInt(count) > 0) {
                    mCircleView.setVisibility(View.VISIBLE);
                    mCircleView.setBackgroundColor(0xFFFF0000);
                }
                //如果返回等于零，不显示
                if (CHGUtils.parseInt(count) == 0) {
                    mCircleView.setVisibility(View.GONE);
                }

                break;
            // Hides the dot without touching Constant.isCirShow.
            case 2052:
                //隐藏红点
                mCircleView.setVisibility(View.GONE);
                break;


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_to_personal_info:/*到达个人信息*/
                startActivity(new Intent(UQiApplication.getContext(), PersonalInfoActivity.class));
                break;
            case R.id.ll_my_integral:/*进入积分*/
                // The id comes from SharedPreferences, written when the profile reply arrives, and
                // is an empty string before that.
                Intent intent = new Intent(UQiApplication.getContext(), MyCreditActivity.class);
                intent.putExtra("member_id", SpUtil.getString(getActivity(), "member_id", ""));
                startActivity(intent);

                break;
            case R.id.ll_my_history:/*点击历史足迹*/
                /*跳转到历史足迹*/
                startActivity(new Intent(UQiApplication.getContext(), BrowsingHistoryActivity.class));
                break;

            case R.id.ll_my_message:/*点击系统消息，跳转列表*/

                Intent intent2 = new Intent(UQiApplication.getContext(), MessageActivity.class);
                getActivity().startActivity(intent2);
                break;
            // Asks for the service list with the "2" and "" arguments and names GET_IM_LIST as the
            // reply code, so the result returns to onHandlerThread.
            case R.id.ll_online_kf:/*在线客服*/

                UQIOnLineDatabaseREC.getInstance().getIMList(getActivity(), mHandler,"2", "", GET_IM_LIST);

                break;


            // checkCallingOrSelfPermission returns PERMISSION_GRANTED (0) when the call permission
            // is held. Any other result shows the hint dialog; otherwise the call starts only when
            // a service number has arrived, and nothing happens when it is still null.
            case R.id.ll_phone:/*拨打电话*/
                //判断是否有拨打电话的权限

                    if (UQiApplication.getContext()
                            .checkCallingOrSelfPermission("android.permission.CALL_PHONE") != 0){
                        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getActivity(), true);
                        alertDialog.setTitle("提示").setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();
                        alertDialog.show();
                    }else if (servermobile != null) {
                        // ACTION_CALL dials straight away instead of opening the dialer, which is
                        // why the permission check above is needed.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servermobile.toString())));
                    }

                break;

            // WebviewActivity reads the page address from "url" and its heading from the key
            // spelled "tittle", so both keys must match what that activity reads.
            case R.id.rel_vin:/*车辆搜索*/
                Intent intent5 = new Intent();
                intent5.setClass(UQiApplication.getContext(), WebviewActivity.class);
                intent5.putExtra("url", "http://www-root.uqiauto.com/site/mvin");
                intent5.putExtra("tittle", "查询");
                startActivity(intent5);
                break;

            // Opens the loan order list with no membership check.
            case R.id.rl_my_loan:

                /*优信贷  白领贷  订单  */
                startActivity(new Intent(getActivity(),MineLoanOrderActivity.class));


                break;


            /*订单*/
            case R.id.ll_order_next:

                //判断状态

                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Membership gate repeated for each order row: "1" or an unknown state gets
                    // the upgrade dialog, "3" the review dialog, and only "2" opens the screen.
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent6 = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    // The order rows all open OrderActivity and differ only in the ordertype
                    // extra, from 0 here through 4 for refunds.
                    intent6.putExtra("ordertype", 0);
                    startActivity(intent6);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }

                break;
            /*代付款*/
            case R.id.ll_my_payment:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent7 = new Intent();
                    intent7.setClass(UQiApplication.getContext(), OrderActivity.class);
                    intent7.putExtra("ordertype", 1);
                    startActivity(intent7);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }

                break;
                /*待配送*/
            case R.id.ll_my_delivery:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent8 = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent8.putExtra("ordertype", 2);
                    startActivity(intent8);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
                /*待收货*/
            case R.id.ll_my_receive:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent9 = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent9.putExtra("ordertype", 3);
                    startActivity(intent9);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            /*退款订单*/
            case R.id.ll_my_refund:

                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent10 = new Intent(UQiApplication.getContext(), OrderActivity.class);
                    intent10.putExtra("ordertype", 4);
                    startActivity(intent10);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            /*我要退货*/
            case R.id.ll_return_good:

                // Return requests open without the membership gate.
                startActivity(new Intent(UQiApplication.getContext(), ApplyReturnGoodsActivity.class));

                break;
            /*供应商*/
            case R.id.ll_my_supplier:/*，点进商家，查看商家*/
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    Intent intent13 = new Intent(UQiApplication.getContext(), ShopActivity.class);
                    // ShopActivity is opened with isDetails set to true for this row.
                    intent13.putExtra("isDetails", true);
                    startActivity(intent13);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }


                break;
            /*帮购*/
            case R.id.ll_my_banggou:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // The help-buy list is gated like the order rows.
                    startActivity(new Intent(getActivity(), MyHelpBuyActivity.class));
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            /*我的预订单*/
            case R.id.ll_my_buyList:
                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    startActivity(new Intent(UQiApplication.getContext(), MyAdvanceBuyListActivity.class));
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            /*地址管理*/

            case R.id.ll_my_address:

                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Address management opens only for state "2".
                    startActivity(new Intent(UQiApplication.getContext(), AddresManagerActivity.class));
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }

                break;

            case R.id.excellent_loan:/** 跳转优信贷 */
                // The loan entry opens without the membership gate.
                startActivity(new Intent(getActivity(), ExcellentLoanActivity.class));
                break;

            // Invoice management goes through the Navigate helper, also without the gate.
            case R.id.ll_my_invoice:
                //发票管理
                Navigate.startInvoiceAdministrationActivity(getContext());
                break;

            /*优惠券*/
            case R.id.ll_my_coupon:/*点击进入优惠券业务*/

                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Most extras are passed as empty strings so CouponActivity gets no order or
                    // store context; type "3" matches the type used for the coupon count in
                    // onResume.
                    Intent intent12 = new Intent(UQiApplication.getContext(), CouponActivity.class);
                    intent12.putExtra("titleName", "优惠券");
                    intent12.putExtra("store", "");
                    intent12.putExtra("goods", "");
                    intent12.putExtra("class", "");
                    intent12.putExtra("payment", "");
                    intent12.putExtra("orderamount", "");
                    intent12.putExtra("type","3");
                    intent12.putExtra("couponids","");
                    startActivity(intent12);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }

                break;
            case R.id.ll_return_applications: //售后申请

                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Opens the refund-application screen with ordertype 4, the same value the
                    // refund-order row passes to OrderActivity.
                    Intent intent10 = new Intent(UQiApplication.getContext(), OrderRefundActivity.class);
                    intent10.putExtra("ordertype", 4);
                    startActivity(intent10);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.rl_return_goodslist://售后列表


                if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    // Opens the return order list with ordertype 0.
                    Intent intent11 = new Intent(UQiApplication.getContext(), ReturnOrderActivity.class);
                    intent11.putExtra("ordertype", 0);
                    startActivity(intent11);
                } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;

            case R.id.ll_my_setting:

                // phone may still be null if the profile reply has not arrived yet.
                Intent intent3 = new Intent(UQiApplication.getContext(), SettingActivity.class);
                intent3.putExtra("phone", phone);
                startActivity(intent3);
                break;

            // The positive button checks the network first and returns early with a toast when
            // offline. Otherwise it calls getLogOut, whose result goes to loginOutCallBack rather
            // than to mHandler.
            case R.id.logout:/*退出系统*/
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getActivity(), true);
                alertDialog.setTitle("提示").setMessage("确定退出该账号?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!AppInfo.checkInternet(getActivity())) {
                                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                                    return;
                                }
                                UQIOnLineDatabaseF.getInstance(). getLogOut(getActivity(), loginOutCallBack);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                alertDialog.show();
                break;


        }
    }

    // Upgrade prompt shown for state "1" or an unknown state: "继续" opens UpgradeMembershipActivity
    // and cancel only closes the dialog.
    private void dialogone() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示").setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
    }

    // Message-only dialog for state "3"; its button only closes it.
    private void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示").setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    // The list position indexes kefuEntityList directly, which is safe only because the adapter
    // shows that same list.
    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Set before the state check, so it changes whichever branch follows, even when a
            // dialog is shown instead of a chat.
            CommDatas.unDissoluted = true;
            if (TextUtils.equals("1", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                dialogone();
            } else if (TextUtils.equals("2", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                SpUtil.putString(UQiApplication.getContext(), Constant.IM_TYPE, "");
                // Joins the user's own stored IM username and the chosen agent's with a comma.
                // Example: "u1" and "k9" give "u1,k9"; before any IM login the own part is "" and
                // the string starts with a comma.
                String userIds = SpUtil.getString(UQiApplication.getContext(), CommDatas.HXUSERNAME, "")
                        + "," + kefuEntityList.get(position).getIm_username();

                // Saved both in the field read by case 3002 and in SharedPreferences under
                // "SelectServer".
                SelectServer = kefuEntityList.get(position).getIm_username();
                SpUtil.putString(UQiApplication.getContext(), "SelectServer", SelectServer);
                /**获取贸易通成员*/
                UQIOnLineDatabaseG. getInstance().getIMMember(UQiApplication.getContext(), mHandler, userIds);

                // The popup closes only on this member path; the dialog branches leave it open
                // behind the dialog.
                closePopupWindow();
            } else if (TextUtils.equals("3", SpUtil.getString(UQiApplication.getContext(), Constant.STATE, ""))) {
                dialogthree();
            } else {
                dialogone();
            }
        }
    };

    /**
     * 初始化客服popupwindow
     */
    @SuppressLint("InflateParams")
    protected void initKefuPopuptWindow() {

        View kufuView = getActivity().getLayoutInflater().inflate(R.layout.activity_popwindow, null, false);
        // The last argument makes the window focusable, so it takes touch and back-key input while
        // shown.
        kufuPopupWindow = new PopupWindow(kufuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        kufuPopupWindow.setOutsideTouchable(true);
        PaintDrawable paintDrawable = new PaintDrawable(android.R.color.transparent);
        kufuPopupWindow.setBackgroundDrawable(paintDrawable);
        kufuLv = (ListView) kufuView.findViewById(R.id.Kufu_listview);
        // The adapter is given the shared kefuEntityList, which the handler cases refill in place.
        kufuAdapte = new CustomerServiceAdapter(UQiApplication.getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);
    }

    /**
     * 显示客服
     */
    private void showKefuPop(View v) {
        // Skips the call when already showing, so repeated replies do not stack popups; the -60 y
        // offset pulls it 60 pixels up over the anchor row.
        if (kufuPopupWindow != null && !kufuPopupWindow.isShowing()) {
            kufuPopupWindow.showAsDropDown(v, 0, -60);
        }
    }

    // Dismisses only a window that is showing; the two log lines trace the call and whether it
    // dismissed.
    private void closePopupWindow() {
        Log.i("PersonalFragment", "closePopupWindow()");
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            Log.i("PersonalFragment", "kufuPopupWindow != null && kufuPopupWindow.isShowing()");
            kufuPopupWindow.dismiss();
        }
    }

    /**
     * 获取游客模式信息
     */
    private void getVisitorModeData() {
        // Builds a UTF-8 request with the client type, the app version name and the stored client
        // info, then asks for a token whose reply is handled by requestCallBack.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        UQIOnLineDatabaseA. getInstance().getToken(getContext(), params, requestCallBack);


    }
    /*退出系统服务回调*/
    RequestCallBack loginOutCallBack = new RequestCallBack<String>() {

        // Code 1000 with a result clears the stored user id, token, nickname, avatar, expiry and
        // store id, and resets the city name, before it reads operate from the result JSON. Any
        // other code toasts the server message, and a malformed body toasts the network-failure
        // text.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                String message = jo.getString("message");
                if (code == 1000) {
                    String result1 = jo.getString("result");
                    if (result1 == null) {
                        ToastUtil.show(UQiApplication.getContext(), "退出失败，请检查网络");
                        return;
                    }
                    // These keys are cleared before operate is checked, so they stay empty even
                    // when the branch below reports failure.
                    SpUtil.putString(getContext(), Constant.UERID, "");
                    SpUtil.putString(getContext(), Constant.ACCESSTOKEN, "");
                    SpUtil.putString(getContext(), Constant.NICKNAME, "");
                    SpUtil.putString(getContext(), Constant.AVATAR, "");
                    SpUtil.putString(getContext(), Constant.EXPIRESIN, "");
                    SpUtil.putString(getContext(), Constant.STOREID, "");
                    //退出登录成功后将城市名称初始化为郑州
                    SpUtil.putString(getContext(), Constant.CITYNAME, "郑州");
                    JSONObject jsObject = new JSONObject(result1);
                    String operate = jsObject.getString("operate");
                    // Only operate "1" completes the logout: it signs out of the IM SDK, sets the
                    // static tip and expiry flags, clears login, membership state and IM
                    // credentials, then opens LoginActivity and finishes the host.
                    if ("1".equals(operate)) {
                        /*环信退出*/
                        HXHelper.getInstance().logout(true, null);
                        CommDatas.tipsLater = true;
                        Constant.isExpire = true;

                        SpUtil.putBoolean(getContext(), Constant.isPalySplash, true);
                        // The fully qualified Constant names the same class as the imported one.
                        SpUtil.putBoolean(UQiApplication.getContext(), com.aldemex.yql.common.utils.Constant.isLogined, false);
                        SpUtil.putString(UQiApplication.getContext(), com.aldemex.yql.common.utils.Constant.STATE,"");
                        SpUtil.putString(UQiApplication.getContext(), CommDatas.HXUSERNAME,"");
                        SpUtil.putString(UQiApplication.getContext(), CommDatas.HXPWD,"");
                        SpUtil.putString(UQiApplication.getContext(), CommDatas.HXNICKNAME,"");
                        SpUtil.putString(UQiApplication.getContext(), Constant.STOREID, "");
                        //本地跳到登录界面
                        Intent intent1 = new Intent(getContext(), LoginActivity.class);
                        // The login screen is started before finish so the task is never left
                        // without an activity.
                        startActivity(intent1);
                        getContext().finish();
                    } else {
                        ToastUtil.show(UQiApplication.getContext(), "退出失败，请检查网络");
                    }

                } else {
                    ToastUtil.show(UQiApplication.getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(UQiApplication.getContext(), "退出失败，请检查网络");
            }

        }

        // Network-level failures get the same toast as a failed logout result.
        @Override
        public void onFailure(HttpException error, String msg) {

            ToastUtil.show(UQiApplication.getContext(), "退出失败，请检查网络");

        }
    };

    RequestCallBack requestCallBack = new RequestCallBack<String>() {

        // Code 1000 with a usable result stores the access token, its expiry and the visitor flag,
        // then opens SelectServiceActivity with type "1" and finishes the host. Other codes and
        // JSON errors change nothing visible.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.result;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}", "[]" or "", is treated as
                    // empty and nothing is stored.
                    if (result1.length() <= 2) return;
                    JSONObject jsonObject2 = new JSONObject(result1);
                    String access_token = jsonObject2.getString("access_token");
                    String expires_in = jsonObject2.getString("expires_in");
                    String flag = jsonObject2.getString("flag");
                    SpUtil.putString(getContext(), Constant.ACCESSTOKEN, access_token);/*登录校验码*/
                    SpUtil.putString(getContext(), Constant.EXPIRESIN, expires_in);/*失效时间*/
                    SpUtil.putString(getContext(), Constant.IS_VISITOR_MODLE, flag);

                    Intent intent = new Intent(UQiApplication.getContext(), SelectServiceActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    getContext().finish();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Failure is ignored, so the user stays on this screen with no message.
        @Override
        public void onFailure(HttpException error, String msg) {

        }
    };

    // Bound by ButterKnife rather than the shared switch; it opens the enquiry list with no
    // membership gate.
    @OnClick(R.id.ll_my_enquiry)
    public void onClick() {
        startActivity(new Intent(getActivity(), MineEnquiryActivity.class));
    }

    // Opens the share screen; this row is wired through ButterKnife only.
    @OnClick(R.id.rl_share)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), ShareActivity.class));
    }

    // Opens DownActivity through a ButterKnife binding, with no membership check.
    @OnClick(R.id.rl_down)
    public void onViewDownClicked() {
        startActivity(new Intent(getContext(), DownActivity.class));
    }
}
