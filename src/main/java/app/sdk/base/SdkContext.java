package app.sdk.base;

import android.content.Context;

import com.dalnetra.cheku.App;

/**
 * Process-wide holder of the one-key-login SDK's context and app credentials, filled by
 * YJYZ.init; before that (CommonUtils helpers) the context is the application's.
 */
public class SdkContext {
    public static Context context;
    public static String appKey;
    public static String key;
    public static String appSecret;
    public static String version;

    public static void init(Context ctx, String id, String secretKey, String secret, String sdkVersion) {
        context = ctx.getApplicationContext();
        appKey = id;
        key = secretKey;
        appSecret = secret;
        version = sdkVersion;
    }

    public static Context getContext() {
        return context != null ? context : App.context;
    }
}
