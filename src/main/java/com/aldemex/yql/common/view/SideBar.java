/*
 * Draws a column of letters spread evenly over the view's height and maps touch positions to
 * letters. choose holds the index being touched, or -1 when none; onDraw draws that letter red and
 * bold, and onTouchEvent updates it as the finger moves. The listener and the optional TextView
 * are told only when the finger enters a different letter. Lifting or cancelling clears choose and
 * hides the TextView.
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
import android.widget.TextView;

/**
 * The letter index at the side of a list: it draws the letters (A-Z and # unless set with
 * {@link #setContent}) from top to bottom, and while a finger is on it reports the letter under
 * the finger and shows it large in the given TextView.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the touched letter, or -1 when none. It is reset to -1 whenever the letters change,
     * so it never points past a shorter array.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the letters shown.
     */
    public void setContent(String[] content) {
        // A null array is stored as an empty one, so onDraw draws nothing and onTouchEvent
        // declines touches.
        letters = content == null ? new String[0] : content;
        choose = -1;
        invalidate();
    }

    /**
     * The view that shows the touched letter while touching (hidden otherwise).
     */
    public void setTextView(TextView textView) {
        this.textDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal cell. For example, a 540px bar with 27 letters gives 20px
        // cells, and letter i is centred at 20*i + 10.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            paint.setFakeBoldText(i == choose);
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (letters.length == 0) {
            // Returning false on the down event means this view gets no further events from that
            // gesture.
            return false;
        }
        // Maps the touch height to a letter. For example, y 130 on a 540px bar with 27 letters
        // gives 130/540*27 = 6.5, which truncates to 6. A y at or past the bottom edge gives 27 or
        // more and is ignored below, while truncation towards zero puts touches less than one cell
        // above the top on the first letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Only a change of letter notifies, so moving within one cell fires once.
        if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textDialog != null) {
                textDialog.setText(letters[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
