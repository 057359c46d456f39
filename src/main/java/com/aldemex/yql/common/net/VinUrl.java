package com.aldemex.yql.common.net;

/**
 * 获取vin码记录
 */

public class VinUrl {
    //添加VIN Code搜索记录
    public static final String apiAddRecord = "search/add_vin_record";

    //获取VIN Code 搜索记录
    public static final String getVinRecord = "search/list_vin_record";

    //清空VIN Code 搜索信息
    public static final String clearVinRecord = "search/del_vin_record";

}
