// Stand-in for Android-PullToRefresh's PullToRefreshListView (not served by any registry): PullToRefreshBase around a ListView; like the library, the start indicator is the list's first (header) row, so item positions start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * In this stub the footer loading view is placed below the list in the outer layout, whereas the
 * library adds it to the ListView itself as a footer row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected void addRefreshableAndLoadingViews(ListView refreshableView, View headerLoadingView, View footerLoadingView) {
        FrameLayout headerRow = new FrameLayout(getContext());
        headerRow.addView(headerLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        refreshableView.addHeaderView(headerRow, null, false);
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(footerLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
