package com.aldemex.yql.modules.returngoods;

/**
 * The time filter of the order and return lists, picked on the filter screen. The lists send it
 * as datetype: ALL sends none, WEEK to YEAR send "1" to "4".
 */
public enum FiltrateType {
    ALL,
    WEEK,
    MONTH,
    THREEMONTH,
    YEAR
}
