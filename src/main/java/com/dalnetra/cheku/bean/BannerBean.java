package com.dalnetra.cheku.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * One home banner (banner/list). type "1" opens conent (sic, the server's spelling) as a web
 * address; type "2" routes by a word in conent.
 */
public class BannerBean implements BaseBannerInfo {
    public String imgUrl;
    public String type;
    /**
     * Spelled as the server's key; renaming it leaves the field empty.
     */
    public String conent;
    public String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        // Compared as a string, "1" or "2".
        return type;
    }

    public String getConent() {
        return conent;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Object getXBannerUrl() {
        // XBanner loads the image from this address.
        return imgUrl;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
