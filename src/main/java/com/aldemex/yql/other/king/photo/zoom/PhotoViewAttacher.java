/*
 * Builds the matrix an ImageView draws with from two parts. baseMatrix fits the drawable, centred,
 * into the padded view; suppMatrix holds the user's zoom and pan; drawMatrix is their product.
 * Gestures change only suppMatrix and then call checkAndDisplayMatrix, which pulls the picture
 * back within bounds, records in scrollEdge which horizontal edges it touches, and pushes the
 * product to the view. update resets both parts and runs when a drawable is set or the view's size
 * changes. Until the view has a nonzero size, baseMatrix stays identity.
 */
package com.aldemex.yql.other.king.photo.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the picture is fitted into the view, then pinch zooms it
 * (1x to 3x), dragging pans a zoomed picture, a double tap zooms to 2x or back, and a single tap
 * goes to the OnViewTapListener. While the picture can still pan sideways the view keeps the
 * touch from its parent (a ViewPager); at an edge the parent may take it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Scales are relative to the fitted size, because getScale reads suppMatrix alone.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Which horizontal edges the picture touches; both when it is no wider than the view.
     */
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTH = 3;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused on every call, so drawing a gesture frame allocates no matrix, rectangle or array.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private OnViewTapListener onViewTapListener;
    /**
     * Starts as both edges, so the parent may take a drag before the first check has run.
     */
    private int scrollEdge = EDGE_BOTH;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        if (scale * factor > MAX_SCALE) {
                            // For example, at 2.5x a pinch factor of 1.6 would reach 4x, so the
                            // factor becomes 3 / 2.5 = 1.2 and the result is exactly 3x.
                            factor = MAX_SCALE / scale;
                        } else if (scale * factor < MIN_SCALE) {
                            factor = MIN_SCALE / scale;
                        }
                        // Scaling about the pinch focus keeps the point between the fingers still.
                        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the tap zooms to 2x; otherwise it returns to 1x. For example, 2.5x goes
                // back with a factor of 0.4.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags during a pinch are ignored, so two-finger movement is not also applied as
                // a pan.
                if (scaleGestureDetector.isInProgress()) {
                    return false;
                }
                // The distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // A finger moving right (distanceX < 0) pulls the picture right, which a picture
                // already at its left edge cannot follow; then the parent may page.
                boolean atEdge = scrollEdge == EDGE_BOTH
                        || (scrollEdge == EDGE_LEFT && distanceX <= -1f)
                        || (scrollEdge == EDGE_RIGHT && distanceX >= 1f);
                if (atEdge) {
                    ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                    if (parent != null) {
                        // Lets the parent intercept again after onTouch blocked it on touch down.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    /**
     * Fits the current drawable into the view again and drops any zoom; called when the drawable
     * or the view's size changes.
     */
    public void update() {
        // Any zoom and pan are dropped along with the old fit.
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = getImageViewWidth();
        int viewHeight = getImageViewHeight();
        baseMatrix.reset();
        // Without a drawable, or with a zero size, baseMatrix stays identity and the picture is
        // drawn at its own size.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio. For example, 2000x1000 into a 1000x1000 view is
            // scaled by 0.5 to 1000x500 and moved down by 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reading MSCALE_X alone is enough, since every scale applied here uses the same factor on
        // both axes.
        return matrixValues[Matrix.MSCALE_X];
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // The base is applied first and the user's matrix after it, so zoom and pan work in view
        // pixels.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Keeps the picture centred when it is smaller than the view and its edges at the view's edges
     * when it is larger, then shows it.
     */
    private void checkAndDisplayMatrix() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(displayRect);
            int viewWidth = getImageViewWidth();
            int viewHeight = getImageViewHeight();
            float deltaX = 0;
            float deltaY = 0;
            if (displayRect.height() <= viewHeight) {
                // For example, height 500 in a 1000-pixel view with its top at 100 needs deltaY =
                // 500 / 2 - 100 = 150 to be centred.
                deltaY = (viewHeight - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                deltaY = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                deltaY = viewHeight - displayRect.bottom;
            }
            if (displayRect.width() <= viewWidth) {
                deltaX = (viewWidth - displayRect.width()) / 2 - displayRect.left;
                scrollEdge = EDGE_BOTH;
            } else if (displayRect.left >= 0) {
                deltaX = -displayRect.left;
                scrollEdge = EDGE_LEFT;
            } else if (displayRect.right <= viewWidth) {
                deltaX = viewWidth - displayRect.right;
                scrollEdge = EDGE_RIGHT;
            } else {
                scrollEdge = EDGE_NONE;
            }
            // The correction is kept in suppMatrix, so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
        // This runs even with no drawable, so the view always receives the current product.
        imageView.setImageMatrix(getDrawMatrix());
    }

    private int getImageViewWidth() {
        // Sizes exclude padding, so the fit and the bounds checks use the content area.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            // With no picture, touches are not handled here and pass on to the rest of the view
            // system.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                // The gesture is claimed from the parent on every touch down; onScroll gives it
                // back at an edge.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector sees each event first, so isInProgress is already current when
        // onScroll checks it.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size refits the picture; a layout that just moves the view keeps the
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
