/*
 * Draws a vertical picker of text rows and turns finger drags into changes of the current index.
 * Touch handling and drawing share one state. offset holds the dragged distance not yet turned
 * into whole rows, and onDraw shifts every row by it, so the text follows the finger. Once the
 * drag passes half a row, the index moves one step and offset gives back one row height. Releasing
 * the finger snaps offset back to zero, without animation.
 */
package com.aldemex.yql.other.area.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.aldemex.yql.other.area.dialog.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows from an {@link ArrayWheelAdapter}: the current item is drawn in the middle
 * between two lines, with the neighbouring items above and below (as many rows as set with
 * {@link #setVisibleItems}). Dragging turns the wheel one item per row height; each change of the
 * current item, by dragging or by {@link #setCurrentItem}, is reported to the changing listeners.
 */
public class WheelView extends View {

    private ArrayWheelAdapter adapter;
    /**
     * Five rows by default; setVisibleItems keeps the count at 1 or more.
     */
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The row height is 36dp converted to pixels in init. Measuring, drawing and drag steps all
     * use it.
     */
    private float rowHeight;
    private float lastY;
    /**
     * Holds the pixels dragged past the current item, positive downward. While an item can still
     * move it stays within half a row. At the first or last item the loops stop and it can grow
     * until release.
     */
    private float offset;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        linePaint.setColor(Color.LTGRAY);
    }

    /**
     * Sets the items; the current item is kept when the new adapter has it, else it goes back to
     * the first one (without a change report).
     */
    public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
        this.adapter = viewAdapter;
        // For example, if item 7 is current and the new adapter has 5 items, the wheel returns to
        // 0 and no listener is told.
        if (currentItem >= itemsCount()) {
            currentItem = 0;
        }
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        // An empty wheel, an index out of range or the index already current all return here, so
        // listeners only hear real changes.
        if (count == 0 || index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // The loop runs over a copy, so a listener that adds listeners during its callback does
        // not break the iteration.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is rows times row height plus padding, e.g. 5 × 36dp = 180dp. resolveSize
        // lets an exact or at-most spec from the parent limit it.
        int height = (int) (rowHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - rowHeight / 2, getWidth(), center - rowHeight / 2, linePaint);
        canvas.drawLine(0, center + rowHeight / 2, getWidth(), center + rowHeight / 2, linePaint);
        // One row beyond half is drawn on each side. With 5 visible rows, half is 3 and indices
        // current−3 through current+3 are drawn, so rows sliding in during a drag already appear.
        // Indices outside the list return null text and are skipped.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = adapter == null ? null : adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // Item current+1 sits one row below the centre, and every row moves by offset.
            float y = center + (i - currentItem) * rowHeight + offset;
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Subtracting the mean of ascent and descent from the baseline centres the text on y.
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This stops a scrolling parent from taking the gesture over while the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // A full row dragged down shows the previous item, up the next one.
                while (offset > rowHeight / 2 && currentItem > 0) {
                    // Example with a 36px row: a drag of +20px exceeds 18, so offset becomes −16
                    // and the previous item turns current. A fast drag may step several items in
                    // one move.
                    offset -= rowHeight;
                    setCurrentItem(currentItem - 1);
                }
                // This mirrors the loop above toward the last index.
                while (offset < -rowHeight / 2 && currentItem < itemsCount() - 1) {
                    offset += rowHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling or settling happens; on release the rows snap straight back to the
                // centre.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
