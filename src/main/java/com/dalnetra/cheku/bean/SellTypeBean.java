/*
 * Describes one selectable entry in a tree: an int id, parentId and weight, a name, a child list
 * of unspecified element type, and an ischeck flag for selection state. It has accessors only;
 * nothing here sorts by weight, resolves parentId or walks children, so any ordering or nesting is
 * up to callers.
 */
package com.dalnetra.cheku.bean;

import java.util.List;

public class SellTypeBean {

    public int weight;
    public int parentId;
    public int deleteStatus;
    public int id;
    public String name;
    public long lastModifyTime;
    /**
     * Declared as List<?>, so elements can be read only as Object and nothing but null can be
     * added without a cast.
     */
    public List<?> children;
    /**
     * ischeck starts false, and its getter is isIscheck, the JavaBean form for a boolean property.
     */
    public boolean ischeck;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getWeight() {
        return weight;
    }

    public int getParentId() {
        return parentId;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public List<?> getChildren() {
        return children;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setChildren(List<?> children) {
        this.children = children;
    }
}
