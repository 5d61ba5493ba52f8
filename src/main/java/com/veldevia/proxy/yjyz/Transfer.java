/*
 * Static converters from the facade's types to the verify core's. transferCode keeps a code only
 * when YJYZErr knows it. The two UI converters each build a fresh UiSettings from a UiConfig or a
 * UiConfigHzt by copying the same 25 fields by name. Other config fields, such as the navigation,
 * slogan and status-bar settings, do not reach UiSettings through this class.
 */
package com.veldevia.proxy.yjyz;

import app.aldavio.sdk.model.UiSettings;

import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.entity.UiConfigHzt;
import com.veldevia.proxy.yjyz.exception.YJYZErr;

/**
 * Converts between the facade's types and the verify core's.
 */
public class Transfer {

    /** Verify-core codes equal YJYZErr codes; 0 when the code has no YJYZErr. */
    public static int transferCode(int sdkCode) {
        return YJYZErr.valueOf(sdkCode) != null ? sdkCode : 0;
    }

    public static UiSettings transferUisettings(UiConfig config) {
        // A null config gives null, not a UiSettings filled with defaults.
        if (config == null) {
            return null;
        }
        // Fields outside the copied list keep whatever a new UiSettings starts with.
        UiSettings s = new UiSettings();
        // Values pass through unchanged, with no unit conversion, no default for null text and no
        // range check.
        s.loginBtnText = config.loginBtnText;
        s.privacyTextStart = config.privacyTextStart;
        s.privacyTextEnd = config.privacyTextEnd;
        s.privacyCmccText = config.privacyCmccText;
        s.privacyCuccText = config.privacyCuccText;
        s.privacyCtccText = config.privacyCtccText;
        s.checkboxDefaultState = config.checkboxDefaultState;
        s.checkboxHidden = config.checkboxHidden;
        s.switchAccHidden = config.switchAccHidden;
        s.switchAccText = config.switchAccText;
        s.logoImgDrawable = config.logoImgDrawable;
        s.logoWidth = config.logoWidth;
        s.logoHeight = config.logoHeight;
        s.logoTopMargin = config.logoTopMargin;
        s.phoneTopMargin = config.phoneTopMargin;
        s.phoneSize = config.phoneSize;
        s.phoneBold = config.phoneBold;
        s.loginBtnImgDrawable = config.loginBtnImgDrawable;
        s.loginBtnWidth = config.loginBtnWidth;
        s.loginBtnHeight = config.loginBtnHeight;
        s.loginBtnTopMargin = config.loginBtnTopMargin;
        s.privacyColor = config.privacyColor;
        s.privacyTopMargin = config.privacyTopMargin;
        s.privacyBottomMargin = config.privacyBottomMargin;
        s.privacyGravityLeft = config.privacyGravityLeft;
        return s;
    }

    /**
     * Uses the same field list, in the same order, as transferUisettings. A field added to one
     * method must also be added to the other for both config types to carry it.
     */
    public static UiSettings transferLandUisettings(UiConfigHzt config) {
        if (config == null) {
            return null;
        }
        // This is a separate UiSettings from the one transferUisettings returns; the two never
        // share an instance.
        UiSettings s = new UiSettings();
        s.loginBtnText = config.loginBtnText;
        s.privacyTextStart = config.privacyTextStart;
        s.privacyTextEnd = config.privacyTextEnd;
        s.privacyCmccText = config.privacyCmccText;
        s.privacyCuccText = config.privacyCuccText;
        s.privacyCtccText = config.privacyCtccText;
        s.checkboxDefaultState = config.checkboxDefaultState;
        s.checkboxHidden = config.checkboxHidden;
        s.switchAccHidden = config.switchAccHidden;
        s.switchAccText = config.switchAccText;
        s.logoImgDrawable = config.logoImgDrawable;
        s.logoWidth = config.logoWidth;
        s.logoHeight = config.logoHeight;
        s.logoTopMargin = config.logoTopMargin;
        s.phoneTopMargin = config.phoneTopMargin;
        s.phoneSize = config.phoneSize;
        s.phoneBold = config.phoneBold;
        s.loginBtnImgDrawable = config.loginBtnImgDrawable;
        s.loginBtnWidth = config.loginBtnWidth;
        s.loginBtnHeight = config.loginBtnHeight;
        s.loginBtnTopMargin = config.loginBtnTopMargin;
        s.privacyColor = config.privacyColor;
        s.privacyTopMargin = config.privacyTopMargin;
        s.privacyBottomMargin = config.privacyBottomMargin;
        s.privacyGravityLeft = config.privacyGravityLeft;
        return s;
    }
}
