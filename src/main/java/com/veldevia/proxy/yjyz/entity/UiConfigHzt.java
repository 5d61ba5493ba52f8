/*
 * Carries a flat set of display settings (colors, text sizes, margins, hidden and bold flags, text
 * pieces, drawables, a Toast, scale types and animation ids) that a UiConfigHztBuilder collects
 * and the constructor copies in one pass. Afterwards callers read values either through the
 * getters or straight from the public fields. Both use the same storage, and since every field is
 * public and non-final, a write made after construction shows up in every later getter call. Each
 * getter returns exactly one field, and the constructor applies no defaults, derivations or range
 * checks, so every value a caller sees is whatever the builder held or a later field write put
 * there.
 */
package com.veldevia.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The only constructor takes a UiConfigHztBuilder, so an instance always starts from a builder's
 * values rather than from defaults chosen here.
 */
public class UiConfigHzt {
    /**
     * The constructor never assigns this field, so it holds Java's default null until some caller
     * writes the public field directly; getPrivacyTextAndThree returns whatever is here at the
     * time of the call.
     */
    public String privacyTextAndThree;
    /**
     * Color fields here and below are plain ints copied without checks. An ARGB value of 0 is
     * fully transparent wherever it is applied as a color, and nothing in this class replaces 0
     * with another value.
     */
    public int navColor;
    public int navTextColor;
    public int phoneColor;
    public int phoneSize;
    public int switchAccColor;
    public boolean switchAccHidden;
    public boolean checkboxDefaultState;
    public int privacyColor;
    public String cusPrivacyNameOne;
    public String cusPrivacyUrlOne;
    public String cusPrivacyNameTwo;
    public String cusPrivacyUrlTwo;
    public String loginBtnText;
    public int loginBtnTextColor;
    public boolean navHidden;
    public boolean navTransparent;
    public boolean navReturnImgDrawableHidden;
    public boolean backgroundClickReturn;
    /**
     * Widths, heights and margins are copied with no range checks, so a margin of -10 set on the
     * builder comes back from getLogoLeftMargin as -10, and a width of 0 stays 0.
     */
    public int logoWidth;
    public int logoHeight;
    public int logoLeftMargin;
    public int logoTopMargin;
    public boolean logoHidden;
    public int phoneLeftMargin;
    public int phoneTopMargin;
    public int switchAccTextSize;
    public int switchAccLeftMargin;
    public int switchAccTopMargin;
    public String switchAccText;
    public boolean checkboxHidden;
    public int privacyLeftMargin;
    public int privacyRightMargin;
    public int privacyTopMargin;
    public int privacyBottomMargin;
    /**
     * Any int, 0 included, is a legal value here. The companion boolean cusPrivacyColorOneSeted is
     * copied separately from the builder, so the color and the flag agree only if the builder kept
     * them in step.
     */
    public int cusPrivacyColorOne;
    public int cusPrivacyColorTwo;
    public int loginBtnTextSize;
    public int loginBtnWidth;
    public int loginBtnHeight;
    public int loginBtnLeftMargin;
    public int loginBtnTopMargin;
    public int sloganLeftMargin;
    public int sloganTopMargin;
    public int sloganBottomMargin;
    public int sloganTextSize;
    public int sloganTextColor;
    public boolean sloganHidden;
    public boolean privacyGravityLeft;
    public int privacyBaseTextColor;
    public int privacyTextSize;
    /**
     * Shares its name with the method hasStartActivityAnim(), which Java allows for a field and a
     * method. That method returns this field.
     */
    public boolean hasStartActivityAnim;
    public boolean hasFinishActivityAnim;
    /**
     * These four ints are stored apart from the hasStartActivityAnim and hasFinishActivityAnim
     * flags, and nothing here links them. A caller that wants the ids used only when a flag is
     * true must check the flag itself.
     */
    public int activityStartInAnim;
    public int activityStartOutAnim;
    public int activityFinishInAnim;
    public int activityFinishOutAnim;
    public boolean statusBarTransparent;
    public boolean statusBarBlackMode;
    public boolean phoneHidden;
    public boolean privacyHidden;
    public boolean loginBtnHidden;
    public int navTextSize;
    public int navReturnImgDrawableWidth;
    public int navReturnImgDrawableHeight;
    public int navReturnImgDrawableLeftMargin;
    public int navReturnImgDrawableRightMargin;
    public int navReturnImgDrawableTopMargin;
    /**
     * The privacy text pieces are kept as separate strings. The class never joins them with each
     * other or with privacyText, which is a distinct SpannableString field.
     */
    public String privacyTextStart;
    public String privacyTextAndOne;
    public String privacyTextAndTwo;
    public String privacyTextEnd;
    public String privacyCmccText;
    public String privacyCuccText;
    public String privacyCtccText;
    /**
     * The dialog flag and the dialog size and margin fields are independent. Setting dialogTheme
     * to false does not clear dialogWidth or dialogHeight, and setting sizes does not turn the
     * flag on.
     */
    public boolean dialogTheme;
    public boolean dialogAlignBottom;
    public int dialogLeftMargin;
    public int dialogTopMargin;
    public int dialogWidth;
    public int dialogHeight;
    public boolean dialogBackgroundClickReturn;
    public int logoBottomMargin;
    public int phoneBottomMargin;
    public int switchAccBottomMargin;
    public int loginBtnBottomMargin;
    public int logoRightMargin;
    /**
     * Stored alongside both logoLeftMargin and logoRightMargin, and both margins are kept whatever
     * this flag holds. Choosing which margin applies is left to the code that reads this config.
     */
    public boolean logoAlignParentRight;
    public int phoneRightMargin;
    public boolean phoneAlignParentRight;
    public int switchAccRightMargin;
    public boolean switchAccAlignParentRight;
    public boolean privacyAlignParentRight;
    public int loginBtnRightMargin;
    public boolean loginBtnAlignParentRight;
    public int sloganRightMargin;
    public boolean sloganAlignParentRight;
    public String navText;
    /**
     * Drawable fields hold the builder's own objects by reference. A null left on the builder
     * stays null here, and the getters return it unchanged.
     */
    public Drawable navReturnImgDrawable;
    public Drawable logoImgDrawable;
    public Drawable checkboxImgDrawable;
    public Drawable loginBtnImgDrawable;
    public Drawable backgroundImgDrawable;
    public Drawable dialogBackground;
    /**
     * Of these three flags, only One and Two have getters; the Three flag is read through its
     * public field.
     */
    public boolean cusPrivacyColorOneSeted;
    public boolean cusPrivacyColorTwoSeted;
    public boolean cusPrivacyColorThreeSeted;
    /**
     * SpannableString is mutable through setSpan, and this reference is shared with the builder,
     * so spans added through either holder are visible through both.
     */
    public SpannableString privacyText;
    public String privacyPromptText;
    /**
     * Any int is accepted; no list of allowed values is checked when it is copied or read.
     */
    public int privacyPromptType;
    public String cusPrivacyUrlThree;
    public int cusPrivacyColorThree;
    public String cusPrivacyNameThree;
    public boolean navTextBold;
    public boolean fullScreen;
    public boolean phoneBold;
    public boolean switchAccTextBold;
    public boolean privacyTextBold;
    public boolean loginBtnTextBold;
    public boolean sloganTextBold;
    public boolean privacyTextWithUnderLine;
    /**
     * Stored as a ready-made Toast object. This class never calls show or cancel on it, so
     * displaying it is entirely up to the caller.
     */
    public Toast privacyUncheckToast;
    public String privacyPageTitle;
    public String cusPrivacyPageOneTitle;
    public String cusPrivacyPageTwoTitle;
    public String cusPrivacyPageThreeTitle;
    public Drawable privacyPageCloseImgDrawable;
    /**
     * May be null if the builder held null; no default ScaleType is substituted here or in the
     * getter.
     */
    public ImageView.ScaleType navCloseImgDrawableScaleType;
    public int checkboxLeftMargin;
    public int checkboxRightMargin;
    public int checkboxTopMargin;
    public int checkboxBottomMargin;
    public boolean privacyPageCloseImgDrawableHidden;
    public int privacyPageCloseImgDrawableWidth;
    public int privacyPageCloseImgDrawableHeight;
    public ImageView.ScaleType privacyPageCloseImgDrawableScaleType;
    public int privacyPageTitleTextSize;
    public int privacyPageTitleTextColor;
    public boolean privacyPageTitleTextBold;
    public boolean privacyPageTitleHidden;
    /**
     * The checkbox scales are copied without clamping. A scale of 1.5f on the builder comes back
     * from getCheckboxScaleX as 1.5f, and 0f or negative values pass through the same way.
     */
    public float checkboxScaleX;
    public float checkboxScaleY;

    /**
     * Reads each builder field once and writes it to the same-named field here. A null builder
     * throws NullPointerException on the first read, so no instance is produced. No statement
     * reads another field of this object, so the order of the assignments does not change the
     * result.
     */
    public UiConfigHzt(UiConfigHztBuilder builder) {
        this.navColor = builder.navColor;
        this.navTextColor = builder.navTextColor;
        this.phoneColor = builder.phoneColor;
        this.phoneSize = builder.phoneSize;
        this.switchAccColor = builder.switchAccColor;
        this.switchAccHidden = builder.switchAccHidden;
        this.checkboxDefaultState = builder.checkboxDefaultState;
        this.privacyColor = builder.privacyColor;
        this.cusPrivacyNameOne = builder.cusPrivacyNameOne;
        this.cusPrivacyUrlOne = builder.cusPrivacyUrlOne;
        this.cusPrivacyNameTwo = builder.cusPrivacyNameTwo;
        this.cusPrivacyUrlTwo = builder.cusPrivacyUrlTwo;
        this.loginBtnText = builder.loginBtnText;
        this.loginBtnTextColor = builder.loginBtnTextColor;
        this.navHidden = builder.navHidden;
        this.navTransparent = builder.navTransparent;
        this.navReturnImgDrawableHidden = builder.navReturnImgDrawableHidden;
        this.backgroundClickReturn = builder.backgroundClickReturn;
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.logoLeftMargin = builder.logoLeftMargin;
        this.logoTopMargin = builder.logoTopMargin;
        this.logoHidden = builder.logoHidden;
        this.phoneLeftMargin = builder.phoneLeftMargin;
        this.phoneTopMargin = builder.phoneTopMargin;
        this.switchAccTextSize = builder.switchAccTextSize;
        this.switchAccLeftMargin = builder.switchAccLeftMargin;
        this.switchAccTopMargin = builder.switchAccTopMargin;
        this.switchAccText = builder.switchAccText;
        this.checkboxHidden = builder.checkboxHidden;
        this.privacyLeftMargin = builder.privacyLeftMargin;
        this.privacyRightMargin = builder.privacyRightMargin;
        this.privacyTopMargin = builder.privacyTopMargin;
        this.privacyBottomMargin = builder.privacyBottomMargin;
        this.cusPrivacyColorOne = builder.cusPrivacyColorOne;
        this.cusPrivacyColorTwo = builder.cusPrivacyColorTwo;
        this.loginBtnTextSize = builder.loginBtnTextSize;
        this.loginBtnWidth = builder.loginBtnWidth;
        this.loginBtnHeight = builder.loginBtnHeight;
        this.loginBtnLeftMargin = builder.loginBtnLeftMargin;
        this.loginBtnTopMargin = builder.loginBtnTopMargin;
        this.sloganLeftMargin = builder.sloganLeftMargin;
        this.sloganTopMargin = builder.sloganTopMargin;
        this.sloganBottomMargin = builder.sloganBottomMargin;
        this.sloganTextSize = builder.sloganTextSize;
        this.sloganTextColor = builder.sloganTextColor;
        this.sloganHidden = builder.sloganHidden;
        this.privacyGravityLeft = builder.privacyGravityLeft;
        this.privacyBaseTextColor = builder.privacyBaseTextColor;
        this.privacyTextSize = builder.privacyTextSize;
        this.hasStartActivityAnim = builder.hasStartActivityAnim;
        this.hasFinishActivityAnim = builder.hasFinishActivityAnim;
        this.activityStartInAnim = builder.activityStartInAnim;
        this.activityStartOutAnim = builder.activityStartOutAnim;
        this.activityFinishInAnim = builder.activityFinishInAnim;
        this.activityFinishOutAnim = builder.activityFinishOutAnim;
        this.statusBarTransparent = builder.statusBarTransparent;
        this.statusBarBlackMode = builder.statusBarBlackMode;
        this.phoneHidden = builder.phoneHidden;
        this.privacyHidden = builder.privacyHidden;
        this.loginBtnHidden = builder.loginBtnHidden;
        this.navTextSize = builder.navTextSize;
        this.navReturnImgDrawableWidth = builder.navReturnImgDrawableWidth;
        this.navReturnImgDrawableHeight = builder.navReturnImgDrawableHeight;
        this.navReturnImgDrawableLeftMargin = builder.navReturnImgDrawableLeftMargin;
        this.navReturnImgDrawableRightMargin = builder.navReturnImgDrawableRightMargin;
        this.navReturnImgDrawableTopMargin = builder.navReturnImgDrawableTopMargin;
        // Only the Start, AndOne, AndTwo and End pieces are copied from the builder here;
        // privacyTextAndThree is left at its default.
        this.privacyTextStart = builder.privacyTextStart;
        this.privacyTextAndOne = builder.privacyTextAndOne;
        this.privacyTextAndTwo = builder.privacyTextAndTwo;
        this.privacyTextEnd = builder.privacyTextEnd;
        this.privacyCmccText = builder.privacyCmccText;
        this.privacyCuccText = builder.privacyCuccText;
        this.privacyCtccText = builder.privacyCtccText;
        this.dialogTheme = builder.dialogTheme;
        this.dialogAlignBottom = builder.dialogAlignBottom;
        this.dialogLeftMargin = builder.dialogLeftMargin;
        this.dialogTopMargin = builder.dialogTopMargin;
        this.dialogWidth = builder.dialogWidth;
        this.dialogHeight = builder.dialogHeight;
        this.dialogBackgroundClickReturn = builder.dialogBackgroundClickReturn;
        this.logoBottomMargin = builder.logoBottomMargin;
        this.phoneBottomMargin = builder.phoneBottomMargin;
        this.switchAccBottomMargin = builder.switchAccBottomMargin;
        this.loginBtnBottomMargin = builder.loginBtnBottomMargin;
        this.logoRightMargin = builder.logoRightMargin;
        this.logoAlignParentRight = builder.logoAlignParentRight;
        this.phoneRightMargin = builder.phoneRightMargin;
        this.phoneAlignParentRight = builder.phoneAlignParentRight;
        this.switchAccRightMargin = builder.switchAccRightMargin;
        this.switchAccAlignParentRight = builder.switchAccAlignParentRight;
        this.privacyAlignParentRight = builder.privacyAlignParentRight;
        this.loginBtnRightMargin = builder.loginBtnRightMargin;
        this.loginBtnAlignParentRight = builder.loginBtnAlignParentRight;
        this.sloganRightMargin = builder.sloganRightMargin;
        this.sloganAlignParentRight = builder.sloganAlignParentRight;
        this.navText = builder.navText;
        this.cusPrivacyNameOne = builder.cusPrivacyNameOne;
        this.cusPrivacyNameTwo = builder.cusPrivacyNameTwo;
        this.loginBtnText = builder.loginBtnText;
        // Plain assignment makes this object and the builder point at the same Drawable instances.
        // Later changes to bounds, alpha or state through either one are seen by both.
        this.navReturnImgDrawable = builder.navReturnImgDrawable;
        this.logoImgDrawable = builder.logoImgDrawable;
        this.checkboxImgDrawable = builder.checkboxImgDrawable;
        this.loginBtnImgDrawable = builder.loginBtnImgDrawable;
        this.backgroundImgDrawable = builder.backgroundImgDrawable;
        this.dialogBackground = builder.dialogBackground;
        // Each flag is copied without looking at its matching color, so a flag of false can sit
        // next to a nonzero color and the other way round.
        this.cusPrivacyColorOneSeted = builder.cusPrivacyColorOneSeted;
        this.cusPrivacyColorTwoSeted = builder.cusPrivacyColorTwoSeted;
        this.cusPrivacyColorThreeSeted = builder.cusPrivacyColorThreeSeted;
        this.privacyText = builder.privacyText;
        this.privacyPromptText = builder.privacyPromptText;
        this.privacyPromptType = builder.privacyPromptType;
        this.cusPrivacyUrlThree = builder.cusPrivacyUrlThree;
        this.cusPrivacyColorThree = builder.cusPrivacyColorThree;
        this.cusPrivacyNameThree = builder.cusPrivacyNameThree;
        this.navTextBold = builder.navTextBold;
        this.fullScreen = builder.fullScreen;
        this.phoneBold = builder.phoneBold;
        this.switchAccTextBold = builder.switchAccTextBold;
        this.privacyTextBold = builder.privacyTextBold;
        this.loginBtnTextBold = builder.loginBtnTextBold;
        this.sloganTextBold = builder.sloganTextBold;
        this.privacyTextWithUnderLine = builder.privacyTextWithUnderLine;
        // The same Toast instance the builder held, not a new one, so configuring it through
        // either reference affects one object.
        this.privacyUncheckToast = builder.privacyUncheckToast;
        this.privacyPageTitle = builder.privacyPageTitle;
        this.cusPrivacyPageOneTitle = builder.cusPrivacyPageOneTitle;
        this.cusPrivacyPageTwoTitle = builder.cusPrivacyPageTwoTitle;
        this.cusPrivacyPageThreeTitle = builder.cusPrivacyPageThreeTitle;
        this.privacyPageCloseImgDrawable = builder.privacyPageCloseImgDrawable;
        this.navCloseImgDrawableScaleType = builder.navCloseImgDrawableScaleType;
        this.checkboxLeftMargin = builder.checkboxLeftMargin;
        this.checkboxRightMargin = builder.checkboxRightMargin;
        this.checkboxTopMargin = builder.checkboxTopMargin;
        this.checkboxBottomMargin = builder.checkboxBottomMargin;
        this.privacyPageCloseImgDrawableHidden = builder.privacyPageCloseImgDrawableHidden;
        this.privacyPageCloseImgDrawableWidth = builder.privacyPageCloseImgDrawableWidth;
        this.privacyPageCloseImgDrawableHeight = builder.privacyPageCloseImgDrawableHeight;
        this.privacyPageCloseImgDrawableScaleType = builder.privacyPageCloseImgDrawableScaleType;
        this.privacyPageTitleTextSize = builder.privacyPageTitleTextSize;
        this.privacyPageTitleTextColor = builder.privacyPageTitleTextColor;
        this.privacyPageTitleTextBold = builder.privacyPageTitleTextBold;
        this.privacyPageTitleHidden = builder.privacyPageTitleHidden;
        // The final assignments copy the checkbox scales. After this line every field but
        // privacyTextAndThree has taken the builder's value.
        this.checkboxScaleX = builder.checkboxScaleX;
        this.checkboxScaleY = builder.checkboxScaleY;
    }

    /**
     * Returns the raw id. A value of 0 is returned like any other, so callers should pair it with
     * hasFinishActivityAnim() rather than test the id.
     */
    public int getActivityFinishInAnim() {
        return this.activityFinishInAnim;
    }

    public int getActivityFinishOutAnim() {
        return this.activityFinishOutAnim;
    }

    public int getActivityStartInAnim() {
        return this.activityStartInAnim;
    }

    public int getActivityStartOutAnim() {
        return this.activityStartOutAnim;
    }

    /**
     * Can return null when the builder held none. The returned object is the shared instance, not
     * a copy.
     */
    public Drawable getBackgroundImgDrawable() {
        return this.backgroundImgDrawable;
    }

    public int getCheckboxBottomMargin() {
        return this.checkboxBottomMargin;
    }

    /**
     * Uses a get prefix for a boolean, unlike the is-prefixed accessors further down; it reports
     * the field exactly as copied.
     */
    public boolean getCheckboxDefaultState() {
        return this.checkboxDefaultState;
    }

    public Drawable getCheckboxImgDrawable() {
        return this.checkboxImgDrawable;
    }

    public int getCheckboxLeftMargin() {
        return this.checkboxLeftMargin;
    }

    public int getCheckboxRightMargin() {
        return this.checkboxRightMargin;
    }

    /**
     * Returns the stored float as is; see the field comment for the absence of clamping.
     */
    public float getCheckboxScaleX() {
        return this.checkboxScaleX;
    }

    public float getCheckboxScaleY() {
        return this.checkboxScaleY;
    }

    public int getCheckboxTopMargin() {
        return this.checkboxTopMargin;
    }

    /**
     * Does not say whether the color was supplied. Callers needing that read
     * isCusPrivacyColorOneSeted alongside this value.
     */
    public int getCusPrivacyColorOne() {
        return this.cusPrivacyColorOne;
    }

    /**
     * Has no matching is-getter. The supplied-or-not flag for this color is the public
     * cusPrivacyColorThreeSeted field.
     */
    public int getCusPrivacyColorThree() {
        return this.cusPrivacyColorThree;
    }

    public int getCusPrivacyColorTwo() {
        return this.cusPrivacyColorTwo;
    }

    /**
     * Returns the stored name, which may be null. No fallback text is substituted.
     */
    public String getCusPrivacyNameOne() {
        return this.cusPrivacyNameOne;
    }

    public String getCusPrivacyNameThree() {
        return this.cusPrivacyNameThree;
    }

    public String getCusPrivacyNameTwo() {
        return this.cusPrivacyNameTwo;
    }

    public String getCusPrivacyPageOneTitle() {
        return this.cusPrivacyPageOneTitle;
    }

    public String getCusPrivacyPageThreeTitle() {
        return this.cusPrivacyPageThreeTitle;
    }

    public String getCusPrivacyPageTwoTitle() {
        return this.cusPrivacyPageTwoTitle;
    }

    /**
     * The URL string is returned as stored. This class does not parse or validate it, so malformed
     * or null values reach the caller unchanged.
     */
    public String getCusPrivacyUrlOne() {
        return this.cusPrivacyUrlOne;
    }

    public String getCusPrivacyUrlThree() {
        return this.cusPrivacyUrlThree;
    }

    public String getCusPrivacyUrlTwo() {
        return this.cusPrivacyUrlTwo;
    }

    public int getDialogHeight() {
        return this.dialogHeight;
    }

    public int getDialogLeftMargin() {
        return this.dialogLeftMargin;
    }

    /**
     * Backed by the field dialogBackground despite the getter's different name, and this is the
     * only accessor for that field.
     */
    public Drawable getDialogMaskBackground() {
        return this.dialogBackground;
    }

    public int getDialogTopMargin() {
        return this.dialogTopMargin;
    }

    public int getDialogWidth() {
        return this.dialogWidth;
    }

    public int getLoginBtnBottomMargin() {
        return this.loginBtnBottomMargin;
    }

    public int getLoginBtnHeight() {
        return this.loginBtnHeight;
    }

    public Drawable getLoginBtnImgDrawable() {
        return this.loginBtnImgDrawable;
    }

    public int getLoginBtnLeftMargin() {
        return this.loginBtnLeftMargin;
    }

    public int getLoginBtnRightMargin() {
        return this.loginBtnRightMargin;
    }

    /**
     * Returns the same value the constructor read twice from the builder; both assignments take
     * the identical source field.
     */
    public String getLoginBtnText() {
        return this.loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return this.loginBtnTextColor;
    }

    public int getLoginBtnTextSize() {
        return this.loginBtnTextSize;
    }

    public int getLoginBtnTopMargin() {
        return this.loginBtnTopMargin;
    }

    public int getLoginBtnWidth() {
        return this.loginBtnWidth;
    }

    public int getLogoBottomMargin() {
        return this.logoBottomMargin;
    }

    public int getLogoHeight() {
        return this.logoHeight;
    }

    public Drawable getLogoImgDrawable() {
        return this.logoImgDrawable;
    }

    public int getLogoLeftMargin() {
        return this.logoLeftMargin;
    }

    public int getLogoRightMargin() {
        return this.logoRightMargin;
    }

    public int getLogoTopMargin() {
        return this.logoTopMargin;
    }

    public int getLogoWidth() {
        return this.logoWidth;
    }

    /**
     * The only accessor for this field. A null result means the builder supplied none.
     */
    public ImageView.ScaleType getNavCloseImgDrawableScaleType() {
        return this.navCloseImgDrawableScaleType;
    }

    public int getNavColor() {
        return this.navColor;
    }

    public Drawable getNavReturnImgDrawable() {
        return this.navReturnImgDrawable;
    }

    public int getNavReturnImgDrawableHeight() {
        return this.navReturnImgDrawableHeight;
    }

    public int getNavReturnImgDrawableLeftMargin() {
        return this.navReturnImgDrawableLeftMargin;
    }

    public int getNavReturnImgDrawableRightMargin() {
        return this.navReturnImgDrawableRightMargin;
    }

    public int getNavReturnImgDrawableTopMargin() {
        return this.navReturnImgDrawableTopMargin;
    }

    public int getNavReturnImgDrawableWidth() {
        return this.navReturnImgDrawableWidth;
    }

    public String getNavText() {
        return this.navText;
    }

    public int getNavTextColor() {
        return this.navTextColor;
    }

    public int getNavTextSize() {
        return this.navTextSize;
    }

    /**
     * Bottom margins are separate fields from top margins, and this getter does not combine them.
     */
    public int getPhoneBottomMargin() {
        return this.phoneBottomMargin;
    }

    public int getPhoneColor() {
        return this.phoneColor;
    }

    public int getPhoneLeftMargin() {
        return this.phoneLeftMargin;
    }

    public int getPhoneRightMargin() {
        return this.phoneRightMargin;
    }

    public int getPhoneSize() {
        return this.phoneSize;
    }

    public int getPhoneTopMargin() {
        return this.phoneTopMargin;
    }

    /**
     * Kept apart from privacyColor. The two ints are copied and returned independently, and
     * neither defaults to the other.
     */
    public int getPrivacyBaseTextColor() {
        return this.privacyBaseTextColor;
    }

    public int getPrivacyBottomMargin() {
        return this.privacyBottomMargin;
    }

    /**
     * The three carrier-specific texts are separate strings, each returned unchanged. None falls
     * back to another when it is null.
     */
    public String getPrivacyCmccText() {
        return this.privacyCmccText;
    }

    public int getPrivacyColor() {
        return this.privacyColor;
    }

    public String getPrivacyCtccText() {
        return this.privacyCtccText;
    }

    public String getPrivacyCuccText() {
        return this.privacyCuccText;
    }

    public int getPrivacyLeftMargin() {
        return this.privacyLeftMargin;
    }

    public Drawable getPrivacyPageCloseImgDrawable() {
        return this.privacyPageCloseImgDrawable;
    }

    public int getPrivacyPageCloseImgDrawableHeight() {
        return this.privacyPageCloseImgDrawableHeight;
    }

    public ImageView.ScaleType getPrivacyPageCloseImgDrawableScaleType() {
        return this.privacyPageCloseImgDrawableScaleType;
    }

    public int getPrivacyPageCloseImgDrawableWidth() {
        return this.privacyPageCloseImgDrawableWidth;
    }

    public String getPrivacyPageTitle() {
        return this.privacyPageTitle;
    }

    public int getPrivacyPageTitleTextColor() {
        return this.privacyPageTitleTextColor;
    }

    public int getPrivacyPageTitleTextSize() {
        return this.privacyPageTitleTextSize;
    }

    /**
     * Paired with getPrivacyPromptType, but the two are stored independently; a type can be set
     * while the text is null.
     */
    public String getPrivacyPromptText() {
        return this.privacyPromptText;
    }

    public int getPrivacyPromptType() {
        return this.privacyPromptType;
    }

    public int getPrivacyRightMargin() {
        return this.privacyRightMargin;
    }

    /**
     * Returns the shared mutable SpannableString, so spans a caller adds to the result remain on
     * the object for every later reader.
     */
    public SpannableString getPrivacyText() {
        return this.privacyText;
    }

    public String getPrivacyTextAndOne() {
        return this.privacyTextAndOne;
    }

    /**
     * Returns null unless code has assigned the public privacyTextAndThree field, because
     * construction leaves it at its default.
     */
    public String getPrivacyTextAndThree() {
        return this.privacyTextAndThree;
    }

    public String getPrivacyTextAndTwo() {
        return this.privacyTextAndTwo;
    }

    public String getPrivacyTextEnd() {
        return this.privacyTextEnd;
    }

    public int getPrivacyTextSize() {
        return this.privacyTextSize;
    }

    public String getPrivacyTextStart() {
        return this.privacyTextStart;
    }

    public int getPrivacyTopMargin() {
        return this.privacyTopMargin;
    }

    /**
     * Returns the stored Toast reference, possibly null, and leaves showing it to the caller.
     */
    public Toast getPrivacyUncheckToast() {
        return this.privacyUncheckToast;
    }

    public int getSloganBottomMargin() {
        return this.sloganBottomMargin;
    }

    public int getSloganLeftMargin() {
        return this.sloganLeftMargin;
    }

    public int getSloganRightMargin() {
        return this.sloganRightMargin;
    }

    public int getSloganTextColor() {
        return this.sloganTextColor;
    }

    public int getSloganTextSize() {
        return this.sloganTextSize;
    }

    public int getSloganTopMargin() {
        return this.sloganTopMargin;
    }

    public int getSwitchAccBottomMargin() {
        return this.switchAccBottomMargin;
    }

    public int getSwitchAccColor() {
        return this.switchAccColor;
    }

    public int getSwitchAccLeftMargin() {
        return this.switchAccLeftMargin;
    }

    public int getSwitchAccRightMargin() {
        return this.switchAccRightMargin;
    }

    /**
     * Returns the same field as getSwitchAccTextString below, so the two are interchangeable.
     */
    public String getSwitchAccText() {
        return this.switchAccText;
    }

    public int getSwitchAccTextSize() {
        return this.switchAccTextSize;
    }

    /**
     * Second accessor for switchAccText, identical in result to getSwitchAccText.
     */
    public String getSwitchAccTextString() {
        return this.switchAccText;
    }

    public int getSwitchAccTopMargin() {
        return this.switchAccTopMargin;
    }

    /**
     * Method and field share this name. The call returns the field, so the field can also be read
     * directly with the same result.
     */
    public boolean hasFinishActivityAnim() {
        return this.hasFinishActivityAnim;
    }

    public boolean hasStartActivityAnim() {
        return this.hasStartActivityAnim;
    }

    /**
     * Separate from dialogBackgroundClickReturn. Each flag is copied and returned independently,
     * and neither one affects the other.
     */
    public boolean isBackgroundClickReturn() {
        return this.backgroundClickReturn;
    }

    public boolean isCheckboxHidden() {
        return this.checkboxHidden;
    }

    public boolean isCusPrivacyColorOneSeted() {
        return this.cusPrivacyColorOneSeted;
    }

    public boolean isCusPrivacyColorTwoSeted() {
        return this.cusPrivacyColorTwoSeted;
    }

    /**
     * Stored apart from the dialog margins, and both top margin and this flag are kept whatever
     * either holds.
     */
    public boolean isDialogAlignBottom() {
        return this.dialogAlignBottom;
    }

    public boolean isDialogBackgroundClickReturn() {
        return this.dialogBackgroundClickReturn;
    }

    public boolean isDialogTheme() {
        return this.dialogTheme;
    }

    /**
     * Copied with no link to statusBarTransparent or statusBarBlackMode, so any combination of the
     * three flags is possible.
     */
    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public boolean isLoginBtnAlignParentRight() {
        return this.loginBtnAlignParentRight;
    }

    public boolean isLoginBtnHidden() {
        return this.loginBtnHidden;
    }

    public boolean isLoginBtnTextBold() {
        return this.loginBtnTextBold;
    }

    /**
     * Returns only the flag; both logo margins stay available through their own getters whatever
     * it reports.
     */
    public boolean isLogoAlignParentRight() {
        return this.logoAlignParentRight;
    }

    public boolean isLogoHidden() {
        return this.logoHidden;
    }

    public boolean isNavHidden() {
        return this.navHidden;
    }

    public boolean isNavReturnImgDrawableHidden() {
        return this.navReturnImgDrawableHidden;
    }

    public boolean isNavTextBold() {
        return this.navTextBold;
    }

    public boolean isNavTransparent() {
        return this.navTransparent;
    }

    public boolean isPhoneAlignParentRight() {
        return this.phoneAlignParentRight;
    }

    public boolean isPhoneBold() {
        return this.phoneBold;
    }

    public boolean isPhoneHidden() {
        return this.phoneHidden;
    }

    public boolean isPrivacyAlignParentRight() {
        return this.privacyAlignParentRight;
    }

    /**
     * Independent of isPrivacyAlignParentRight. Both flags can be true or both false, since
     * nothing here ties them together.
     */
    public boolean isPrivacyGravityLeft() {
        return this.privacyGravityLeft;
    }

    public boolean isPrivacyHidden() {
        return this.privacyHidden;
    }

    public boolean isPrivacyPageCloseImgDrawableHidden() {
        return this.privacyPageCloseImgDrawableHidden;
    }

    public boolean isPrivacyPageTitleHidden() {
        return this.privacyPageTitleHidden;
    }

    public boolean isPrivacyPageTitleTextBold() {
        return this.privacyPageTitleTextBold;
    }

    public boolean isPrivacyTextBold() {
        return this.privacyTextBold;
    }

    public boolean isPrivacyTextWithUnderLine() {
        return this.privacyTextWithUnderLine;
    }

    public boolean isSloganAlignParentRight() {
        return this.sloganAlignParentRight;
    }

    public boolean isSloganHidden() {
        return this.sloganHidden;
    }

    public boolean isSloganTextBold() {
        return this.sloganTextBold;
    }

    /**
     * The two status bar flags are stored and returned separately, so all four combinations can
     * occur.
     */
    public boolean isStatusBarBlackMode() {
        return this.statusBarBlackMode;
    }

    public boolean isStatusBarTransparent() {
        return this.statusBarTransparent;
    }

    public boolean isSwitchAccAlignParentRight() {
        return this.switchAccAlignParentRight;
    }

    public boolean isSwitchAccHidden() {
        return this.switchAccHidden;
    }

    /**
     * Last accessor. Like every other getter here, it returns its field with no conversion.
     */
    public boolean isSwitchAccTextBold() {
        return this.switchAccTextBold;
    }
}
