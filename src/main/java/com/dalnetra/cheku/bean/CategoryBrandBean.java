package com.dalnetra.cheku.bean;

/**
 * One brand of a vehicle category on the sell form (car/brand).
 */
public class CategoryBrandBean {
    /**
     * Only id and name are kept from the reply.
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
