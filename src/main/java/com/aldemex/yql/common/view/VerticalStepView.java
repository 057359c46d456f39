/*
 * Lays out and draws a column of steps. Each step's text is wrapped into a StaticLayout whose
 * width is the view's width minus padding, mark size and gap, and each row is as tall as the
 * larger of its text and the mark, plus a gap. onMeasure builds these layouts for the measured
 * width and adds up the rows; onDraw reuses them, rebuilding only when their count no longer
 * matches the texts. It then paints the texts, the connecting lines and the marks, in that order,
 * so the marks cover the line ends. The completing position is compared with step indexes, not row
 * positions, so reversing changes only where rows appear.
 */
package com.aldemex.yql.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps: a line of step marks on the left joined by a line, and each step's
 * text beside its mark. Steps before the completing position are complete (complete icon,
 * completed line colour), the step at the position gets the attention icon, later ones the default
 * icon and the uncompleted colours. With reverseDraw the first step is drawn at the bottom.
 * The setters return the view so they can be chained.
 */
public class VerticalStepView extends View {

    private final List<String> texts = new ArrayList<>();
    /**
     * One layout per entry of texts, in the same order. It is cleared when the texts change and
     * rebuilt on the next measure or draw.
     */
    private final List<StaticLayout> layouts = new ArrayList<>();
    /**
     * Index of the current step. Any int is accepted: a negative value leaves every step
     * uncompleted, and a value of n or more marks all n steps complete.
     */
    private int complectingPosition;
    private boolean reverse;
    private int completedLineColor = Color.RED;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.BLACK;
    private int unCompletedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Mark size: 16dp in pixels.
     */
    private final int iconSize;
    /**
     * 12dp in pixels, used both between the mark and the text and between rows.
     */
    private final int gap;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconSize = (int) (16 * density);
        gap = (int) (12 * density);
        linePaint.setStrokeWidth(2 * density);
        // Text size is based on scaledDensity, so it follows the user's font scale setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        invalidate();
        return this;
    }

    public VerticalStepView reverseDraw(boolean isReverse) {
        reverse = isReverse;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> stepTexts) {
        texts.clear();
        if (stepTexts != null) {
            texts.addAll(stepTexts);
        }
        // Clearing the layouts makes their count differ from the texts, so onDraw rebuilds them if
        // no measure comes first. requestLayout asks for a new measure because the height depends
        // on the text.
        layouts.clear();
        requestLayout();
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    private void buildLayouts(int width) {
        layouts.clear();
        // The text width is kept at least 1, even when the view is narrower than the mark plus the
        // gap.
        int textWidth = Math.max(1, width - getPaddingLeft() - getPaddingRight() - iconSize - gap);
        for (String text : texts) {
            layouts.add(new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildLayouts(width);
        int height = getPaddingTop() + getPaddingBottom();
        for (StaticLayout layout : layouts) {
            height += Math.max(layout.getHeight(), iconSize) + gap;
        }
        // resolveSize caps the total at the parent's size under AT_MOST and uses the parent's size
        // under EXACTLY.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layouts.size() != texts.size()) {
            // Rebuilds the layouts here to cover texts set after the last measure, using the
            // current width.
            buildLayouts(getWidth());
        }
        int n = layouts.size();
        float x = getPaddingLeft() + iconSize / 2f;
        float[] centers = new float[n];
        float y = getPaddingTop();
        // Row r from the top holds step r, or step n-1-r when drawn in reverse.
        for (int r = 0; r < n; r++) {
            int step = reverse ? n - 1 - r : r;
            StaticLayout layout = layouts.get(step);
            int rowHeight = Math.max(layout.getHeight(), iconSize);
            // Centres are stored by step, not by row, so the lines below join consecutive steps
            // wherever those steps were drawn.
            centers[step] = y + iconSize / 2f;
            // The current step's text counts as completed, although its line segment and icon do
            // not.
            textPaint.setColor(step <= complectingPosition ? completedTextColor : unCompletedTextColor);
            canvas.save();
            // The text starts to the right of the mark and the gap, at the top of the row.
            canvas.translate(getPaddingLeft() + iconSize + gap, y);
            layout.draw(canvas);
            canvas.restore();
            y += rowHeight + gap;
        }
        for (int step = 0; step + 1 < n; step++) {
            // The segment from a step to the next one is completed only when that step comes
            // before the current one. For example, with position 2, segments 0-1 and 1-2 use the
            // completed colour and 2-3 does not.
            linePaint.setColor(step < complectingPosition ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(x, centers[step], x, centers[step + 1], linePaint);
        }
        for (int step = 0; step < n; step++) {
            Drawable icon = step < complectingPosition ? completeIcon
                    : step == complectingPosition ? attentionIcon : defaultIcon;
            int left = getPaddingLeft();
            int top = (int) (centers[step] - iconSize / 2f);
            // With no icon set, a filled circle in the line colour is drawn instead, and here the
            // current step does count as completed.
            if (icon != null) {
                icon.setBounds(left, top, left + iconSize, top + iconSize);
                icon.draw(canvas);
            } else {
                linePaint.setColor(step <= complectingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(x, centers[step], iconSize / 2f, linePaint);
            }
        }
    }
}
