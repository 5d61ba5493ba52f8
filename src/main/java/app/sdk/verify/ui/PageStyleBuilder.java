package app.sdk.verify.ui;

import app.aldavio.sdk.model.UiSettings;
import app.auth.ui.PageStyle;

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
        if (settings != null) {
            style.loginButtonText = settings.loginBtnText;
            style.agreementPrefix = settings.privacyTextStart;
            style.agreementSuffix = settings.privacyTextEnd;
            style.privacyChecked = settings.checkboxDefaultState;
            style.hideCheckbox = settings.checkboxHidden;
            style.switchAccountHidden = settings.switchAccHidden;
            style.switchAccountText = settings.switchAccText;
        }
        return style;
    }
}
