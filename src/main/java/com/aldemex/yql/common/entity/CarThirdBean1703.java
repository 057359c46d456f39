/*
 * Holds one car-model lookup result: a list of engine-size strings, a list of year strings and a
 * list of CarModelListBean records. Every value, including prices, counts and years, is kept as a
 * String. The getters and setters pass list references straight through without copying, so
 * changes to a returned list show in this object. The field names repeat the JSON keys in the
 * samples, mixed camelCase and snake_case included, so a mapper that matches by name fills a field
 * only while its name stays exactly as written.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class CarThirdBean1703 {

    /**
     * carModelEngineList : ["1.8","2.7"]
     * carModelYearList : ["2017","2015","2005","1999","1994","1986"]
     * carModelList : [{"id":"22","uqi_checode":"","uqi_checode_name":"","vehicleCode":"494","level_id":"1","factory_name":"华晨宝马","factory_id":"21","brand_name":"宝马","brand_id":"8","series_name":"宝马M系","series_id":"275","model_name":"宝马M3(进口) 2015款 M3 3.0T 自动 M3","model_id":"819","vehcode":"114030","sales_name":"宝马M3(进口)","style_year":"全部","engine_size":"2.5","fuel_type":"汽油","fuel_num":"0","max_power":"206","cylinder_num":"6缸","transmission_type":null,"transmission_desc":"手动","drive_type":"前驱","bodywork":"三厢车","gate_num":"5","seat_num":"5","front_tire":"","rear_tyre":"145/60r13","front_wheelhub":"","rear_hub":"","hub_material":"钢圈","spare_tire":"纸","connection_goods":"","vin":"","inair_form":"自然吸气","array_type":"","supply_oil":"电喷","wheel_base":"","engine_model":"","dischang":"","car_type":"轿车","car_level":"普通级","guide_price":"10.08","market_year":"","market_month":"","produce_year":"2017","stop_year":"2017","mark1":"","mark2":"","status":"1","ctime":"","utime":"","uqiCheCodeNameNew":""}]
     */

    private List<String> carModelEngineList;
    /**
     * Years are strings such as "2017" and "2015". Four-digit years happen to sort correctly as
     * text, but values of different lengths would not.
     */
    private List<String> carModelYearList;
    /**
     * Each element is one model record. The list stays null until it is set, so callers must check
     * for null as well as for an empty list.
     */
    private List<CarModelListBean> carModelList;

    public List<String> getCarModelEngineList() {
        return carModelEngineList;
    }

    public void setCarModelEngineList(List<String> carModelEngineList) {
        this.carModelEngineList = carModelEngineList;
    }

    public List<String> getCarModelYearList() {
        return carModelYearList;
    }

    public void setCarModelYearList(List<String> carModelYearList) {
        this.carModelYearList = carModelYearList;
    }

    /**
     * Returns null, not an empty list, when no models were set.
     */
    public List<CarModelListBean> getCarModelList() {
        return carModelList;
    }

    public void setCarModelList(List<CarModelListBean> carModelList) {
        this.carModelList = carModelList;
    }

    /**
     * One model record with every attribute as a String. The sample has many keys with empty
     * values and transmission_type as null. A missing attribute can therefore show up as either ""
     * or null, and code reading these fields has to handle both.
     */
    public static class CarModelListBean {
        /**
         * id : 22
         * uqi_checode :
         * uqi_checode_name :
         * vehicleCode : 494
         * level_id : 1
         * factory_name : 华晨宝马
         * factory_id : 21
         * brand_name : 宝马
         * brand_id : 8
         * series_name : 宝马M系
         * series_id : 275
         * model_name : 宝马M3(进口) 2015款 M3 3.0T 自动 M3
         * model_id : 819
         * vehcode : 114030
         * sales_name : 宝马M3(进口)
         * style_year : 全部
         * engine_size : 2.5
         * fuel_type : 汽油
         * fuel_num : 0
         * max_power : 206
         * cylinder_num : 6缸
         * transmission_type : null
         * transmission_desc : 手动
         * drive_type : 前驱
         * bodywork : 三厢车
         * gate_num : 5
         * seat_num : 5
         * front_tire :
         * rear_tyre : 145/60r13
         * front_wheelhub :
         * rear_hub :
         * hub_material : 钢圈
         * spare_tire : 纸
         * connection_goods :
         * vin :
         * inair_form : 自然吸气
         * array_type :
         * supply_oil : 电喷
         * wheel_base :
         * engine_model :
         * dischang :
         * car_type : 轿车
         * car_level : 普通级
         * guide_price : 10.08
         * market_year :
         * market_month :
         * produce_year : 2017
         * stop_year : 2017
         * mark1 :
         * mark2 :
         * status : 1
         * ctime :
         * utime :
         * uqiCheCodeNameNew :
         */

        private String id;
        /**
         * Empty in the sample, as is uqi_checode_name, so display code needs a fallback for an
         * empty string as well as for null.
         */
        private String uqi_checode;
        private String uqi_checode_name;
        /**
         * vehicleCode is camelCase while most neighbouring fields use snake_case; the spelling has
         * to match the incoming key exactly.
         */
        private String vehicleCode;
        private String level_id;
        private String factory_name;
        private String factory_id;
        private String brand_name;
        private String brand_id;
        private String series_name;
        private String series_id;
        private String model_name;
        private String model_id;
        /**
         * A digit string ("114030" in the sample), kept in a separate field from vehicleCode
         * ("494" in the same record).
         */
        private String vehcode;
        private String sales_name;
        private String style_year;
        private String engine_size;
        private String fuel_type;
        private String fuel_num;
        private String max_power;
        private String cylinder_num;
        private String transmission_type;
        private String transmission_desc;
        /**
         * gear_num has no key in the sample record, so it stays null whenever the source leaves it
         * out.
         */
        private String gear_num;
        private String drive_type;
        private String bodywork;
        private String gate_num;
        private String seat_num;
        private String front_tire;
        private String rear_tyre;
        private String front_wheelhub;
        private String rear_hub;
        private String hub_material;
        private String spare_tire;
        private String connection_goods;
        private String vin;
        private String inair_form;
        private String array_type;
        private String supply_oil;
        private String wheel_base;
        private String engine_model;
        private String dischang;
        private String car_type;
        private String car_level;
        private String guide_price;
        private String market_year;
        private String market_month;
        private String produce_year;
        private String stop_year;
        private String mark1;
        private String mark2;
        private String status;
        private String ctime;
        private String utime;
        private String uqiCheCodeNameNew;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUqi_checode() {
            return uqi_checode;
        }

        public void setUqi_checode(String uqi_checode) {
            this.uqi_checode = uqi_checode;
        }

        public String getUqi_checode_name() {
            return uqi_checode_name;
        }

        public void setUqi_checode_name(String uqi_checode_name) {
            this.uqi_checode_name = uqi_checode_name;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public void setFactory_name(String factory_name) {
            this.factory_name = factory_name;
        }

        public String getFactory_id() {
            return factory_id;
        }

        public void setFactory_id(String factory_id) {
            this.factory_id = factory_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getVehcode() {
            return vehcode;
        }

        public void setVehcode(String vehcode) {
            this.vehcode = vehcode;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        /**
         * style_year can be non-numeric, as "全部" is in the sample, so Integer.parseInt on it
         * throws NumberFormatException.
         */
        public String getStyle_year() {
            return style_year;
        }

        public void setStyle_year(String style_year) {
            this.style_year = style_year;
        }

        public String getDischang() {
            return dischang;
        }

        public void setDischang(String dischang) {
            this.dischang = dischang;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getCar_level() {
            return car_level;
        }

        public void setCar_level(String car_level) {
            this.car_level = car_level;
        }

        /**
         * guide_price is decimal text such as "10.08". Compared as strings, prices sort wrongly:
         * "10.08" comes before "9.5". Parse them to numbers before comparing.
         */
        public String getGuide_price() {
            return guide_price;
        }

        public void setGuide_price(String guide_price) {
            this.guide_price = guide_price;
        }

        public String getMarket_year() {
            return market_year;
        }

        public void setMarket_year(String market_year) {
            this.market_year = market_year;
        }

        public String getMarket_month() {
            return market_month;
        }

        public void setMarket_month(String market_month) {
            this.market_month = market_month;
        }

        /**
         * produce_year and stop_year are both "2017" in the sample. A range check must parse both,
         * and either one may be empty.
         */
        public String getProduce_year() {
            return produce_year;
        }

        public void setProduce_year(String produce_year) {
            this.produce_year = produce_year;
        }

        public String getStop_year() {
            return stop_year;
        }

        public void setStop_year(String stop_year) {
            this.stop_year = stop_year;
        }

        /**
         * engine_size is decimal text such as "2.5", the same format as carModelEngineList entries
         * such as "1.8".
         */
        public String getEngine_size() {
            return engine_size;
        }

        public void setEngine_size(String engine_size) {
            this.engine_size = engine_size;
        }

        public String getFuel_type() {
            return fuel_type;
        }

        public void setFuel_type(String fuel_type) {
            this.fuel_type = fuel_type;
        }

        public String getFuel_num() {
            return fuel_num;
        }

        public void setFuel_num(String fuel_num) {
            this.fuel_num = fuel_num;
        }

        /**
         * A digit string ("206" in the sample) that must be parsed before any arithmetic.
         */
        public String getMax_power() {
            return max_power;
        }

        public void setMax_power(String max_power) {
            this.max_power = max_power;
        }

        /**
         * cylinder_num carries a trailing unit character, as in "6缸", so it cannot be parsed as an
         * integer until that character is stripped.
         */
        public String getCylinder_num() {
            return cylinder_num;
        }

        public void setCylinder_num(String cylinder_num) {
            this.cylinder_num = cylinder_num;
        }

        /**
         * Null in the sample even though transmission_desc is filled ("手动"), so showing the
         * transmission should not depend on this field being present.
         */
        public String getTransmission_type() {
            return transmission_type;
        }

        public void setTransmission_type(String transmission_type) {
            this.transmission_type = transmission_type;
        }

        public String getTransmission_desc() {
            return transmission_desc;
        }

        public void setTransmission_desc(String transmission_desc) {
            this.transmission_desc = transmission_desc;
        }

        public String getGear_num() {
            return gear_num;
        }

        public void setGear_num(String gear_num) {
            this.gear_num = gear_num;
        }

        public String getDrive_type() {
            return drive_type;
        }

        public void setDrive_type(String drive_type) {
            this.drive_type = drive_type;
        }

        public String getBodywork() {
            return bodywork;
        }

        public void setBodywork(String bodywork) {
            this.bodywork = bodywork;
        }

        /**
         * gate_num and seat_num are digit strings ("5"), not ints, so a missing value is null
         * rather than 0.
         */
        public String getGate_num() {
            return gate_num;
        }

        public void setGate_num(String gate_num) {
            this.gate_num = gate_num;
        }

        public String getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(String seat_num) {
            this.seat_num = seat_num;
        }

        public String getFront_tire() {
            return front_tire;
        }

        public void setFront_tire(String front_tire) {
            this.front_tire = front_tire;
        }

        /**
         * Free-form text such as "145/60r13". front_tire is empty in the same record, so front and
         * rear values need not both be present.
         */
        public String getRear_tyre() {
            return rear_tyre;
        }

        public void setRear_tyre(String rear_tyre) {
            this.rear_tyre = rear_tyre;
        }

        public String getFront_wheelhub() {
            return front_wheelhub;
        }

        public void setFront_wheelhub(String front_wheelhub) {
            this.front_wheelhub = front_wheelhub;
        }

        public String getRear_hub() {
            return rear_hub;
        }

        public void setRear_hub(String rear_hub) {
            this.rear_hub = rear_hub;
        }

        public String getHub_material() {
            return hub_material;
        }

        public void setHub_material(String hub_material) {
            this.hub_material = hub_material;
        }

        public String getSpare_tire() {
            return spare_tire;
        }

        public void setSpare_tire(String spare_tire) {
            this.spare_tire = spare_tire;
        }

        public String getConnection_goods() {
            return connection_goods;
        }

        public void setConnection_goods(String connection_goods) {
            this.connection_goods = connection_goods;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getInair_form() {
            return inair_form;
        }

        public void setInair_form(String inair_form) {
            this.inair_form = inair_form;
        }

        public String getArray_type() {
            return array_type;
        }

        public void setArray_type(String array_type) {
            this.array_type = array_type;
        }

        public String getSupply_oil() {
            return supply_oil;
        }

        public void setSupply_oil(String supply_oil) {
            this.supply_oil = supply_oil;
        }

        public String getWheel_base() {
            return wheel_base;
        }

        public void setWheel_base(String wheel_base) {
            this.wheel_base = wheel_base;
        }

        public String getEngine_model() {
            return engine_model;
        }

        public void setEngine_model(String engine_model) {
            this.engine_model = engine_model;
        }

        public String getMark1() {
            return mark1;
        }

        public void setMark1(String mark1) {
            this.mark1 = mark1;
        }

        public String getMark2() {
            return mark2;
        }

        public void setMark2(String mark2) {
            this.mark2 = mark2;
        }

        /**
         * status is the string "1" in the sample; compare it with "1".equals(status), since ==
         * checks object identity.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * ctime and utime are empty strings in the sample, not null.
         */
        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        /**
         * A camelCase field alongside snake_case uqi_checode_name; the two are separate values.
         */
        public String getUqiCheCodeNameNew() {
            return uqiCheCodeNameNew;
        }

        public void setUqiCheCodeNameNew(String uqiCheCodeNameNew) {
            this.uqiCheCodeNameNew = uqiCheCodeNameNew;
        }
    }
}
