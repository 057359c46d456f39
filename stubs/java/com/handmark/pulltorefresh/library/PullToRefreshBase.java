// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served by any registry): a vertical LinearLayout around a scrolling view; dragging past a threshold at its top (or bottom, per Mode) and letting go starts a refresh that calls the listener, onRefreshComplete ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final String PULL_DOWN_LABEL = "下拉刷新…";
    private static final String PULL_UP_LABEL = "上拉加载更多…";
    private static final String RELEASE_LABEL = "放开以刷新…";
    private static final String REFRESHING_LABEL = "正在载入…";

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Older name of PULL_FROM_END.
         */
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        /**
         * A pull from either end let go past the threshold (or setRefreshing).
         */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderLoadingView;
    private final TextView mFooterLoadingView;
    private final int mTouchSlop;
    private final int mThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private CharSequence mLastUpdatedLabel;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullFromStart;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library uses the header's own size as the release threshold; this stub uses a fixed
        // 60 dp, e.g. 120 px at density 2.
        mThreshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context);
        mHeaderLoadingView = createLoadingView(context);
        mFooterLoadingView = createLoadingView(context);
        addRefreshableAndLoadingViews(mRefreshableView, mHeaderLoadingView, mFooterLoadingView);
    }

    protected abstract T createRefreshableView(Context context);

    /**
     * Lays out the start indicator, the refreshable view (taking the free height) and the end indicator.
     */
    protected void addRefreshableAndLoadingViews(T refreshableView, View headerLoadingView, View footerLoadingView) {
        addViewInternal(headerLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(footerLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /**
     * In the library the indicators are loading layouts with an image and animations; here they
     * are plain centred TextViews.
     */
    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    /**
     * Children given in XML go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * false is Mode.DISABLED; true is Mode.PULL_FROM_START.
     */
    public void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Sets the last-updated line of both indicators.
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mLastUpdatedLabel = label;
                if (mRefreshing) {
                    showIndicator(REFRESHING_LABEL, mThreshold);
                }
            }
        };
    }

    /**
     * Shows the start indicator as refreshing and calls the listener, as a pull from the start would
     * (from the end when the mode only allows that).
     */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored: the indicator appears at full height at once, whereas the library
        // can scroll it into view smoothly.
        if (!mRefreshing) {
            mPullFromStart = mMode != Mode.PULL_FROM_END;
            startRefreshing();
        }
    }

    /**
     * Ends the refresh and hides the indicator. May be called from any thread.
     */
    public final void onRefreshComplete() {
        // The library's version changes state on the caller's thread; this stub posts itself to
        // the main looper when called from any other thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRefreshComplete();
                }
            });
            return;
        }
        if (mRefreshing) {
            mRefreshing = false;
            showIndicator(null, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartOfPull(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture to look for a pull.
                mInitialY = event.getY();
                mBeingDragged = false;
                return mMode != Mode.DISABLED && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartOfPull(event);
                }
                if (mBeingDragged) {
                    int pulled = pulledDistance(event);
                    String label = pulled >= mThreshold ? RELEASE_LABEL
                            : (mPullFromStart ? PULL_DOWN_LABEL : PULL_UP_LABEL);
                    showIndicator(label, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Unlike the library, a release past the threshold starts a refresh even when
                    // no listener is set.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulledDistance(event) >= mThreshold) {
                        startRefreshing();
                    } else {
                        showIndicator(null, 0);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * A drag beyond the touch slop towards the content, while the view is scrolled to that end and the
     * mode allows that end, becomes a pull.
     */
    private void checkStartOfPull(MotionEvent event) {
        if (mRefreshing || mBeingDragged) {
            return;
        }
        float dy = event.getY() - mInitialY;
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mPullFromStart = true;
            mBeingDragged = true;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mPullFromStart = false;
            mBeingDragged = true;
        }
        if (mBeingDragged) {
            mInitialY = event.getY();
        }
    }

    private int pulledDistance(MotionEvent event) {
        float dy = mPullFromStart ? event.getY() - mInitialY : mInitialY - event.getY();
        return Math.max(0, Math.round(dy / FRICTION));
    }

    private void startRefreshing() {
        mRefreshing = true;
        showIndicator(REFRESHING_LABEL, mThreshold);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Shows the indicator at the end being pulled with label at the given height; hides both for 0.
     */
    private void showIndicator(String label, int height) {
        TextView shown = mPullFromStart ? mHeaderLoadingView : mFooterLoadingView;
        TextView other = mPullFromStart ? mFooterLoadingView : mHeaderLoadingView;
        other.setVisibility(GONE);
        if (height <= 0) {
            shown.setVisibility(GONE);
            return;
        }
        shown.setText(mLastUpdatedLabel == null ? label : label + "\n" + mLastUpdatedLabel);
        ViewGroup.LayoutParams params = shown.getLayoutParams();
        params.height = height;
        shown.setLayoutParams(params);
        shown.setVisibility(VISIBLE);
    }
}
