/*
 * Hosts two list fragments in a ViewPager under a TabLayout and routes the shared search box and
 * the period filter to the one showing. Position 0 is ApplyReturnGoodsFragment and position 1 is
 * MineReturnOrderFragment, set by the order in which initEventAndData fills the list. The click
 * handlers and onActivityResult choose the fragment by that position. FiltrateActivity receives
 * the current tab's period as selectedText and returns the chosen one as TYPE, which is stored at
 * that tab's position and passed to that tab's fragment.
 */
package com.aldemex.yql.modules.returngoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.TabLayoutAdater;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.activity.FiltrateActivity;
import com.aldemex.yql.modules.returngoods.FiltrateType;
import com.aldemex.yql.modules.returngoods.fragment.ApplyReturnGoodsFragment;
import com.aldemex.yql.modules.returngoods.fragment.MineReturnOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要退货：two tabs, the orders a return can be applied for (ApplyReturnGoodsFragment) and my
 * return orders (MineReturnOrderFragment). The search box and the period filter act on the tab
 * shown; each tab keeps its own period.
 */
public class ApplyReturnGoodsActivity extends BaseActivityByGushi {

    /**
     * Tags the FiltrateActivity request so that onActivityResult ignores every other result.
     */
    private static final int REQUEST_CODE_FILTRATE = 100;

    private ViewPager mainVp;
    private EditText searchEt;
    private ApplyReturnGoodsFragment applyReturnGoodsFragment;
    private MineReturnOrderFragment mineReturnOrderFragment;
    /** The period chosen on each tab, by tab position. */
    private FiltrateType[] filtrateTypes = {FiltrateType.ALL, FiltrateType.ALL};

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_apply_return_goods;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "退货");
        searchEt = (EditText) findViewById(R.id.et_return_search);
        mainVp = (ViewPager) findViewById(R.id.vp_return);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_return);

        // The fragments are kept in fields so the handlers can call them directly. Their order in
        // the list is what makes positions 0 and 1 mean them.
        applyReturnGoodsFragment = new ApplyReturnGoodsFragment();
        mineReturnOrderFragment = new MineReturnOrderFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(applyReturnGoodsFragment);
        fragments.add(mineReturnOrderFragment);
        List<String> titles = new ArrayList<>();
        titles.add("申请售后");
        titles.add("我的退货单");
        mainVp.setAdapter(new TabLayoutAdater(getSupportFragmentManager(), fragments, titles));
        // The tab labels come from the adapter, so titles must stay in the same order as
        // fragments.
        tabLayout.setupWithViewPager(mainVp);

        findViewById(R.id.tv_return_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed keywords go only to the tab being shown, even when they are empty; the
                // other tab keeps its last search.
                String keywords = searchEt.getText().toString().trim();
                if (mainVp.getCurrentItem() == 0) {
                    applyReturnGoodsFragment.ApplyReturnSearch(keywords);
                } else {
                    mineReturnOrderFragment.MineReturnSearch(keywords);
                }
            }
        });
        findViewById(R.id.tv_return_filtrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FiltrateActivity.class);
                // FiltrateType is an enum and therefore Serializable, so it can travel as an
                // extra.
                intent.putExtra("selectedText", filtrateTypes[mainVp.getCurrentItem()]);
                startActivityForResult(intent, REQUEST_CODE_FILTRATE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILTRATE && resultCode == Activity.RESULT_OK && data != null) {
            FiltrateType type = (FiltrateType) data.getSerializableExtra("TYPE");
            // A result without TYPE changes neither the stored period nor the list.
            if (type == null) {
                return;
            }
            // The filter screen covers the pager while it is open, so the current item is still
            // the tab that opened it. For example, picking MONTH on tab 1 sets filtrateTypes[1]
            // and calls MineReturnFiltrate(MONTH).
            int tab = mainVp.getCurrentItem();
            filtrateTypes[tab] = type;
            if (tab == 0) {
                applyReturnGoodsFragment.ApplyReturnFiltrate(type);
            } else {
                mineReturnOrderFragment.MineReturnFiltrate(type);
            }
        }
    }
}
