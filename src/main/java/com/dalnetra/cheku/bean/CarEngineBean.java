package com.dalnetra.cheku.bean;

/**
 * One engine brand (car/engine). firstLetter is what the A-Z list sorts it under.
 */
public class CarEngineBean {
    public String id;
    public String name;
    /**
     * Taken as the server sends it; nothing here computes it.
     */
    public String firstLetter;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
