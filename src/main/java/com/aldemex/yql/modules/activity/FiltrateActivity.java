/*
 * Lets the user pick one of five time ranges and returns it to the calling screen as a
 * FiltrateType result. On start it reads the theme's close animations and makes a tap outside the
 * buttons close the screen with them. It also colours red the button matching the FiltrateType
 * passed in as selectedText. A button tap recolours the buttons, stores the chosen type under TYPE
 * with RESULT_OK and finishes, which hands the result back to the caller.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.returngoods.FiltrateType;

/**
 * 筛选界面的Activity
 */
public class FiltrateActivity extends BaseActivity {
  @BindView(R.id.outside_view)
  View outsideView;
  @BindView(R.id.btn_week)
  Button btnWeek;
  @BindView(R.id.btn_month)
  Button btnMonth;
  @BindView(R.id.btn_three_month)
  Button btnThreeMonth;
  @BindView(R.id.btn_year)
  Button btnYear;
  @BindView(R.id.btn_all)
  Button btnAll;

  /**
   * Resolved in initView from the theme; used only by the outside-tap close.
   */
  protected int activityCloseEnterAnimation;
  protected int activityCloseExitAnimation;
  // android:windowAnimationStyle in styles.xml

  private View outSideView;

  @Override
  protected void initView(Bundle savedInstanceState) {

    setContentView(R.layout.activity_filtrate);
    ButterKnife.bind(this);


    // Reads the close animations in two steps, the style id first and then the animations inside
    // it. Each TypedArray is recycled before reuse, and 0 is the fallback when either value is
    // absent.
    TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{
            android.R.attr.windowAnimationStyle
    });
    int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
    typedArray.recycle();

    typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
            android.R.attr.activityCloseEnterAnimation,
            android.R.attr.activityCloseExitAnimation,
    });
    activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
    activityCloseExitAnimation = typedArray.getResourceId(1, 0);
    typedArray.recycle();


    // Found by the same id as the bound outsideView field. Closing from here sets no result, so
    // the caller receives RESULT_CANCELED.
    outSideView = findViewById(R.id.outside_view);
    outSideView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
      }
    });


    //传过来的值 决定显示哪个颜色
    Intent intent = getIntent();
    // The caller must supply this extra, because switching on a null enum throws
    // NullPointerException. Only the matching button turns red; the others keep their layout
    // colour.
    FiltrateType selectedText = (FiltrateType) intent.getSerializableExtra("selectedText");

    switch (selectedText) {
      case WEEK:
        btnWeek.setTextColor(Color.RED);
        break;
      case MONTH:
        btnMonth.setTextColor(Color.RED);
        break;
      case THREEMONTH:
        btnThreeMonth.setTextColor(Color.RED);
        break;
      case YEAR:
        btnYear.setTextColor(Color.RED);
        break;
      case ALL:
        btnAll.setTextColor(Color.RED);
        break;
    }


  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }


  /**
   * Every button is cleared to white first, so exactly one is red after the switch. For example,
   * tapping btn_year after WEEK was preselected leaves only btnYear red.
   */
  @OnClick({R.id.btn_week, R.id.btn_month, R.id.btn_three_month, R.id.btn_year, R.id.btn_all})
  public void onViewClicked(View view) {
    Intent intent = new Intent();
    btnWeek.setTextColor(Color.WHITE);
    btnMonth.setTextColor(Color.WHITE);
    btnThreeMonth.setTextColor(Color.WHITE);
    btnYear.setTextColor(Color.WHITE);
    btnAll.setTextColor(Color.WHITE);
    switch (view.getId()) {
      case R.id.btn_week:
        btnWeek.setTextColor(Color.RED);
        intent.putExtra("TYPE", FiltrateType.WEEK);
        // The chosen type travels under the key TYPE. setResult must come before finish for the
        // result to reach the caller.
        setResult(RESULT_OK, intent);
        break;
      case R.id.btn_month:
        btnMonth.setTextColor(Color.RED);
        intent.putExtra("TYPE", FiltrateType.MONTH);
        setResult(RESULT_OK, intent);
        break;
      case R.id.btn_three_month:
        btnThreeMonth.setTextColor(Color.RED);
        intent.putExtra("TYPE", FiltrateType.THREEMONTH);
        setResult(RESULT_OK, intent);
        break;
      case R.id.btn_year:
        btnYear.setTextColor(Color.RED);
        intent.putExtra("TYPE", FiltrateType.YEAR);
        setResult(RESULT_OK, intent);
        break;
      case R.id.btn_all:
        btnAll.setTextColor(Color.RED);
        intent.putExtra("TYPE", FiltrateType.ALL);
        setResult(RESULT_OK, intent);
        break;
    }
    // Finishes on every path without overriding the transition, unlike the outside tap, so the
    // default close animation is used here.
    finish();
  }
}
