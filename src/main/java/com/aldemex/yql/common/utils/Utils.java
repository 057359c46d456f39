package com.aldemex.yql.common.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List height and the double-tap guard of the order and product screens.
 */
public class Utils {

    /**
     * Height of all the list's rows plus the dividers between them, as the list would need to show
     * every row (used to place a popup holding the list above its anchor).
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        return totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    public static boolean isFastDoubleClick() {
        return TimeUtil.isFastDoubleClick();
    }
}
