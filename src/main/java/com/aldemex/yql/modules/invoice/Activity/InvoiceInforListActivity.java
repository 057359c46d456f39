/*
 * Shows the user's saved invoice details, fetched from the server through ApiGushi and parsed with
 * Gson into an InvoiceBean, in a pull-to-refresh list backed by InvoiceInforAdapter. Every
 * successful delete, and every editor screen that returns result code 1, triggers getDataforNet
 * again, so the list always mirrors the server. Adapter callbacks either delete a row or open the
 * editor that matches its invoice type. The menu's add dialog opens an empty editor of the chosen
 * type. When launched with the extra isSelect set to "100", tapping a row instead hands that
 * invoice back to the caller and closes.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.Adapter.InvoiceInforAdapter;
import com.aldemex.yql.modules.invoice.bean.InvoiceBean;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
发票信息列表
 */
public class InvoiceInforListActivity extends BaseActivityByGushi {

    /**
     * Filled in by the generated view binding before initEventAndData runs.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.pull_to_invoice_list)
    PullToRefreshListView mPullToListView;

    private InvoiceInforAdapter adapter;
    private List mList;
    /**
     * Choice made in the add dialog: 0 means nothing chosen, 1 the general row and 2 the special
     * row. It is reset to 0 each time the dialog opens.
     */
    private int selectTag;

    /**
     * Last successfully parsed response. Row positions from both the list and the adapter index
     * into its getInvoice_set_list(). It is set to null when the server returns an empty result.
     */
    private InvoiceBean invoiceBean;

    /**
     * Only the value "100" turns on selection mode. Any other value, or a missing extra, leaves
     * rows untappable.
     */
    private String isSelect;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_infor_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票信息管理");

        // Both pull directions are enabled, but the listener only ends the refresh gesture and
        // never reloads.
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);

        isSelect = getIntent().getStringExtra("isSelect");

        // The null check comes first because equals would throw on a missing extra.
        if (isSelect != null){
            if (isSelect.equals("100")){
                mPullToListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // List positions are shifted by one and position 0 is ignored. For
                        // example, tapping position 3 returns list entry 2.
                        if(position-1 >=0){

                            InvoiceBean.InvoiceDetailBean bean = invoiceBean.getInvoice_set_list().get(position - 1);
                            Intent intent = new Intent();
                            intent.putExtra("infor" , bean);
                            // Result code 2 carries the chosen bean under "infor". This screen's
                            // own onActivityResult reacts only to result code 1.
                            setResult(2,intent);
                            finish();
                        }
                    }
                });

            }
        }


        getDataforNet();

    }

    /**
     * With no connection it shows a toast and returns without starting the loading indicator.
     * Otherwise the indicator is stopped by whichever callback method runs.
     */
    private void  getDataforNet(){
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getInvoiceList(getContext(), getCityCallBack);
    }

    /**
     * Follows the same connectivity guard as getDataforNet. On a success code, deleteCallBack
     * reloads the whole list.
     */
    private void  DeleteDataforNet(String id){
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.deleteInvoice(getContext(), id ,deleteCallBack);
    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            stopLoading();
            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // The code 1000 marks success. Any other code shows the no-data toast but leaves
                // the current list on screen.
                if(code == 1000){
                    String resultData = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", counts as empty.
                    // The bean, adapter and list contents are cleared, so stale rows do not remain
                    // tappable.
                    if (resultData.length()<=2){
                        invoiceBean = null;
                        adapter = null;
                        mPullToListView.setAdapter(null);
                        ToastUtil.show(getContext() , "没查到数据哦，亲");
                        return;
                    }
                            //发票信息
                            Gson gson = new Gson();
                            invoiceBean =  gson.fromJson(resultData, InvoiceBean.class);
                            // A new adapter is built on every load, so the item listener below has
                            // to be attached again each time.
                            adapter = new InvoiceInforAdapter(getContext(),invoiceBean.getInvoice_set_list());
                            mPullToListView.setAdapter(adapter);
                            adapter.setmItemClickListener(new InvoiceInforAdapter.ItemClickListener() {
                                @Override
                                public void onDelete(int position) {

                                    // Adapter positions are used directly, with no header offset,
                                    // unlike the row-tap handler above.
                                    InvoiceBean.InvoiceDetailBean bean = invoiceBean.getInvoice_set_list().get(position);
                                    DeleteDataforNet(bean.getId());

                                }

                                @Override
                                public void onEditAddress(int position) {

                                    InvoiceBean.InvoiceDetailBean bean = invoiceBean.getInvoice_set_list().get(position);
                                    // An inv_state of "1" opens the general editor, and any other
                                    // value opens the special editor. Both use request code 1, so
                                    // a save that returns result code 1 reloads the list.
                                    if (bean.getInv_state().equals("1")){

                                        Intent intent = new Intent();
                                        intent.setClass( getContext() , GeneralInvoiceInforManagerActivity.class);
                                        intent.putExtra("bean" , bean);
                                        startActivityForResult(intent , 1);

                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass( getContext() , InvoiceInforManagerActivity.class);
                                        intent.putExtra("bean" , bean);
                                        startActivityForResult(intent , 1);
                                    }

                                }
                            });

                } else {
                    ToastUtil.show(getContext() , "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext() , "没查到数据哦，亲");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {

            // The loading indicator is stopped here too, so a failed request does not leave it
            // spinning.
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

    RequestCallBack deleteCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            stopLoading();
            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if(code == 1000){
                    ToastUtil.show(getContext() , "删除成功哦，亲");
                    // Reloading after a delete refreshes invoiceBean, so later row positions match
                    // the rebuilt list.
                    getDataforNet();
                } else {
                    ToastUtil.show(getContext() , "删除失败哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext() , "删除失败哦，亲");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {

            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };


    /**
     * Both directions end the refresh animation at once. Fresh data comes only from getDataforNet.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            mPullToListView.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            mPullToListView.onRefreshComplete();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_update menu supplies the action_add item handled below.
        getMenuInflater().inflate(R.menu.menu_update, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_add) {


            // Clearing the choice makes confirm show the no-type toast until a row is tapped in
            // this dialog.
            selectTag = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.invoiceselectdialog,null);
            final Dialog dialog = builder.create();

            TextView button = (TextView) view.findViewById(R.id.surbutton);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.general);
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.special);
            final ImageButton imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
            final ImageButton imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
            ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);

            dialog.show();
            // The custom layout is set on the window after show(), because AlertDialog installs
            // its own content when first shown and would replace a view set earlier.
            dialog.getWindow().setContentView(view);

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two rows act like radio buttons: one image is marked selected and the
                    // other unselected, and selectTag records the choice.
                    imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.invoiceselect));
                    imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.invoicenoselect));
                    selectTag = 1;

                }
            });

            relativeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.invoiceselect));
                    imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.invoicenoselect));
                    selectTag = 2;
                }
            });

            imageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This button cancels without opening an editor.
                    selectTag = 0;
                    dialog.dismiss();

                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor is started with no "bean" extra, so it opens empty for a new
                    // invoice. With no choice made, a toast appears and the dialog stays open.
                    if (selectTag == 1){
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass( getContext() , GeneralInvoiceInforManagerActivity.class);
                        startActivityForResult(intent , 1);
                    } else if (selectTag == 2){
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass( getContext() , InvoiceInforManagerActivity.class);
                        startActivityForResult(intent , 1);

                    } else {
                        ToastUtil.show(getContext() , "没有选择发票类型");
                    }

                }
            });


        }

        // Every item, including action_add, still passes to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 triggers a reload. Cancelled or other results
        // leave the list unchanged.
        if (requestCode == 1 && resultCode == 1){
            getDataforNet();
        }
    }
}
