/*
 * Lets the user choose or add invoice details. It loads the saved invoices and the invoice content
 * classes from the server and lists the saved invoices. A new entry is built from a personal or
 * company title plus a content class picked in a dialog. Every server call goes through
 * UQIOnLineDatabaseF with mHandler, and each reply comes back as a message code that
 * onHandlerThread turns into UI changes. The map field is shared request state: the picker fills
 * "content", the save button fills "title", and both are cleared after a successful save.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.adapter.MyInvoiceAdapter;
import com.aldemex.yql.common.entity.MyInvoiceClassEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.common.view.PickerView;
import com.aldemex.yql.modules.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInvoiceActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout keyboardDismissArea;
    private RelativeLayout invoiceClass;
    private ImageView hollowTitle1;
    private ImageView hollowPersonal;
    private ImageView hollowCompany;
    private EditText companyName;
    private MyListView mListView;
    private TextView tv_coupon_invoice_look, tvSelectClassName, noSave, save;
    /**
     * Request parameters passed to every UQIOnLineDatabaseF call. "content" is set when the picker
     * dialog is confirmed and "title" is set just before saving. The map is cleared on messages
     * 2081 and 1020.
     */
    private Map<String, String> map = null;
    /**
     * Both extras are read in initView and passed unchanged to MyInvoiceAdapter. getStringExtra
     * returns null when the caller omitted them, replacing the empty default.
     */
    public String intentDatas = "";
    public String storename = "";
    /**
     * Set on the first tap of the class row and never reset in this class. From then on, every
     * class reply with a non-empty class list may open the picker.
     */
    private boolean isClicked;
    private String mSelectClassName;
    private String res = "";
    /**
     * Set just before the list is reloaded after a successful save, so that reply skips the picker
     * dialog. A tap on the class row clears it again.
     */
    private boolean flag = false;
    /**
     * Becomes true once a reply lists five or more saved invoices. While it is set, the class row
     * and the save button only show the limit toast. Only message 1021 clears it.
     */
    private boolean isReachedTopNum = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myinvoice);

        map = new HashMap<>();
        intentDatas = getIntent().getStringExtra("datafrom");
        storename = getIntent().getStringExtra("storename");
        initView();
        // Message 1 is posted before the request, and message 2 once reply 2071 or 2073 is
        // handled. Without a connection neither is sent and only a toast appears.
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(this, mHandler, map);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        TextView headInfo = ((TextView) findViewById(R.id.common_title_name));
        headInfo.setText("发票信息");
        findViewById(R.id.ll_rl_invoice).setOnClickListener(this);
        keyboardDismissArea = (LinearLayout) findViewById(R.id.dd);
        keyboardDismissArea.setOnClickListener(this);
        invoiceClass = (RelativeLayout) findViewById(R.id.ll_invoice_class);
        invoiceClass.setOnClickListener(this);
        tvSelectClassName = (TextView) findViewById(R.id.ll_invoice_classname);
        tv_coupon_invoice_look = (TextView) findViewById(R.id.tv_coupon_invoice_look);
        hollowTitle1 = (ImageView) findViewById(R.id.rl_invoice_imgenable);
        hollowPersonal = (ImageView) findViewById(R.id.rl_invoice_title_img1);
        hollowCompany = (ImageView) findViewById(R.id.rl_invoice_title_img2);
        hollowTitle1.setOnClickListener(this);
        hollowPersonal.setOnClickListener(this);
        hollowCompany.setOnClickListener(this);
        companyName = (EditText) findViewById(R.id.edit_invoice);
        companyName.setOnClickListener(this);
        mListView = (MyListView) findViewById(R.id.mycredit_lv);
        noSave = (TextView) findViewById(R.id.rl_invoice_no);
        save = (TextView) findViewById(R.id.rl_invoice_yes);
        noSave.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // Reply to getMyInvoiceClass, carrying both the saved invoices and the available
            // content classes.
            case 2071:
                MyInvoiceClassEntity mInvoiceC = (MyInvoiceClassEntity) msg.obj;
                if (mInvoiceC == null) {
                    break;
                }

                // The limit counts saved invoices. A reply with 5 entries sets the flag, while a
                // reply with 4 leaves it as it was, because nothing here sets it back to false.
                if (mInvoiceC.getInvoice_list().size() >= 5) {
                    isReachedTopNum = true;
                }

                // An empty invoice list leaves any earlier adapter in place. DataUtils sizes the
                // list from its rows, so it must run after setAdapter.
                if (!mInvoiceC.getInvoice_list().isEmpty()) {
                    MyInvoiceAdapter myInvoiceAdapter = new MyInvoiceAdapter(MyInvoiceActivity.this, mHandler, mInvoiceC.getInvoice_list(), intentDatas, storename);
                    mListView.setAdapter(myInvoiceAdapter);
                    DataUtils.setListViewHeightBasedOnChildren(mListView);
                }

                final List<String> involist = new ArrayList<>();
                // The picker opens only once the user has tapped the class row. The initial load
                // from initView fills the invoice list alone.
                if (mInvoiceC.getInvclass_list().length > 0 && isClicked) {
                    for (int i = 0; i < mInvoiceC.getInvclass_list().length; i++) {
                        involist.add(mInvoiceC.getInvclass_list()[i]);
                    }

                    // On the post-save refresh the method ends here, before the dialog is built
                    // and before message 2 is posted.
                    if (flag) {
                        return;
                    }

                    AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
                    View view = LayoutInflater.from(MyInvoiceActivity.this).inflate(R.layout.uqionline_myinvoiceclass_pv, null);
                    PickerView myInvoiceClassPv = (PickerView) view.findViewById(R.id.myinvoiceclass_pv);
                    myInvoiceClassPv.setData(involist);
                    myInvoiceClassPv.setSelected(0);
                    myInvoiceClassPv.setOnSelectListener(new PickerView.onSelectListener() {
                        @Override
                        public void onSelect(String text) {
                            mSelectClassName = text;
                        }
                    });

                    // Defaults to the first class each time, matching the wheel, which starts
                    // again at index 0.
                    mSelectClassName = involist.get(0);
                    alertDialog.setView(view);
                    alertDialog.setMessage("发票内容")
                            .setCancelable(true)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    tvSelectClassName.setText(mSelectClassName);
                                    map.put("content", mSelectClassName);
                                }
                            }).create();
                    alertDialog.show();
                }
                mHandler.sendEmptyMessage(2);
                break;
            // 2073 ends the load with message 2 and leaves the list and the picker untouched.
            case 2073:
                mHandler.sendEmptyMessage(2);
                break;
            case 1021:
                isReachedTopNum = false;
                break;
            // The delete and failed-save outcomes only show a dialog whose button does nothing.
            case 2091:
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
                builder.setMessage("删除成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).create();
                builder.show();
                break;
            case 2092:
            case 2093:
                AlertDialog.Builder deleteAlert = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
                deleteAlert.setMessage("删除失败")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).create();
                deleteAlert.show();
                break;
            // On a successful save, the form goes back to its collapsed personal state and map is
            // cleared at once, before the user confirms. Confirming then sets flag and reloads the
            // list, so the reload is sent with the emptied map.
            case 2081:
                AlertDialog.Builder alert = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
                alert.setMessage("保存成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (AppInfo.checkInternet(MyInvoiceActivity.this)) {
                                    flag = true;
                                    UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, mHandler, map);
                                } else {
                                    ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
                                    return;
                                }
                            }
                        }).create();
                alert.show();
                findViewById(R.id.ll_rl_invoice_below).setVisibility(View.GONE);
                hollowTitle1.setImageResource(R.drawable.hollow_white);
                hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
                companyName.setEnabled(false);
                companyName.setText("");
                hollowCompany.setImageResource(R.drawable.hollow_white);
                tvSelectClassName.setText("");
                map.clear();
                break;
            case 2082:
            case 2083:
                AlertDialog.Builder alerts = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
                alerts.setMessage("保存失败")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }).create();
                alerts.show();
                break;
            // 1020 clears the parameters and toasts success without reloading the list.
            case 1020:
                map.clear();
                ToastUtil.show(MyInvoiceActivity.this, "保存成功");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.common_title_back:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (companyName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;

            case R.id.dd:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (companyName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            // Each tap asks the server for the class list again instead of reusing the last reply.
            // Clearing flag lets that reply open the picker.
            case R.id.ll_invoice_class:
                if (isReachedTopNum) {
                    ToastUtil.show(MyInvoiceActivity.this, "您最多只能添加5个哦");
                    return;
                }
                isClicked = true;
                flag = false;
                if (AppInfo.checkInternet(this)) {
                    UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
                }
                break;

            // Expands the form with the personal title checked and the company field disabled.
            case R.id.ll_rl_invoice:
                hollowTitle1.setImageResource(R.drawable.solid_red);
                findViewById(R.id.ll_rl_invoice_below).setVisibility(View.VISIBLE);
                hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
                hollowCompany.setImageResource(R.drawable.hollow_white);
                companyName.setEnabled(false);
                companyName.setVisibility(View.VISIBLE);
                break;

            // The two title icons act as a radio pair, and the company name field is editable only
            // while the company icon is checked. The save step reads that enabled state to choose
            // the title.
            case R.id.rl_invoice_title_img1:
                hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
                hollowCompany.setImageResource(R.drawable.hollow_white);
                companyName.setEnabled(false);
                break;

            case R.id.rl_invoice_title_img2:
                hollowPersonal.setImageResource(R.drawable.hollow_white);
                hollowCompany.setImageResource(R.drawable.icon_shopping_cart_check);
                companyName.setEnabled(true);
                break;

            // Declining sends RESULT_OK, not RESULT_CANCELED, with empty result, result2 and
            // invoice_id extras, so the caller receives a cleared invoice choice.
            case R.id.rl_invoice_no:
                final Intent intent = new Intent();
                intent.putExtra("result", "");
                intent.putExtra("result2", "");
                intent.putExtra("invoice_id", "");
                setResult(RESULT_OK, intent);
                res = "";
                finish();
                break;

            case R.id.rl_invoice_yes:
                if (isReachedTopNum) {
                    ToastUtil.show(MyInvoiceActivity.this, "您最多只能添加5个哦");
                    return;
                }

                // Example: with the company field disabled the title is "个人". With it enabled and
                // holding only spaces, trim gives "" and the check below stops the save.
                if (companyName.isEnabled()) {
                    map.put("title", companyName.getText().toString().trim());
                } else {
                    map.put("title", "个人");
                }

                // "content" exists only after a picker choice has been confirmed since the last
                // clear. A save straight after a successful save is therefore refused until a
                // class is picked again.
                if (map.get("title") == null || "".equals(map.get("title"))
                        || map.get("content") == null || "".equals(map.get("content"))) {
                    ToastUtil.show(MyInvoiceActivity.this, "公司或发票内容为空");
                    return;
                }

                if (AppInfo.checkInternet(this)) {
                    UQIOnLineDatabaseF.getInstance().getSaveInvoice(MyInvoiceActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
                }
                break;
        }
    }

}
