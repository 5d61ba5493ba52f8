package app.aldavio.sdk.model;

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
}
