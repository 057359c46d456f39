/*
 * Callback that the confirm-or-cancel dialog calls with the pressed button's flag.
 */
package com.aldemex.yql.other.area.dialog;

/**
 * 一些普通的功能按钮的监听器==用于：确定和取消功能
 */

public interface OnClickDialogItemListener {
    void onClick(int flag);//0:确定，1:取消
}
