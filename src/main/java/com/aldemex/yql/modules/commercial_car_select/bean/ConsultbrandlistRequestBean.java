package com.aldemex.yql.modules.commercial_car_select.bean;

/**
 * Reply of wccc/consultbrandlist. The request is declared but never made, so no field of the
 * reply is read.
 */
public class ConsultbrandlistRequestBean {
}
