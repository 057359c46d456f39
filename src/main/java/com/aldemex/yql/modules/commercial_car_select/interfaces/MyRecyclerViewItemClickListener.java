/*
 * Listener that is told the position of the item that was clicked.
 */
package com.aldemex.yql.modules.commercial_car_select.interfaces;

public interface MyRecyclerViewItemClickListener {
    void onItemClick(int position);
}
