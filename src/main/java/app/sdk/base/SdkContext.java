package app.sdk.base;

import android.content.Context;

import com.dalnetra.cheku.App;

/**
 * The one-key-login SDK's context and credentials, set by YJYZ.init; until then the SDK works with
 * the application's context.
 */
public class SdkContext {
    public static Context context;
    /** The app id, sent to the SDK server as "appkey". */
    public static String appKey;
    public static String key;

    /**
     * packageKey and version are accepted but not kept.
     */
    public static void init(Context applicationContext, String id, String key, String packageKey, String version) {
        context = applicationContext;
        appKey = id;
        SdkContext.key = key;
    }

    public static Context getContext() {
        // Before init, or after an init with a null context, this falls back to App.context.
        return context != null ? context : App.context;
    }
}
