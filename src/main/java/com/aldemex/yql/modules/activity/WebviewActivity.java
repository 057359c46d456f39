package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;

/**
 * Shows a web page or an article. The content is the HTML in "htmlSourceCode" when given,
 * otherwise the page at "url". The callers name the title "title", "titleName" or "tittle".
 * Links open inside the page; Back goes back in the page history before leaving.
 */
public class WebviewActivity extends BaseActivityByGushi {

    protected WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_webview;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = titleFromIntent();
        setToolBar(toolbar, title == null ? "" : title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        String html = htmlFromIntent();
        if (!TextUtils.isEmpty(html)) {
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * The first of the title extras the callers use that is set.
     */
    protected String titleFromIntent() {
        Intent intent = getIntent();
        String[] keys = {"title", "titleName", "tittle"};
        for (String key : keys) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    protected String htmlFromIntent() {
        return getIntent().getStringExtra("htmlSourceCode");
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
