package com.aldemex.yql.common.entity;

import com.aldemex.yql.common.adapter.VinCarTypeEntity;

import java.util.List;

/**
 * Reply of the UData VIN query api/ask100101: code "000000" with the vehicles the VIN decodes to
 * in body.vehicleList, or "222222" with a message.
 */
public class VINCarInfoEntity {

    private String code;
    private String message;
    private BodyBean body;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<VehicleListBean> vehicleList;

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        /**
         * One vehicle the VIN decodes to: the same record the VIN search lists
         * (VinCarTypeEntity), with the model year read as text.
         */
        public static class VehicleListBean extends VinCarTypeEntity {

            @Override
            public String getYearPattern() {
                Object yearPattern = super.getYearPattern();
                return yearPattern == null ? null : yearPattern.toString();
            }
        }
    }
}
