package com.aldemex.yql.other.area.dialog.wheel;

/**
 * Told by a WheelView when its current item changes (after a scroll or a setCurrentItem).
 */
public interface OnWheelChangedListener {

    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the index of the item that was current
     * @param newValue the index of the item now current
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
