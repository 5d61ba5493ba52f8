/*
 * Entry point for the SDK's static setup: the static initializer derives a numeric version code
 * and creates the shared VerifyImpl, init copies caller-chosen handlers into a config stored on
 * the UiCache singleton, and setLandUiSettings stores UI settings on the VerifyContext singleton.
 */
package app.aldavio;

import sdk.log.Logger;
import app.aldavio.sdk.model.UiSettings;
import sdk.verify.UiCache;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyImpl;

public final class AldaVioSdk {
    public static final int versionCode;
    public static String TAG = "ALDAVIO";
    public static VerifyImpl verifyImpl;

    // The version code packs each dotted part of the version into two decimal digits.
    static {
        String[] split = "2.0.9".split("\\.");
        int length = split.length;
        int index = 0;
        int code = 0;
        while (index < length) {
            code = (code * 100) + Integer.parseInt(split[index]);
            index++;
        }
        versionCode = code;
        // The VerifyImpl exists as soon as the class loads.
        initVerifyImpl();
    }

    /**
     * A null initializer still stores a config, with every handler null.
     */
    public static void init(SdkInitializer initializer) {
        SdkInitializer.SdkConfigBuilder builder = new SdkInitializer.SdkConfigBuilder();
        if (initializer != null) {
            initializer.initCallback(builder);
        }
        SdkInitializer.SdkConfig sdkConfig = new SdkInitializer.SdkConfig(builder);
        UiCache.getInstance().pageConfig = sdkConfig;
    }

    /**
     * Creates the instance only if none exists, so repeat calls keep the first one.
     */
    public static synchronized void initVerifyImpl() {
        synchronized (AldaVioSdk.class) {
            if (verifyImpl == null) {
                verifyImpl = new VerifyImpl();
            }
        }
    }

    public static void setLandUiSettings(UiSettings uiSettings) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyImpl", "setLandUiSettings", "Set customized ui. \nuiSettings");
        VerifyContext.getInstance().landUiSettings = uiSettings;
    }

    public static String getVersion() {
        return "2.0.9";
    }
}
