/*
 * Draws a vertical wheel of strings and lets the user move its selection by dragging. data holds a
 * copy of the strings, selected is the index drawn in the middle, and offset is the drag distance
 * not yet turned into whole-row steps. onTouchEvent updates selected and offset, and onDraw places
 * every row from both. When the finger lifts or the gesture is cancelled, offset snaps back to
 * zero and the listener gets the selected string.
 */
package com.aldemex.yql.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of strings: the selected one is drawn large in the middle with its neighbours
 * smaller above and below; dragging up or down moves the selection one row per row height, and
 * when the finger lifts the listener gets the selected string.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row spacing in pixels (40dp), set once in init.
     */
    private float rowHeight;
    private float lastY;
    /**
     * Finger travel since the last row step. It stays within about half a row while the selection
     * can still move, but it grows freely once the selection is at either end of the list.
     */
    private float offset;
    private onSelectListener listener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The old selection is kept if it still fits. For example, selected 7 with a new list of 5
        // becomes 4. An empty list resets it to 0.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored, and so is every index while data is empty.
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding offset shifts every row with the finger, so the rows follow the drag smoothly
        // between steps.
        float centerY = getHeight() / 2f + offset;
        float density = getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * rowHeight;
            // Rows more than three row heights from the view's vertical centre are not drawn.
            float distance = Math.abs(y - getHeight() / 2f) / rowHeight;
            if (distance > 3) {
                continue;
            }
            paint.setTextSize((i == selected ? 20 : 15) * density);
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on the down event claims the gesture, so the move and up events
                // that follow come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Every full row dragged moves the selection by one.
                while (offset > rowHeight / 2 && selected > 0) {
                    // Dragging down brings earlier rows to the middle, so the index drops. For
                    // example, with 40px rows and an offset of 50, selected goes down by one and
                    // offset becomes 10.
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                // An empty list has nothing to report, so the listener is skipped.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
