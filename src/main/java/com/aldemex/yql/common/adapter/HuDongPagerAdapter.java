package com.aldemex.yql.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the "about me" interaction screen (my posts, my replies, my favourites), one fragment
 * per page in list order.
 */
public class HuDongPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public HuDongPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
