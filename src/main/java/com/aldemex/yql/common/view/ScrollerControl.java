package com.aldemex.yql.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.aldemex.yql.R;

/**
 * The strip under a row of tabs: its width is split into one slot per page and the slot of the
 * current page is filled.
 */
public class ScrollerControl extends View {

    private final Paint paint = new Paint();
    private int numPages = 1;
    private int currentPage;

    public ScrollerControl(Context context) {
        super(context);
        init(context);
    }

    public ScrollerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.maincolor));
    }

    public void setNumPages(int numPages) {
        this.numPages = Math.max(1, numPages);
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getWidth() / numPages;
        canvas.drawRect(slot * currentPage, 0, slot * (currentPage + 1), getHeight(), paint);
    }
}
