package com.aldemex.yql.common.entity;

/**
 * A help-buy enquiry of goods/membersudalist, goods/membersudadetail and goods/getsudainfo: the
 * enquiry record of HelpBuyListEntity2 plus the city, the car body classes (car_class_info, a
 * JSON array kept as a string, see CarClassInfoEntity) and extension1.
 */
public class HelpBuyListEntity extends HelpBuyListEntity2 {

    private String city_id;
    private String car_class_info;
    private String extension1;

    public String getCity_id() {
        return city_id;
    }

    public String getCar_class_info() {
        return car_class_info;
    }

    public String getExtension1() {
        return extension1;
    }

    /**
     * A picture of the enquiry.
     */
    public static class HelpBuyPicsList {

        private String apic_path;

        public String getApic_path() {
            return apic_path;
        }
    }
}
