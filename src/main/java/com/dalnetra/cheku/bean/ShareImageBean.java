/*
 * Carries a single image URL string, readable and writable through the public field or its
 * accessors.
 */
package com.dalnetra.cheku.bean;

public class ShareImageBean {
    public String downloadAppImgUrl;

    public String getDownloadAppImgUrl() {
        return downloadAppImgUrl;
    }

    public void setDownloadAppImgUrl(String downloadAppImgUrl) {
        this.downloadAppImgUrl = downloadAppImgUrl;
    }
}
