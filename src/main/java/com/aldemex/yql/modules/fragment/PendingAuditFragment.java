/*
 * Sets up the inherited help-buy list for the pending-audit case by storing CODE_PENDING_AUDIT
 * under CODE_NAME in its arguments.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

public class PendingAuditFragment extends HelpBuyListFragment {
    @SuppressLint("NewApi")
    public PendingAuditFragment() {
        super();
        Bundle bundle = new Bundle();
        bundle.putInt(HelpBuyListFragment.CODE_NAME, HelpBuyListFragment.CODE_PENDING_AUDIT);
        setArguments(bundle);
    }
}
