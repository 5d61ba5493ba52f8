/*
 * A two-level tree node: a category carries its id, its name and a list of sub-types, and each
 * sub-type is a flat id-name pair with no children of its own, so the tree stops at the second
 * level.
 */
package com.dalnetra.cheku.bean;

import java.util.List;

/**
 * One vehicle category of the category tree (other/findCategoryTree) with its sub-types.
 */
public class CategorysBean {
    public String id;
    public String name;
    /**
     * No default list is assigned, so this stays null until it is set.
     */
    public List<ChildBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildBean> getChildren() {
        return children;
    }

    /**
     * One sub-type of a category.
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
