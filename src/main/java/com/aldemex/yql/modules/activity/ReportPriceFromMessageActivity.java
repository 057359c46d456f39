/*
 * Shows the detail of an enquiry or a quotation passed in the launching intent: its line items in
 * a list, its pictures in a collapsible grid, and the car model and VIN. initView(Bundle) inflates
 * the layout, binds views and sets up the toolbar. It then creates both adapters over empty lists
 * before reading the "reportType" and "showReportForMessageEntity" extras, titling the screen and
 * handing the entity to initData. initData fills the lists the adapters already hold and notifies
 * them. Tapping a picture opens the photo viewer at that picture, and tapping touch_tv hides or
 * shows the grid.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.PictureShowFromMessageAdapter;
import com.aldemex.yql.common.adapter.ReportPriceAdapter;
import com.aldemex.yql.common.entity.BeanChatImage;
import com.aldemex.yql.common.entity.GoodItemlEntity;
import com.aldemex.yql.common.entity.ReportPriceEntity;
import com.aldemex.yql.common.entity.ShowReportForMessageEntity;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;

import java.util.ArrayList;
import java.util.List;

public class ReportPriceFromMessageActivity extends  BaseActivity{

    @BindView(R.id.touch_tv)
    TextView touchTv;
    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    private static final String TAG = "ReportPriceFromMessageActivity";
    public static final String TYPE_ENQUIRY = "enquiry";
    public static final String TYPE_QUOTATION = "quotation";
    private Activity context;
    private ReportPriceAdapter reportPriceAdapter;
    Toolbar toolbar;
    private MyListView mylistview;
    private ReportPriceEntity totalData;
    private List<GoodItemlEntity> goodItemlist;
    /**
     * Replaced in initView by the "reportType" extra; only the two TYPE_ constants pick a title.
     */
    private String reportType = TYPE_ENQUIRY;
    private ArrayList<String> pictureList = new ArrayList<>();
    private  PictureShowFromMessageAdapter pictureAdapter;
    private MyGridView myGrideView;
    private TextView toolbarTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_frommessage_activity);

        // Binding must follow setContentView because it looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Must run before initData, which adds into the lists and notifies the adapters created
        // here.
        initView();
        Intent intent = getIntent();
        reportType  = intent.getStringExtra("reportType");
        ShowReportForMessageEntity showReportForMessageEntity = (ShowReportForMessageEntity)intent.getSerializableExtra("showReportForMessageEntity");
        switch (reportType) {
            case TYPE_ENQUIRY:
                toolbarTitle.setText("询价单详情");
                break;
            case TYPE_QUOTATION:
                toolbarTitle.setText("报价单详情");
                break;
        }
        initData(showReportForMessageEntity);
    }
    private void initView(){
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        goodItemlist = new ArrayList<>();
        // initData never hands the adapter a new list; it adds into goodItemlist and calls
        // notifyDataSetChanged.
        reportPriceAdapter = new ReportPriceAdapter(this,goodItemlist);
        mylistview.setAdapter(reportPriceAdapter);
         myGrideView = (MyGridView) findViewById(R.id.gridview);
        pictureAdapter = new PictureShowFromMessageAdapter(this, pictureList);
        myGrideView.setAdapter(pictureAdapter);
        myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rebuilds the viewer's image list on each tap from pictureList in grid order, so
                // position indexes both; tapping the third picture opens the viewer at index 2.
                List<BeanChatImage> imgList = new ArrayList<>();
                for(int i=0;i<pictureList.size();i++){
                    final BeanChatImage chatImageBean = new BeanChatImage();
                    chatImageBean.setNetImageUrl(pictureList.get(i));
                    imgList.add(chatImageBean);
                }
                Navigate.startSharePhotoActivity(ReportPriceFromMessageActivity.this,imgList,position);
            }
        });
    }


    private void initData(ShowReportForMessageEntity showReportForMessageEntity){
        // With no entity the screen keeps only its title, and a toast is shown.
        if(showReportForMessageEntity==null){
            ToastUtil.show(this,"数据传递异常，请联系技术");
            return ;
        }
        List<GoodItemlEntity> goodItemTempList = showReportForMessageEntity.getGoodItemTempList();
        goodItemlist.addAll(goodItemTempList);
        reportPriceAdapter.notifyDataSetChanged();
        List<String> pictures = showReportForMessageEntity.getPictures();
        pictureList.addAll(pictures);
        touchTv.setText("隐藏（折叠）");
        // With no pictures the label gets the text onClick shows for a hidden grid, otherwise the
        // text for a visible grid; the grid's visibility itself is not changed here.
        if(pictureList.size()==0){
            touchTv.setText("显示（展开）");
        }else{
            touchTv.setText("隐藏（折叠）");
        }
        pictureAdapter.notifyDataSetChanged();
        // Empty or null values set the text to an empty string instead of leaving the layout's
        // text in place.
        if(!TextUtils.isEmpty(showReportForMessageEntity.getCarInfo())){
            tvCarmoudle.setText(showReportForMessageEntity.getCarInfo());
        }else{
            tvCarmoudle.setText("");
        }
        if(!TextUtils.isEmpty(showReportForMessageEntity.getVinCode())){
            tvVin.setText(showReportForMessageEntity.getVinCode());
        }else{
            tvVin.setText("");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen.
            case android.R.id.home://对应ActionBar的返回箭头
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.touch_tv)
    public void onClick() {
        // Only VISIBLE and GONE are handled; a grid in any other state, such as INVISIBLE, is left
        // as it is.
        int visibility = myGrideView.getVisibility();
        switch (visibility){
            case View.VISIBLE:
                touchTv.setText("显示（展开）");
                myGrideView.setVisibility(View.GONE);
                break;
            case View.GONE:
                touchTv.setText("隐藏（折叠）");
                myGrideView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
