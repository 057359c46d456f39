package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class DownActivity_ViewBinding<T extends DownActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DownActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'qrcodeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Can run only once. A second call throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.qrcodeIv = null;

        this.target = null;
    }
}
