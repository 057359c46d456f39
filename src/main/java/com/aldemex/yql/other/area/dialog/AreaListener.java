/*
 * Callback that receives the province, city and district picked in the area dialog.
 */
package com.aldemex.yql.other.area.dialog;

import com.aldemex.yql.common.entity.AreaIds;

/**
 * 选择地区的监听器
 */

public interface AreaListener {
    void area(AreaIds province, AreaIds city, AreaIds district);
}
