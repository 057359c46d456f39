/*
 * Lets a vertical layout refresh when pulled. A header bar is inserted before the inflated
 * children and a footer bar after them, both at zero height. onInterceptTouchEvent watches moves,
 * and once a drag past the touch slop starts where the inner list or ScrollView is at its top (or,
 * with the footer on, at its bottom), it takes over the gesture. onTouchEvent then grows that bar
 * by half the finger's travel. If the finger is released with the bar at or above the threshold,
 * the bar stays open, refreshing is set and the matching listener is called; no new pull can start
 * until onHeaderRefreshComplete or onFooterRefreshComplete runs.
 */
package com.aldemex.yql.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A vertical container that refreshes on a pull: pulling down while its content is at the top
 * opens a header and, released far enough, reports a header refresh; pulling up while the content
 * is at the bottom (footer switched on with {@link #setFooter}) does the same with a footer, for
 * loading more. The content is its own children from the layout; the first list or ScrollView
 * among them decides "at the top" and "at the bottom".
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * Records which bar the current gesture is pulling; NONE means the children handle the
     * touches.
     */
    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private TextView header;
    private TextView footer;
    private boolean footerEnabled;
    /**
     * True from a successful release until a complete call runs; while it is set,
     * onInterceptTouchEvent lets every touch through to the children.
     */
    private boolean refreshing;
    private int pulling = NONE;
    private float lastY;
    /**
     * Finger travel in pixels since the pull began, counted in the pull direction and never below
     * 0. The bar shows half of it.
     */
    private int pulled;
    /**
     * The bar height a release must reach to refresh (50dp in pixels), and also the height the bar
     * keeps while refreshing.
     */
    private int threshold;
    private int touchSlop;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * getResources().getDisplayMetrics().density);
        header = bar(context, "下拉刷新");
        footer = bar(context, "上拉加载更多");
    }

    private static TextView bar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the layout's children have been added, so index 0 puts the header above
        // them and the plain add puts the footer below. Zero height keeps both bars hidden until
        // pulled.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /**
     * Switches the pull-up footer on or off.
     */
    public void setFooter(boolean enabled) {
        this.footerEnabled = enabled;
    }

    /**
     * This and onFooterRefreshComplete are the only places that clear refreshing, so pulls stay
     * blocked until one of them is called.
     */
    public void onHeaderRefreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        setBarHeight(header, 0);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footer.setText("上拉加载更多");
        setBarHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        // The down event is never intercepted, so children still get taps and ordinary scrolls.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                pulling = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down position, not from the last move, so the slop is
                // tested against the whole drag so far.
                float dy = event.getY() - lastY;
                // A downward drag is checked first. For example, with an 8px slop, dy 12 at the
                // top starts a header pull, while dy -12 starts a footer pull only when the footer
                // is on and the content is at its bottom.
                if (dy > touchSlop && atTop()) {
                    pulling = HEADER;
                } else if (dy < -touchSlop && footerEnabled && atBottom()) {
                    pulling = FOOTER;
                }
                if (pulling != NONE) {
                    // Resetting lastY and pulled starts the bar at zero from this point, so the
                    // distance used up by the slop never opens it.
                    lastY = event.getY();
                    pulled = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pull in progress, touches reaching this view are handled as for a plain
        // LinearLayout.
        if (pulling == NONE) {
            return super.onTouchEvent(event);
        }
        TextView bar = pulling == HEADER ? header : footer;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Travel is counted in the pull direction, so an upward footer pull is positive.
                // Pushing back shrinks it, but never below zero.
                pulled = Math.max(0, pulled + (int) (pulling == HEADER ? dy : -dy));
                // The bar grows at half the finger's speed. For example, 220px of travel gives a
                // 110px bar, and with a 50dp threshold at density 2 (100px) the text switches to
                // the release prompt.
                setBarHeight(bar, pulled / 2);
                bar.setText(pulled / 2 >= threshold ? "释放立即刷新" : (pulling == HEADER ? "下拉刷新" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled / 2 >= threshold) {
                    refreshing = true;
                    // While refreshing, the bar stays open at exactly the threshold height,
                    // whatever the final pull was.
                    setBarHeight(bar, threshold);
                    bar.setText(pulling == HEADER ? "正在刷新…" : "正在加载…");
                    if (pulling == HEADER && headerListener != null) {
                        headerListener.onHeaderRefresh(this);
                    } else if (pulling == FOOTER && footerListener != null) {
                        footerListener.onFooterRefresh(this);
                    }
                } else {
                    setBarHeight(bar, 0);
                }
                // Clearing pulling hands later gestures back to the children.
                pulling = NONE;
                return true;
            default:
                return true;
        }
    }

    private void setBarHeight(View bar, int height) {
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        lp.height = height;
        bar.setLayoutParams(lp);
    }

    /**
     * For a list, "at top" means it has no rows yet, or its first row is item 0 and sits at or
     * below the top padding. Any other view counts as at top when it is not scrolled, and having
     * no scrolling child at all also counts as at top.
     */
    private boolean atTop() {
        View content = scrollingChild(this);
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return content == null || content.getScrollY() <= 0;
    }

    private boolean atBottom() {
        View content = scrollingChild(this);
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            int count = list.getChildCount();
            // For a list, the last item must be visible and its bottom must sit inside the bottom
            // padding; an empty list counts as at the bottom.
            return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        if (content instanceof ScrollView) {
            ScrollView scroll = (ScrollView) content;
            return scroll.getChildCount() == 0
                    || scroll.getScrollY() + scroll.getHeight() >= scroll.getChildAt(0).getHeight();
        }
        // Any other content, including none at all, counts as at the bottom.
        return true;
    }

    /**
     * The first visible list or ScrollView inside the content.
     */
    private static View scrollingChild(ViewGroup group) {
        // Searches depth first in child order, skipping any view that is not VISIBLE together with
        // everything inside it. The header and footer are TextViews, so they never match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof AdapterView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = scrollingChild((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
