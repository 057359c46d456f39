package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * The models of a car series: the model years and engine sizes to filter by, and the models. The
 * keys are camelCase as the server sends them.
 */
public class CarThirdBean {

    private List<String> carModelYear;
    private List<String> carModelEngineTree;
    private List<CarProductListBean> carProductList;

    public List<String> getCarModelYear() {
        return carModelYear;
    }

    public List<String> getCarModelEngineTree() {
        return carModelEngineTree;
    }

    public List<CarProductListBean> getCarProductList() {
        return carProductList;
    }

    public static class CarProductListBean {

        private String brandName;
        private String styleYear;
        private String uqiChecode;
        private String uqiName;

        public String getBrandName() {
            return brandName;
        }

        public String getStyleYear() {
            return styleYear;
        }

        public String getUqiChecode() {
            return uqiChecode;
        }

        public String getUqiName() {
            return uqiName;
        }
    }
}
