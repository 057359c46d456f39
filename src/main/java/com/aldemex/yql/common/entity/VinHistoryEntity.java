package com.aldemex.yql.common.entity;

/**
 * One VIN the member searched before (search/list_vin_record).
 */
public class VinHistoryEntity {

    private String vin;

    public String getVin() {
        return vin;
    }
}
