/*
 * Holds two independent strings, an intro text and an image URL, with plain accessors; both start
 * null.
 */
package com.dalnetra.cheku.bean;

public class SellSuccessBean {
    public String intro;
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
