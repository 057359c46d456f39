/*
 * ButterKnife binding for DownActivity. The constructor looks up the toolbar and QR image in the
 * given view, stores them on the activity and routes clicks on the image to share(). unbind clears
 * the fields and the click listener again.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class DownActivity_ViewBinding<T extends DownActivity> implements Unbinder {
    protected T target;

    private View qrcodeIvView;

    @UiThread
    public DownActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'qrcodeIv' and method 'share'");
        target.qrcodeIv = Utils.castView(view, R.id.img_qrcode, "field 'qrcodeIv'", ImageView.class);
        qrcodeIvView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap opens the share board once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.qrcodeIv = null;

        qrcodeIvView.setOnClickListener(null);
        qrcodeIvView = null;

        this.target = null;
    }
}
