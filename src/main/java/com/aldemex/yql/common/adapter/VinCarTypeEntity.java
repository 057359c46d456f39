/*
 * Holds one vehicle record as a flat bean: mostly string fields plus a few fields typed as Object,
 * each with a plain getter and setter that neither check nor convert the value. It implements
 * Serializable, so a whole record can pass through Java serialization. Every field starts null and
 * stays null until its setter runs.
 */
package com.aldemex.yql.common.adapter;

import java.io.Serializable;

/**
 * Serialization walks every field, so any value placed in an Object-typed field must itself be
 * serializable at run time, or writing the record throws NotSerializableException.
 */
public class VinCarTypeEntity  implements Serializable{
    /**
     * No field is final and no constructor is declared, so a record is built empty and filled
     * field by field through the setters.
     */
    private String id;
    private String vinCode;
    private String familyName;
    private String groupName;
    /**
     * The name is kept as it stands; no code here reads or derives it.
     */
    private String pl;
    //发动机描述
    private String engineDesc;
    //发动机型号
    private String engineModel;
    //进气形式
    private String inairform;
    //气缸排列形式
    private String arrayType;
    //气门数量
    private String valveNum;
    //燃油喷射方式
    private String fuelJetType;
    //供油方式
    private String supplyOil;
    //驱动类型
    private String drivenType;
    //变速箱名称
    private String gearboxName;
    //变速箱档位
    private String gearNum;
    //车身
    private String bodyType;
    //车门数( 个 )
    private String doorNum;
    //轴距
    private String wheelbase;
    //年款
    private Object yearPattern;
    //配置等级
    private String cfgLevel;
    //排放标准
    private String effluentStandard;
    //座位数
    private Object seat;
    //车辆售价
    private Object purchasePrice;
    /**
     * Typed as Object like the untaxed price, so the stored value may be a number, a string or
     * anything else the setter was given.
     */
    private Object purchasePriceTax;
    //上市日期
    private Object marketDate;
    private String vehicleCode;
    //车型名
    private String vehicleName;
    private String brandName;
    /**
     * The underscore carries into the accessors, getUqi_checode and setUqi_checode, so the bean
     * property name is uqi_checode, not a camel-case form.
     */
    private String uqi_checode;
    /**
     * Both timestamps are kept as raw strings; nothing here parses them or checks their format.
     */
    private String utime;
    private String ctime;
    /**
     * Stored separately from vehicleName; no code here copies one into the other or keeps them in
     * step.
     */
    private String vehicleNameNew;
    /**
     * Object-typed like status, yearPattern, seat, marketDate and the two prices, so readers must
     * check the runtime type before casting.
     */
    private Object brandCode;
    private Object status;

    public String getId() {
        return id;
    }

    /**
     * Stores the argument as given; null or an empty string is accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getVinCode() {
        return vinCode;
    }

    /**
     * No length or character check runs here, so a malformed VIN is stored unchanged.
     */
    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getUqi_checode() {
        return uqi_checode;
    }

    public void setUqi_checode(String uqi_checode) {
        this.uqi_checode = uqi_checode;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPl() {
        return pl;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public String getEngineDesc() {
        return engineDesc;
    }

    public void setEngineDesc(String engineDesc) {
        this.engineDesc = engineDesc;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getInairform() {
        return inairform;
    }

    public void setInairform(String inairform) {
        this.inairform = inairform;
    }

    public String getArrayType() {
        return arrayType;
    }

    public void setArrayType(String arrayType) {
        this.arrayType = arrayType;
    }

    public String getValveNum() {
        return valveNum;
    }

    public void setValveNum(String valveNum) {
        this.valveNum = valveNum;
    }

    public String getFuelJetType() {
        return fuelJetType;
    }

    public void setFuelJetType(String fuelJetType) {
        this.fuelJetType = fuelJetType;
    }

    public String getSupplyOil() {
        return supplyOil;
    }

    public void setSupplyOil(String supplyOil) {
        this.supplyOil = supplyOil;
    }

    public String getDrivenType() {
        return drivenType;
    }

    public void setDrivenType(String drivenType) {
        this.drivenType = drivenType;
    }

    public String getGearboxName() {
        return gearboxName;
    }

    public void setGearboxName(String gearboxName) {
        this.gearboxName = gearboxName;
    }

    public String getGearNum() {
        return gearNum;
    }

    public void setGearNum(String gearNum) {
        this.gearNum = gearNum;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    /**
     * Returns whatever object was last set, or null; callers needing a number or a string must
     * test with instanceof before casting.
     */
    public Object getYearPattern() {
        return yearPattern;
    }

    public void setYearPattern(Object yearPattern) {
        this.yearPattern = yearPattern;
    }

    public String getCfgLevel() {
        return cfgLevel;
    }

    public void setCfgLevel(String cfgLevel) {
        this.cfgLevel = cfgLevel;
    }

    public String getEffluentStandard() {
        return effluentStandard;
    }

    public void setEffluentStandard(String effluentStandard) {
        this.effluentStandard = effluentStandard;
    }

    public Object getSeat() {
        return seat;
    }

    public void setSeat(Object seat) {
        this.seat = seat;
    }

    public Object getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Object purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Object getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(Object purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }

    public Object getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Object brandCode) {
        this.brandCode = brandCode;
    }

    public Object getMarketDate() {
        return marketDate;
    }

    public void setMarketDate(Object marketDate) {
        this.marketDate = marketDate;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getVehicleNameNew() {
        return vehicleNameNew;
    }

    public void setVehicleNameNew(String vehicleNameNew) {
        this.vehicleNameNew = vehicleNameNew;
    }
}
