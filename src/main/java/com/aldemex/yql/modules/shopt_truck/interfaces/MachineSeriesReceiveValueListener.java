/*
 * Two-string variant of setRequestArguments, receiving p_id then v_id in that order.
 */
package com.aldemex.yql.modules.shopt_truck.interfaces;

public interface MachineSeriesReceiveValueListener {
  void setRequestArguments(String p_id, String v_id);

}
