// Stand-in for Android-PullToRefresh's ILoadingLayout (not served by any registry): the text of the pull indicators.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /**
     * A second line under the pull indicator's text, e.g. the time of the last refresh.
     */
    void setLastUpdatedLabel(CharSequence label);
}
