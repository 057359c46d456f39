/*
 * Ties a goods id and a model id to many model attributes, held as flat mutable state. The
 * attributes fall into groups marked by the prefixes c_, s_, g_ and t_, plus a block of matching
 * id fields, the flags is_c, is_b and is_g, and a few camelCase fields. Nothing here relates one
 * group to another or checks which group is filled; each accessor only stores or returns its own
 * field. Every field is a String except car_type, an int, so unset text reads as null while an
 * unset car_type reads as 0.
 */
package com.aldemex.yql.common.entity;

/**
 * Has only the implicit no-argument constructor, so all fields start at their defaults.
 */
public class GoodsDetailsCarModelBean {

    /**
     * The c_ group. The s_ and g_ blocks below also each carry a brand id, a style name, a style
     * code and a factory name. A caller wanting one of these values must choose the group to read,
     * because no accessor falls back from one group to another.
     */
    private String c_car_brand_id;
    private String c_car_vehicle_code;
    private String c_car_brand;
    private String c_style_name;
    private String c_style_name_id;
    private String c_style_code;
    private String c_year_style;
    private String c_output_size;
    private String c_transmission_box;
    private String c_factory_name;
    private String c_brand;
    private String c_brand_code;

    /**
     * The s_ group holds names here, while s_factory_name_id, s_car_model_id and s_che_xi_id hold
     * the matching ids in the block further down. Each name and its id live in separate fields
     * that nothing keeps in step.
     */
    private String s_car_brand_id;
    private String s_model_code;
    private String s_car_model;
    private String s_style_name;
    private String s_style_code;
    private String s_che_xi;
    private String s_engine_model;
    private String s_factory_name;

    /**
     * The g_ group. g_model_num_id is declared with it, but g_factory_name_id, g_big_class_id and
     * g_mechanical_series_id sit in the id block below.
     */
    private String g_car_brand_id;
    private String g_class_code;
    private String g_big_class;
    private String g_style_name;
    private String g_style_code;
    private String g_mechanical_series;
    private String g_model_num;
    private String g_factory_name;
    private String g_model_num_id;

    /**
     * Id companions to name fields of the groups above, declared apart from them. Setting a name
     * does not touch its id, and setting an id does not touch its name.
     */
    private String c_brand_id;
    private String s_factory_name_id;
    private String s_car_model_id;
    private String s_che_xi_id;
    private String g_factory_name_id;
    private String g_big_class_id;
    private String g_mechanical_series_id;
    /**
     * Kept as text, with no parsing or format check.
     */
    private String ctime;
    /**
     * The only primitive field. It cannot be null, so to a caller of getCar_type an unset value
     * and an explicit 0 look the same.
     */
    private int car_type;

    /**
     * The t_ fields, like seriesId, have getters but no setters, so code using this class can only
     * read them. They get values only through direct field access, such as reflection, and
     * otherwise stay null.
     */
    private String t_parts_type;
    private String t_parts_type_id;
    private String t_model_type_id;
    private String t_style_name_id;
    private String t_model_type;
    private String t_style_name;

    /**
     * Plain Strings with no format check. Each one is set and read independently of the attribute
     * groups.
     */
    private String model_id;
    private String goods_id;

    /**
     * These flags are Strings, not booleans. Any test on them is a string comparison with equals
     * and must handle null when unset.
     */
    private String is_c;
    private String is_b;
    private String is_g;
    private String seriesId;

    /**
     * These camelCase fields have no tie to c_brand_id, c_year_style or c_output_size. Each pair
     * is stored and read separately, so setting one does not fill the other.
     */
    private String brandId;
    private String seriesName;
    private String yearStyle;
    private String outPutSize;

    /**
     * There is no setSeriesId, so this returns whatever was written to the field directly, or
     * null.
     */
    public String getSeriesId() {
        return seriesId;
    }

    public String getT_parts_type_id() {
        return t_parts_type_id;
    }

    public String getT_model_type_id() {
        return t_model_type_id;
    }

    public String getT_style_name_id() {
        return t_style_name_id;
    }

    public String getT_parts_type() {
        return t_parts_type;
    }

    public String getT_model_type() {
        return t_model_type;
    }

    public String getT_style_name() {
        return t_style_name;
    }


    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }


    public String getC_car_brand_id() {
        return c_car_brand_id;
    }

    public void setC_car_brand_id(String c_car_brand_id) {
        this.c_car_brand_id = c_car_brand_id;
    }

    public String getC_car_vehicle_code() {
        return c_car_vehicle_code;
    }

    public void setC_car_vehicle_code(String c_car_vehicle_code) {
        this.c_car_vehicle_code = c_car_vehicle_code;
    }

    public String getC_car_brand() {
        return c_car_brand;
    }

    public void setC_car_brand(String c_car_brand) {
        this.c_car_brand = c_car_brand;
    }

    public String getC_style_name() {
        return c_style_name;
    }

    public void setC_style_name(String c_style_name) {
        this.c_style_name = c_style_name;
    }

    public String getC_style_name_id() {
        return c_style_name_id;
    }

    public void setC_style_name_id(String c_style_name_id) {
        this.c_style_name_id = c_style_name_id;
    }

    public String getC_style_code() {
        return c_style_code;
    }

    public void setC_style_code(String c_style_code) {
        this.c_style_code = c_style_code;
    }

    public String getC_year_style() {
        return c_year_style;
    }

    public void setC_year_style(String c_year_style) {
        this.c_year_style = c_year_style;
    }

    public String getC_output_size() {
        return c_output_size;
    }

    public void setC_output_size(String c_output_size) {
        this.c_output_size = c_output_size;
    }

    public String getC_transmission_box() {
        return c_transmission_box;
    }

    public void setC_transmission_box(String c_transmission_box) {
        this.c_transmission_box = c_transmission_box;
    }

    public String getC_factory_name() {
        return c_factory_name;
    }

    public void setC_factory_name(String c_factory_name) {
        this.c_factory_name = c_factory_name;
    }

    public String getC_brand() {
        return c_brand;
    }

    public void setC_brand(String c_brand) {
        this.c_brand = c_brand;
    }

    public String getC_brand_code() {
        return c_brand_code;
    }

    public void setC_brand_code(String c_brand_code) {
        this.c_brand_code = c_brand_code;
    }

    public String getS_car_brand_id() {
        return s_car_brand_id;
    }

    public void setS_car_brand_id(String s_car_brand_id) {
        this.s_car_brand_id = s_car_brand_id;
    }

    public String getS_model_code() {
        return s_model_code;
    }

    public void setS_model_code(String s_model_code) {
        this.s_model_code = s_model_code;
    }

    public String getS_car_model() {
        return s_car_model;
    }

    public void setS_car_model(String s_car_model) {
        this.s_car_model = s_car_model;
    }

    public String getS_style_name() {
        return s_style_name;
    }

    public void setS_style_name(String s_style_name) {
        this.s_style_name = s_style_name;
    }

    public String getS_style_code() {
        return s_style_code;
    }

    public void setS_style_code(String s_style_code) {
        this.s_style_code = s_style_code;
    }

    public String getS_che_xi() {
        return s_che_xi;
    }

    public void setS_che_xi(String s_che_xi) {
        this.s_che_xi = s_che_xi;
    }

    public String getS_engine_model() {
        return s_engine_model;
    }

    public void setS_engine_model(String s_engine_model) {
        this.s_engine_model = s_engine_model;
    }

    public String getS_factory_name() {
        return s_factory_name;
    }

    public void setS_factory_name(String s_factory_name) {
        this.s_factory_name = s_factory_name;
    }

    public String getG_car_brand_id() {
        return g_car_brand_id;
    }

    public void setG_car_brand_id(String g_car_brand_id) {
        this.g_car_brand_id = g_car_brand_id;
    }

    public String getG_class_code() {
        return g_class_code;
    }

    public void setG_class_code(String g_class_code) {
        this.g_class_code = g_class_code;
    }

    public String getG_big_class() {
        return g_big_class;
    }

    public void setG_big_class(String g_big_class) {
        this.g_big_class = g_big_class;
    }

    public String getG_style_name() {
        return g_style_name;
    }

    public void setG_style_name(String g_style_name) {
        this.g_style_name = g_style_name;
    }

    public String getG_style_code() {
        return g_style_code;
    }

    public void setG_style_code(String g_style_code) {
        this.g_style_code = g_style_code;
    }

    public String getG_mechanical_series() {
        return g_mechanical_series;
    }

    public void setG_mechanical_series(String g_mechanical_series) {
        this.g_mechanical_series = g_mechanical_series;
    }

    public String getG_model_num() {
        return g_model_num;
    }

    public void setG_model_num(String g_model_num) {
        this.g_model_num = g_model_num;
    }

    public String getG_factory_name() {
        return g_factory_name;
    }

    public void setG_factory_name(String g_factory_name) {
        this.g_factory_name = g_factory_name;
    }

    public String getC_brand_id() {
        return c_brand_id;
    }

    public void setC_brand_id(String c_brand_id) {
        this.c_brand_id = c_brand_id;
    }

    public String getS_factory_name_id() {
        return s_factory_name_id;
    }

    public void setS_factory_name_id(String s_factory_name_id) {
        this.s_factory_name_id = s_factory_name_id;
    }

    public String getS_car_model_id() {
        return s_car_model_id;
    }

    public void setS_car_model_id(String s_car_model_id) {
        this.s_car_model_id = s_car_model_id;
    }

    public String getS_che_xi_id() {
        return s_che_xi_id;
    }

    public void setS_che_xi_id(String s_che_xi_id) {
        this.s_che_xi_id = s_che_xi_id;
    }

    public String getG_factory_name_id() {
        return g_factory_name_id;
    }

    public void setG_factory_name_id(String g_factory_name_id) {
        this.g_factory_name_id = g_factory_name_id;
    }

    public String getG_big_class_id() {
        return g_big_class_id;
    }

    public void setG_big_class_id(String g_big_class_id) {
        this.g_big_class_id = g_big_class_id;
    }

    public String getG_mechanical_series_id() {
        return g_mechanical_series_id;
    }

    public void setG_mechanical_series_id(String g_mechanical_series_id) {
        this.g_mechanical_series_id = g_mechanical_series_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getG_model_num_id() {
        return g_model_num_id;
    }

    public void setG_model_num_id(String g_model_num_id) {
        this.g_model_num_id = g_model_num_id;
    }

    public String getIs_c() {
        return is_c;
    }

    public void setIs_c(String is_c) {
        this.is_c = is_c;
    }

    public String getIs_b() {
        return is_b;
    }

    public void setIs_b(String is_b) {
        this.is_b = is_b;
    }

    public String getIs_g() {
        return is_g;
    }

    public void setIs_g(String is_g) {
        this.is_g = is_g;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public String getOutPutSize() {
        return outPutSize;
    }

    public void setOutPutSize(String outPutSize) {
        this.outPutSize = outPutSize;
    }

    /**
     * Takes and returns int, unlike every other accessor here. Converting from text is left to the
     * caller; Integer.parseInt throws NumberFormatException on non-digit input.
     */
    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }
}
