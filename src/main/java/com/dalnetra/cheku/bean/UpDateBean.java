/*
 * Holds an update notice: a download URL, a numeric versionCode, a display version string, a force
 * flag kept as text, an image URL and a list of intro lines.
 */
package com.dalnetra.cheku.bean;

import java.util.List;

/**
 * 升级bean
 */

public class UpDateBean {

    public String downloadUrl;
    /**
     * versionCode is an int and version a String, stored independently, so nothing keeps the two
     * consistent.
     */
    public int versionCode;
    /**
     * force is text rather than boolean, so callers must compare its content themselves, and
     * calling equals on it while it is null throws NullPointerException.
     */
    public String force;
    public String version;
    public String imgUrl;
    /**
     * intros starts null and is stored by reference.
     */
    public List<String> intros;


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForce() {
        return force;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getIntros() {
        return intros;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntros(List<String> intros) {
        this.intros = intros;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
