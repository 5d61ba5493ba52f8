package com.dalnetra.cheku.bean;

import java.util.List;

/**
 * One province of the city tree (other/cityTree) with its cities as children. firstLetter is what
 * the A-Z list sorts the province under.
 */
public class AddressBean {
    /**
     * Gson fills these by field name, so renaming a field loses that value.
     */
    public String id;
    public String name;
    public String firstLetter;
    /**
     * Null when the reply carries no children for the province.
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

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<ChildBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildBean> children) {
        this.children = children;
    }

    /**
     * One city of a province.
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
