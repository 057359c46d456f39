/*
 * Groups three nested entities under one object. Each is stored and returned by reference through
 * a plain getter and setter pair, and any of them is null until set.
 */
package com.aldemex.yql.common.entity;

/**
 * 二级子项-开车到店，限时上门，七日保鲜
 */
public class DeliveryEntity {
    private ServiceEntity service;
    private LimitUpEntity limitUp;
    private CirigeridaEntity cirigerida;

    public ServiceEntity getService() {
        return service;
    }

    public void setService(ServiceEntity service) {
        this.service = service;
    }

    public LimitUpEntity getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(LimitUpEntity limitUp) {
        this.limitUp = limitUp;
    }

    public CirigeridaEntity getCirigerida() {
        return cirigerida;
    }

    public void setCirigerida(CirigeridaEntity cirigerida) {
        this.cirigerida = cirigerida;
    }
}
