package com.aldemex.yql.other.king.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared values of the picture picker.
 */
public class PublicWay {
    /** Screens taking part in picking pictures. */
    public static List<Activity> activityList = new ArrayList<Activity>();
    /** The most pictures that may be picked. */
    public static int num = 9;
}
