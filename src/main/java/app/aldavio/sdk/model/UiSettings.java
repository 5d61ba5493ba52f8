/*
 * Plain holder with public fields for the auth page. PageStyleBuilder copies these fields into a
 * PageStyle and picks one of the three operator privacy texts by the current operator.
 */
package app.aldavio.sdk.model;

import android.graphics.drawable.Drawable;

/**
 * The auth page's look as the SDK keeps it, taken from the app's UiConfig / UiConfigHzt.
 */
public class UiSettings {
    public String loginBtnText;
    public String privacyTextStart;
    public String privacyTextEnd;
    public String privacyCmccText;
    public String privacyCuccText;
    public String privacyCtccText;
    public boolean checkboxDefaultState;
    public boolean checkboxHidden;
    public boolean switchAccHidden;
    public String switchAccText;
    public Drawable logoImgDrawable;
    public Drawable loginBtnImgDrawable;
    public int logoWidth, logoHeight, logoTopMargin, phoneTopMargin, phoneSize;
    public int loginBtnWidth, loginBtnHeight, loginBtnTopMargin;
    public int privacyColor, privacyTopMargin, privacyBottomMargin;
    /**
     * PageStyleBuilder inverts privacyGravityLeft: false gives centred privacy text.
     */
    public boolean phoneBold, privacyGravityLeft;
}
