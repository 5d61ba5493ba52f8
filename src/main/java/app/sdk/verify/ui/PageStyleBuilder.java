/*
 * Builds a fresh PageStyle for each call from the SDK's kept UiSettings through one shared
 * builder, copying each setting into its matching style field.
 */
package app.sdk.verify.ui;

import app.aldavio.sdk.model.UiSettings;
import app.auth.ui.PageStyle;
import sdk.verify.VerifyContext;

/**
 * Turns the auth page settings the SDK keeps into the style the login page is drawn with; without
 * settings the page keeps its defaults.
 */
public class PageStyleBuilder {
    private static final PageStyleBuilder instance = new PageStyleBuilder();

    public static PageStyleBuilder getInstance() {
        return instance;
    }

    public PageStyle build(UiSettings settings) {
        PageStyle style = new PageStyle();
        // With null settings the new PageStyle is returned unchanged, with its defaults.
        if (settings != null) {
            style.loginButtonText = settings.loginBtnText;
            style.agreementPrefix = settings.privacyTextStart;
            style.agreementSuffix = settings.privacyTextEnd;
            style.privacyChecked = settings.checkboxDefaultState;
            style.hideCheckbox = settings.checkboxHidden;
            style.switchAccountHidden = settings.switchAccHidden;
            style.switchAccountText = settings.switchAccText;
            // The operator read here decides which privacy name the page shows.
            String operator = VerifyContext.getInstance().operator;
            // "CTCC" picks the CTCC text and "CUCC" picks the CUCC text; any other value, null
            // included, falls back to the CMCC text.
            style.numberPrivacyName = "CTCC".equals(operator) ? settings.privacyCtccText
                    : "CUCC".equals(operator) ? settings.privacyCuccText : settings.privacyCmccText;
            style.privacyLinkColor = settings.privacyColor;
            style.interactiveTextTopDp = settings.privacyTopMargin;
            style.privacyBottomDp = settings.privacyBottomMargin;
            // The setting says left and the style says centred, so the flag is inverted: false
            // gives centred text.
            style.privacyCenterGravity = !settings.privacyGravityLeft;
            style.logoDrawable = settings.logoImgDrawable;
            style.logoWidthDp = settings.logoWidth;
            style.logoHeightDp = settings.logoHeight;
            style.logoTopDp = settings.logoTopMargin;
            style.phoneTopDp = settings.phoneTopMargin;
            style.phoneSizeSp = settings.phoneSize;
            style.phoneFontMedium = settings.phoneBold;
            style.loginButtonBackground = settings.loginBtnImgDrawable;
            style.loginButtonWidthDp = settings.loginBtnWidth;
            // The login button height goes into buttonHeight, the one style field here without a
            // Dp suffix.
            style.buttonHeight = settings.loginBtnHeight;
            style.loginButtonTopDp = settings.loginBtnTopMargin;
        }
        return style;
    }
}
