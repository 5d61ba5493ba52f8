/*
 * Holds appearance settings taken from a UiConfigBuilder: booleans for visibility, boldness and
 * alignment; ints for colours, sizes, margins and animation ids; strings for labels, links and
 * titles; and Drawable, SpannableString, ScaleType, Toast and float values. Data moves one way.
 * The builder is filled first, the constructor copies builder fields into the same-named fields
 * here, and readers then use the getters or the fields directly, since every field is public.
 * Nothing is computed, defaulted or checked, so null references, zero sizes and negative margins
 * come through unchanged.
 */
package com.veldevia.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The only constructor takes a UiConfigBuilder, so an instance always starts from one. There are
 * no setters, but every field is public and can be reassigned after construction, and the getters
 * return whatever the field holds at call time.
 */
public class UiConfig {

    /**
     * Boolean options are copied as-is. The three cusPrivacyColor...Seted flags sit beside the int
     * colours cusPrivacyColorOne, Two and Three because an int has no spare value meaning "not
     * given", so the separate flag carries that fact.
     */
    public boolean navHidden, navTransparent, navReturnImgDrawableHidden, backgroundClickReturn, checkboxDefaultState, checkboxHidden, privacyGravityLeft, hasStartActivityAnim, hasFinishActivityAnim, statusBarTransparent, statusBarBlackMode, phoneHidden,
            privacyHidden, loginBtnHidden, dialogTheme, dialogAlignBottom, logoAlignParentRight, phoneAlignParentRight, switchAccAlignParentRight, privacyAlignParentRight, fullScreen, switchAccHidden,
            privacyTextWithUnderLine, privacyPageTitleHidden, loginBtnTextBold, phoneBold, privacyTextBold, sloganTextBold, navTextBold, switchAccTextBold, logoHidden, sloganHidden, loginBtnAlignParentRight,
            sloganAlignParentRight, cusPrivacyColorOneSeted, cusPrivacyColorTwoSeted, cusPrivacyColorThreeSeted, dialogBackgroundClickReturn, privacyPageTitleTextBold, privacyPageCloseImgDrawableHidden;


    /**
     * Sizes, margins, colours, animation ids and privacyPromptType are stored as plain ints with
     * no unit and no range check. A negative margin or a zero width or height reaches the reader
     * exactly as the builder held it, and what privacyPromptType's values mean is left to the
     * reader.
     */
    public int navColor, navTextColor, phoneColor, phoneSize, switchAccColor, privacyColor, loginBtnTextColor, logoWidth, logoHeight, logoLeftMargin, logoTopMargin, phoneLeftMargin, phoneTopMargin, switchAccTextSize, switchAccLeftMargin, switchAccTopMargin,
            privacyLeftMargin, privacyRightMargin, privacyTopMargin, privacyBottomMargin, cusPrivacyColorOne, cusPrivacyColorTwo, loginBtnTextSize, loginBtnWidth, loginBtnHeight, loginBtnLeftMargin, loginBtnTopMargin, sloganLeftMargin, sloganTopMargin, sloganBottomMargin, sloganTextSize, sloganTextColor,
            privacyBaseTextColor, privacyTextSize, activityStartInAnim, activityStartOutAnim, activityFinishInAnim, activityFinishOutAnim, navTextSize, navReturnImgDrawableWidth, navReturnImgDrawableHeight, navReturnImgDrawableLeftMargin, navReturnImgDrawableRightMargin, navReturnImgDrawableTopMargin,
            dialogLeftMargin, dialogTopMargin, dialogWidth, dialogHeight, logoBottomMargin, phoneBottomMargin, switchAccBottomMargin, loginBtnBottomMargin, logoRightMargin, phoneRightMargin, switchAccRightMargin, loginBtnRightMargin, sloganRightMargin, privacyPromptType, cusPrivacyColorThree,
            checkboxLeftMargin, checkboxRightMargin, checkboxTopMargin, checkboxBottomMargin, privacyPageCloseImgDrawableWidth, privacyPageCloseImgDrawableHeight, privacyPageTitleTextSize, privacyPageTitleTextColor;


    /**
     * Strings are held by reference and may be null if the builder's were. Reassigning the
     * builder's field after construction does not change the value here, because the reference was
     * captured when the constructor ran.
     */
    public String navText, cusPrivacyNameOne, cusPrivacyUrlOne, cusPrivacyNameTwo, cusPrivacyUrlTwo, loginBtnText, privacyTextStart, privacyTextAndOne, privacyTextAndTwo, privacyTextAndThree, privacyTextEnd, switchAccText,
            privacyCmccText, privacyCuccText, privacyCtccText, privacyPromptText, cusPrivacyUrlThree, cusPrivacyNameThree, privacyPageTitle, cusPrivacyPageOneTitle, cusPrivacyPageTwoTitle, cusPrivacyPageThreeTitle;


    /**
     * The constructor copies Drawable references rather than the images, so this object and the
     * builder point to the same Drawable instances. Any change made to one of them, such as its
     * bounds or alpha, is seen through both.
     */
    public Drawable navReturnImgDrawable, logoImgDrawable, checkboxImgDrawable, loginBtnImgDrawable, backgroundImgDrawable, dialogBackground, privacyPageCloseImgDrawable;


    /**
     * SpannableString keeps its characters fixed but allows spans to be added or removed. Because
     * the same instance is shared with the builder, spans set on it later show up here too.
     */
    public SpannableString privacyText;
    /**
     * Enum values from ImageView, or null if the builder held null. ImageView.setScaleType throws
     * a NullPointerException on null, so a reader passing one of these through must check it
     * first.
     */
    public ImageView.ScaleType navCloseImgDrawableScaleType, privacyPageCloseImgDrawableScaleType;
    /**
     * A ready-made Toast object is stored rather than message text. As a result, the Context the
     * Toast was created with stays referenced for as long as this config is.
     */
    public Toast privacyUncheckToast;

    /**
     * The only float options, so fractional factors such as 1.5 survive unchanged, unlike the
     * int-typed sizes above.
     */
    public float checkboxScaleX, checkboxScaleY;


    /**
     * Each assignment is independent, so the order of these lines has no effect. A new option
     * therefore needs three things: a declared field here, its counterpart on the builder, and one
     * line in this constructor. A field left out of this list keeps its Java default (false, 0, 0f
     * or null) whatever the builder holds. Adding a builder field alone has no effect here.
     */
    public UiConfig(UiConfigBuilder builder) {
        navColor = builder.navColor;
        navTextColor = builder.navTextColor;
        phoneColor = builder.phoneColor;
        phoneSize = builder.phoneSize;
        switchAccColor = builder.switchAccColor;
        switchAccHidden = builder.switchAccHidden;
        checkboxDefaultState = builder.checkboxDefaultState;
        privacyColor = builder.privacyColor;
        cusPrivacyNameOne = builder.cusPrivacyNameOne;
        cusPrivacyUrlOne = builder.cusPrivacyUrlOne;
        cusPrivacyNameTwo = builder.cusPrivacyNameTwo;
        cusPrivacyUrlTwo = builder.cusPrivacyUrlTwo;
        loginBtnText = builder.loginBtnText;
        loginBtnTextColor = builder.loginBtnTextColor;
        navHidden = builder.navHidden;
        navTransparent = builder.navTransparent;
        navReturnImgDrawableHidden = builder.navReturnImgDrawableHidden;
        backgroundClickReturn = builder.backgroundClickReturn;
        logoWidth = builder.logoWidth;
        logoHeight = builder.logoHeight;
        logoLeftMargin = builder.logoLeftMargin;
        logoTopMargin = builder.logoTopMargin;
        logoHidden = builder.logoHidden;
        phoneLeftMargin = builder.phoneLeftMargin;
        phoneTopMargin = builder.phoneTopMargin;
        switchAccTextSize = builder.switchAccTextSize;
        switchAccLeftMargin = builder.switchAccLeftMargin;
        switchAccTopMargin = builder.switchAccTopMargin;
        switchAccText = builder.switchAccText;
        checkboxHidden = builder.checkboxHidden;
        privacyLeftMargin = builder.privacyLeftMargin;
        privacyRightMargin = builder.privacyRightMargin;
        privacyTopMargin = builder.privacyTopMargin;
        privacyBottomMargin = builder.privacyBottomMargin;
        cusPrivacyColorOne = builder.cusPrivacyColorOne;
        cusPrivacyColorTwo = builder.cusPrivacyColorTwo;
        loginBtnTextSize = builder.loginBtnTextSize;
        loginBtnWidth = builder.loginBtnWidth;
        loginBtnHeight = builder.loginBtnHeight;
        loginBtnLeftMargin = builder.loginBtnLeftMargin;
        loginBtnTopMargin = builder.loginBtnTopMargin;
        sloganLeftMargin = builder.sloganLeftMargin;
        sloganTopMargin = builder.sloganTopMargin;
        sloganBottomMargin = builder.sloganBottomMargin;
        sloganTextSize = builder.sloganTextSize;
        sloganTextColor = builder.sloganTextColor;
        sloganHidden = builder.sloganHidden;
        privacyGravityLeft = builder.privacyGravityLeft;
        privacyBaseTextColor = builder.privacyBaseTextColor;
        privacyTextSize = builder.privacyTextSize;
        hasStartActivityAnim = builder.hasStartActivityAnim;
        hasFinishActivityAnim = builder.hasFinishActivityAnim;
        activityStartInAnim = builder.activityStartInAnim;
        activityStartOutAnim = builder.activityStartOutAnim;
        activityFinishInAnim = builder.activityFinishInAnim;
        activityFinishOutAnim = builder.activityFinishOutAnim;
        statusBarTransparent = builder.statusBarTransparent;
        statusBarBlackMode = builder.statusBarBlackMode;
        phoneHidden = builder.phoneHidden;
        privacyHidden = builder.privacyHidden;
        loginBtnHidden = builder.loginBtnHidden;
        navTextSize = builder.navTextSize;
        navReturnImgDrawableWidth = builder.navReturnImgDrawableWidth;
        navReturnImgDrawableHeight = builder.navReturnImgDrawableHeight;
        navReturnImgDrawableLeftMargin = builder.navReturnImgDrawableLeftMargin;
        navReturnImgDrawableRightMargin = builder.navReturnImgDrawableRightMargin;
        navReturnImgDrawableTopMargin = builder.navReturnImgDrawableTopMargin;
        privacyTextStart = builder.privacyTextStart;
        privacyTextAndOne = builder.privacyTextAndOne;
        privacyTextAndTwo = builder.privacyTextAndTwo;
        privacyTextEnd = builder.privacyTextEnd;
        privacyCmccText = builder.privacyCmccText;
        privacyCuccText = builder.privacyCuccText;
        privacyCtccText = builder.privacyCtccText;
        dialogTheme = builder.dialogTheme;
        dialogAlignBottom = builder.dialogAlignBottom;
        dialogLeftMargin = builder.dialogLeftMargin;
        dialogTopMargin = builder.dialogTopMargin;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogBackgroundClickReturn = builder.dialogBackgroundClickReturn;
        logoBottomMargin = builder.logoBottomMargin;
        phoneBottomMargin = builder.phoneBottomMargin;
        switchAccBottomMargin = builder.switchAccBottomMargin;
        loginBtnBottomMargin = builder.loginBtnBottomMargin;
        logoRightMargin = builder.logoRightMargin;
        logoAlignParentRight = builder.logoAlignParentRight;
        phoneRightMargin = builder.phoneRightMargin;
        phoneAlignParentRight = builder.phoneAlignParentRight;
        switchAccRightMargin = builder.switchAccRightMargin;
        switchAccAlignParentRight = builder.switchAccAlignParentRight;
        privacyAlignParentRight = builder.privacyAlignParentRight;
        loginBtnRightMargin = builder.loginBtnRightMargin;
        loginBtnAlignParentRight = builder.loginBtnAlignParentRight;
        sloganRightMargin = builder.sloganRightMargin;
        sloganAlignParentRight = builder.sloganAlignParentRight;
        navText = builder.navText;
        cusPrivacyNameOne = builder.cusPrivacyNameOne;
        cusPrivacyNameTwo = builder.cusPrivacyNameTwo;
        loginBtnText = builder.loginBtnText;
        // The Drawable assignments below copy the reference, not the image, so the builder and
        // this config end up sharing each Drawable instance.
        navReturnImgDrawable = builder.navReturnImgDrawable;
        logoImgDrawable = builder.logoImgDrawable;
        checkboxImgDrawable = builder.checkboxImgDrawable;
        loginBtnImgDrawable = builder.loginBtnImgDrawable;
        backgroundImgDrawable = builder.backgroundImgDrawable;
        dialogBackground = builder.dialogBackground;
        cusPrivacyColorOneSeted = builder.cusPrivacyColorOneSeted;
        cusPrivacyColorTwoSeted = builder.cusPrivacyColorTwoSeted;
        cusPrivacyColorThreeSeted = builder.cusPrivacyColorThreeSeted;
        // This is the same SpannableString instance as the builder's, so later span changes on
        // either side are visible to both.
        privacyText = builder.privacyText;
        privacyPromptText = builder.privacyPromptText;
        privacyPromptType = builder.privacyPromptType;
        cusPrivacyUrlThree = builder.cusPrivacyUrlThree;
        cusPrivacyColorThree = builder.cusPrivacyColorThree;
        cusPrivacyNameThree = builder.cusPrivacyNameThree;
        navTextBold = builder.navTextBold;
        fullScreen = builder.fullScreen;
        phoneBold = builder.phoneBold;
        switchAccTextBold = builder.switchAccTextBold;
        privacyTextBold = builder.privacyTextBold;
        loginBtnTextBold = builder.loginBtnTextBold;
        sloganTextBold = builder.sloganTextBold;
        privacyTextWithUnderLine = builder.privacyTextWithUnderLine;
        privacyUncheckToast = builder.privacyUncheckToast;
        privacyPageTitle = builder.privacyPageTitle;
        cusPrivacyPageOneTitle = builder.cusPrivacyPageOneTitle;
        cusPrivacyPageTwoTitle = builder.cusPrivacyPageTwoTitle;
        cusPrivacyPageThreeTitle = builder.cusPrivacyPageThreeTitle;
        privacyPageCloseImgDrawable = builder.privacyPageCloseImgDrawable;
        navCloseImgDrawableScaleType = builder.navCloseImgDrawableScaleType;
        checkboxLeftMargin = builder.checkboxLeftMargin;
        checkboxRightMargin = builder.checkboxRightMargin;
        checkboxTopMargin = builder.checkboxTopMargin;
        checkboxBottomMargin = builder.checkboxBottomMargin;
        privacyPageCloseImgDrawableHidden = builder.privacyPageCloseImgDrawableHidden;
        privacyPageCloseImgDrawableWidth = builder.privacyPageCloseImgDrawableWidth;
        privacyPageCloseImgDrawableHeight = builder.privacyPageCloseImgDrawableHeight;
        privacyPageCloseImgDrawableScaleType = builder.privacyPageCloseImgDrawableScaleType;
        privacyPageTitleTextSize = builder.privacyPageTitleTextSize;
        privacyPageTitleTextColor = builder.privacyPageTitleTextColor;
        privacyPageTitleTextBold = builder.privacyPageTitleTextBold;
        privacyPageTitleHidden = builder.privacyPageTitleHidden;
        // The scale factors are copied last, but because no assignment depends on another, moving
        // them changes nothing.
        checkboxScaleX = builder.checkboxScaleX;
        checkboxScaleY = builder.checkboxScaleY;
    }


    /**
     * This and every getter below returns its field directly with no fallback. A value written to
     * the public field after construction is therefore what the getter reports.
     */
    public boolean isNavHidden() {
        return navHidden;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public Drawable getNavReturnImgDrawable() {
        return navReturnImgDrawable;
    }


    public boolean isNavReturnImgDrawableHidden() {
        return navReturnImgDrawableHidden;
    }


    public Drawable getLogoImgDrawable() {
        return logoImgDrawable;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    /**
     * This getter uses the prefix get instead of is or has, unlike the other boolean getters here,
     * but it reads a plain flag in the same way.
     */
    public boolean getCheckboxDefaultState() {
        return checkboxDefaultState;
    }

    public Drawable getCheckboxImgDrawable() {
        return checkboxImgDrawable;
    }

    public String getCusPrivacyNameOne() {
        return cusPrivacyNameOne;
    }

    public String getCusPrivacyUrlOne() {
        return cusPrivacyUrlOne;
    }

    public String getCusPrivacyNameTwo() {
        return cusPrivacyNameTwo;
    }

    public String getCusPrivacyUrlTwo() {
        return cusPrivacyUrlTwo;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public Drawable getLoginBtnImgDrawable() {
        return loginBtnImgDrawable;
    }


    public Drawable getBackgroundImgDrawable() {
        return backgroundImgDrawable;
    }

    public boolean isBackgroundClickReturn() {
        return backgroundClickReturn;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    /**
     * Each placed element has its own left, right, top and bottom margins and often an
     * alignParentRight flag, and this class does not reconcile them. For example, logoLeftMargin
     * 20, logoRightMargin 30 and logoAlignParentRight true are all returned as given, and the
     * reader decides which apply.
     */
    public int getLogoLeftMargin() {
        return logoLeftMargin;
    }

    public int getLogoRightMargin() {
        return logoRightMargin;
    }

    public int getLogoTopMargin() {
        return logoTopMargin;
    }

    public boolean isLogoAlignParentRight() {
        return logoAlignParentRight;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getPhoneRightMargin() {
        return phoneRightMargin;
    }

    public int getPhoneColor() {
        return phoneColor;
    }

    public int getPhoneLeftMargin() {
        return phoneLeftMargin;
    }

    public int getPhoneTopMargin() {
        return phoneTopMargin;
    }

    public boolean isPhoneAlignParentRight() {
        return phoneAlignParentRight;
    }

    /**
     * phoneSize is a bare int like the other text sizes, and no unit is attached to it here.
     */
    public int getPhoneSize() {
        return phoneSize;
    }

    public int getSwitchAccTextSize() {
        return switchAccTextSize;
    }

    public int getSwitchAccLeftMargin() {
        return switchAccLeftMargin;
    }

    public int getSwitchAccRightMargin() {
        return switchAccRightMargin;
    }

    public int getSwitchAccTopMargin() {
        return switchAccTopMargin;
    }

    public int getSwitchAccColor() {
        return switchAccColor;
    }

    public String getSwitchAccText() {
        return switchAccText;
    }

    /**
     * Hiding and default state are separate fields. isCheckboxHidden true does not change what
     * getCheckboxDefaultState returns.
     */
    public boolean isCheckboxHidden() {
        return checkboxHidden;
    }


    public boolean isPrivacyAlignParentRight() {
        return privacyAlignParentRight;
    }

    public boolean isPrivacyGravityLeft() {
        return privacyGravityLeft;
    }

    public int getPrivacyTopMargin() {
        return privacyTopMargin;
    }

    public int getPrivacyBottomMargin() {
        return privacyBottomMargin;
    }

    public int getPrivacyLeftMargin() {
        return privacyLeftMargin;
    }

    public int getPrivacyRightMargin() {
        return privacyRightMargin;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public int getPrivacyBaseTextColor() {
        return privacyBaseTextColor;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The method has the same name as its boolean field. Java keeps fields and methods in separate
     * namespaces, so hasStartActivityAnim() and hasStartActivityAnim refer to different members
     * without conflict.
     */
    public boolean hasStartActivityAnim() {
        return hasStartActivityAnim;
    }

    public boolean hasFinishActivityAnim() {
        return hasFinishActivityAnim;
    }

    /**
     * The animation ids are returned whether or not hasStartActivityAnim or hasFinishActivityAnim
     * is true. The flags and the ids are independent fields, so a reader must check the flag
     * itself before using an id.
     */
    public int getActivityStartInAnim() {
        return activityStartInAnim;
    }

    public int getActivityStartOutAnim() {
        return activityStartOutAnim;
    }

    public int getActivityFinishInAnim() {
        return activityFinishInAnim;
    }

    public int getActivityFinishOutAnim() {
        return activityFinishOutAnim;
    }

    public boolean isStatusBarTransparent() {
        return statusBarTransparent;
    }

    public boolean isStatusBarBlackMode() {
        return statusBarBlackMode;
    }

    public boolean isPhoneHidden() {
        return phoneHidden;
    }

    public boolean isPrivacyHidden() {
        return privacyHidden;
    }

    public boolean isLoginBtnHidden() {
        return loginBtnHidden;
    }

    /**
     * The login button's width, height and text size pass through untouched. A width of 0 comes
     * back as 0, not as a computed size.
     */
    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getLoginBtnWidth() {
        return loginBtnWidth;
    }

    public int getLoginBtnHeight() {
        return loginBtnHeight;
    }

    public int getLoginBtnLeftMargin() {
        return loginBtnLeftMargin;
    }

    public int getLoginBtnRightMargin() {
        return loginBtnRightMargin;
    }

    public int getLoginBtnTopMargin() {
        return loginBtnTopMargin;
    }

    public boolean isLoginBtnAlignParentRight() {
        return loginBtnAlignParentRight;
    }

    public boolean isSwitchAccAlignParentRight() {
        return switchAccAlignParentRight;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNavReturnImgDrawableWidth() {
        return navReturnImgDrawableWidth;
    }

    public int getNavReturnImgDrawableHeight() {
        return navReturnImgDrawableHeight;
    }

    /**
     * navTransparent and navHidden are independent flags, and both can be true at once. This class
     * does not decide which one wins.
     */
    public boolean isNavTransparent() {
        return navTransparent;
    }

    public int getNavReturnImgDrawableLeftMargin() {
        return navReturnImgDrawableLeftMargin;
    }

    public int getNavReturnImgDrawableRightMargin() {
        return navReturnImgDrawableRightMargin;
    }

    public int getNavReturnImgDrawableTopMargin() {
        return navReturnImgDrawableTopMargin;
    }

    public String getPrivacyTextStart() {
        return privacyTextStart;
    }

    public String getPrivacyTextAndOne() {
        return privacyTextAndOne;
    }

    public String getPrivacyTextAndTwo() {
        return privacyTextAndTwo;
    }

    public String getPrivacyTextAndThree() {
        return privacyTextAndThree;
    }

    public String getPrivacyTextEnd() {
        return privacyTextEnd;
    }

    /**
     * There are three separate strings, each returned on its own. No choice among them is made
     * here.
     */
    public String getPrivacyCmccText() {
        return privacyCmccText;
    }

    public String getPrivacyCuccText() {
        return privacyCuccText;
    }

    public String getPrivacyCtccText() {
        return privacyCtccText;
    }

    /**
     * isDialogTheme only reports the flag. The dialog margins, width and height further down are
     * returned whether or not it is set.
     */
    public boolean isDialogTheme() {
        return dialogTheme;
    }

    public boolean isDialogAlignBottom() {
        return dialogAlignBottom;
    }

    public int getSloganLeftMargin() {
        return sloganLeftMargin;
    }

    public int getSloganRightMargin() {
        return sloganRightMargin;
    }

    public int getSloganTopMargin() {
        return sloganTopMargin;
    }

    public int getSloganBottomMargin() {
        return sloganBottomMargin;
    }

    public boolean isSloganAlignParentRight() {
        return sloganAlignParentRight;
    }

    /**
     * The dialog geometry ints are returned unchecked. A dialogWidth of 0 reads back as 0, and
     * negative values are not clamped.
     */
    public int getDialogLeftMargin() {
        return dialogLeftMargin;
    }

    public int getDialogTopMargin() {
        return dialogTopMargin;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getPhoneBottomMargin() {
        return phoneBottomMargin;
    }

    public int getSwitchAccBottomMargin() {
        return switchAccBottomMargin;
    }

    public int getLoginBtnBottomMargin() {
        return loginBtnBottomMargin;
    }

    public int getLogoBottomMargin() {
        return logoBottomMargin;
    }

    /**
     * The caller receives the stored Toast object itself. Showing it again reuses that same
     * instance rather than creating a new one.
     */
    public Toast getPrivacyUncheckToast() {
        return privacyUncheckToast;
    }

    public boolean isDialogBackgroundClickReturn() {
        return dialogBackgroundClickReturn;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public boolean isSloganHidden() {
        return sloganHidden;
    }

    /**
     * The getter's name differs from the field it reads. It returns dialogBackground, and no field
     * named dialogMaskBackground exists.
     */
    public Drawable getDialogMaskBackground() {
        return dialogBackground;
    }

    /**
     * The prompt type is a raw int. Its companion text comes from getPrivacyPromptText further
     * down, and neither value is checked against the other.
     */
    public int getPrivacyPromptType() {
        return privacyPromptType;
    }

    /**
     * The set-flags and their colours are separate fields. For example, if cusPrivacyColorOne is 0
     * and isCusPrivacyColorOneSeted is false, both values are still returned as they are, and the
     * reader decides whether the colour applies.
     */
    public boolean isCusPrivacyColorOneSeted() {
        return cusPrivacyColorOneSeted;
    }

    public boolean isCusPrivacyColorTwoSeted() {
        return cusPrivacyColorTwoSeted;
    }


    /**
     * The third colour's set-flag has no getter. It can be reached only through the public field
     * cusPrivacyColorThreeSeted.
     */
    public int getCusPrivacyColorThree() {
        return cusPrivacyColorThree;
    }

    public String getCusPrivacyUrlThree() {
        return cusPrivacyUrlThree;
    }

    public String getCusPrivacyNameThree() {
        return cusPrivacyNameThree;
    }


    public int getCusPrivacyColorOne() {
        return cusPrivacyColorOne;
    }


    public int getCusPrivacyColorTwo() {
        return cusPrivacyColorTwo;
    }


    /**
     * Each title getter returns only its own field. None of them falls back to privacyPageTitle
     * when its own field is null.
     */
    public String getPrivacyPageTitle() {
        return privacyPageTitle;
    }

    public String getCusPrivacyPageOneTitle() {
        return cusPrivacyPageOneTitle;
    }

    public String getCusPrivacyPageTwoTitle() {
        return cusPrivacyPageTwoTitle;
    }

    public String getCusPrivacyPageThreeTitle() {
        return cusPrivacyPageThreeTitle;
    }

    /**
     * The bold flags are independent of each other and of the matching text sizes and colours.
     */
    public boolean isNavTextBold() {
        return navTextBold;
    }

    public boolean isPhoneBold() {
        return phoneBold;
    }

    public boolean isLoginBtnTextBold() {
        return loginBtnTextBold;
    }

    public boolean isSwitchAccTextBold() {
        return switchAccTextBold;
    }

    public boolean isPrivacyTextBold() {
        return privacyTextBold;
    }

    public boolean isSloganTextBold() {
        return sloganTextBold;
    }


    public Drawable getPrivacyPageCloseImgDrawable() {
        return privacyPageCloseImgDrawable;
    }

    /**
     * This returns the shared SpannableString instance itself. Spans a caller adds to it change
     * the object that every other reader of this config also sees.
     */
    public SpannableString getPrivacyText() {
        return privacyText;
    }

    /**
     * This may return null. See the note on the ScaleType fields before handing it to an
     * ImageView.
     */
    public ImageView.ScaleType getNavCloseImgDrawableScaleType() {
        return navCloseImgDrawableScaleType;
    }

    public boolean isPrivacyTextWithUnderLine() {
        return privacyTextWithUnderLine;
    }

    public String getPrivacyPromptText() {
        return privacyPromptText;
    }

    /**
     * The checkbox margins are read in a different order from their declaration. Each getter still
     * maps to the field with the same name.
     */
    public int getCheckboxRightMargin() {
        return checkboxRightMargin;
    }

    public int getCheckboxLeftMargin() {
        return checkboxLeftMargin;
    }

    public int getCheckboxBottomMargin() {
        return checkboxBottomMargin;
    }

    public int getCheckboxTopMargin() {
        return checkboxTopMargin;
    }

    /**
     * The hidden flag and the width, height and scale type of the close image are separate fields.
     * All of them are returned even when isPrivacyPageCloseImgDrawableHidden is true.
     */
    public boolean isPrivacyPageCloseImgDrawableHidden() {
        return privacyPageCloseImgDrawableHidden;
    }

    public int getPrivacyPageCloseImgDrawableWidth() {
        return privacyPageCloseImgDrawableWidth;
    }

    public int getPrivacyPageCloseImgDrawableHeight() {
        return privacyPageCloseImgDrawableHeight;
    }

    public int getPrivacyPageTitleTextSize() {
        return privacyPageTitleTextSize;
    }

    public int getPrivacyPageTitleTextColor() {
        return privacyPageTitleTextColor;
    }

    public ImageView.ScaleType getPrivacyPageCloseImgDrawableScaleType() {
        return privacyPageCloseImgDrawableScaleType;
    }

    public boolean isPrivacyPageTitleTextBold() {
        return privacyPageTitleTextBold;
    }

    public boolean isPrivacyPageTitleHidden() {
        return privacyPageTitleHidden;
    }

    /**
     * These return the float scale factors unchanged. A factor that was never given on the builder
     * side reads as whatever the builder held, and this class adds no default of 1.
     */
    public float getCheckboxScaleX() {
        return checkboxScaleX;
    }

    public float getCheckboxScaleY() {
        return checkboxScaleY;
    }

    /**
     * This returns the same field as getSwitchAccText, so the two getters always give the same
     * result.
     */
    public String getSwitchAccTextString() {
        return switchAccText;
    }
}
