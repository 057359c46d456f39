/*
 * An ImageView with nothing of its own: each of its three constructors passes its arguments
 * straight to the matching ImageView constructor, so it behaves exactly like a plain ImageView.
 */
package com.aldemex.yql.common.view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The goods picture of a sales list row.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
