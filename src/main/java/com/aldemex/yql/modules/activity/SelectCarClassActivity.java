/*
 * Shows car classes as an expandable list and returns the child the user taps to the calling
 * activity. initView reads a JSON string from the first row of the CarPartInfoListJsonStr table
 * through the application's DaoSession. It parses that string with Gson into CarPartEntity groups
 * whose children are CarTypes, and hands them to the adapter. A child tap puts the chosen CarTypes
 * under CAR_TYPES with result code -1 and finishes; the back area in the title bar finishes
 * without setting a result.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.adapter.CarPartsTypeExpandableListAdapterByGushi;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.entity.CarPartInfoListJsonStr;
import com.aldemex.yql.modules.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 详细车型分类Activity
 */

public class SelectCarClassActivity extends BaseActivity {
  /**
   * Extra key under which the chosen CarTypes is returned; the caller reads the result with this
   * key.
   */
  public static final String CAR_TYPES = "carTypes";
  List<CarPartEntity> carPartEntityList;

  LinearLayout backLl;
  ExpandableListView mainElv;
  /**
   * Set at the start of initView; getContext returns null before that, and the adapter receives it
   * from there.
   */
  Activity context;
  @Override
  public Activity getContext() {
    return context;
  }

  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      finish();
    }
  };
  ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
      // groupPosition and childPosition index carPartEntityList and its child list directly, so
      // they must follow the same order the adapter shows.
      CarPartEntity.CarTypes carTypes=carPartEntityList.get(groupPosition).getChild().get(childPosition);
      Intent intent=new Intent();
      intent.putExtra(CAR_TYPES,carTypes);
      // -1 is Activity.RESULT_OK.
      setResult(-1,intent);
       finish();
      return false;
    }
  };

  @Override
  protected void initView(Bundle savedInstanceState) {
    context=this;
    setContentView(R.layout.activity_select_car_class);
    ((TextView)findViewById(R.id.common_title_name)).setText("选择车身分类");
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.INVISIBLE);
        backLl= (LinearLayout) findViewById(R.id.common_title_back);
        backLl.setOnClickListener(onClickListener);
    mainElv=(ExpandableListView)findViewById(R.id.mainElv);
    mainElv.setGroupIndicator(null);

    Type type = new TypeToken<List<CarPartEntity>>() {
    }.getType();
    // loadAll().get(0) requires the table to hold at least one row, and only that first row's JSON
    // is used.
    carPartEntityList = new Gson().fromJson(((CarPartInfoListJsonStr)((UQiApplication)getApplicationContext()).getDaoSession()
        .getCarPartInfoListJsonStrDao().loadAll().get(0)).getInfoJsonStr(), type);
    CarPartsTypeExpandableListAdapterByGushi adapter = new CarPartsTypeExpandableListAdapterByGushi(getContext(), carPartEntityList);
    mainElv.setAdapter(adapter);
    mainElv.setOnChildClickListener(onChildClickListener);

  }



  private void initDate() {

  }

}
