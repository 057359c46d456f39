/*
 * Click listener that passes a click on to doClick only if more than 500 ms have passed since the
 * last click. The timestamp is static, so all instances share it.
 */
package com.aldemex.yql.other.area.dialog;

import android.view.View;

public abstract class MyOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        isTooQuick(v);
    }

    // 最小的点击间隔时间
    private static final int TOO_FAST = 500;
    /**
     * 点击的时间
     */
    private static long LAST_CLICK = 0;

    /**
     * 不能快速点击
     *
     * @param view
     */
    public void isTooQuick(View view) {
        if (System.currentTimeMillis() - LAST_CLICK > TOO_FAST) {
            doClick(view);
        }
        // The timestamp is updated even when the click was dropped, so taps repeated under 500 ms
        // apart keep being ignored.
        LAST_CLICK = System.currentTimeMillis();
    }

    public abstract void doClick(View view);
}
