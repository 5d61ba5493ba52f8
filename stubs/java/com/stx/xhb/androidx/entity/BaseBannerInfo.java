// A stand-in for the unserved XBanner library type com.stx.xhb.androidx.entity.BaseBannerInfo;
// members called only.
package com.stx.xhb.androidx.entity;

/**
 * An item a banner can show: what to load and an optional title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
