package com.aldemex.yql.app;

/**
 * App-wide fixed values.
 */
public class Constants {

    /** Customer service hotline, dialled from the order and product screens. */
    public static final String SERVICE_NUMBER = "4000000000";
}
