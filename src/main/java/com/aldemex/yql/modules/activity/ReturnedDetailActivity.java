/*
 * Shows the details of one return order. initView reads the title, refund amount and order number
 * from the intent, then asks UQIOnLineDatabaseA for the details through mHandler. onHandlerThread
 * gets the reply as message 3009, stores it in enity and fills the views. The same handler also
 * gets the 1333/1334 results of the cancel request that the confirmation dialog sends. The click
 * handlers for the goods list, the logistics editing button and the logistics trace all read the
 * stored enity, so they depend on the details having arrived.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.PictureShowFromMessageAdapter;
import com.aldemex.yql.common.entity.BeanChatImage;
import com.aldemex.yql.common.entity.LogsBean;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses both ButterKnife-bound fields and fields looked up by hand with findViewById in init.
 */
public class ReturnedDetailActivity extends BaseActivity implements View.OnClickListener {
    private String titleName;
    private TextView returnmoney, goodmoney, examinemoney, returngoodlist, tvname, tvphone, tvbeizhu, tv_cancel_order, returnstate, company, returnorder, returntime;
    private ReturnGoodEnity enity;
    private MyGridView myGrideView;
    LinearLayout ll_buy_now;
    private PictureShowFromMessageAdapter pictureAdapter;
    /**
     * Holds the return's picture URLs. The list is shared with pictureAdapter, so after it changes
     * notifyDataSetChanged must be called.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    @BindView(R.id.touch_tv)
    TextView touchTv;
    @BindView(R.id.addReturnInfoTv)
    Button addReturnInfoTv;

    private String mOrderSN;
    private String Refundamount;
    @BindView(R.id.returnLogisticsTraceTv)
    TextView returnLogisticsTraceTv;
    @BindView(R.id.logisticsCompanyTv)
    TextView logisticsCompanyTv;
    @BindView(R.id.logisticsPersonNameTv)
    TextView logisticsPersonNameTv;
    @BindView(R.id.logisticsPhoneTv)
    TextView logisticsPhoneTv;
    @BindView(R.id.logisticsImageGv)
    GridView logisticsImageGv;

    private PictureShowFromMessageAdapter logisticsImageAdapter;

    /**
     * Shared with logisticsImageAdapter in the same way as pictureList.
     */
    private ArrayList<String> logisticsImageList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.returned_order_deital);
        // Must run before init, because init uses the bound fields addReturnInfoTv and
        // logisticsImageGv.
        ButterKnife.bind(this);
        // The caller must supply the extras itemName, Refund_amount and refund_order_sn.
        // getExtras() is dereferenced at once.
        titleName = getIntent().getExtras().getString("itemName");
        Refundamount = getIntent().getExtras().getString("Refund_amount");
        mOrderSN = getIntent().getExtras().getString("refund_order_sn");
        init();
        // With no connection, no request is sent and the views keep the values from the layout.
        if (AppInfo.checkInternet(this)) {
            // 1: start loading indicator
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseA.getInstance().getDetailLists(this, mHandler, mOrderSN);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }


    /**
     * Sets up the title bar and hides the cancel bar ll_buy_now until the details show a refund
     * state of "1". It also attaches the two picture grids to adapters that share the field lists.
     */
    private void init() {
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        addReturnInfoTv.setOnClickListener(this);
        tv_cancel_order = (TextView) findViewById(R.id.tv_cancel_order);
        tv_cancel_order.setOnClickListener(this);
        ll_buy_now = (LinearLayout) findViewById(R.id.ll_buy_now);
        ll_buy_now.setVisibility(View.GONE);
        returnstate = (TextView) findViewById(R.id.return_state);
        company = (TextView) findViewById(R.id.company);
        returnorder = (TextView) findViewById(R.id.return_order);
        returntime = (TextView) findViewById(R.id.return_time);
        returnmoney = (TextView) findViewById(R.id.return_money);
        goodmoney = (TextView) findViewById(R.id.good_money);
        examinemoney = (TextView) findViewById(R.id.examine_money);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvphone = (TextView) findViewById(R.id.tv_phone);
        tvbeizhu = (TextView) findViewById(R.id.tv_beizhu);
        returngoodlist = (TextView) findViewById(R.id.return_good_list);
        returngoodlist.setOnClickListener(this);
        myGrideView = (MyGridView) findViewById(R.id.gridview);
        pictureAdapter = new PictureShowFromMessageAdapter(this, pictureList);
        myGrideView.setAdapter(pictureAdapter);
        // Turns every URL into a BeanChatImage, so the viewer gets the whole set and opens at the
        // tapped position. For example, tapping the third of five pictures opens position 2 of 5.
        myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<BeanChatImage> imageList = new ArrayList<>();
                for (int index = 0; index < pictureList.size(); index++) {
                    BeanChatImage imageBean = new BeanChatImage();
                    imageBean.setNetImageUrl(pictureList.get(index));
                    imageList.add(imageBean);
                }
                Navigate.startSharePhotoActivity(ReturnedDetailActivity.this, imageList, position);
            }
        });
        logisticsImageAdapter = new PictureShowFromMessageAdapter(this, logisticsImageList);
        logisticsImageGv.setAdapter(logisticsImageAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                this.onBackPressed();
                break;
            case R.id.tv_cancel_order:
                alertDialog();
                break;
            case R.id.addReturnInfoTv:
                // Passes the current logistics, which may be null when none have been added. It
                // then finishes this screen, so pressing back from the editor does not return
                // here.
                Navigate.startAddReturnsLogisticsInfoActivity(getContext(), mOrderSN, enity.getLogistics());
                finish();
                break;
            case R.id.return_good_list:
                // The extra "detail"="2" makes ReturnedGoodListActivity read "returnList" as a
                // ReturnGoodEnity and use ReturnDetailGoodListAdapter.
                Intent intent = new Intent(this, ReturnedGoodListActivity.class);
                intent.putExtra("itemName", "商品清单");
                intent.putExtra("detail", "2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("returnList", enity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the positive button sends the cancel request. Its result comes back on mHandler as 1333
     * or 1334. The application context is passed instead of the activity.
     */
    private void alertDialog() {
        AlertDialog.Builder dialog = DialogUtils.getAlertDialog(this, true);
        dialog.setTitle("提示").setMessage("是否要取消退货订单")
                .setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UQIOnLineDatabaseA.getInstance().getCancelLists(getApplication(), mHandler, mOrderSN);
                    }
                }
        ).create();
        dialog.show();
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // The base class sees every message first, including the 1 and 2 sent in this file.
        super.onHandlerThread(msg);
        switch (msg.what) {
            // cancel request succeeded
            case 1333:
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, "退货单取消成功");
                break;
            // cancel request failed
            case 1334:
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, "退货单取消失败");
                break;
            // return order details loaded
            case 3009:
                mHandler.sendEmptyMessage(2);
                // The reply object may be null. In that case only the two amount fields below are
                // filled.
                enity = (ReturnGoodEnity) msg.obj;
                if (enity != null) {
                    if (enity.getPics_list() != null) {
                        List<String> pics_list = enity.getPics_list();
                        // The list is only appended to, never cleared, so it holds the pictures
                        // from every 3009 message received.
                        pictureList.addAll(pics_list);
                        touchTv.setText("隐藏（折叠）");
                        // Picks the toggle label from the list size: an empty list gets the "show
                        // (expand)" text. The grid's visibility is not changed here. The toggle at
                        // onClick() decides from the grid's actual visibility.
                        if (pictureList.size() == 0) {
                            touchTv.setText("显示（展开）");
                        } else {
                            touchTv.setText("隐藏（折叠）");
                        }

                        pictureAdapter.notifyDataSetChanged();
                    }
                }
                // The refund amount comes from the intent extra, not from the reply, and is shown
                // with a leading currency sign.
                returnmoney.setText("￥" + Refundamount);
                examinemoney.setText("￥" + Refundamount);
                if (enity == null) {
                    break;
                }

                returntime.setText(enity.getRefund_ctime());
                returnstate.setText(enity.getRefund_state_msg());
                company.setText(enity.getStore_name());

                tvphone.setText(enity.getMember_mobile());
                tvname.setText(enity.getMember_name());
                returnorder.setText(enity.getRefund_order_sn());
                // The count of goods lines and the total quantity are combined. For example, 3
                // lines totalling 7 items give "共3款,总数7个". getGoods_list must not be null here.
                returngoodlist.setText("共" + enity.getGoods_list().size() + "款,总数" + enity.getGoods_total_num() + "个");
                goodmoney.setText("￥" + enity.getGoods_total_amount());
                // The remark is read through SpUtil under key "message", defaulting to empty,
                // rather than from the reply.
                tvbeizhu.setText(SpUtil.getString(this, "message", ""));

                ReturnGoodEnity.LogisticsBean logistics = enity.getLogistics();
                if (logistics != null) {
                    logisticsCompanyTv.setText(logistics.getLogistics_name());
                    logisticsPersonNameTv.setText(logistics.getDelivery_person());
                    logisticsPhoneTv.setText(logistics.getTel());

                    List<String> pics_list = logistics.getPics_list();
                    // Logistics pictures are appended only when the list is non-empty, and again
                    // without clearing.
                    if (pics_list != null && pics_list.size() > 0) {
                        logisticsImageList.addAll(pics_list);
                        logisticsImageAdapter.notifyDataSetChanged();
                    }
                }

                // State "1" shows the cancel bar. State "2" shows the logistics button instead,
                // labelled "add" when enity has no logistics and "modify" when it has. Any other
                // state leaves the cancel bar hidden and the button as in the layout.
                String refund_state = enity.getRefund_state();
                if ("1".equals(refund_state)) {
                    ll_buy_now.setVisibility(View.VISIBLE);
                } else if ("2".equals(refund_state)) {
                    ll_buy_now.setVisibility(View.GONE);

                    String addOrAlertTxt = "添加退货物流信息";


                    ReturnGoodEnity.LogisticsBean logisticsInfo = enity.getLogistics();
                    if (logisticsInfo != null) {
                        logisticsInfo.getId();
                        addOrAlertTxt = "修改退货物流信息";
                    }

                    addReturnInfoTv.setText(addOrAlertTxt);
                    addReturnInfoTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Flips the picture grid between GONE and VISIBLE and sets the label to match. An INVISIBLE
     * grid is left unchanged.
     */
    @OnClick({R.id.touch_tv})
    public void onClick() {
        int visibility = myGrideView.getVisibility();
        switch (visibility) {
            case View.GONE:
                touchTv.setText("隐藏（折叠）");
                myGrideView.setVisibility(View.VISIBLE);
                break;
            case View.VISIBLE:
                touchTv.setText("显示（展开）");
                myGrideView.setVisibility(View.GONE);
                break;
            default:

        }
    }

    @OnClick({R.id.returnLogisticsTraceTv})
    public void returnLogisticsTraceTv() {
        // Does nothing until the details have loaded.
        if (enity == null) {
            return;
        }
        // The cast succeeds only if the log list from the reply is really an ArrayList.
        ArrayList<LogsBean> refund_order_log = (ArrayList<LogsBean>) enity.getRefund_order_log();

        Navigate.startStateDetialActivity(getContext(), mOrderSN,
                enity.getRefund_ctime(),
                refund_order_log);
    }
}
