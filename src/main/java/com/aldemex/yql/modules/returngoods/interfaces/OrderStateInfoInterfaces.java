/*
 * Click callback that reports the clicked item's position.
 */
package com.aldemex.yql.modules.returngoods.interfaces;

public interface OrderStateInfoInterfaces {
    void OnClick(int position);
}
