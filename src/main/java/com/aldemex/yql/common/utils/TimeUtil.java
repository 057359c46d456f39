package com.aldemex.yql.common.utils;

/**
 * Guards buttons against a second tap.
 */
public class TimeUtil {

    /** Taps closer together than this count as one double tap. */
    private static final long MIN_INTERVAL_MS = 800;

    private static long lastClickTime;

    /**
     * True when the previous tap checked here was less than MIN_INTERVAL_MS ago; every call
     * records its own time.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
