package com.aldemex.yql.modules.activity;

import com.aldemex.yql.navigate.Navigate;

/**
 * YouXiangDai credit payment: the lender's pay page at "url". Payment happens on that page, so
 * leaving it shows My orders, where the order's state tells whether it was paid.
 */
public class YouXiangDaiPayWebViewActivity extends WebviewActivity {

    @Override
    protected String titleFromIntent() {
        return "有象贷支付";
    }

    @Override
    protected String htmlFromIntent() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        Navigate.startOrderActivity(getContext(), 0);
        finish();
    }
}
