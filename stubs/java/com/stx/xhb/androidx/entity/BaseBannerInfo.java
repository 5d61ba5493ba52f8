// Stand-in for the unserved XBanner library (com.stx.xhb.androidx): only the members the app calls.
package com.stx.xhb.androidx.entity;

/**
 * An item a banner can show: what to load and an optional title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
