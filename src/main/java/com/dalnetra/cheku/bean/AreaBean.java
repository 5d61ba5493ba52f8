package com.dalnetra.cheku.bean;

/**
 * One entry of one level of the area picker (car/city/addr). level tells how deep the entry sits;
 * the picker opens a further level below 4.
 */
public class AreaBean {
    public String id;
    public String name;
    /**
     * 0 when the reply omits it, which the picker treats as below 4.
     */
    public int level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
