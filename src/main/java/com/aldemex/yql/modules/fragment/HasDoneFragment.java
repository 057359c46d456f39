/*
 * Reuses HelpBuyListFragment for the completed list by passing CODE_HAS_DONE under CODE_NAME in
 * its arguments.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

/**
 * 已完成
 */
@SuppressLint("NewApi")
public class HasDoneFragment extends HelpBuyListFragment {

    /**
     * Arguments set here are kept when the system recreates the fragment through this constructor.
     */
    public HasDoneFragment() {

        Bundle bundle = new Bundle();
        bundle.putInt(HelpBuyListFragment.CODE_NAME, HelpBuyListFragment.CODE_HAS_DONE);
        setArguments(bundle);

    }
}
