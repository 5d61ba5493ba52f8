package com.dalnetra.cheku.bean;

/**
 * One model (series) of a brand on the sell form (car/model); its id is sent as carSeriesId.
 */
public class CategoryModelBean {
    /**
     * Sent under the name carSeriesId, so it names a series.
     */
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
