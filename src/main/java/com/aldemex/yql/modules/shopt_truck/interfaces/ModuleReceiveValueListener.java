/*
 * Three-string variant of setRequestArguments, receiving pid, mid and vid in that order.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

public interface ModuleReceiveValueListener {
  void setRequestArguments(String pid, String mid, String vid);

}
