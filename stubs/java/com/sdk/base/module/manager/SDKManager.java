// Stand-in for the unserved China Unicom (CUCC) one-key-login SDK: only the members the app calls.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    public static boolean useCache;
    public static boolean debug;
    public static String clientId;
    public static String clientSecret;

    public static void setUseCache(boolean use) {
        useCache = use;
    }

    public static void init(Context context, String id, String secret) {
        clientId = id;
        clientSecret = secret;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }
}
