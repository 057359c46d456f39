/*
 * Five integer constants, F0 to F4, valued 0 to 4, inherited by implementers.
 */
package com.aldemex.yql.other.area.dialog;

public interface Constant {
    static int F0 = 0;
    static int F1 = 1;
    static int F2 = 2;
    static int F3 = 3;
    static int F4 = 4;
}
