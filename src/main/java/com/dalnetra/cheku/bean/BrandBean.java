package com.dalnetra.cheku.bean;

/**
 * One brand of the buy-side brand picker (other/brand), with its logo address.
 */
public class BrandBean {
    public String id;
    public String name;
    /**
     * The logo address, loaded as given; null when the reply has none.
     */
    public String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
