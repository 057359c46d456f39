/*
 * Reports a click as the clicked item's position alone, with no view or data passed.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

/**
 * 自定义recyclerview条目点击监听.
 */

public interface MyRecyclerViewItemClickListener {

  void onItemClick(int position);
}
