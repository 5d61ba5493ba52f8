package com.dalnetra.cheku.bean;

/**
 * One cell of the detail page's parameter grid: the value on top, its label below.
 */
public class ArchivesBean {
    /**
     * top holds the value, bottom its label.
     */
    public String top;
    public String bottom;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }
}
