/*
 * Help-buy list fixed to the unfinished category: its constructor stores
 * HelpBuyListFragment.CODE_UNFINISHED under CODE_NAME in the fragment's arguments.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("NewApi")
public class UnfinishedFragment extends HelpBuyListFragment {

    public UnfinishedFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt(HelpBuyListFragment.CODE_NAME, HelpBuyListFragment.CODE_UNFINISHED);
        setArguments(bundle);
    }

}
