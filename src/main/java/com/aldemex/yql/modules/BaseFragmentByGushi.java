package com.aldemex.yql.modules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldemex.yql.common.view.MyProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base of the newer fragments: the layout named by getLayoutId() is inflated into mView, the
 * ButterKnife views and click handlers are bound once the view is created, and then
 * initEventAndData() runs (the fragment is attached, so getContext() is its Activity). The
 * bindings are left in place when the view goes, so a late network reply finds the old views
 * rather than nulls.
 */
public abstract class BaseFragmentByGushi extends RxFragment {

    protected View mView;

    private MyProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    /**
     * The hosting Activity (null while the fragment is not attached).
     */
    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    /**
     * Shows the loading dialog with the given text over the hosting Activity.
     */
    public void startLoading(String message) {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void stopLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        stopLoading();
        progressDialog = null;
        super.onDestroyView();
    }
}
