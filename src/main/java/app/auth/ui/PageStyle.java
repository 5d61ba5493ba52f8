/*
 * Holds the settings that shape the authorization page and its dialog form: colours, sizes, texts,
 * drawables, scale types and on/off flags. Every member is a public mutable field, and there is no
 * constructor or initializer, so an unset field keeps the Java default of 0, false or null.
 * ConfigChangeListener replaces the host's instance with a fresh one from the style provider on a
 * configuration change, so code still holding the old reference keeps the old values.
 */
package app.auth.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.Toast;

// 授权页面样式
public final class PageStyle {
    // 状态栏颜色配置
    public int statusBarColor;
    /**
     * Boolean fields here start as false, so any feature switched on by one stays off until a
     * caller sets it.
     */
    public boolean statusBarDark;
    public boolean translateBottomTransition;

    // 导航栏颜色和尺寸配置
    public int navHeight;
    public int navColor;
    public int navTitleColor;
    public int navTextSize;
    /**
     * Stays null until assigned, and ImageView.setScaleType rejects null, so a reader must check
     * it first.
     */
    public ImageView.ScaleType logoScaleType;
    public int audio;
    public int titleTextSize;
    public int avatar;
    public boolean fullScreen;

    // 手机号显示样式配置
    public int phoneSizeSp;
    public int phoneTopDp;
    public boolean phoneFontMedium;
    /**
     * Colour fields are plain ints, so an unset one is 0, which as an ARGB colour is fully
     * transparent black.
     */
    public int phoneTextColor;
    public boolean zoomTransition;

    // 运营商名称显示配置
    public int providerSizeSp;
    public boolean providerVisible;
    public int providerColor;
    public boolean providerEnabled;
    public boolean providerFontBold;

    // 副标题显示配置
    public String subtitle;
    public int subtitleColor;
    public int subtitleMarginTopDp;
    public int content;
    public int subtitleSizeSp;
    public int thenTopDp;

    // 按钮样式配置
    public int buttonHeight;
    public int buttonTextColor;
    public int buttonRadiusDp;
    public int testButtonRadius;

    // 协议复选框配置
    public boolean tile;
    public boolean cells;
    /**
     * Stays null until assigned, like the other ScaleType field above.
     */
    public ImageView.ScaleType checkboxScaleType;
    public boolean collect;
    public int applications;
    public Drawable checkedIcon;
    public boolean hideCheckbox;

    // 协议文本配置
    public String numberPrivacyName;
    public String agreementPrefix;
    public String agreementSuffix;
    public String installText;
    public String privacyService;
    public String privacyUrl;
    /**
     * Unlike the plain String fields, this holds styled text, so spans set on it, such as colours
     * or click targets, travel with the text.
     */
    public SpannableString privacyContent;
    public int interactiveTextSizeSp;
    public int interactiveTextTopDp;
    public int modeInteractiveTextColor;
    public boolean interactiveClickable;

    // 品牌水印配置
    public String brandText;
    public int brandTextSizeSp;

    // 弹窗配置 - 尺寸相关
    public int cartHeightDp;
    public int dialogWidthDp;
    public int dialogHeightDp;
    public boolean cell;
    public int dialogGravity;

    // 弹窗配置 - 边距相关
    public int marginHorizontalDp;
    public int dialogMarginVerticalDp;
    public int cartWidthDp;
    public int btnHeightDp;
    public int dialogMarginHorizontalDp;

    // 弹窗配置 - 样式相关
    public int dialogBgColor;
    public int dialogAnimStyle;
    public int maskColor;
    public int sideMarginDp;
    public int btnWidthDp;

    // 弹窗配置 - 功能开关
    public boolean touchOutsideToClose;
    public boolean showLoadingTip;
    public boolean dialogInputFocusable;
    public int loadingTextColor;
    public boolean dialogBackCanCancel;

    // 背景配置
    public boolean isCustomBg;

    public String cancel;

    /**
     * Holds a Toast object rather than text; toastText further down is a separate string, and
     * nothing in this class links the two.
     */
    public Toast toast;

    public int slotIconId;
    public Drawable checkboxIcon;

    public Drawable iconBitmapBackground;
    public boolean transparentStatusBar;

    public int bitmapMarginStrokeHeightDp;
    public int iconBitmapWidth;

    public int iconBitmapHeight;
    public String numberFontName;

    public boolean showBannerImg;


    /**
     * customTransition: use the custom transition (customEnterAnim / customExitAnim animations).
     */
    public boolean customTransition;

    public  boolean isLogEnabled;

    public Drawable logoDrawable;
    public Drawable navBackIcon;
    public Drawable loginButtonBackground;
    public Drawable pageBackground;

    /**
     * Float fields default to 0.0f; a dim amount of 0.0f passed to a window unchanged leaves the
     * area behind a dialog undimmed.
     */
    public float dialogDimAmount;
    public float privacyLineSpacing;

    /**
     * String fields are null until set, so a reader that needs text has to supply its own
     * fallback.
     */
    public String navTitleText;
    public String loginButtonText;
    public String switchAccountText;
    public String sloganText;
    public String toastText;
    public String logoImageName;
    public String navBackIconName;
    public String pageBackgroundName;
    /**
     * The second and third agreement entries are kept as separate name and URL fields, with no
     * check here that both halves of a pair are set.
     */
    public String secondPrivacyName;
    public String secondPrivacyUrl;
    public String thirdPrivacyName;
    public String thirdPrivacyUrl;

    public int logoWidthDp;
    public int logoHeightDp;
    public int logoTopDp;
    public int logoResId;
    public int navBackIconWidthDp;
    public int navBackIconHeightDp;
    public int loginButtonWidthDp;
    public int loginButtonTopDp;
    public int loginButtonTextSizeSp;
    public int switchAccountTextColor;
    public int switchAccountTextSizeSp;
    public int switchAccountTopDp;
    public int sloganTextColor;
    public int sloganTextSizeSp;
    public int sloganTopDp;
    public int privacyTextColor;
    public int privacyLinkColor;
    public int privacyTextSizeSp;
    public int privacyBottomDp;
    /**
     * Kept as a raw int; ConfigChangeListener does not write it and stores the orientation it
     * derives on the host instead.
     */
    public int screenOrientation;

    public boolean logoHidden;
    public boolean navHidden;
    public boolean navBackHidden;
    public boolean switchAccountHidden;
    public boolean sloganHidden;
    public boolean privacyChecked;
    public boolean privacyBold;
    public boolean privacyUnderline;
    public boolean loginButtonBold;
    public boolean navTitleBold;
    public boolean phoneUnderline;
    public boolean switchAccountBold;
    public boolean sloganBold;
    public boolean statusBarHidden;
    public boolean navTransparent;
    public boolean privacyCenterGravity;
    public boolean dialogMode;
    public boolean backPressedEnabled;
    public boolean privacyAnimationEnabled;
    public boolean keepPageOnClick;

    /** Page transition and behaviour flags read by CustomLoginActivity and CommonUtils. */
    public boolean translateTransition;
    /**
     * Several transition flags can be true at once; this class sets no rule for which one wins, so
     * that choice rests with the code that reads them.
     */
    public boolean translateRightTransition;
    public boolean fadeTransition;
    public boolean dismissOnMaskClick;
    public boolean immersiveStatusBar;
    public boolean lightStatusBar;
    /**
     * Left at 0, these two reference no resource, since Android never assigns 0 as a resource id.
     */
    public int customEnterAnim;
    public int customExitAnim;
}
