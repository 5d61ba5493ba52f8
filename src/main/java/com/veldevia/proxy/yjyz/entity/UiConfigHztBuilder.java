/*
 * Fluent builder for UiConfigHzt. It has the same public fields as UiConfigBuilder but a different
 * and smaller set of setters; each setter stores one field and returns this, and build passes the
 * builder to UiConfigHzt's constructor. Transfer.transferLandUisettings reads 25 same-named fields
 * from the built UiConfigHzt, and several of them have no setter here.
 */
package com.veldevia.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Mutable settings for UiConfigHzt; build() takes the snapshot.
 */
public class UiConfigHztBuilder {
    /**
     * phoneSize, loginBtnHeight and privacyColor are copied by Transfer but have no setter here,
     * so they must be assigned on the field, and they stay 0 otherwise.
     */
    public int navColor, navTextColor, phoneColor, phoneSize, switchAccColor, privacyColor, loginBtnTextColor, logoWidth, logoHeight, logoLeftMargin, logoTopMargin, phoneLeftMargin, phoneTopMargin, switchAccTextSize, switchAccLeftMargin, switchAccTopMargin, privacyLeftMargin, privacyRightMargin, privacyTopMargin, privacyBottomMargin, cusPrivacyColorOne, cusPrivacyColorTwo, loginBtnTextSize, loginBtnWidth, loginBtnHeight, loginBtnLeftMargin, loginBtnTopMargin, sloganLeftMargin, sloganTopMargin, sloganBottomMargin, sloganTextSize, sloganTextColor, privacyBaseTextColor, privacyTextSize, activityStartInAnim, activityStartOutAnim, activityFinishInAnim, activityFinishOutAnim, navTextSize, navReturnImgDrawableWidth, navReturnImgDrawableHeight, navReturnImgDrawableLeftMargin, navReturnImgDrawableRightMargin, navReturnImgDrawableTopMargin, dialogLeftMargin, dialogTopMargin, dialogWidth, dialogHeight, logoBottomMargin, phoneBottomMargin, switchAccBottomMargin, loginBtnBottomMargin, logoRightMargin, phoneRightMargin, switchAccRightMargin, loginBtnRightMargin, sloganRightMargin, privacyPromptType, cusPrivacyColorThree, checkboxLeftMargin, checkboxRightMargin, checkboxTopMargin, checkboxBottomMargin, privacyPageCloseImgDrawableWidth, privacyPageCloseImgDrawableHeight, privacyPageTitleTextSize, privacyPageTitleTextColor;
    /**
     * phoneBold is copied by Transfer but can only be set by field assignment here; it stays false
     * otherwise.
     */
    public boolean switchAccHidden, checkboxDefaultState, navHidden, navTransparent, navReturnImgDrawableHidden, backgroundClickReturn, logoHidden, checkboxHidden, sloganHidden, privacyGravityLeft, hasStartActivityAnim, hasFinishActivityAnim, statusBarTransparent, statusBarBlackMode, phoneHidden, privacyHidden, loginBtnHidden, dialogTheme, dialogAlignBottom, dialogBackgroundClickReturn, logoAlignParentRight, phoneAlignParentRight, switchAccAlignParentRight, privacyAlignParentRight, loginBtnAlignParentRight, sloganAlignParentRight, cusPrivacyColorOneSeted, cusPrivacyColorTwoSeted, cusPrivacyColorThreeSeted, navTextBold, fullScreen, phoneBold, switchAccTextBold, privacyTextBold, loginBtnTextBold, sloganTextBold, privacyTextWithUnderLine, privacyPageCloseImgDrawableHidden, privacyPageTitleTextBold, privacyPageTitleHidden;
    /**
     * loginBtnText and switchAccText are copied by Transfer but have no setter here, so they stay
     * null unless assigned directly.
     */
    public String cusPrivacyNameOne, cusPrivacyUrlOne, cusPrivacyNameTwo, cusPrivacyUrlTwo, loginBtnText, switchAccText, privacyTextStart, privacyTextAndOne, privacyTextAndTwo, privacyTextEnd, privacyCmccText, privacyCuccText, privacyCtccText, navText, privacyPromptText, cusPrivacyUrlThree, cusPrivacyNameThree, privacyPageTitle, cusPrivacyPageOneTitle, cusPrivacyPageTwoTitle, cusPrivacyPageThreeTitle;
    public Drawable navReturnImgDrawable, logoImgDrawable, checkboxImgDrawable, loginBtnImgDrawable, backgroundImgDrawable, dialogBackground, privacyPageCloseImgDrawable;
    /**
     * privacyText and privacyUncheckToast have no setter and are not among the fields Transfer
     * copies.
     */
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
    public UiConfigHztBuilder setNavReturnImgDrawableHidden(boolean navReturnImgDrawableHidden) {
        this.navReturnImgDrawableHidden = navReturnImgDrawableHidden;
        return this;
    }

    public UiConfigHztBuilder setLogoImgDrawable(Drawable logoImgDrawable) {
        this.logoImgDrawable = logoImgDrawable;
        return this;
    }

    /**
     * Stored as given with no check, so 0 or a negative width reaches UiSettings.logoWidth
     * unchanged.
     */
    public UiConfigHztBuilder setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
        return this;
    }

    public UiConfigHztBuilder setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
        return this;
    }

    public UiConfigHztBuilder setLogoTopMargin(int logoTopMargin) {
        this.logoTopMargin = logoTopMargin;
        return this;
    }

    public UiConfigHztBuilder setPhoneTopMargin(int phoneTopMargin) {
        this.phoneTopMargin = phoneTopMargin;
        return this;
    }

    public UiConfigHztBuilder setSwitchAccHidden(boolean switchAccHidden) {
        this.switchAccHidden = switchAccHidden;
        return this;
    }

    public UiConfigHztBuilder setLoginBtnImgDrawable(Drawable loginBtnImgDrawable) {
        this.loginBtnImgDrawable = loginBtnImgDrawable;
        return this;
    }

    public UiConfigHztBuilder setLoginBtnTopMargin(int loginBtnTopMargin) {
        this.loginBtnTopMargin = loginBtnTopMargin;
        return this;
    }

    /**
     * There is no matching setLoginBtnHeight here, unlike UiConfigBuilder.
     */
    public UiConfigHztBuilder setLoginBtnWidth(int loginBtnWidth) {
        this.loginBtnWidth = loginBtnWidth;
        return this;
    }

    public UiConfigHztBuilder setCheckboxHidden(boolean checkboxHidden) {
        this.checkboxHidden = checkboxHidden;
        return this;
    }

    /**
     * Left unset, checkboxDefaultState stays false, so the copied value starts the box unticked.
     */
    public UiConfigHztBuilder setCheckboxDefaultState(boolean checkboxDefaultState) {
        this.checkboxDefaultState = checkboxDefaultState;
        return this;
    }

    /**
     * sloganTopMargin is not among the fields Transfer copies into UiSettings.
     */
    public UiConfigHztBuilder setSloganTopMargin(int sloganTopMargin) {
        this.sloganTopMargin = sloganTopMargin;
        return this;
    }

    /**
     * Null text is stored as given; this builder supplies no default.
     */
    public UiConfigHztBuilder setPrivacyTextStart(String privacyTextStart) {
        this.privacyTextStart = privacyTextStart;
        return this;
    }

    public UiConfigHztBuilder setPrivacyTextEnd(String privacyTextEnd) {
        this.privacyTextEnd = privacyTextEnd;
        return this;
    }

    public UiConfigHztBuilder setPrivacyCmccText(String privacyCmccText) {
        this.privacyCmccText = privacyCmccText;
        return this;
    }

    public UiConfigHztBuilder setPrivacyCuccText(String privacyCuccText) {
        this.privacyCuccText = privacyCuccText;
        return this;
    }

    public UiConfigHztBuilder setPrivacyCtccText(String privacyCtccText) {
        this.privacyCtccText = privacyCtccText;
        return this;
    }

    /**
     * Here the bottom privacy margin has a setter and the top, left and right margins do not,
     * which is the reverse of UiConfigBuilder; privacyTopMargin, also copied by Transfer, must be
     * assigned on the field.
     */
    public UiConfigHztBuilder setPrivacyBottomMargin(int privacyBottomMargin) {
        this.privacyBottomMargin = privacyBottomMargin;
        return this;
    }

    public UiConfigHztBuilder setPrivacyGravityLeft(boolean privacyGravityLeft) {
        this.privacyGravityLeft = privacyGravityLeft;
        return this;
    }

    /**
     * Neither status-bar flag is among the fields Transfer copies into UiSettings.
     */
    public UiConfigHztBuilder setStatusBarTransparent(boolean statusBarTransparent) {
        this.statusBarTransparent = statusBarTransparent;
        return this;
    }

    public UiConfigHztBuilder setStatusBarBlackMode(boolean statusBarBlackMode) {
        this.statusBarBlackMode = statusBarBlackMode;
        return this;
    }

    /**
     * Each call constructs a new UiConfigHzt from this builder, and the builder stays usable
     * afterwards.
     */
    public UiConfigHzt build() {
        return new UiConfigHzt(this);
    }
}
