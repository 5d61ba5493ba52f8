// Stand-in for the unserved China Unicom (CUCC) one-key-login SDK: only the members the app calls.
package com.sdk.base.api;

import android.content.Context;

import com.sdk.mobile.manager.login.cucc.UiOauthManager;

public class ToolUtils {
    /** Forgets the last pre-login answer. */
    public static void clearCache(Context context) {
        UiOauthManager.getInstance(context).lastAnswer = null;
    }
}
