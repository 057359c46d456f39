/*
 * Carries a two-level catalogue: the response holds a list of factories, each factory is a name
 * plus its list of series, and each series is an id and a name. Lists are stored and returned by
 * reference with no copying or null checks, so a missing list reads as null rather than empty.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * 车厂/车系接口
 */

public class FactorySeriesListResponseBean {

    private List<FactorySeriesListBean> factoryseriesList;

    public List<FactorySeriesListBean> getFactoryseriesList() {
        return factoryseriesList;
    }

    public void setFactoryseriesList(List<FactorySeriesListBean> factoryseriesList) {
        this.factoryseriesList = factoryseriesList;
    }

    /**
     * Static nested, so it can be built on its own. Its seriesList belongs to this one factory
     * only.
     */
    public static class FactorySeriesListBean {

        private String factoryName;
        private List<SeriesBean> seriesList;

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public List<SeriesBean> getSeriesList() {
            return seriesList;
        }

        public void setSeriesList(List<SeriesBean> seriesList) {
            this.seriesList = seriesList;
        }

        public static class SeriesBean {

            private String seriesId;
            private String seriesName;

            public String getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }
        }
    }
}
