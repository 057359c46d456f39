package com.aldemex.yql.modules;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.aldemex.yql.common.view.MyProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the newer screens: the subclass names its layout in getLayout(); onCreate sets it as the
 * content view, binds the ButterKnife views and click handlers, and then calls
 * initEventAndData(), where the subclass sets up its views and starts loading.
 */
public abstract class BaseActivityByGushi extends RxAppCompatActivity {

    protected Context mContext;

    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        mContext = this;
        initEventAndData();
    }

    /**
     * The payment screens create their WeChat API in a field initialiser, before the activity has a
     * base context, and the served WeChat SDK (opensdk 6.8.0) asks that context for its application
     * context at once; until the activity is attached, the application answers.
     */
    @Override
    public Context getApplicationContext() {
        return getBaseContext() == null ? com.aldemex.yql.UQiApplication.getContext() : super.getApplicationContext();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public AppCompatActivity getContext() {
        return this;
    }

    /**
     * Makes the toolbar this screen's action bar with the given title and a back arrow that closes
     * the screen.
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the loading dialog (one per screen; a second call while it shows changes nothing).
     */
    public void startLoading() {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
            progressDialog.setMessage("");
        }
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoading();
        progressDialog = null;
        super.onDestroy();
    }
}
