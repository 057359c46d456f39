/*
 * One-string variant of setRequestArguments; implementers receive a single value s.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

/**
 * 子页面(子fragment)接收主页(父activity)传过来的参数.
 */

public interface MachineryClassReceiveValueListener {
  void setRequestArguments(String s);

}
