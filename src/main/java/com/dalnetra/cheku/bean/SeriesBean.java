/*
 * A two-level tree node for a brand's series: each series has an id, a name and its sub-series,
 * and each sub-series is a plain id-name pair that holds no further children.
 */
package com.dalnetra.cheku.bean;

import java.util.List;

/**
 * One series of a brand (other/series) with its sub-series.
 */
public class SeriesBean {
    public String id;
    public String name;
    /**
     * No default list is assigned here, so this is null until it is set.
     */
    public List<ChildBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChildren() {
        return children;
    }

    /**
     * One sub-series of a series.
     */
    public static class ChildBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
