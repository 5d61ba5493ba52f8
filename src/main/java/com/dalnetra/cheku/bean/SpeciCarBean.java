package com.dalnetra.cheku.bean;

/**
 * One special-vehicle type, a child of a category (car/category?parentId).
 */
public class SpeciCarBean {
    /**
     * The id of the child category.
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
