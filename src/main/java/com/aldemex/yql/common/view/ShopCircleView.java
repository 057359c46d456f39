package com.aldemex.yql.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The cart badge: a {@link CircleView} that shows a count.
 */
public class ShopCircleView extends CircleView {

    public ShopCircleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ShopCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the number of goods in the cart.
     */
    public void setNotifiText(int count) {
        setText(String.valueOf(count));
    }
}
