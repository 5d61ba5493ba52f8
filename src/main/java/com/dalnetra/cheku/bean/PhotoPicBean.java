/*
 * Pairs a path string with a selection flag and an int counter.
 */
package com.dalnetra.cheku.bean;

public class PhotoPicBean {
    public String path;
    public boolean isselect;
    /**
     * number is not set by the constructor, so it stays 0 until setNumber is called.
     */
    public int number;

    public PhotoPicBean(String path, boolean isselect){
        this.path=path;
        this.isselect=isselect;
    }

    public boolean getIsselect() {
        return isselect;
    }

    public String getPath() {
        return path;
    }

    public int getNumber() {
        return number;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
