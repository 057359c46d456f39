/*
 * Shows three fragments in a ViewPager with a three-button RadioGroup as tabs, kept in step both
 * ways: checking a button moves the pager and highlights that button, and swiping the pager checks
 * the matching button. init builds the pager before wiring the listeners, so the pager has its
 * adapter before any tab switches it.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.HuDongPagerAdapter;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.FaBuFragment;
import com.aldemex.yql.modules.fragment.HuFuFragment;
import com.aldemex.yql.modules.fragment.ShouCangFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 关于我们
 * 
 */

public class AboutMeHuDongActivity extends BaseActivity {

	ViewPager mViewPager ;
	FragmentManager fm;
	/**
	 * Order fixes page indices: 0 FaBuFragment, 1 HuFuFragment, 2 ShouCangFragment, matching
	 * rbaboutme1 to rbaboutme3.
	 */
	List<Fragment> list = new ArrayList<Fragment>();

	RadioGroup radioGroup ;
	RadioButton radioButton1 ;
	RadioButton radioButton2 ;
	RadioButton radioButton3 ;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_aboutmehudong);
		init();
	}

	private void init() {
		// The support manager is needed because the pages are support-library fragments.
		fm = getSupportFragmentManager();
		mViewPager = (ViewPager) findViewById(R.id.hudongvp);
		loadPager();
		
		radioGroup = (RadioGroup) findViewById(R.id.rgaboutme);
		radioButton1 = (RadioButton) findViewById(R.id.rbaboutme1);
		radioButton2 = (RadioButton) findViewById(R.id.rbaboutme2);
		radioButton3 = (RadioButton) findViewById(R.id.rbaboutme3);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_title_name)).setText("关于我们");
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets the chosen button's highlight, moves to its page and clears the
				// other two backgrounds with color 0, which is fully transparent.
				switch (checkedId) {
				case R.id.rbaboutme1:
					radioButton1.setBackgroundResource(R.drawable.hudongrb_bg);
					mViewPager.setCurrentItem(0);
					radioButton2.setBackgroundColor(0);
					radioButton3.setBackgroundColor(0);
					
					break;
					case R.id.rbaboutme2:
						radioButton2.setBackgroundResource(R.drawable.hudongrb_bg);
						mViewPager.setCurrentItem(1);
						radioButton1.setBackgroundColor(0);
						radioButton3.setBackgroundColor(0);
						break;
					case R.id.rbaboutme3:
						radioButton3.setBackgroundResource(R.drawable.hudongrb_bg);
						mViewPager.setCurrentItem(2);
						radioButton1.setBackgroundColor(0);
						radioButton2.setBackgroundColor(0);
						break;

				default:
					break;
				}
			}
		});
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// setChecked fires the group listener above, which redraws the highlights and
				// calls setCurrentItem with the page already shown; positions beyond 2 are
				// ignored.
				switch (position) {
				case 0:
					radioButton1.setChecked(true);
					break;
					case 1:
						radioButton2.setChecked(true);
						break;
					case 2:
						radioButton3.setChecked(true);
						break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		
	}

	private void loadPager() {
		list.add(new FaBuFragment());
		list.add(new HuFuFragment());
		list.add(new ShouCangFragment());
		// The adapter takes the fragment list as built, so pages appear in list order.
		HuDongPagerAdapter adapter = new HuDongPagerAdapter(fm, list);
		mViewPager.setAdapter(adapter);
	}

}
