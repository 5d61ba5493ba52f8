package com.veldevia.proxy.yjyz.prelogin;

import android.content.Context;

import app.prefs.PrefsManager;
import com.veldevia.proxy.yjyz.YJYZ;
import f.j.c.model.OperatorAuthResult;
import sdk.error.VerifyException;
import sdk.verify.Callback;

/**
 * Starts the one-key-login SDK with the app (after the user agreed): init with the app's id and
 * key, then the pre-login, whose outcome is kept in prefs "isPreLogin" for LoginActivity.
 */
public class OneKeyStarter {
    public static final String APP_ID = "cheku-android";
    public static final String APP_KEY = "cheku-onekey";

    public static void start(Context context) {
        // Passes the application context, so the SDK holds no reference to a short-lived activity.
        YJYZ.init(context.getApplicationContext(), APP_ID, APP_KEY);
        YJYZ.preLogin().execute(new Callback<OperatorAuthResult>() {
            @Override
            public void onSuccess(OperatorAuthResult result) {
                // The key "isPreLogin" must match the reader's key. apply() updates the in-memory
                // value at once and writes it to disk in the background.
                PrefsManager.getInstance().preferences.edit().putBoolean("isPreLogin", true).apply();
            }

            @Override
            public void onError(VerifyException e) {
                // Failure writes false, so a failed pre-login overwrites an earlier success.
                PrefsManager.getInstance().preferences.edit().putBoolean("isPreLogin", false).apply();
            }
        });
    }
}
