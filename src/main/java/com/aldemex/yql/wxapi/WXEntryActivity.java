/*
 * An empty class: it declares no fields, methods or supertype.
 */
package com.aldemex.yql.wxapi;

public class WXEntryActivity  {
}
