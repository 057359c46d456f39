package com.aldemex.yql.other.king.photo.util;

import java.util.ArrayList;

/**
 * The pictures picked so far, shared by the album, the gallery and the screens that use them.
 */
public class Bimp {
    /** How many picked pictures the comment screen's grid has drawn so far. */
    public static int max = 0;
    /** The picked pictures, in the order they were picked. */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
