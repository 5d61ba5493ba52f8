/*
 * Fluent builder for UiConfig. Each setter writes one public field and returns this so calls can
 * chain, and build passes the builder itself to UiConfig's constructor. Only some fields have
 * setters, but every field is public and can be assigned directly. Unset fields keep Java's
 * defaults: 0, false, null and 0f. Transfer.transferUisettings reads 25 same-named fields from the
 * built UiConfig, and some of them, such as privacyBottomMargin and switchAccText, have no setter
 * here.
 */
package com.veldevia.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Mutable settings for UiConfig; build() takes the snapshot.
 */
public class UiConfigBuilder {
    /**
     * Each int stays 0 until set. For colour fields, 0 is the same value as fully transparent, so
     * leaving a colour unset is not the same as choosing black.
     */
    public int navColor, navTextColor, phoneColor, phoneSize, switchAccColor, privacyColor, loginBtnTextColor, logoWidth, logoHeight, logoLeftMargin, logoTopMargin, phoneLeftMargin, phoneTopMargin, switchAccTextSize, switchAccLeftMargin, switchAccTopMargin, privacyLeftMargin, privacyRightMargin, privacyTopMargin, privacyBottomMargin, cusPrivacyColorOne, cusPrivacyColorTwo, loginBtnTextSize, loginBtnWidth, loginBtnHeight, loginBtnLeftMargin, loginBtnTopMargin, sloganLeftMargin, sloganTopMargin, sloganBottomMargin, sloganTextSize, sloganTextColor, privacyBaseTextColor, privacyTextSize, activityStartInAnim, activityStartOutAnim, activityFinishInAnim, activityFinishOutAnim, navTextSize, navReturnImgDrawableWidth, navReturnImgDrawableHeight, navReturnImgDrawableLeftMargin, navReturnImgDrawableRightMargin, navReturnImgDrawableTopMargin, dialogLeftMargin, dialogTopMargin, dialogWidth, dialogHeight, logoBottomMargin, phoneBottomMargin, switchAccBottomMargin, loginBtnBottomMargin, logoRightMargin, phoneRightMargin, switchAccRightMargin, loginBtnRightMargin, sloganRightMargin, privacyPromptType, cusPrivacyColorThree, checkboxLeftMargin, checkboxRightMargin, checkboxTopMargin, checkboxBottomMargin, privacyPageCloseImgDrawableWidth, privacyPageCloseImgDrawableHeight, privacyPageTitleTextSize, privacyPageTitleTextColor;
    /**
     * Each flag stays false until set; for example, an unset checkboxDefaultState leaves the box
     * unticked in the value Transfer copies.
     */
    public boolean switchAccHidden, checkboxDefaultState, navHidden, navTransparent, navReturnImgDrawableHidden, backgroundClickReturn, logoHidden, checkboxHidden, sloganHidden, privacyGravityLeft, hasStartActivityAnim, hasFinishActivityAnim, statusBarTransparent, statusBarBlackMode, phoneHidden, privacyHidden, loginBtnHidden, dialogTheme, dialogAlignBottom, dialogBackgroundClickReturn, logoAlignParentRight, phoneAlignParentRight, switchAccAlignParentRight, privacyAlignParentRight, loginBtnAlignParentRight, sloganAlignParentRight, cusPrivacyColorOneSeted, cusPrivacyColorTwoSeted, cusPrivacyColorThreeSeted, navTextBold, fullScreen, phoneBold, switchAccTextBold, privacyTextBold, loginBtnTextBold, sloganTextBold, privacyTextWithUnderLine, privacyPageCloseImgDrawableHidden, privacyPageTitleTextBold, privacyPageTitleHidden;
    /**
     * Text stays null until set. switchAccText is copied by Transfer but has no setter in either
     * builder, so it must be assigned on the field.
     */
    public String cusPrivacyNameOne, cusPrivacyUrlOne, cusPrivacyNameTwo, cusPrivacyUrlTwo, loginBtnText, switchAccText, privacyTextStart, privacyTextAndOne, privacyTextAndTwo, privacyTextEnd, privacyCmccText, privacyCuccText, privacyCtccText, navText, privacyPromptText, cusPrivacyUrlThree, cusPrivacyNameThree, privacyPageTitle, cusPrivacyPageOneTitle, cusPrivacyPageTwoTitle, cusPrivacyPageThreeTitle;
    /**
     * Drawables stay null until set; this class loads or checks none of them.
     */
    public Drawable navReturnImgDrawable, logoImgDrawable, checkboxImgDrawable, loginBtnImgDrawable, backgroundImgDrawable, dialogBackground, privacyPageCloseImgDrawable;
    public SpannableString privacyText;
    public Toast privacyUncheckToast;
    public ImageView.ScaleType navCloseImgDrawableScaleType, privacyPageCloseImgDrawableScaleType;
    /**
     * The checkbox scales stay 0f, not 1f, when never assigned.
     */
    public float checkboxScaleX, checkboxScaleY;

    /**
     * navReturnImgDrawableHidden is not among the fields Transfer copies into UiSettings.
     */
    public UiConfigBuilder setNavReturnImgDrawableHidden(boolean navReturnImgDrawableHidden) {
        this.navReturnImgDrawableHidden = navReturnImgDrawableHidden;
        return this;
    }

    /**
     * This setter has no counterpart in UiConfigHztBuilder, and privacyPromptType is not among the
     * fields Transfer copies.
     */
    public UiConfigBuilder setPrivacyPromptType(int privacyPromptType) {
        this.privacyPromptType = privacyPromptType;
        return this;
    }

    public UiConfigBuilder setLogoImgDrawable(Drawable logoImgDrawable) {
        this.logoImgDrawable = logoImgDrawable;
        return this;
    }

    /**
     * Sizes are stored as given with no check, so 0 or a negative width passes through to
     * UiSettings.logoWidth unchanged.
     */
    public UiConfigBuilder setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
        return this;
    }

    public UiConfigBuilder setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
        return this;
    }

    public UiConfigBuilder setLogoTopMargin(int logoTopMargin) {
        this.logoTopMargin = logoTopMargin;
        return this;
    }

    public UiConfigBuilder setPhoneTopMargin(int phoneTopMargin) {
        this.phoneTopMargin = phoneTopMargin;
        return this;
    }

    /**
     * Only this builder has setters for phoneBold, phoneSize, loginBtnText, loginBtnHeight and
     * privacyColor; on UiConfigHztBuilder those fields have to be assigned directly.
     */
    public UiConfigBuilder setPhoneBold(boolean phoneBold) {
        this.phoneBold = phoneBold;
        return this;
    }

    public UiConfigBuilder setPhoneSize(int phoneSize) {
        this.phoneSize = phoneSize;
        return this;
    }

    /**
     * sloganTopMargin is not among the fields Transfer copies into UiSettings.
     */
    public UiConfigBuilder setSloganTopMargin(int sloganTopMargin) {
        this.sloganTopMargin = sloganTopMargin;
        return this;
    }

    public UiConfigBuilder setLoginBtnImgDrawable(Drawable loginBtnImgDrawable) {
        this.loginBtnImgDrawable = loginBtnImgDrawable;
        return this;
    }

    /**
     * A null or empty label is stored as given; this builder supplies no default text.
     */
    public UiConfigBuilder setLoginBtnText(String loginBtnText) {
        this.loginBtnText = loginBtnText;
        return this;
    }

    public UiConfigBuilder setLoginBtnTopMargin(int loginBtnTopMargin) {
        this.loginBtnTopMargin = loginBtnTopMargin;
        return this;
    }

    public UiConfigBuilder setLoginBtnWidth(int loginBtnWidth) {
        this.loginBtnWidth = loginBtnWidth;
        return this;
    }

    public UiConfigBuilder setLoginBtnHeight(int loginBtnHeight) {
        this.loginBtnHeight = loginBtnHeight;
        return this;
    }

    public UiConfigBuilder setCheckboxDefaultState(boolean checkboxDefaultState) {
        this.checkboxDefaultState = checkboxDefaultState;
        return this;
    }

    /**
     * Setting 0 here leaves privacyColor exactly as it was when never set.
     */
    public UiConfigBuilder setPrivacyColor(int privacyColor) {
        this.privacyColor = privacyColor;
        return this;
    }

    public UiConfigBuilder setCheckboxHidden(boolean checkboxHidden) {
        this.checkboxHidden = checkboxHidden;
        return this;
    }

    public UiConfigBuilder setPrivacyTextStart(String privacyTextStart) {
        this.privacyTextStart = privacyTextStart;
        return this;
    }

    public UiConfigBuilder setPrivacyTextEnd(String privacyTextEnd) {
        this.privacyTextEnd = privacyTextEnd;
        return this;
    }

    public UiConfigBuilder setPrivacyCmccText(String privacyCmccText) {
        this.privacyCmccText = privacyCmccText;
        return this;
    }

    public UiConfigBuilder setPrivacyCuccText(String privacyCuccText) {
        this.privacyCuccText = privacyCuccText;
        return this;
    }

    public UiConfigBuilder setPrivacyCtccText(String privacyCtccText) {
        this.privacyCtccText = privacyCtccText;
        return this;
    }

    /**
     * Neither the left nor the right privacy margin is among the fields Transfer copies; only
     * privacyTopMargin and privacyBottomMargin are.
     */
    public UiConfigBuilder setPrivacyLeftMargin(int privacyLeftMargin) {
        this.privacyLeftMargin = privacyLeftMargin;
        return this;
    }

    public UiConfigBuilder setPrivacyRightMargin(int privacyRightMargin) {
        this.privacyRightMargin = privacyRightMargin;
        return this;
    }

    /**
     * privacyBottomMargin, which Transfer also copies, has no setter in this builder and must be
     * assigned on the field.
     */
    public UiConfigBuilder setPrivacyTopMargin(int privacyTopMargin) {
        this.privacyTopMargin = privacyTopMargin;
        return this;
    }

    public UiConfigBuilder setPrivacyGravityLeft(boolean privacyGravityLeft) {
        this.privacyGravityLeft = privacyGravityLeft;
        return this;
    }

    public UiConfigBuilder setSwitchAccHidden(boolean switchAccHidden) {
        this.switchAccHidden = switchAccHidden;
        return this;
    }

    /**
     * Neither status-bar flag is among the fields Transfer copies into UiSettings.
     */
    public UiConfigBuilder setStatusBarTransparent(boolean statusBarTransparent) {
        this.statusBarTransparent = statusBarTransparent;
        return this;
    }

    public UiConfigBuilder setStatusBarBlackMode(boolean statusBarBlackMode) {
        this.statusBarBlackMode = statusBarBlackMode;
        return this;
    }

    /**
     * Each call constructs a new UiConfig from this builder, and the builder stays usable for
     * further setters and builds.
     */
    public UiConfig build() {
        return new UiConfig(this);
    }
}
